/*
 * Receives ExoPlayerHelper's events; onMediaItemTransition fires only for automatic advances.
 */
package com.lm.znwl.commons.music

/**
 * 播放状态回调接口
 */

interface PlayerStateCallback {
    fun onIsPlayingChanged(isPlaying: Boolean)
    fun onMediaItemTransition()
    fun onProgressUpdate(position: Long, duration: Long)
    fun onPlaybackStateChanged(state: Int)
}
