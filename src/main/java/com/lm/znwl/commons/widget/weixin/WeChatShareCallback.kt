package com.lm.znwl.commons.widget.weixin

/**
 * 微信分享回调接口
 */
interface WeChatShareCallback {
    /** 分享成功 */
    fun onSuccess()

    /** 分享取消 */
    fun onCancel()

    /** 分享被拒绝 */
    fun onDenied()

    /** 分享失败 */
    fun onFailed(error: String)
}
