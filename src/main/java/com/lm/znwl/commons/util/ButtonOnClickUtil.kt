/*
 * Throttles clicks with five separate timers. Each method compares the current wall-clock time
 * with its own last accepted click and returns true when the gap is below its window of 1000,
 * 1000, 2000, 200 or 2000 ms. Only an accepted click stores a new time, so a run of rejected taps
 * does not extend the block. The state is process-wide, so every caller of the same method shares
 * one timer.
 */
package com.lm.znwl.commons.util

object ButtonOnClickUtil {
    /**
     * These start at 0, so the first click of each kind passes, because the current time is far
     * beyond any window.
     */
    var lastClickTime: Long = 0
    var lastClickTimeNew: Long = 0
    var lastClickTimeRed: Long = 0
    var lastClickTimeRedS: Long = 0
    var lastClickTimeNO: Long = 0
    private const val MIN_CLICK_DELAY_TIME = 1000
    private const val MIN_CLICK_DELAY_TIME_NEW = 1000
    private const val MIN_CLICK_DELAY_TIME_RED = 2000
    private const val MIN_CLICK_DELAY_TIME_REDS = 2000
    private const val MIN_CLICK_DELAY_TIME_NO = 200


    fun isFastClick(): Boolean {
        var flag = false
        val currentClickTime = System.currentTimeMillis()
        // Example: last accepted click at 10000 ms and a new click at 10800 give a gap of 800,
        // which is under 1000, so it returns true. A click at 11000 is accepted and stored.
        if (currentClickTime - lastClickTime < MIN_CLICK_DELAY_TIME) {
            return true
        }
        lastClickTime = currentClickTime
        return flag
    }

    fun isFastClickNew(): Boolean {
        var flag = false
        val currentClickTime = System.currentTimeMillis()
        if (currentClickTime - lastClickTimeNew < MIN_CLICK_DELAY_TIME_NEW) {
            return true
        }
        lastClickTimeNew = currentClickTime
        return flag
    }

    fun isFastClickRed(): Boolean {
        var flag = false
        val currentClickTime = System.currentTimeMillis()
        if (currentClickTime - lastClickTimeRed < MIN_CLICK_DELAY_TIME_RED) {
            return true
        }
        lastClickTimeRed = currentClickTime
        return flag
    }

    fun isFastClickNO(): Boolean {
        var flag = false
        val currentClickTime = System.currentTimeMillis()
        if (currentClickTime - lastClickTimeNO < MIN_CLICK_DELAY_TIME_NO) {
            return true
        }
        lastClickTimeNO = currentClickTime
        return flag
    }

    fun isFastClickRedS(): Boolean {
        var flag = false
        val currentClickTime = System.currentTimeMillis()
        if (currentClickTime - lastClickTimeRedS < MIN_CLICK_DELAY_TIME_REDS) {
            return true
        }
        lastClickTimeRedS = currentClickTime
        return flag
    }

}
