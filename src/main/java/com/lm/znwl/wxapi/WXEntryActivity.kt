/*
 * Receives WeChat SDK callback intents. onCreate builds an IWXAPI from the app id held by
 * WeChatMiniProgramUtil, and handleIntent then dispatches to onReq or onResp. onResp maps the
 * response type and error code onto WeChatMiniProgramUtil's share callbacks, and the activity then
 * closes itself. Reporting and closing are posted to a main-thread handler so they run after the
 * SDK call returns. WeChatMiniProgramUtil must already hold an app id, or the activity reports a
 * failure and closes.
 */
package com.lm.znwl.wxapi

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log

import com.lm.znwl.commons.widget.weixin.WeChatMiniProgramUtil
import com.tencent.mm.opensdk.constants.ConstantsAPI
import com.tencent.mm.opensdk.modelbase.BaseReq
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler
import com.tencent.mm.opensdk.openapi.WXAPIFactory

class WXEntryActivity : Activity(), IWXAPIEventHandler {

    /**
     * Assigned only in onCreate, after a non-null app id is found; if onNewIntent runs while it is
     * unset, the access throws and that method's catch reports a failure.
     */
    private lateinit var api: IWXAPI
    /**
     * Bound to the main looper, so posted work runs on the UI thread in a later message, after the
     * current callback has returned.
     */
    private val handler = Handler(Looper.getMainLooper())

    private companion object {
        private const val TAG = "WXEntryActivity"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        Log.d(TAG, "onCreate - 开始处理微信回调")

        // 安全地获取AppId
        val appId = WeChatMiniProgramUtil.getAppId()
        // No IWXAPI is created in this case, and the failure is reported before the activity
        // closes.
        if (appId == null) {
            Log.e(TAG, "AppId为空，请先初始化WeChatMiniProgramUtil")
            finishWithError("微信SDK未初始化")
            return
        }

        Log.d(TAG, "使用AppId创建WXAPI: $appId")

        try {
            // 创建微信API
            api = WXAPIFactory.createWXAPI(this, appId, false)

            // 处理Intent
            api.handleIntent(intent, this)

            Log.d(TAG, "已调用handleIntent处理回调")
        } catch (e: Exception) {
            Log.e(TAG, "处理微信回调异常", e)
            finishWithError("处理回调失败: ${e.message}")
        }
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)

        Log.d(TAG, "onNewIntent")

        // A null intent is ignored: nothing is reported and the activity is not finished here.
        if (intent != null) {
            try {
                api.handleIntent(intent, this)
                Log.d(TAG, "已处理onNewIntent回调")
            } catch (e: Exception) {
                Log.e(TAG, "处理onNewIntent回调异常", e)
                finishWithError("处理回调失败")
            }
        }
    }

    override fun onReq(req: BaseReq?) {
        Log.d(TAG, "onReq - 请求类型: ${req?.type}, 事务ID: ${req?.transaction}")
        // Incoming requests are not acted on; the activity only closes.
        handler.post {
            finishActivity()
        }
    }

    override fun onResp(resp: BaseResp?) {
        Log.d(TAG, "onResp - 响应类型: ${resp?.type}, 错误码: ${resp?.errCode}, 事务ID: ${resp?.transaction}")

        // Posting defers the result handling; the finally block still schedules the close when a
        // callback throws.
        handler.post {
            try {
                when (resp?.type) {
                    // Auth results share the share mapping, so a successful auth also reaches
                    // onShareSuccess.
                    ConstantsAPI.COMMAND_SENDAUTH, ConstantsAPI.COMMAND_SENDMESSAGE_TO_WX -> {
                        // 分享回调
                        handleShareResponse(resp)
                    }

                    ConstantsAPI.COMMAND_LAUNCH_WX_MINIPROGRAM -> {
                        // 小程序启动回调
                        handleMiniProgramResponse(resp)
                    }

                    else -> {
                        // A null resp also lands here, because its type reads as null.
                        Log.w(TAG, "未知的响应类型: ${resp?.type}")
                        WeChatMiniProgramUtil.onShareFailed("未知的响应类型")
                    }
                }
            } catch (e: Exception) {
                Log.e(TAG, "处理回调结果异常", e)
                WeChatMiniProgramUtil.onShareFailed("处理回调异常: ${e.message}")
            } finally {
                // finishActivity posts again, so finish() runs one message after the result has
                // been reported.
                finishActivity()
            }
        }
    }

    /**
     * Maps error codes as follows: OK to success, user cancel to cancel, sent-failed to failed
     * with a message, auth-denied to denied, and any other code to failed with that code.
     */
    private fun handleShareResponse(resp: BaseResp) {
        when (resp.errCode) {
            BaseResp.ErrCode.ERR_OK -> {
                Log.i(TAG, "分享成功")
                WeChatMiniProgramUtil.onShareSuccess()
            }

            BaseResp.ErrCode.ERR_USER_CANCEL -> {
                Log.i(TAG, "用户取消分享")
                WeChatMiniProgramUtil.onShareCancel()
            }

            BaseResp.ErrCode.ERR_SENT_FAILED -> {
                Log.e(TAG, "分享发送失败")
                WeChatMiniProgramUtil.onShareFailed("分享发送失败")
            }

            BaseResp.ErrCode.ERR_AUTH_DENIED -> {
                Log.w(TAG, "分享被拒绝")
                WeChatMiniProgramUtil.onShareDenied()
            }

            else -> {
                Log.w(TAG, "分享未知错误: ${resp.errCode}")
                WeChatMiniProgramUtil.onShareFailed("未知错误: ${resp.errCode}")
            }
        }
    }

    /**
     * This mapping has fewer cases than the share one, so auth-denied and sent-failed both fall to
     * the generic failure carrying the code.
     */
    private fun handleMiniProgramResponse(resp: BaseResp) {
        when (resp.errCode) {
            BaseResp.ErrCode.ERR_OK -> {
                Log.i(TAG, "小程序启动成功")
                WeChatMiniProgramUtil.onShareSuccess()
            }

            BaseResp.ErrCode.ERR_USER_CANCEL -> {
                Log.i(TAG, "用户取消小程序启动")
                WeChatMiniProgramUtil.onShareCancel()
            }

            else -> {
                Log.e(TAG, "小程序启动失败: ${resp.errCode}")
                WeChatMiniProgramUtil.onShareFailed("小程序启动失败: ${resp.errCode}")
            }
        }
    }

    /**
     * Posts finish() instead of calling it directly; an exception is only logged, and no failure
     * is reported.
     */
    private fun finishActivity() {
        handler.post {
            try {
                finish()
            } catch (e: Exception) {
                Log.e(TAG, "关闭Activity异常", e)
            }
        }
    }

    /**
     * The failure is reported at once, while finish() waits for the next main-thread message.
     */
    private fun finishWithError(message: String) {
        Log.e(TAG, message)
        WeChatMiniProgramUtil.onShareFailed(message)
        handler.post {
            finish()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Drops every pending post, so a result not yet handled when the activity is destroyed is
        // never reported.
        handler.removeCallbacksAndMessages(null)
        Log.d(TAG, "onDestroy - Activity已销毁")
    }
}
