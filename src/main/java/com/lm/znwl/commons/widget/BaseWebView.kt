package com.lm.znwl.commons.widget

import android.content.Context
import android.util.AttributeSet
import android.webkit.WebView
import android.widget.ProgressBar

/**
 * The WebView of BaseWebViewActivity: holds the page's progress bar and walks back through the
 * page history before the screen closes.
 */
class BaseWebView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    WebView(context, attrs) {

    var progressBar: ProgressBar? = null

    /** Goes back one page when there is one; false when the history is at its start. */
    fun handleBackPress(): Boolean {
        if (!canGoBack()) return false
        goBack()
        return true
    }
}
