/*
 * Keeps one lazily built ExoPlayer and mirrors its playback state into a StateFlow of PlayerState,
 * so observers read state instead of adding player listeners. initialize() builds the player only
 * once. play() and togglePlayPause() do nothing until then, and release() drops the player so a
 * later initialize() builds a new one. release() also runs on ON_DESTROY of any lifecycle this
 * object observes.
 */
package com.lm.znwl.commons.music

import android.content.Context
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import androidx.media3.common.MediaItem
import androidx.media3.common.PlaybackException
import androidx.media3.common.Player
import androidx.media3.exoplayer.ExoPlayer
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

object ExoPlayerManager : LifecycleObserver {
    private var exoPlayer: ExoPlayer? = null
    /**
     * The state starts as Idle. StateFlow skips values equal to the current one, so two equal
     * Ready snapshots in a row emit only once.
     */
    private val _playerState = MutableStateFlow<PlayerState>(PlayerState.Idle)
    val playerState: StateFlow<PlayerState> = _playerState

    fun initialize(context: Context) {
        if (exoPlayer == null) {
            exoPlayer = ExoPlayer.Builder(context).build().apply {
                // 监听播放状态变化
                addListener(object : Player.Listener {
                    override fun onPlaybackStateChanged(playbackState: Int) {
                        _playerState.value = when (playbackState) {
                            Player.STATE_BUFFERING -> PlayerState.Buffering
                            // Duration and position are captured once, when READY is entered, and
                            // are not refreshed while playback continues.
                            Player.STATE_READY -> PlayerState.Ready(
                                duration = duration,
                                currentPosition = currentPosition
                            )

                            Player.STATE_ENDED -> PlayerState.Ended
                            Player.STATE_IDLE -> PlayerState.Idle
                            else -> PlayerState.Idle
                        }
                    }

                    override fun onPlayerError(error: PlaybackException) {
                        _playerState.value = PlayerState.Error(error)
                    }
                })
            }
        }
    }

    // 切换播放列表并开始播放
    fun play(mediaItems: List<MediaItem>) {
        exoPlayer?.apply {
            // setMediaItems replaces the whole playlist before preparing.
            setMediaItems(mediaItems)
            prepare()
            play()
        }
    }

    // 播放/暂停切换
    fun togglePlayPause() {
        exoPlayer?.apply {
            if (isPlaying) {
                pause()
            } else {
                play()
            }
        }
    }

    // 释放资源
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun release() {
        exoPlayer?.release()
        // The last published state is kept after release and is not reset to Idle.
        exoPlayer = null
    }
}
