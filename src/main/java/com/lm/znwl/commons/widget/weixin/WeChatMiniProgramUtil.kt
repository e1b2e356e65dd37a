/*
 * Wraps the WeChat OpenSDK behind one singleton that must get init before any other call, since
 * init creates and registers the IWXAPI that every request goes through. Each jump or share method
 * first checks that WeChat is installed and that init ran, posting a toast and returning false
 * otherwise. It then builds an SDK request and hands it to sendReq, which returns the SDK's
 * boolean. Share outcomes come back separately through the internal onShare* methods, which post
 * to the main thread and forward to the single registered WeChatShareCallback. Image thumbnails
 * are scaled to 150x150 and JPEG-encoded.
 */
package com.lm.znwl.commons.widget.weixin

import android.app.Activity
import android.content.Context
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.widget.Toast
import com.tencent.mm.opensdk.modelbase.BaseReq
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX
import com.tencent.mm.opensdk.modelmsg.WXImageObject
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage
import com.tencent.mm.opensdk.modelmsg.WXMiniProgramObject
import com.tencent.mm.opensdk.modelmsg.WXTextObject
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import java.io.ByteArrayOutputStream

object WeChatMiniProgramUtil {
    private const val TAG = "WeChatMiniProgramUtil"
    /**
     * Stays null until init; checkWeChatInstallation refuses every request while it is null.
     */
    var wxApi: IWXAPI? = null
        private set
    private var appId: String? = null
    /**
     * Only one callback is kept, so a later setShareCallback replaces the earlier one.
     */
    private var shareCallback: WeChatShareCallback? = null
    /**
     * Bound to the main looper so toasts and share callbacks run on the UI thread whatever thread
     * triggered them.
     */
    private val mainHandler = Handler(Looper.getMainLooper())

    /**
     * 初始化微信 SDK
     * @param context 上下文
     * @param appId 微信开放平台申请的 AppId
     */
    fun init(context: Context, appId: String) {
        this.appId = appId
        // The application context keeps the API object from holding on to the calling Activity.
        wxApi = WXAPIFactory.createWXAPI(context.applicationContext, appId, true)
        wxApi?.registerApp(appId)
        Log.d(TAG, "微信SDK初始化完成，AppId: $appId")
    }

    /**
     * 设置分享回调
     */
    fun setShareCallback(callback: WeChatShareCallback) {
        this.shareCallback = callback
    }

    // ========== 小程序跳转相关方法 ==========

    /**
     * 跳转到微信小程序（通用方法）
     *
     * @param activity  当前Activity
     * @param miniProgramId 小程序原始ID（gh_开头的ID）
     * @param path      可选路径（如：pages/index/index）
     * @param miniProgramType 小程序类型
     * @return 是否启动成功
     */
    fun jumpToMiniProgram(
        activity: Activity,
        miniProgramId: String,
        path: String? = null,
        miniProgramType: Int = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE
    ): Boolean {
        if (!checkWeChatInstallation(activity)) {
            return false
        }

        if (wxApi == null) {
            showToast(activity, "请先调用init方法初始化")
            return false
        }

        // A failure while building the request is logged and reported as false, the same result
        // sendReq gives for a failed send.
        return try {
            val req = WXLaunchMiniProgram.Req().apply {
                this.userName = miniProgramId  // 填写小程序原始ID
                // A null path becomes an empty string, which is also what the two-argument
                // jumpToReleaseMiniProgram passes.
                this.path = path ?: ""      // 拉起的小程序页面路径
                this.miniprogramType = miniProgramType  // 可选：正式版/开发版/体验版
            }

            Log.d(TAG, "跳转小程序: $miniProgramId, 路径: $path, 类型: $miniProgramType")
            sendReq(req)

        } catch (e: Exception) {
            Log.e(TAG, "跳转小程序异常", e)
            false
        }
    }

    /**
     * 跳转到正式版小程序
     * @param activity 当前Activity
     * @param miniProgramId 小程序原始ID
     * @return 是否启动成功
     */
    fun jumpToReleaseMiniProgram(
        activity: Activity,
        miniProgramId: String
    ): Boolean {
        return jumpToMiniProgram(
            activity = activity,
            miniProgramId = miniProgramId,
            path = "",
            miniProgramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE
        )
    }

    /**
     * 跳转到正式版小程序（指定路径）
     * @param activity 当前Activity
     * @param miniProgramId 小程序原始ID
     * @param path 拉起的小程序页面路径
     * @return 是否启动成功
     */
    fun jumpToReleaseMiniProgram(
        activity: Activity,
        miniProgramId: String,
        path: String
    ): Boolean {
        return jumpToMiniProgram(
            activity = activity,
            miniProgramId = miniProgramId,
            path = path,
            miniProgramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE
        )
    }

    // ========== 分享相关方法 ==========

    /**
     * 分享文本内容
     * @param activity 当前Activity
     * @param text 要分享的文本
     * @param scene 分享场景（聊天界面/朋友圈）
     */
    fun shareText(activity: Activity, text: String, scene: Int = ShareScene.SESSION): Boolean {
        if (!checkWeChatInstallation(activity)) return false

        val textObj = WXTextObject().apply {
            this.text = text
        }

        val msg = WXMediaMessage().apply {
            mediaObject = textObj
            // The text is also set as the message description, not only on the text object.
            description = text
        }

        val req = SendMessageToWX.Req().apply {
            // The transaction tag is the content kind plus the current time in milliseconds, for
            // example "text" followed by the millis, so requests sent at different times get
            // distinct tags.
            transaction = "text${System.currentTimeMillis()}"
            message = msg
            this.scene = scene
        }

        Log.d(TAG, "分享文本: $text, 场景: $scene")
        return sendReq(req)
    }

    /**
     * 分享图片
     * @param activity 当前Activity
     * @param bitmap 图片位图
     * @param scene 分享场景（聊天界面/朋友圈）
     */
    fun shareImage(activity: Activity, bitmap: Bitmap, scene: Int = ShareScene.SESSION): Boolean {
        if (!checkWeChatInstallation(activity)) return false

        // The full bitmap is the shared image; only the thumbnail below is scaled down.
        val imageObj = WXImageObject(bitmap)

        val msg = WXMediaMessage().apply {
            mediaObject = imageObj
            // 缩略图
            val thumbBmp = Bitmap.createScaledBitmap(bitmap, 150, 150, true)
            thumbData = bmpToByteArray(thumbBmp, true)
        }

        val req = SendMessageToWX.Req().apply {
            transaction = "img${System.currentTimeMillis()}"
            message = msg
            this.scene = scene
        }

        Log.d(TAG, "分享图片, 场景: $scene")
        return sendReq(req)
    }

    /**
     * 分享网页链接
     * @param activity 当前Activity
     * @param webpageUrl 网页URL
     * @param title 标题
     * @param description 描述
     * @param thumbBmp 缩略图
     * @param scene 分享场景（聊天界面/朋友圈）
     */
    fun shareWebPage(
        activity: Activity,
        webpageUrl: String,
        title: String,
        description: String,
        thumbBmp: Bitmap? = null,
        scene: Int = ShareScene.SESSION
    ): Boolean {
        if (!checkWeChatInstallation(activity)) return false

        val webpage = WXWebpageObject().apply {
            this.webpageUrl = webpageUrl
        }

        val msg = WXMediaMessage(webpage).apply {
            this.title = title
            this.description = description

            // Without a thumbnail bitmap, thumbData stays unset and the page is shared without a
            // preview image.
            thumbBmp?.let {
                val thumb = Bitmap.createScaledBitmap(it, 150, 150, true)
                thumbData = bmpToByteArray(thumb, true)
            }
        }

        val req = SendMessageToWX.Req().apply {
            transaction = "webpage${System.currentTimeMillis()}"
            message = msg
            this.scene = scene
        }

        Log.d(TAG, "分享网页: $title, 场景: $scene")
        return sendReq(req)
    }

    /**
     * 分享小程序（正式环境）
     * @param activity 当前Activity
     * @param webpageUrl 兼容低版本微信的网页链接
     * @param userName 小程序原始ID
     * @param path 小程序页面路径
     * @param title 标题
     * @param description 描述
     * @param thumbBmp 缩略图
     * @param miniProgramType 小程序类型（正式版/开发版/体验版）
     * @param scene 分享场景（聊天界面/朋友圈）
     */
    fun shareMiniProgram(
        activity: Activity,
        webpageUrl: String,
        userName: String,
        path: String,
        title: String,
        description: String,
        thumbBmp: Bitmap? = null,
        miniProgramType: Int = WXMiniProgramObject.MINIPTOGRAM_TYPE_RELEASE,
        scene: Int = ShareScene.SESSION
    ): Boolean {
        if (!checkWeChatInstallation(activity)) return false

        // webpageUrl goes with the mini program data so older WeChat clients can open it as a
        // page.
        val mini = WXMiniProgramObject().apply {
            this.webpageUrl = webpageUrl
            this.userName = userName
            this.path = path
            // 正式版:0，测试版:1，体验版:2
            this.miniprogramType = miniProgramType
        }

        val msg = WXMediaMessage(mini).apply {
            this.title = title
            this.description = description

            thumbBmp?.let {
                val thumb = Bitmap.createScaledBitmap(it, 150, 150, true)
                thumbData = bmpToByteArray(thumb, true)
            }
        }

        val req = SendMessageToWX.Req().apply {
            transaction = "miniprogram${System.currentTimeMillis()}"
            message = msg
            this.scene = scene
        }

        Log.d(TAG, "分享小程序: $title, 场景: $scene")
        return sendReq(req)
    }

    // ========== 辅助方法 ==========

    /**
     * 获取AppId
     */
    internal fun getAppId(): String? = appId

    /**
     * 处理分享成功
     */
    internal fun onShareSuccess() {
        // Posted to the main thread; if no callback was set, the event is only logged.
        mainHandler.post {
            Log.d(TAG, "分享成功")
            shareCallback?.onSuccess()
        }
    }

    /**
     * 处理分享取消
     */
    internal fun onShareCancel() {
        mainHandler.post {
            Log.d(TAG, "分享取消")
            shareCallback?.onCancel()
        }
    }

    /**
     * 处理分享被拒绝
     */
    internal fun onShareDenied() {
        mainHandler.post {
            Log.d(TAG, "分享被拒绝")
            shareCallback?.onDenied()
        }
    }

    /**
     * 处理分享失败
     * @param error 错误信息
     */
    internal fun onShareFailed(error: String) {
        mainHandler.post {
            Log.e(TAG, "分享失败: $error")
            shareCallback?.onFailed(error)
        }
    }

    /**
     * Installation is checked before init, so a device without WeChat gets the install toast even
     * when init was never called.
     */
    private fun checkWeChatInstallation(context: Context): Boolean {
        if (!isWeChatInstalled(context)) {
            showToast(context, "请先安装微信客户端")
            return false
        }

        if (wxApi == null) {
            showToast(context, "请先调用init方法初始化")
            return false
        }

        return true
    }

    /**
     * Callers reach this only after their wxApi null checks. The boolean says whether the SDK
     * accepted the request, not whether the user finished the share. An exception is logged and
     * turned into false.
     */
    private fun sendReq(req: BaseReq): Boolean {
        return try {
            wxApi!!.sendReq(req)
        } catch (e: Exception) {
            Log.e(TAG, "发送请求失败", e)
            false
        }
    }

    /**
     * Encodes as JPEG at quality 85; with needRecycle true the bitmap is recycled after
     * compressing and must not be used again.
     */
    private fun bmpToByteArray(bmp: Bitmap, needRecycle: Boolean): ByteArray {
        val output = ByteArrayOutputStream()
        bmp.compress(Bitmap.CompressFormat.JPEG, 85, output)
        if (needRecycle) {
            bmp.recycle()
        }
        val result = output.toByteArray()
        output.close()
        return result
    }

    private fun showToast(context: Context, message: String) {
        mainHandler.post {
            // The toast is built inside the posted block, so it shows on the main thread even when
            // the caller runs on another thread.
            Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
        }
    }

    fun isWeChatInstalled(context: Context): Boolean {
        return try {
            // Looks WeChat up by its package name; NameNotFoundException means it is not
            // installed, so the method returns false.
            context.packageManager.getPackageInfo("com.tencent.mm", PackageManager.GET_ACTIVITIES)
            true
        } catch (e: PackageManager.NameNotFoundException) {
            false
        }
    }
}
