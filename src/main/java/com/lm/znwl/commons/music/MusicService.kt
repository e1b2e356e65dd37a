/*
 * A bound service that plays raw resources named music followed by an index through one
 * MediaPlayer, and sends duration and position to a Handler set through the binder while it plays.
 * Every bind returns a new MusicControl that drives the shared player. play, continuePlay and
 * seekTo restart the progress loop, which runs on the main thread every 500 ms and ends by itself
 * once the player stops playing. onDestroy cancels the scope and releases the player.
 */
package com.lm.znwl.commons.music

import android.app.Service
import android.content.Intent
import android.media.MediaPlayer
import android.net.Uri
import android.os.Binder
import android.os.Bundle
import android.os.Handler
import android.os.IBinder
import android.os.Message
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

class MusicService : Service() {
    private var mediaPlayer : MediaPlayer ?= null
    private var activityHandler : Handler?= null
    /**
     * With SupervisorJob, a failing child does not cancel the scope; loops run on the main thread.
     */
    private val coroutineScope = CoroutineScope(Dispatchers.Main + SupervisorJob())
    private var progressJob: Job? = null


    /**
     * Being an inner class, it reads the service's player and handler fields directly.
     */
    inner class MusicControl : Binder() {
        /**
         * 开始播放
         */
        fun play(index: Int) {
            mediaPlayer?.let {
                // reset() returns the player to the idle state, which setDataSource requires
                // before it is called again.
                it.reset() // -->要重置一哈
                var uri: Uri =
                    Uri.parse("android.resource://" + packageName + "/raw/music" + index)
                // If the resource is missing or fails to prepare, the stack trace is printed and
                // neither playback nor the loop starts.
                try {
                    it.setDataSource(applicationContext, uri)
                    it.prepare()
                    it.start()
                    startProgressUpdates()

                } catch (e: Exception) {
                    e.printStackTrace()
                }
            } ?: kotlin.run {
                var uri: Uri =
                    Uri.parse("android.resource://" + packageName + "/raw/music" + index)
                // MediaPlayer.create returns null when it cannot prepare the resource, and the
                // safe call then skips start().
                mediaPlayer = MediaPlayer.create(this@MusicService, uri)
                mediaPlayer?.start()
                startProgressUpdates()
            }
        }

        fun pausePlay() = mediaPlayer?.pause()

        /**
         * 继续播放
         */
        fun continuePlay() = mediaPlayer?.let {
            it.start()
            startProgressUpdates()
        }

        /**
         * 跳转到指定位置
         */
        fun seekTo(progress: Int) {
            if (mediaPlayer != null) {
                mediaPlayer?.seekTo(progress)
                // After a seek while paused, the loop exits at its first check without sending
                // anything.
                startProgressUpdates()
            }
        }

        fun stopService() {
            stopSelf()
        }

        fun setActivityHandler(handler: Handler) {
            activityHandler = handler
        }
    }

    override fun onBind(intent: Intent): IBinder {
        return MusicControl()
    }

    override fun onCreate() {
        super.onCreate()
        mediaPlayer = MediaPlayer()
    }

    private fun startProgressUpdates() {
        progressJob?.cancel()

        progressJob = coroutineScope.launch {
            // The condition is checked before each tick, so no message is sent once playback is
            // paused or has completed.
            while (isActive && mediaPlayer?.isPlaying == true) {
                mediaPlayer?.let {
                    val duration = it.duration
                    val currentPosition = it.currentPosition

                    // 发送最新播放进度到 Activity
                    activityHandler?.let { handler ->
                        Message.obtain(handler).apply {
                            val bundle = Bundle()
                            bundle.putInt("duration", duration)
                            bundle.putInt("currentPosition", currentPosition)
                            this.data = bundle
                        }.sendToTarget()
                    }
                }
                delay(500) // 每 500ms 更新一次
            }
        }
    }
    override fun onDestroy() {
        // The scope is cancelled first, so the loop stops before the player is released.
        coroutineScope.cancel() // 取消协程作用域
        mediaPlayer?.apply {
            if (isPlaying) stop()
            release()
        }
        mediaPlayer = null
        super.onDestroy()
    }
}
