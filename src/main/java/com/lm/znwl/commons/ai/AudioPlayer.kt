/*
 * The caller calls play, feeds chunks through setAudioData from any thread and marks the end with
 * isFinishSend(true), while a daemon worker drains the queue into a streaming AudioTrack. stop
 * empties the queue and halts output, and releaseAudioTrack also frees the track, after which it
 * cannot play again.
 */
package com.lm.znwl.commons.ai

import android.media.AudioFormat
import android.media.AudioManager
import android.media.AudioTrack
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit

/**
 * Plays the synthesized 16 kHz 16-bit mono PCM in the order it is given, on its own thread. Once
 * isFinishSend(true) was called and all is written, playOver is called.
 */
class AudioPlayer(private val callback: AudioPlayerCallback) {
    private val sampleRate = 16000
    private val queue = LinkedBlockingQueue<ByteArray>()
    /**
     * The buffer is twice the minimum size the platform reports for this format.
     */
    private val audioTrack = AudioTrack(
        AudioManager.STREAM_MUSIC, sampleRate, AudioFormat.CHANNEL_OUT_MONO, AudioFormat.ENCODING_PCM_16BIT,
        AudioTrack.getMinBufferSize(sampleRate, AudioFormat.CHANNEL_OUT_MONO, AudioFormat.ENCODING_PCM_16BIT) * 2,
        AudioTrack.MODE_STREAM
    )

    @Volatile
    private var playing = false

    @Volatile
    private var finishSend = false
    private var worker: Thread? = null

    fun play() {
        finishSend = false
        playing = true
        audioTrack.play()
        callback.playStart()
        // A worker still looping from an earlier play sees playing set to true again and carries
        // on, so no second thread starts.
        if (worker?.isAlive != true) {
            worker = Thread({ writeLoop() }, "tts-audio").apply { isDaemon = true; start() }
        }
    }

    fun setAudioData(data: ByteArray) {
        queue.offer(data)
    }

    fun isFinishSend(isFinish: Boolean) {
        finishSend = isFinish
    }

    /**
     * Setting playing to false ends the worker loop at its next check, and flush drops audio the
     * track holds but has not played.
     */
    fun stop() {
        playing = false
        queue.clear()
        audioTrack.pause()
        audioTrack.flush()
    }

    fun releaseAudioTrack() {
        stop()
        audioTrack.release()
    }

    private fun writeLoop() {
        while (playing) {
            // The 20 ms timeout lets the loop check the stop and finish flags even when no data
            // arrives.
            val data = queue.poll(20, TimeUnit.MILLISECONDS)
            if (data != null) {
                audioTrack.write(data, 0, data.size)
            } else if (finishSend) {
                playing = false
                callback.playOver()
            }
        }
    }
}
