/*
 * Counts active time in milliseconds from wall-clock readings, so paused stretches are excluded,
 * and separately reports whether five minutes have passed since the last successful check. Closed
 * segments are added to elapsedTime on pause or stop, while getElapsedTime also adds the
 * still-open segment.
 */
package com.lm.znwl.commons.map

class ActivityTimer {
    private var startTime: Long = 0
    private var elapsedTime: Long = 0
    private var isRunning: Boolean = false

    // 记录上次检查时间的变量
    private var lastCheckTime: Long = System.currentTimeMillis()

    fun start() {
        if (!isRunning) {
            startTime = System.currentTimeMillis()
            isRunning = true
            // Start clears totals from earlier sessions, but resume keeps them. Calling start
            // while already running is ignored and does not reset.
            elapsedTime = 0
        }
    }

    fun pause() {
        if (isRunning) {
            elapsedTime += System.currentTimeMillis() - startTime
            isRunning = false
        }
    }

    fun resume() {
        if (!isRunning) {
            startTime = System.currentTimeMillis()
            isRunning = true
        }
    }

    fun stop() {
        if (isRunning) {
            elapsedTime += System.currentTimeMillis() - startTime
            isRunning = false
        }
    }

    fun reset() {
        startTime = System.currentTimeMillis()
        elapsedTime = 0
        isRunning = false
    }

    fun getElapsedTime(): Long {
        return if (isRunning) {
            elapsedTime + (System.currentTimeMillis() - startTime)
        } else {
            elapsedTime
        }
    }

    fun getFormattedTime(): String {
        val time = getElapsedTime()
        // Seconds are dropped: 3,725,000 ms gives 1 hour and 125,000 / 60,000 = 2 minutes, shown
        // as "1:02". Hours do not wrap at 24.
        val hours = time / 3600000
        val minutes = (time % 3600000) / 60000
        return "%d:%02d".format(hours, minutes)
    }

    fun isRunning() = isRunning

    /**
     * 检查是否已经过了5分钟
     * @return 如果从上次检查到现在已经过了5分钟返回true，否则返回false
     */
    fun checkFiveMinutes(): Boolean {
        val currentTime = System.currentTimeMillis()
        // lastCheckTime is set when the object is created, so the first true comes five minutes
        // after construction, whatever start or pause did.
        val timeDiff = currentTime - lastCheckTime

        // 5分钟 = 5 * 60 * 1000 = 300000毫秒
        return if (timeDiff >= 300000) {
            // 如果超过5分钟，更新上次检查时间并返回true
            lastCheckTime = currentTime
            true
        } else {
            false
        }
    }
}
