package com.lm.znwl.commons.util

/**
 * One app-wide click throttle: a click passes only when intervalMs have gone by since the last
 * click that passed. Starting at 0 lets the first click pass.
 */
object DebounceClickUtil {
    private var lastClickTime = 0L

    fun checkCanClick(intervalMs: Long): Boolean {
        val now = System.currentTimeMillis()
        if (now - lastClickTime < intervalMs) return false
        lastClickTime = now
        return true
    }
}
