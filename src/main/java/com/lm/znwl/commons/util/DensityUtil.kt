package com.lm.znwl.commons.util

import android.content.Context

/**
 * Screen size and unit conversions from the display metrics.
 */
object DensityUtil {
    /** Screen width in pixels. */
    fun getScreenWidth(context: Context): Int = context.resources.displayMetrics.widthPixels

    /** Pixels to dp, rounded to the nearest whole dp. */
    fun px2dip(context: Context, px: Float): Int = (px / context.resources.displayMetrics.density + 0.5f).toInt()
}
