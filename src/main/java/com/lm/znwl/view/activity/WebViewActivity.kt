/*
 * Hosts one WebView screen whose target comes from the "fromPage" intent extra, which is also the
 * URL it loads, except for the "private_schems" value. initData shows the CustomWebViewProgress
 * overlay and wires the exit button. initView configures the WebView, registers the JavaScript
 * bridges, extends the user agent and then starts loading. When a page finishes, the overlay
 * closes and a script resizes images, while the bridges let page scripts open native image
 * viewers. The binding is inflated lazily by WebViewBindingLazy, which also sets the content view
 * the first time it is read.
 */
package com.lm.znwl.view.activity

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.net.Uri
import android.net.http.SslError
import android.os.Bundle
import android.os.Handler
import android.util.Log
import android.view.View
import android.view.WindowManager
import android.webkit.JavascriptInterface
import android.webkit.SslErrorHandler
import android.webkit.WebChromeClient
import android.webkit.WebResourceRequest
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient

import androidx.viewbinding.ViewBinding

import com.galriTor.basepro.util.LogUtil
import com.galriTor.basepro.util.StatusBarDarkUtil
import com.galriTor.basepro.view.BaseVBActivity
import com.lm.znwl.R
import com.lm.znwl.commons.util.Tools
import com.lm.znwl.commons.util.dialog.CustomWebViewProgress
import com.lm.znwl.databinding.WebviewLayoutBinding

import java.util.ArrayList

import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

@SuppressLint("SetJavaScriptEnabled")
class WebViewActivity : BaseVBActivity() {
    /**
     * Created in initData and closed from onPageFinished or onProgressChanged, which both use a
     * safe call, so a callback that runs before creation does nothing.
     */
    private var mCustomDialogs: CustomWebViewProgress? = null
    fun getMCustomDialogs(): CustomWebViewProgress? {
        return mCustomDialogs
    }

    fun setMCustomDialogs(mCustomDialogs: CustomWebViewProgress?) {
        this.mCustomDialogs = mCustomDialogs
    }

    /**
     * The first read of binding inflates the layout and calls setContentView, so whichever
     * lifecycle method touches binding first decides when the layout is attached.
     */
    private val bindingDelegate: Lazy<ViewBinding> = WebViewBindingLazy(this)
    private val binding: WebviewLayoutBinding
        get() = bindingDelegate.value as WebviewLayoutBinding
    /**
     * Stays empty when the extra is missing or empty, and then the title bar keeps its
     * layout-defined visibility.
     */
    private var fromPage = ""
    private var shareTitle=""
    private var pkAnswer = ""



    override fun initData(savedInstanceState: Bundle?) {
        // ADJUST_RESIZE shrinks the layout when the keyboard opens, so web form fields are not
        // covered, and STATE_HIDDEN keeps the keyboard closed when the screen opens.
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE or WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN)
        //加载动画
        mCustomDialogs = CustomWebViewProgress(this, R.style.Custom_ProgressNew)
        mCustomDialogs!!.showNoBackNew(this, "0%")
        binding.mWebViewExit.setOnClickListener { finish() }
    }

    override fun initView(savedInstanceState: Bundle?) {
        Tools.getStatusBarHeight(this,binding.mWebViewTitleLayout)
        StatusBarDarkUtil.setStatusBarMode(this, false)
        if (Tools.isNotEmptyString(intent.getStringExtra("fromPage"))) {
            fromPage = intent.getStringExtra("fromPage").toString()
            binding.mWebViewTitleLayout.visibility = View.VISIBLE
        }

        // A fixed 100 percent zoom stops the system font-size setting from scaling the page text.
        binding.mWebViewContent.settings.textZoom = 100
        //webview配置
        binding.mWebViewContent.settings.cacheMode = WebSettings.LOAD_NO_CACHE
        binding.mWebViewContent.settings.domStorageEnabled = true
        binding.mWebViewContent.settings.javaScriptEnabled = true

        // The "imagelistner" bridge is left out for the "golds" and "share" pages, but the
        // "AndroidWebView" bridge below is added for every page.
        if (!fromPage.equals("golds") && !fromPage.equals("share")){
            binding.mWebViewContent.addJavascriptInterface(JavaScriptInterface(this), "imagelistner")
        }
        binding.mWebViewContent.settings.mixedContentMode = WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE;
        // Overrides only the URL routing and keeps ExampleWebViewClient's onPageFinished, so
        // overlay closing and image resizing still happen.
        binding.mWebViewContent.webViewClient = object : ExampleWebViewClient() {
            override fun shouldOverrideUrlLoading(
                view: WebView?,
                request: WebResourceRequest?,
            ): Boolean {
                val url2 = request?.url?.toString()
                LogUtil.e("shouldOverrideUrlLoading url2链接  " + url2 + " === " +view?.url)
                if (url2 == null) {
                    return false
                }
                // Links with the "yunkufang:" or "jingpinji:" schemes return false, so the WebView
                // handles them itself instead of sending an external intent.
                if (url2.startsWith("yunkufang:")){
                    return false
                }
                if (url2.startsWith("jingpinji:")){
                    return false
                }

                if (url2.startsWith("http:") || url2.startsWith("https:")) {
                    if (view != null) {
                        view.loadUrl(url2)
                    }
                    return false
                }
                // Any other scheme, for example "tel:123", goes to ACTION_VIEW. If no app can
                // handle it, the exception is only logged, and true is still returned, so the
                // WebView never tries to load it.
                try {
                    // 以下固定写法
                    val intent = Intent("android.intent.action.VIEW", Uri.parse(url2))
                    startActivity(intent)
                } catch (t: Exception) {
                    Log.e("TAG", "not apps install for this intent =$t")
                    Log.e("TAG", "RongWebviewClient", t)
                }
                return true
            }
        }

        binding.mWebViewContent.webChromeClient = object : WebChromeClient() {

            override fun onReceivedTitle(view: WebView, titles: String) {
                super.onReceivedTitle(view, titles)
                LogUtil.e("woshiwebTitle: "+title +" ==="+ titles)
                if (fromPage == "banner") {
                    binding.mWebViewTitle.text = titles
                } else {
                    binding.mWebViewTitle.text = titles
                }

            }

            override fun onProgressChanged(view: WebView, newProgress: Int) {
                // The overlay closes here only when pkAnswer is non-empty. Otherwise it is left
                // for onPageFinished to close.
                if (newProgress >= 100&&Tools.isNotEmptyString(pkAnswer)) {
                    mCustomDialogs?.closePD(this@WebViewActivity);
                }
                super.onProgressChanged(view, newProgress)
            }
        }

        //监听h5页面
        binding.mWebViewContent.addJavascriptInterface(JsInterface(this), "AndroidWebView");
        // 获取Webview原有的UA并拼接自定义的UA
        val currentUserAgent: String = binding.mWebViewContent.getSettings().getUserAgentString()
        // The result is the original agent, then the version name with no separator, then
        // "/statusHeight/" and the status-bar height, so page scripts can read the height from the
        // user agent.
        binding.mWebViewContent.getSettings()
            .setUserAgentString(currentUserAgent + getAppVersionName(this) +"/statusHeight/"+ Tools.getStatusBarHeightWeb(this@WebViewActivity))
        // This value loads a fixed agreement page under a localized title, and every other value
        // is passed straight to loadUrl as the URL.
        if (fromPage == "private_schems") {
            binding.mWebViewTitle.text =getString(R.string.private_agreement)
           binding.mWebViewContent.loadUrl("https://m.vendor.example/pages/agreement/user")
        } else {
            binding.mWebViewContent.loadUrl(fromPage)
        }

    }

    /**
     * Declared open and inner so it can be subclassed above while still reaching the activity's
     * startActivity, mCustomDialogs and imgReset.
     */
    open inner class ExampleWebViewClient : WebViewClient() {
        override fun onReceivedSslError(view: WebView?, handler: SslErrorHandler?, error: SslError?) {
            super.onReceivedSslError(view, handler, error)
        }

        override fun shouldOverrideUrlLoading(
            view: WebView?,
            request: WebResourceRequest?,
        ): Boolean {
            val url = request?.url?.toString()
            // A null URL becomes the text "null" here, which then takes the non-http branch below.
            val s = url.toString()
            LogUtil.e("shouldOverrideUrlLoading url链接 " + s + "  + " +view?.url)

            try {
                // Non-http links are handed to an external app, and true tells the WebView not to
                // load them. Exceptions from a missing handler fall through to return false.
                if (!s.startsWith("http:") && !s.startsWith("https:")) {
                    // 处理非http(s)开头的url
                    startActivity(
                        Intent(
                            "android.intent.action.VIEW",
                            Uri.parse(s)
                        )
                    )
                    //这个就是方法要返回的内容. 如果拦截了就返回TRUE,否则返回FALSE
                    return true
                }
                view?.loadUrl(s)
            } catch (e: Exception) {
                //防止crash (如果手机上没有安装处理某个scheme开头的url的APP, 会导致crash)
            }
            return false

        }

        /**
         * Closes the overlay and then resizes images once for every finished page load.
         */
        override fun onPageFinished(view: WebView?, url: String?) {
            super.onPageFinished(view, url)
            mCustomDialogs?.closePD(this@WebViewActivity);
            Handler().postDelayed({
            }, 500)
            imgReset()
        }

        override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
            super.onPageStarted(view, url, favicon)
        }


        override fun onLoadResource(view: WebView?, url: String?) {
            super.onLoadResource(view, url)

        }

    }


    /**
     * Registered as "AndroidWebView" for all pages. previewImg expects JSON with an "index" key
     * and an "imgUrls" array.
     */
    private class JsInterface internal constructor(context: Context) {
        private val mContext: Context

        @JavascriptInterface
        fun previewImg(params: String) {
            LogUtil.e("图片预览哦==="+params)
            val list = ArrayList<String>()
            list.clear()
            try {
                val `object` = JSONObject(params)
                //数据第几个开始
                val start = `object`.getString("index")
                val array: JSONArray =`object`
                    .getJSONArray("imgUrls")
                val count: Int = array.length()
                for (i in 0 until count) {
                    val itemImage = array.get(i).toString()
                    list.add(itemImage)
                }
                Tools.shareImageBrower(mContext,start.toInt() , list, 1);
            } catch (e: JSONException) {
                e.printStackTrace()
            }

        }

        /** 实例化  */
        init {
            mContext = context
        }
    }

    /**
     * Registered as "imagelistner". openImage wraps one URL in a one-element list and opens it at
     * position 0.
     */
    class JavaScriptInterface(private val context: Context) {
        @JavascriptInterface //打开图片
        fun openImage(img: String?) {
            val list: MutableList<String?> = ArrayList<String?>()
            list.add(img)
            Tools.imageBrower(context, 0, list as ArrayList<String>)
        }

    }

    /**
     * Runs a javascript: URL that sets maxWidth 100% and height auto on every img already in the
     * DOM, so wide images fit the width and keep their aspect ratio. Images added after the page
     * finishes are not changed.
     */
    fun imgReset() {
        binding.mWebViewContent.loadUrl(
            "javascript:(function(){" +
                    "var objs = document.getElementsByTagName('img'); " +
                    "for(var i=0;i<objs.length;i++)  " +
                    "{" +
                    "var img = objs[i];       " +
                    "img.style.maxWidth = '100%'; img.style.height = 'auto';  " +
                    "}" +
                    "})()"
        )
    }

    /**
     * Returns the installed versionName, or an empty string when the package lookup throws
     * NameNotFoundException.
     */
    fun getAppVersionName(context: Context): String {
        var versionName = ""
        try {
            // ---get the package info---
            val pm: PackageManager = context.getPackageManager()
            val packageInfo: PackageInfo =
                pm.getPackageInfo(context.getPackageName(), 0)!!
            versionName = packageInfo.versionName.toString()
        } catch (e: PackageManager.NameNotFoundException) {
            e.printStackTrace()
        }
        return versionName
    }

}
