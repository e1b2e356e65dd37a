/*
 * Switches only the light-status-bar bit on the decor view and keeps every other system UI flag as
 * it was.
 */
package com.galriTor.basepro.util

import android.app.Activity
import android.view.View

object StatusBarDarkUtil {
    /** isDark: dark status bar icons (for light backgrounds). */
    fun setStatusBarMode(activity: Activity, isDark: Boolean) {
        val decorView = activity.window.decorView
        val flags = decorView.systemUiVisibility
        decorView.systemUiVisibility = if (isDark) {
            flags or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
        } else {
            // The AND with the inverted bit clears that one bit and no other.
            flags and View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR.inv()
        }
    }
}
