/*
 * One listener that ExoPlayerHelper fires when a stored TimeCheck timestamp passes fifteen
 * minutes.
 */
package com.lm.znwl.commons.music

/**
 * 播放时间检测回调接口
 */
interface TimeCheckCallback {
    fun onTimeCheckTriggered()
}
