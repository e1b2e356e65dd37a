package com.lm.znwl.commons.util

import android.content.Context
import android.content.Intent
import android.net.Uri

object BrowserUtils {
    /** Opens the url in the phone's browser (the update's download page). */
    fun openWithDefaultBrowser(context: Context, url: String) {
        context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
    }
}
