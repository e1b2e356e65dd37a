/*
 * Implements StreamInputTtsHelper.TtsEventListener by logging each event or error string, with
 * both callbacks moving to the UI thread through the imported runOnUiThread before they log.
 */
package com.lm.znwl.view

import com.baidu.ar.kv.runOnUiThread
import com.galriTor.basepro.util.LogUtil
import com.lm.znwl.commons.ai.StreamInputTtsHelper

class TtsEventListenerImpl : StreamInputTtsHelper.TtsEventListener {
    override fun onEvent(event: String) {
        // 在主线程输出日志
        runOnUiThread {
            LogUtil.e("TTS事件语音回调成功: $event")
        }
    }

    override fun onError(error: String) {
        // 在主线程输出日志
        runOnUiThread {
            LogUtil.e("TTS事件语音回调失败: $error")
        }
    }
}
