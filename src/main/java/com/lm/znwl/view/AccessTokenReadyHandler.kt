/*
 * Handles a successful token response. It hides the error view and stores the app key, agent id
 * and token in SPUtil. It then builds the shared App.speechRecognizer, configures and initializes
 * it, and has the fragment set up its input and text-to-speech. The app key handed to the
 * recognizer is read back from SPUtil rather than taken from the response, so it depends on the
 * put just above or an earlier one.
 */
package com.lm.znwl.view

import android.view.View
import com.galriTor.basepro.util.LogUtil
import com.galriTor.basepro.util.SPUtil
import com.lm.znwl.App
import com.lm.znwl.commons.ai.SpeechRecognizerUtil
import com.lm.znwl.entity.AliAccessTokenEntity

internal class AccessTokenReadyHandler(
    private val fragment: AiDialogFragment,
) : (Int, String?, AliAccessTokenEntity?) -> Unit {
    override fun invoke(code: Int, msg: String?, accessToken: AliAccessTokenEntity?) {
        fragment.binding.rlError.visibility = View.GONE
        accessToken?.languageAliNlsAppkey?.let { SPUtil.put("languageAliNlsAppkey", it) }
        accessToken?.shiLinChatAgentAppId?.let { SPUtil.put("shiLinChatAgentAppId", it) }
        // A null entity or token is written as an empty string, so the token from an earlier call
        // is always overwritten.
        SPUtil.put("accessToken", accessToken?.accessToken ?: "")
        App.speechRecognizer = SpeechRecognizerUtil.getInstance(
            fragment.requireContext(),
            SPUtil.get("languageAliNlsAppkey", ""),
            accessToken?.accessToken ?: "",
            "",
            "",
            "",
            "wss://nls-gateway-cn-beijing.aliyuncs.com/ws/v1"
        )

        LogUtil.e("获取accessTokenAAA:" + accessToken?.accessToken + " == " + SPUtil.get("languageAliNlsAppkey", ""))

        // 配置录音参数
        App.speechRecognizer?.enableVad = false // 是否启用VAD（语音端点检测）
        App.speechRecognizer?.saveAudio = false  // 是否保存录音文件
        App.speechRecognizer?.sampleRate = 16000  // 采样率（Hz）
        App.speechRecognizer?.audioFormat = "opus"
        // 初始化SpeechRecognizer
        App.speechRecognizer?.initialize()

        fragment.initInputSpeed()

        fragment.initSpToTts()

    }
}
