package com.lm.znwl.commons.util

import android.content.Context

/**
 * Converts between pixels and dp, and gives the screen width.
 */
object DensityUtil {
    /** Pixels to dp, rounded to the nearest whole dp. */
    @JvmStatic
    fun px2dip(context: Context, pxValue: Float): Int {
        val scale = context.resources.displayMetrics.density
        return (pxValue / scale + 0.5f).toInt()
    }

    /** Screen width in pixels. */
    @JvmStatic
    fun getScreenWidth(context: Context): Int = context.resources.displayMetrics.widthPixels
}
