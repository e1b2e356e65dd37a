package com.lm.znwl.commons.util

import android.content.Context
import android.content.Intent
import android.net.Uri

/**
 * Opens links outside the app.
 */
object BrowserUtils {
    /** Hands url to the phone's browser. */
    fun openWithDefaultBrowser(context: Context, url: String) {
        context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
    }
}
