/*
 * Shows a bundled HTML page (attraction detail for type 0, route introduction for type 1) or, for
 * any other type, the given uri, inside the WebView of BaseWebViewActivity. The companion
 * launchers pass the values as Intent extras. initView copies those extras into fields, with a
 * different set for each type. initWebView sets the title and a WebViewClient that, when a page
 * finishes loading, turns those fields into JSON and hands them to the page's
 * receiveDataFromNative function. Links containing weixin: go to WeChat instead of loading, and
 * the page can call back through the AndroidBridge object to show a toast.
 */
package com.lm.znwl.view.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.webkit.JavascriptInterface
import android.webkit.WebChromeClient
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.Toast
import com.galriTor.basepro.util.LogUtil
import com.hjq.language.MultiLanguages
import com.lm.znwl.R
import com.lm.znwl.commons.FinalUtil
import com.lm.znwl.commons.util.TitleLayout
import com.lm.znwl.commons.widget.BaseWebViewActivity
import org.json.JSONArray
import org.json.JSONObject

class MyWebActivity : BaseWebViewActivity() {
    /**
     * For type 0 or 1 this getter overwrites the uri field with an asset page, so a passed uri
     * only takes effect for other type values; it reflects the extras only after initView has
     * stored type and uri.
     */
    override val targetUrl: String get() {
        when (type) {
            0 -> {
                uri = "file:///android_asset/AttractionDetailPage.html"
            }

            1 -> {
                uri = "file:///android_asset/RouteIntroductionPage.html"
            }
        }
        return uri
    }

    companion object {
        /**
         * 打开h5
         * 0景点详情，1路线介绍
         */
        fun openH5(
            context: Context,
            type: Int? = 0,
            uri: String? = null,
            name: String? = null,
            desc: String? = null,
            topImage: String? = null,
            distanceDesc: String? = null,
            tag: String? = null,
            routeImage: String? = null,
            tags: List<String>? = null,
            tips: List<String>? = null,
        ) {
            val intent = Intent(context, MyWebActivity::class.java)
            // NEW_TASK lets the launch work from a non-Activity context such as an application
            // context.
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            intent.putExtra("type", type)
            intent.putExtra("uri", uri)
            intent.putExtra("name", name)
            intent.putExtra("desc", desc)
            intent.putExtra("topImage", topImage)
            intent.putExtra("distanceDesc", distanceDesc)
            intent.putExtra("tag", tag)
            intent.putExtra("routeImage", routeImage)
            // Each list is copied into an ArrayList, so any List type can be passed here.
            intent.putStringArrayListExtra("tags", tags?.let { ArrayList(it) })
            intent.putStringArrayListExtra("tips", tips?.let { ArrayList(it) })
            context.startActivity(intent)
        }

        /**
         * Puts only type, name and uri; every other field keeps its default, so a type 0 page gets
         * an empty tag and a distance of "0".
         */
        fun jumpToH5(
            activity: Activity,
            uri: String,
            type: Int,
            name: String = "",
        ) {
            val intent = Intent(activity, MyWebActivity::class.java)
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            intent.putExtra("type", type)
            intent.putExtra("name", name)
            intent.putExtra("uri", uri)
            activity.startActivity(intent)
        }
    }

    /**
     * Field defaults stand in for extras the current type does not read; type 1, for example,
     * leaves topImage and tag empty.
     */
    var uri: String = ""
    var type: Int = 0
    var tags: MutableList<String> = mutableListOf()
    var tips: MutableList<String> = mutableListOf()
    var imgs: MutableList<String> = mutableListOf()
    var routeImage: String = ""
    var name: String = ""
    var topImage: String = ""
    /**
     * Defaults to "0", but initView sets it to "" when a type 0 intent lacks the extra;
     * onPageFinished renders "" as 0m.
     */
    var distanceDesc: String = "0"
    var tag: String = ""
    var desc: String = ""

    override fun initView() {
        super.initView()

        // 把 JS 与 Android 通信的接口对象挂到 webView
        webView.addJavascriptInterface(MyJSInterface(), "AndroidBridge")

        // Falls back to 0, so an intent without a type is handled as an attraction detail.
        type = intent.getIntExtra("type", 0)
        // A missing extra gives an empty string, never a Kotlin null, so these
        // fields are never null.
        uri = intent.getStringExtra("uri") ?: ""
        name = intent.getStringExtra("name") ?: ""
        desc = intent.getStringExtra("desc") ?: ""
        // No launcher here puts imageUrls; when the extra is absent imgs stays empty and topImages
        // is sent as an empty array.
        imgs = intent.getStringArrayListExtra("imageUrls")?.toMutableList() ?: mutableListOf()
        LogUtil.e("=========${imgs.size}")
        // Only the extras of the matching type are read, so route fields stay empty for type 0 and
        // attraction fields stay empty for type 1.
        if (type == 0) {
            topImage = "${intent.getStringExtra("topImage")}"
            distanceDesc = intent.getStringExtra("distanceDesc") ?: ""
            tag = intent.getStringExtra("tag") ?: ""
        } else if (type == 1) {
            routeImage = intent.getStringExtra("routeImage") ?: ""
            tags = intent.getStringArrayListExtra("tags")?.toMutableList() ?: mutableListOf()
            tips = intent.getStringArrayListExtra("tips")?.toMutableList() ?: mutableListOf()
        }

        webView.webChromeClient = object : WebChromeClient() {
            override fun onReceivedTitle(view: WebView?, title: String?) {
                super.onReceivedTitle(view, title)
                if (!title.isNullOrEmpty()) {
                    runOnUiThread { }
                }
            }

            override fun onProgressChanged(view: WebView, newProgress: Int) {
                // Shows the bar whenever loading is below 100, e.g. 40 makes it visible with
                // progress 40.
                if (newProgress < 100 && progressBar.visibility != android.view.View.VISIBLE) {
                    progressBar.visibility = android.view.View.VISIBLE
                }
                progressBar.progress = newProgress
                // At 100 the bar is hidden only after 200 ms, so the full bar is briefly visible
                // before it goes.
                if (newProgress == 100) {
                    progressBar.postDelayed(
                        { progressBar.visibility = android.view.View.GONE },
                        200L
                    )
                }
            }
        }
    }

    /**
     * Returning true stops the WebView from loading the URL itself; false lets it load normally.
     */
    private fun handleWebUrl(url: String): Boolean {
        // 处理微信
        if (url.contains("weixin:")) {
            openWeChat(url)
            return true
        }
        return false
    }

    override fun initWebView() {
        super.initWebView()

        // Types 0 and 1 use fixed string resources; any other type shows the name extra, which
        // jumpToH5 defaults to "".
        when (type) {
            0 -> {
                back.setTitleContent(getString(R.string.web_deli))
            }

            1 -> {
                back.setTitleContent(getString(R.string.web_deli_lx))
            }

            else -> {
                back.setTitleContent(name)
            }
        }

        // The exit button closes the activity; the enter button does nothing.
        back.setTitleLayoutOnClickListener(object : TitleLayout.TitleLayoutOnClickListener {
            override fun setBTExit() {
                finish()
            }

            override fun setBTEnter() {
                return
            }
        })
        webView.webViewClient = object : WebViewClient() {

            override fun shouldOverrideUrlLoading(
                view: WebView?,
                request: WebResourceRequest?
            ): Boolean {
                // A null request or URL becomes "", which handleWebUrl rejects, so the WebView
                // loads it itself.
                val url = request?.url?.toString() ?: ""
                return handleWebUrl(url)
            }

            override fun onPageFinished(view: WebView, url: String) {
                super.onPageFinished(view, url)
                LogUtil.e("弟弟=======================$url")

                // Builds the attraction payload. The distance is the list_km text followed by 0m
                // when distanceDesc is empty, or otherwise by FinalUtil.toKmIfNeeded of its
                // numeric value.
                if (type == 0) {
                    val jsonData = JSONObject().apply {
                        put("jsonData", "{id: 123, type: 'scenic'}")
                        put("topImages", JSONArray(imgs))
                        put("name", name)
                        put("descTitle", getString(R.string.desc_title))
                        put(
                            "distanceDesc",
                            "${getString(R.string.list_km)}${if (distanceDesc.isEmpty()) "0m" else FinalUtil.toKmIfNeeded(distanceDesc.toDouble())}"
                        )
                        put("tag", tag)
                        put("desc", desc)
                    }
                    // Posting queues the script on the WebView's message queue, so it runs after
                    // this callback returns rather than inside it.
                    webView.post {
                        val jsonStr = jsonData.toString()
                        // Escapes single quotes with a backslash before the JSON is placed in the
                        // javascript: URL as the argument of receiveDataFromNative.
                        val escaped = jsonStr.replace("'", "\\'")
                        val js = "receiveDataFromNative(${escaped})"
                        webView.loadUrl("javascript:${js}")
                    }
                } else if (type == 1) {
                    // Builds the route payload, with tags and tips as JSON arrays and routeImage
                    // as given.
                    val jsonData = JSONObject().apply {
                        put("name", name)
                        put("descTitle", getString(R.string.web_deli_lx))
                        put("tipsTitle", getString(R.string.desc_title_tips))
                        put("tags", JSONArray(tags))
                        put("descTitle", getString(R.string.desc_title))
                        put("desc", desc)
                        put("routeImage", routeImage)
                        put("tips", JSONArray(tips))

                    }
                    webView.post {
                        val jsonStr = jsonData.toString()
                        val escaped = jsonStr.replace("'", "\\'")
                        val js = "receiveDataFromNative(${escaped})"
                        webView.loadUrl("javascript:${js}")
                    }
                }
            }

            // Shows the bar at each page start, even before any progress has been reported.
            override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                progressBar.visibility = android.view.View.VISIBLE
            }

            override fun onReceivedError(
                view: WebView?,
                request: WebResourceRequest?,
                error: WebResourceError?
            ) {
                // Hides the bar on a load error so it does not stay visible.
                progressBar.visibility = android.view.View.GONE
            }

        }
    }

    /**
     * Returns a one-entry map whose Accept-Language value is the string form of the app language
     * reported by MultiLanguages.
     */
    fun generateLanguageRequestHeader(context: Context): Map<String, String> {
        val map = HashMap<String, String>(1)
        val language = MultiLanguages.getAppLanguage(context).toString()
        map["Accept-Language"] = language
        return map
    }

    override fun initView(savedInstanceState: Bundle?) {}

    override fun initData(savedInstanceState: Bundle?) {}

    /**
     * Parsing or starting the VIEW intent can throw; any exception is caught and its stack trace
     * printed, so the page stays open.
     */
    private fun openWeChat(wechatUrl: String) {
        try {
            val intent = Intent(Intent.ACTION_VIEW).apply {
                data = Uri.parse(wechatUrl)
            }
            // Without WeChat installed the user gets a toast and no intent is started.
            if (isWeChatInstalled()) {
                startActivity(intent)
            } else {
                Toast.makeText(this, "请先安装微信", Toast.LENGTH_SHORT).show()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun isWeChatInstalled(): Boolean {
        return try {
            // getPackageInfo throws NameNotFoundException for an absent package, which maps to
            // false.
            packageManager.getPackageInfo("com.tencent.mm", 0) != null
        } catch (e: PackageManager.NameNotFoundException) {
            false
        }
    }

    // 这里定义一个类用于处理 JS 的回调
    private inner class MyJSInterface {
        /**
         * Exposed to page scripts as AndroidBridge.showToast. Bridge methods run off the main
         * thread, so the toast is posted with runOnUiThread.
         */
        @JavascriptInterface
        fun showToast(msg: String) {
            runOnUiThread {
                Toast.makeText(this@MyWebActivity, msg, Toast.LENGTH_SHORT).show()
            }
        }
    }
}
