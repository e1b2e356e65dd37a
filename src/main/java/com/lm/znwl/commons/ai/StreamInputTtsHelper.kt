/*
 * Wraps a native stream-input text-to-speech engine: it builds an auth ticket and a JSON parameter
 * string, starts a session, and routes the engine's callbacks back into private handlers. Events
 * move a shared isStarted flag and open or close a per-task debug file, while audio chunks go to
 * AudioPlayer for pcm and wav and are appended to that file for every format. setCredentials
 * should run before any start, because genTicket reads the stored credentials at start time.
 * startTts and startTtsTwo start the engine and then push text, whereas asyncPlayTts passes the
 * text in the start call itself. release tears down the player and the file, and stops the engine
 * if a session is still flagged as running.
 */
package com.lm.znwl.commons.ai

import android.content.Context
import android.util.Log
import com.alibaba.idst.nui.Constants
import com.alibaba.idst.nui.INativeStreamInputTtsCallback
import com.alibaba.idst.nui.INativeStreamInputTtsCallback.StreamInputTtsEvent
import com.alibaba.idst.nui.NativeNui
import com.galriTor.basepro.util.LogUtil
import java.io.FileOutputStream
import java.io.IOException
import java.io.OutputStream
import org.json.JSONException
import org.json.JSONObject

/**
 * Owns one native engine instance and one player for its whole lifetime.
 */
class StreamInputTtsHelper(
    context: Context,
    private val eventListener: TtsEventListener?
) {

    companion object {
        private const val TAG = "StreamInputTtsHelper"

        /**
         * Each entry puts a voice identifier before the first hyphen and a label after it; nothing
         * in this class splits them, so whatever string the caller passes reaches the voice
         * parameter unchanged.
         */
        fun getAvailableVoices(): List<String> = listOf(
            "longcheng_v2-龙橙;阳光男声;中英文",
            "longhua_v2-龙华;活泼女童;中英文",
            "abin-阿斌;广东普通话;中英文",
            "zhixiaobai-知小白;普通话女声;中英文",
            "longhao-龙浩;温暖男声;中英文"
        )

        /**
         * These options are strings while the start methods take Int, so callers convert them; the
         * values go into speech_rate and pitch_rate as given.
         */
        fun getAvailableSpeeds() = listOf("-500", "0", "500")
        fun getAvailablePitches() = listOf("-500", "0", "500")
        fun getAvailableVolumes() = listOf("20", "50", "100")
        fun getAvailableFormats() = listOf("pcm", "wav", "mp3")
    }

    /**
     * The same instance serves synchronous and asynchronous starts and every send, stop and cancel
     * call.
     */
    private val streamInputTtsInstance = NativeNui(Constants.ModeType.MODE_STREAM_INPUT_TTS)
    /**
     * Assigned in init through initAudioPlayer, so it is set before any public method can run.
     */
    private lateinit var mAudioTrack: AudioPlayer
    private val mContext: Context = context
    /**
     * If externalCacheDir is null, interpolation yields "null/debug", so this path is never empty.
     */
    private val debugPath = "${context.externalCacheDir?.absolutePath}/debug"

    /**
     * genParameters overwrites this on each start; it decides whether chunks reach the player and
     * supplies the debug file extension.
     */
    private var mEncodeType = "pcm"
    /**
     * Filled by the synthesis-started event; while it is empty, setupAudioFile opens no file.
     */
    private var curTaskId = ""
    private var mSynthesisAudioFilePath = ""
    private var mSynthesisAudioFile: OutputStream? = null
    /**
     * Reset at each synthesis start, so only the first non-empty chunk of a task is logged.
     */
    private var isFirstData = true
    /**
     * The only method of this callback called in this class is onTtsStarted, from startTts.
     */
    var ttsCallback: TtsCallback? = null

    /**
     * Set when a start returns 0. It is cleared by completion, failure, playOver, stop, cancel and
     * release, and asyncPlayTts checks it to refuse a second session.
     */
    private var isStarted = false

    /**
     * An empty string counts as unset; genTicket chooses the auth method from the fields that are
     * non-empty.
     */
    private var appKey = ""
    private var token = ""
    private var stsToken = ""
    private var ak = ""
    private var sk = ""
    private var url = ""

    init {
        initAudioPlayer()
    }


    /**
     * Only stores the values; they take effect at the next start, when genTicket reads them.
     */
    fun setCredentials(appKey: String, token: String, stsToken: String, ak: String, sk: String, url: String) {
        this.appKey = appKey
        this.token = token
        this.stsToken = stsToken
        this.ak = ak
        this.sk = sk
        this.url = url
    }


    /**
     * playOver clears isStarted, so the session counts as finished once audio output ends.
     */
    private fun initAudioPlayer() {
        mAudioTrack = AudioPlayer(object : AudioPlayerCallback {
            override fun playStart() {
                Log.i(TAG, "start play")
            }

            override fun playOver() {
                Log.i(TAG, "play over")
                isStarted = false
            }

            override fun playSoundLevel(level: Int) {}
        })
    }

    /**
     * Starts the engine synchronously, then sends one piece of text. With onClickPos 1,
     * sendTextToTts also requests an asynchronous stop, so that text is the whole utterance.
     * onTtsStarted fires only when the start returned 0.
     */
    fun startTts(
        text: String, voice: String, format: String,
        volume: Int, speechRate: Int, pitchRate: Int,onClickPos:Int=0
    ) {
        LogUtil.e("我是传输的值：voice="+voice+",format="+format+",volume="+volume+",speechRate="+speechRate+",pitchRate="+pitchRate+",onClickPos="+onClickPos)
        val result = startTtsEngine(voice, format, volume, speechRate, pitchRate)
        if (result == 0) {
            sendTextToTts(text,onClickPos)
            ttsCallback?.onTtsStarted(true)
        }
    }
    /**
     * Behaves like startTts with onClickPos 0: the session stays open for further sendTextToTts
     * calls, and no TtsCallback fires.
     */
    fun startTtsTwo(text: String,voice: String, format: String, volume: Int, speechRate: Int, pitchRate: Int) {
        val result = startTtsEngine(voice,format, volume, speechRate, pitchRate)
        if (result == 0) {
            sendTextToTts(text)
        }
    }

    /**
     * While isStarted is true, the call is dropped without a log line.
     */
    fun asyncPlayTts(
        text: String, voice: String, format: String,
        volume: Int, speechRate: Int, pitchRate: Int
    ) {
        if (!isStarted) {
            val ret = asyncPlayTtsEngine(text, voice, format, volume, speechRate, pitchRate)
            if (ret == 0) {
                // handleStartResult has already set the flag for a result of 0; this assignment
                // repeats it.
                isStarted = true
            }
            Log.i(TAG, "play flow tts done:$ret")
        }
    }

    /**
     * The stop is asynchronous, so text already sent finishes synthesizing, and the player is not
     * stopped, so queued audio keeps playing; the listener receives a fixed notice.
     */
    fun stopTts() {
        Log.i(TAG, "stop stream input tts")
        isStarted = false
        streamInputTtsInstance.asyncStopStreamInputTts()
        notifyEvent("以上内容已经合成，将会在播放完毕后停止。若想立即停止，可在代码中增加关闭播放器的逻辑。")
    }

    /**
     * Unlike stopTts, this discards pending synthesis and halts the player at once.
     */
    fun cancelTts() {
        Log.i(TAG, "cancel stream input tts")
        isStarted = false
        streamInputTtsInstance.cancelStreamInputTts()
        mAudioTrack.stop()
    }

    /**
     * Nothing in the class recreates the player after releaseAudioTrack, so the helper is not
     * meant to start again after this.
     */
    fun release() {
        mAudioTrack.stop()
        mAudioTrack.releaseAudioTrack()
        closeAudioFile()
        if (isStarted) {
            streamInputTtsInstance.stopStreamInputTts()
            isStarted = false
        }
    }

    /**
     * Both start paths register the same routing callback. genTicket and genParameters are
     * evaluated as arguments before the engine starts, so mEncodeType is already updated when data
     * arrives.
     */
    private fun startTtsEngine(
        voice: String, format: String, volume: Int, speechRate: Int, pitchRate: Int
    ): Int {
        val ret = streamInputTtsInstance.startStreamInputTts(object : INativeStreamInputTtsCallback {
            override fun onStreamInputTtsEventCallback(
                event: StreamInputTtsEvent, task_id: String, session_id: String,
                ret_code: Int, error_msg: String, timestamp: String, all_response: String
            ) {
                handleTtsEvent(event, task_id, session_id, ret_code, error_msg, timestamp, all_response)
            }

            override fun onStreamInputTtsDataCallback(data: ByteArray) {
                handleTtsData(data)
            }

            override fun onStreamInputTtsLogTrackCallback(level: Constants.LogLevel, log: String) {
                Log.i(TAG, "onStreamInputTtsLogTrackCallback log level:$level, message -> $log")
            }
        }, genTicket(), genParameters(voice, format, volume, speechRate, pitchRate), "",
            Constants.LogLevel.toInt(Constants.LogLevel.LOG_LEVEL_VERBOSE), true)

        handleStartResult(ret)
        return ret
    }

    /**
     * Differs from startTtsEngine only in passing the full text as an argument, so no
     * sendTextToTts call follows.
     */
    private fun asyncPlayTtsEngine(
        text: String, voice: String, format: String, volume: Int, speechRate: Int, pitchRate: Int
    ): Int {
        val ret = streamInputTtsInstance.asyncPlayStreamInputTts(object : INativeStreamInputTtsCallback {
            override fun onStreamInputTtsEventCallback(
                event: StreamInputTtsEvent, task_id: String, session_id: String,
                ret_code: Int, error_msg: String, timestamp: String, all_response: String
            ) {
                handleTtsEvent(event, task_id, session_id, ret_code, error_msg, timestamp, all_response)
            }

            override fun onStreamInputTtsDataCallback(data: ByteArray) {
                handleTtsData(data)
            }

            override fun onStreamInputTtsLogTrackCallback(level: Constants.LogLevel, log: String) {
                Log.i(TAG, "onStreamInputTtsLogTrackCallback log level:$level, message -> $log")
            }
        }, genTicket(), genParameters(voice, format, volume, speechRate, pitchRate), text, "",
            Constants.LogLevel.toInt(Constants.LogLevel.LOG_LEVEL_VERBOSE), true)

        handleStartResult(ret)
        return ret
    }

    /**
     * Only the started, complete and failed events change state; the sentence events are only
     * logged, and others are ignored.
     */
    private fun handleTtsEvent(
        event: StreamInputTtsEvent, task_id: String, session_id: String,
        ret_code: Int, error_msg: String, timestamp: String, all_response: String
    ) {
        Log.i(TAG, "stream input tts event($event) session id($session_id) task id($task_id) retCode($ret_code) errMsg($error_msg)")
        when (event) {
            StreamInputTtsEvent.STREAM_INPUT_TTS_EVENT_SYNTHESIS_STARTED -> {
                handleSynthesisStarted(task_id)
            }
            StreamInputTtsEvent.STREAM_INPUT_TTS_EVENT_SENTENCE_SYNTHESIS -> {
                Log.i(TAG, "STREAM_INPUT_TTS_EVENT_SENTENCE_SYNTHESIS:$timestamp")
            }
            // Failure shares the completion path, so in both cases the player is told no more data
            // follows and the file is closed.
            StreamInputTtsEvent.STREAM_INPUT_TTS_EVENT_SYNTHESIS_COMPLETE,
            StreamInputTtsEvent.STREAM_INPUT_TTS_EVENT_TASK_FAILED -> {
                handleSynthesisComplete(event, ret_code, error_msg)
            }
            StreamInputTtsEvent.STREAM_INPUT_TTS_EVENT_SENTENCE_BEGIN -> {
                Log.i(TAG, "STREAM_INPUT_TTS_EVENT_SENTENCE_BEGIN:$all_response")
            }
            StreamInputTtsEvent.STREAM_INPUT_TTS_EVENT_SENTENCE_END -> {
                Log.i(TAG, "STREAM_INPUT_TTS_EVENT_SENTENCE_END:$all_response")
            }
            else -> {}
        }
    }

    /**
     * Resets per-task state, opens the debug file named after this task id, then starts the player
     * so it can take chunks from handleTtsData.
     */
    private fun handleSynthesisStarted(task_id: String) {
        Log.i(TAG, "STREAM_INPUT_TTS_EVENT_SYNTHESIS_STARTED")
        isFirstData = true
        curTaskId = task_id
        setupAudioFile()
        mAudioTrack.play()
        Log.i(TAG, "start play")
    }

    private fun handleSynthesisComplete(event: StreamInputTtsEvent, ret_code: Int, error_msg: String) {
        isStarted = false
        Log.i(TAG, "play end")
        mAudioTrack.isFinishSend(true)
        closeAudioFile()

        // Only the failure case reaches the listener, as a message built from the code and text.
        if (event == StreamInputTtsEvent.STREAM_INPUT_TTS_EVENT_TASK_FAILED) {
            val errorMsg = "error_code($ret_code) error_message($error_msg)"
            Log.e(TAG, "STREAM_INPUT_TTS_EVENT_TASK_FAILED: $errorMsg")
            notifyError(Utils.getMsgWithErrorCode(ret_code, error_msg))
        }
    }

    /**
     * Empty chunks are skipped entirely. For mp3, chunks are only written to the file and never
     * played, since the player receives data only for pcm and wav.
     */
    private fun handleTtsData(data: ByteArray) {
        if (data.isNotEmpty()) {
            if (isFirstData) {
                isFirstData = false
                Log.i(TAG, "Get first audio data.")
            }

            if (mEncodeType == "pcm" || mEncodeType == "wav") {
                mAudioTrack.setAudioData(data)
            }
            writeAudioFile(data)
        }
    }

    /**
     * Zero means success; any other code clears isStarted and is reported with "start" as the
     * message text.
     */
    private fun handleStartResult(ret: Int) {
        if (ret != 0) {
            Log.i(TAG, "start tts failed $ret")
            isStarted = false
            notifyError(Utils.getMsgWithErrorCode(ret, "start"))
        } else {
            isStarted = true
        }
    }

    /**
     * Closes any leftover stream first. The file opens in append mode, so a repeated task id adds
     * to the existing file; for example, task id abc with mp3 writes debug/tts_task_id_abc.mp3. On
     * IOException the field stays null, so later writes do nothing.
     */
    private fun setupAudioFile() {
        try {
            mSynthesisAudioFile?.close()
            mSynthesisAudioFile = null
            if (curTaskId.isNotEmpty()) {
                mSynthesisAudioFilePath = "$debugPath/tts_task_id_$curTaskId.$mEncodeType"
                Log.i(TAG, "save tts data into $mSynthesisAudioFilePath")
                mSynthesisAudioFile = FileOutputStream(mSynthesisAudioFilePath, true)
            }
        } catch (e: IOException) {
            e.printStackTrace()
        }
    }

    private fun writeAudioFile(data: ByteArray) {
        try {
            mSynthesisAudioFile?.write(data)
        } catch (e: IOException) {
            e.printStackTrace()
        }
    }

    /**
     * The field is set to null even if close throws, so the next setupAudioFile starts clean.
     */
    private fun closeAudioFile() {
        try {
            mSynthesisAudioFile?.close()
        } catch (e: IOException) {
            e.printStackTrace()
        }
        mSynthesisAudioFile = null
    }

    /**
     * Blank text is ignored, and so is its stop request; only onClickPos 1 triggers the
     * asynchronous stop after sending.
     */
    fun sendTextToTts(text: String,onClickPos:Int=0) {
        if (text.isNotBlank()) {
            streamInputTtsInstance.sendStreamInputTts(text)
            if (onClickPos==1){
                streamInputTtsInstance.asyncStopStreamInputTts()
            }
        }
    }

    /**
     * The default method is the server-token one. With appKey set, ak and sk together select
     * client access, the STS variant when stsToken is non-empty, and a non-empty token overrides
     * both. For example, appKey, token, ak and sk all set gives GET_TOKEN_IN_CLIENT. Without
     * appKey the default stays in place.
     */
    private fun genTicket(): String {
        var ticket = ""
        try {
            var method = Auth.GetTicketMethod.GET_TOKEN_FROM_SERVER_FOR_ONLINE_FEATURES
            if (appKey.isNotEmpty()) Auth.setAppKey(appKey)
            if (token.isNotEmpty()) Auth.setToken(token)
            if (ak.isNotEmpty()) Auth.setAccessKey(ak)
            if (sk.isNotEmpty()) Auth.setAccessKeySecret(sk)

            // Called even when stsToken is empty, unlike the setters above.
            Auth.setStsToken(stsToken)

            if (appKey.isNotEmpty()) {
                if (ak.isNotEmpty() && sk.isNotEmpty()) {
                    method = if (stsToken.isEmpty()) {
                        Auth.GetTicketMethod.GET_ACCESS_IN_CLIENT_FOR_ONLINE_FEATURES
                    } else {
                        Auth.GetTicketMethod.GET_STS_ACCESS_IN_CLIENT_FOR_ONLINE_FEATURES
                    }
                }
                if (token.isNotEmpty()) {
                    method = Auth.GetTicketMethod.GET_TOKEN_IN_CLIENT_FOR_ONLINE_FEATURES
                }
            }

            Log.i(TAG, "Use method:$method")
            val jsonTemp = Auth.getTicket(method)

            // A ticket lacking both keys is only reported to the listener; building continues and
            // the ticket is returned.
            if (!jsonTemp.has("token") && !jsonTemp.has("sts_token")) {
                Log.e(TAG, "Cannot get token or sts_token!!!")
                notifyError("未获得有效临时凭证！")
            }

            // The default is written into the url field itself, so it persists until
            // setCredentials replaces it.
            if (url.isEmpty()) {
                url = "wss://nls-gateway-cn-beijing.aliyuncs.com/ws/v1"
            }
            jsonTemp.put("url", url)

            if (debugPath.isNotEmpty()) {
                jsonTemp.put("debug_path", debugPath)
                // 50 * 1024 * 1024 = 52,428,800 bytes.
                jsonTemp.put("max_log_file_size", 50 * 1024 * 1024)
            }

            jsonTemp.put("log_track_level", Constants.LogLevel.toInt(Constants.LogLevel.LOG_LEVEL_INFO).toString())
            ticket = jsonTemp.toString()
        } catch (e: JSONException) {
            e.printStackTrace()
        }
        // The ticket carries credentials, so only its presence is logged
        Log.i(TAG, "user ticket generated:${ticket.isNotEmpty()}")
        return ticket
    }

    /**
     * Has a side effect: it sets mEncodeType to format. sample_rate is fixed at 16000 whatever the
     * arguments are.
     */
    private fun genParameters(
        voice: String, format: String, volume: Int,
        speechRate: Int, pitchRate: Int
    ): String {
        var parameters = ""
        mEncodeType = format
        try {
            val jsonObject = JSONObject().apply {
                put("enable_subtitle", true)
                put("voice", voice)
                put("format", format)
                put("sample_rate", 16000)
                put("volume", volume)
                put("speech_rate", speechRate)
                put("pitch_rate", pitchRate)
            }
            parameters = jsonObject.toString()
        } catch (e: JSONException) {
            e.printStackTrace()
        }
        Log.i(TAG, "user parameters:$parameters")
        return parameters
    }

    /**
     * Both notifications are dropped when the constructor received no listener.
     */
    private fun notifyEvent(event: String) {
        eventListener?.onEvent(event)
    }

    private fun notifyError(error: String) {
        eventListener?.onError(error)
    }

    interface TtsEventListener {
        fun onEvent(event: String)
        fun onError(error: String)
    }

    /**
     * onTtsProgress, onTtsCompleted and onTtsError have no caller in this class.
     */
    interface TtsCallback {
        fun onTtsStarted(success: Boolean)
        fun onTtsProgress(text: String, progress: Int)
        fun onTtsCompleted()
        fun onTtsError(errorCode: Int, errorMsg: String)
    }
}
