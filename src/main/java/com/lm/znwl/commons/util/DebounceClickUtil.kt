package com.lm.znwl.commons.util

import android.os.SystemClock

/**
 * One app-wide click throttle: a click passes only when intervalMs have gone by since the last
 * click that passed.
 */
object DebounceClickUtil {
    private var lastClickTime = 0L

    fun checkCanClick(intervalMs: Long): Boolean {
        val now = SystemClock.elapsedRealtime()
        if (lastClickTime != 0L && now - lastClickTime < intervalMs) return false
        lastClickTime = now
        return true
    }
}
