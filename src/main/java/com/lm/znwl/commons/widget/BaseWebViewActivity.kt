/*
 * Base screen that shows one web page in a shared layout. onCreate sets the status bar, inflates
 * the binding, fills the protected view fields, pushes the title bar below the status bar and
 * enables JavaScript. It then calls the overridable hooks initView and initWebView, and
 * initWebView loads the subclass's targetUrl. Back presses go to the web view first, the base
 * context is wrapped by MultiLanguages, and the web view is destroyed before super.onDestroy.
 */
package com.lm.znwl.commons.widget

import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout

import androidx.appcompat.widget.Toolbar

import com.galriTor.basepro.util.AppUtil
import com.galriTor.basepro.util.StatusBarDarkUtil
import com.galriTor.basepro.util.StatusBarUtils
import com.galriTor.basepro.view.BaseActivity
import com.galriTor.basepro.view.BaseFragment
import com.hjq.language.MultiLanguages
import com.lm.znwl.commons.util.TitleLayout
import com.lm.znwl.databinding.ActivityBaseWebviewBinding

/**
 * 基类WebViewActivity， 封装webview的一部分逻辑
 */
abstract class BaseWebViewActivity : BaseActivity() {
    protected lateinit var webView: BaseWebView
    protected lateinit var progressBar: ProgressBar
    protected lateinit var back: TitleLayout

    private lateinit var binding: ActivityBaseWebviewBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStatusBar()
        binding = ActivityBaseWebviewBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // The protected fields are assigned here, before initView and initWebView run, so
        // overrides of those hooks can use them.
        webView = binding.webView
        progressBar = binding.progressBar
        back = binding.tourMapBack
        setAppBarView(back)
        webView.settings.javaScriptEnabled = true
        initView()
        initWebView()
    }

    fun setStatusBar() {
        StatusBarUtils.setTranslucent(this, 0)
        StatusBarDarkUtil.setStatusBarMode(this, true)
    }

    open fun initView() {

    }

    /**
     * 初始化webview
     */
    open fun initWebView() {
        // The progress bar is handed to the web view before loadUrl, so it is already set when the
        // first page starts loading.
        webView.progressBar = progressBar
        //加载H5页面
        webView.loadUrl(targetUrl)
    }

    protected abstract val targetUrl: String?

    /**
     * 重写返回键逻辑
     */
    override fun onBackPressed() {
        // The activity's default back handling runs only when handleBackPress returns false.
        if (!webView.handleBackPress()) super.onBackPressed()
    }

    /** 绑定语种  */
    override fun attachBaseContext(newBase: Context) {
        super.attachBaseContext(MultiLanguages.attach(newBase))
    }

    /**
     * Activity销毁时，解除与webview绑定，防止内存泄露
     */
    override fun onDestroy() {
        webView.destroy()
        super.onDestroy()
    }

    /**
     * Sets a top margin equal to the adjusted status bar height in pixels. A height of 5 becomes
     * 75 and 8 becomes 129, and any other value under 30 gets 96 added, so 24 gives 120 and 0
     * gives 96, while 63 stays 63. Only the four LayoutParams types checked receive the margin;
     * any other type is left unchanged.
     */
    fun BaseWebViewActivity.setAppBarView(view: View) {
        val components = getStatusBarHeight()
        var space = components
        if (space == 5) {
            space += 70
        } else if (space == 8) {
            space += 121
        }
        if (space < 30) {
            space += 96
        }
        if (view.layoutParams is LinearLayout.LayoutParams) {
            val params = view.layoutParams as LinearLayout.LayoutParams
            params.setMargins(0, space, 0, 0)
            view.layoutParams = params
        } else if (view.layoutParams is RelativeLayout.LayoutParams) {
            val params = view.layoutParams as RelativeLayout.LayoutParams
            params.setMargins(0, space, 0, 0)
            view.layoutParams = params
        } else if (view.layoutParams is FrameLayout.LayoutParams) {
            val params = view.layoutParams as FrameLayout.LayoutParams
            params.setMargins(0, space, 0, 0)
            view.layoutParams = params
        } else if (view.layoutParams is Toolbar.LayoutParams) {
            val params = view.layoutParams as Toolbar.LayoutParams
            params.setMargins(0, space, 0, 0)
            view.layoutParams = params
        }
    }

    /**
     * Applies the same margin rule to views in a fragment, using the activity's status bar height.
     * Layout params that are not LinearLayout.LayoutParams must be RelativeLayout.LayoutParams, or
     * the cast throws.
     */
    fun BaseFragment.setAppBarView(view: View) {
        val components = this@BaseWebViewActivity.getStatusBarHeight()
        var space = components
        if (space == 5) {
            space += 70
        } else if (space == 8) {
            space += 121
        }
        if (space < 30) {
            space += 96
        }
        if (view.layoutParams is LinearLayout.LayoutParams) {
            val params = view.layoutParams as LinearLayout.LayoutParams
            params.setMargins(0, space, 0, 0)
            view.layoutParams = params
        } else {
            val params = view.layoutParams as RelativeLayout.LayoutParams
            params.setMargins(0, space, 0, 0)
            view.layoutParams = params
        }
    }

    fun getStatusBarHeight(): Int {
        val statusHeight: Int
        // Reads the platform dimen status_bar_height through the application context. When it is
        // not found the result is 0, which setAppBarView turns into 96.
        val resourceId: Int = AppUtil.appContext.getResources()
            .getIdentifier("status_bar_height", "dimen", "android")
        statusHeight = if (resourceId > 0) {
            AppUtil.appContext.getResources()
                .getDimensionPixelSize(resourceId)
        } else 0
        return statusHeight
    }
}
