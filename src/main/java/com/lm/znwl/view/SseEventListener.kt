/*
 * Handles the server-sent event stream for one AI chat request and turns it into chat messages and
 * speech in AiDialogFragment. Each "result" event carries JSON whose "output" object is read into
 * AiMessageEntity; its content chunk is appended to contentBuilder, and the accumulated text
 * either starts a new message or rewrites the adapter's last item while chunks are passed to
 * ttsHelper. The caller's BooleanRef flags hold state across events: isFirst decides between
 * creating and updating a message, isFirstA limits brace handling to one pass, and isError tells
 * onClosed to post a failure message. On finish_reason "stop", any JSON after the first '{' in the
 * final text is read as a StartTipItem and triggers image, route, location and scenic point
 * actions.
 */
package com.lm.znwl.view

import android.widget.Toast
import com.baidu.ar.kv
import com.galriTor.basepro.util.LogUtil
import com.galriTor.basepro.util.NetWorkUtils
import com.galriTor.basepro.util.SPUtil
import com.google.gson.Gson
import com.google.gson.JsonParser
import com.google.gson.JsonSyntaxException
import com.lm.znwl.R
import com.lm.znwl.entity.AiMessageEntity
import com.lm.znwl.entity.MessageType
import com.lm.znwl.entity.StartTipItem
import kotlin.jvm.internal.Ref
import okhttp3.Response
import okhttp3.sse.EventSource
import okhttp3.sse.EventSourceListener
import org.json.JSONException
import org.json.JSONObject

/**
 * The BooleanRef flags and contentBuilder are created by the caller and mutated here, so their
 * values carry over between events of the same stream and stay visible to the caller afterwards.
 */
class SseEventListener(
    private val isLoading: Ref.BooleanRef,
    private val fragment: AiDialogFragment,
    private val contentBuilder: StringBuilder,
    private val isError: Ref.BooleanRef,
    private val isFirstA: Ref.BooleanRef,
    private val isFirst: Ref.BooleanRef,
    private val prompt: String
) : EventSourceListener() {
    override fun onOpen(eventSource: EventSource, response: Response) {
        LogUtil.e("SSE连接已建立")
        kv.runOnUiThread {
        }
    }

    override fun onEvent(
        eventSource: EventSource,
        id: String?,          // 事件ID，类型为 String?
        type: String?,        // 事件类型，类型为 String?
        data: String          // 数据
    ) {
        kv.runOnUiThread {
            // isLoading is set to true on every event, whatever its type.
            isLoading.element = true
            fragment.chatAdapter.hideLoading()
            // Any other type, including a null type, skips parsing and sets isError, so onClosed
            // will post the failure text if the dialog is showing.
            if (type == "result") {
                val rawJsonString = data.trim()
                if (rawJsonString.isEmpty()) {
                    return@runOnUiThread
                }
                LogUtil.e("解析数据是: $rawJsonString")
                // 步骤2: 解析JSON，获取"output"对象
                val jsonObject: JSONObject
                val outputJsonObject: JSONObject
                // getJSONObject throws JSONException when "output" is absent or not an object.
                // Such an event is logged and skipped.
                try {
                    jsonObject = JSONObject(rawJsonString)
                    outputJsonObject = jsonObject.getJSONObject("output")
                } catch (e: JSONException) {
                    LogUtil.e("解析数据异常: ${e.message}")
                    return@runOnUiThread
                }
                val outputJsonString = outputJsonObject.toString()
                // 步骤4: 将"output"对象转换为AiMessageEntity
                val gson = Gson()
                val aiMessageEntity = gson.fromJson(outputJsonString, AiMessageEntity::class.java)
                // 步骤5: 访问转换后的数据
                LogUtil.e("sessionIdsessionIdsessionIdsessionId == ${aiMessageEntity.session_id}")
                // sessionId is overwritten on every result event, so the last event's value is the
                // one kept.
                fragment.viewModel.sessionId = aiMessageEntity.session_id
                // If workflow_message, message or content is missing, chunk is empty and nothing
                // is appended.
                val chunk = aiMessageEntity.workflow_message?.message?.content ?: ""
                // contentBuilder holds every chunk received so far, while `chunk` is only this
                // event's piece.
                contentBuilder.append(chunk)
                // The stop handling runs before the display logic below, which still runs for this
                // same event unless the final text is blank.
                if (aiMessageEntity.finish_reason == "stop") {
                    fragment.isRequestCompleted = true
                    fragment.ttsHelper?.stopTts()
                    val text = aiMessageEntity.text ?: ""
                    // A blank final text marks an error and returns before the display code, so
                    // onClosed will show the failure message.
                    if (text.isBlank()) {
                        isError.element = true
                        LogUtil.e("我知道你没走哦: 000")
                        return@runOnUiThread
                    }
                    // Example: text "Here it is{"imageUrls":["a"]}" splits at the first '{' into
                    // first = "Here it is" and text1 = the JSON object. Only the first brace
                    // counts, so prose containing '{' would break the split.
                    if (text.contains('{')) {
                        val i = text.indexOf('{')
                        val text1 = text.substring(i)
                        val first = text.substring(0, i)
                        try {
                            var fuck = text1
                            LogUtil.e("解析数据异常 == $fuck === $first")
                            // 先校验JSON格式
                            JsonParser().parse(fuck)
                            val startTipItem = Gson().fromJson(fuck, StartTipItem::class.java)
                            startTipItem.imageUrls?.let {
                                if(it.isNotEmpty()){
                                    LogUtil.e("最终打印哦: ${startTipItem.imageUrls} == $first")
                                    // The adapter's last item is rewritten as an image message
                                    // holding the prose before the brace.
                                    fragment.updateItem(first.trim(), fragment.chatAdapter.itemCount - 1, MessageType.IMAGE, it)
                                }
                            }
                            startTipItem.scenicRouteIds?.let {
                                if(it.isNotEmpty()){
                                    LogUtil.e("最终打印哦scenicRouteIds: ${startTipItem.imageUrls} == $first")
                                    // A mutable copy of the route id list is passed on.
                                    fragment.requestRouteList(it.toMutableList())
                                }
                            }
                            startTipItem.locations?.let {
                                if(it.isNotEmpty()){
                                    fragment.sendMessage(fragment.getString(R.string.ai_go),MessageType.ADDRESS, false, locations = it, unLock = fragment.unLock())
                                }
                            }
                            startTipItem.audioUrls?.let {
                                if(it.isEmpty()){
                                    return@let
                                }
                            }
                            startTipItem.scenicPointIds?.let {
                                if (it.isNotEmpty()){
                                    // Only the first scenic point id is requested, together with
                                    // the original prompt.
                                    fragment.requestScenicPoint(it[0],prompt)
                                }

                            }
                            LogUtil.e("最终打印哦: ${fuck}")
                        } catch (e: JsonSyntaxException) {
                            LogUtil.e("解析数据异常: ${e.message}")
                        }
                    }
                }
                LogUtil.e("我知道你没走哦: 222")
                val content = contentBuilder.toString()
                LogUtil.e("我知道你没走哦: 333")
                // Once the accumulated text contains '{', only the prose before the first brace is
                // shown; e.g. content "Hi there {"a":1" displays "Hi there".
                if (content.contains("{")) {
                    // isFirstA is cleared the first time this branch passes, so every later event
                    // whose content holds a brace returns here and adds nothing to the display or
                    // speech.
                    if (!isFirstA.element) {
                        return@runOnUiThread
                    }
                    val first = content.substring(0, content.indexOf("{"))
                    LogUtil.e("我知道你没走哦==1: ${first}")
                    // isFirst still true means no message exists yet for this response, so a new
                    // text message is added; otherwise the last item is updated.
                    if (isFirst.element) {
                        isFirst.element = false
                        if (first.isNotBlank()) {
                            fragment.sendMessage(
                                first.trim(),
                                MessageType.TEXT,
                                false,
                                prompt = prompt
                            )
                            val fuck = SPUtil.get("isMuted", false)
                            if (!fuck) {
                                fragment.ttsHelper?.cancelTts()
                                // Speech starts from this event's chunk only, cut before its first
                                // brace.
                                fragment.ttsHelper?.startTts(
                                    chunk.substringBefore("{").trim(),
                                    fragment.selectedVoice,
                                    fragment.selectedFormat,
                                    fragment.selectedVolume,
                                    fragment.selectedSpeed,
                                    fragment.selectedPitch
                                )
                                // Returning here skips the sendTextToTts call below, so this chunk
                                // is not spoken twice.
                                isFirstA.element = false
                                return@runOnUiThread
                            }
                            LogUtil.e("我知道你没走哦==2: ${first}")
                        }
                    } else {
                        LogUtil.e("我知道你没走哦==3: ${first}")
                        fragment.updateItem(first.trim(), fragment.chatAdapter.itemCount - 1)
                    }
                    LogUtil.e("我知道你没走哦==4: ${first}")
                    isFirstA.element = false
                    LogUtil.e("我知道你没走哦: 44444$first == $chunk")
                    // When muted or when the chunk is blank, no text is sent to TTS.
                    val fuck = SPUtil.get("isMuted", false)
                    if (fuck) {
                        return@runOnUiThread
                    }
                    if (chunk.isBlank()) {
                        return@runOnUiThread
                    }
                    // Example: chunk "ok.{"x" is cut to "ok." before being sent.
                    var subText  = chunk
                    if (subText.contains("{")) {
                        val i = subText.indexOf("{")
                        subText = subText.substring(0, i)
                    }
                    fragment.ttsHelper?.sendTextToTts(subText.trim())
                } else {
                    LogUtil.e("我走了哦啊啊啊=====我是第一次拼接555：${content.trim()}\n我是剩下的拼接："+chunk)
                    // Without a brace, the first event creates the message and starts speech with
                    // its chunk; later events stream their chunk to TTS and rewrite the last item
                    // with the whole accumulated content.
                    if (isFirst.element) {
                        isFirst.element = false
                        fragment.sendMessage(
                            content.trim(),
                            MessageType.TEXT,
                            false,
                            prompt = prompt,
                        )
                        val fuck = SPUtil.get("isMuted", false)
                        if (!fuck) {
                            fragment.ttsHelper?.cancelTts()
                            fragment.ttsHelper?.startTts(
                                chunk,
                                fragment.selectedVoice,
                                fragment.selectedFormat,
                                fragment.selectedVolume,
                                fragment.selectedSpeed,
                                fragment.selectedPitch
                            )
                        }
                    } else {
                        val fuck = SPUtil.get("isMuted", false)
                        if (!fuck) {
                            if (chunk.isNotBlank()) {
                                fragment.ttsHelper?.sendTextToTts(chunk.trim())
                            }
                        }
                        LogUtil.e("最终打印哦question222: ")
                        // The last item receives the full trimmed content, not just the new chunk.
                        fragment.updateItem(content.trim(), fragment.chatAdapter.itemCount - 1)
                    }
                }
            } else {
                isError.element = true
            }
        }
    }

    /**
     * Marks the request completed, hides loading, warns when there is no network and posts the
     * failure message unless the call was cancelled.
     */
    override fun onFailure(
        eventSource: EventSource,
        t: Throwable?,
        response: Response?
    ) {
        LogUtil.e("SSE连接失败: ${t?.message}")
        kv.runOnUiThread {
            fragment.isRequestCompleted = true
            fragment.chatAdapter.hideLoading()
            if (!NetWorkUtils.isNetworkConnected(fragment.requireContext())) {
                Toast.makeText(fragment.requireContext(),
                    fragment.getString(R.string.network_unavailable),Toast.LENGTH_SHORT).show()
            }
            // A cancelled call reports the message "Canceled" and posts nothing; a null throwable
            // gives a null message, which passes this check and posts the failure text.
            if (t?.message != "Canceled") {
                if (AiDialogFragment.isShowing()) {
                    fragment.sendMessage(fragment.getString(R.string.ai_fail), MessageType.TEXT, false, prompt = prompt)
                }
            }
        }
    }

    /**
     * Closing also marks the request completed; the failure message appears only if isError was
     * set by a non-result event or a blank final text.
     */
    override fun onClosed(eventSource: EventSource) {
        LogUtil.e("SSE连接已关闭")
        kv.runOnUiThread {
            fragment.isRequestCompleted = true
            fragment.chatAdapter.hideLoading()
            // 连接关闭时的处理
            if (AiDialogFragment.isShowing()) {
                if (isError.element) {
                    fragment.sendMessage(fragment.getString(R.string.ai_fail), MessageType.TEXT, false, prompt = prompt)
                }
            }
        }
    }
}
