package com.galriTor.basepro.util

import android.app.Activity
import android.graphics.Color
import android.view.View

object StatusBarUtils {
    /** Content draws under the status bar, which is black at the given alpha (0 = fully clear). */
    fun setTranslucent(activity: Activity, alpha: Int) {
        val window = activity.window
        window.decorView.systemUiVisibility =
            View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
        window.statusBarColor = Color.argb(alpha, 0, 0, 0)
    }

    fun setColor(activity: Activity, color: Int) {
        activity.window.statusBarColor = color
    }
}
