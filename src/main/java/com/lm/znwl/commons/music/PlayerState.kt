/*
 * States that ExoPlayerManager publishes: Ready carries a duration and position captured on
 * entering it, and Error carries the playback exception.
 */
package com.lm.znwl.commons.music

import androidx.media3.common.PlaybackException

sealed class PlayerState {
    object Idle : PlayerState()
    object Buffering : PlayerState()
    data class Ready(val duration: Long, val currentPosition: Long) : PlayerState()
    object Ended : PlayerState()
    data class Error(val error: PlaybackException) : PlayerState()
}
