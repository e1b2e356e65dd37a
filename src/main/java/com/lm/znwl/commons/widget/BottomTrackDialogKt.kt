/*
 * Converts a dp count to pixels using the system display density, truncating toward zero.
 */
@file:JvmName("BottomTrackDialogKt")

package com.lm.znwl.commons.widget

import android.content.res.Resources

fun Int.dpToPx(): Int {
    val density = Resources.getSystem().displayMetrics.density
    return (this * density).toInt()
}
