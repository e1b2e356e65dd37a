/*
 * AudioPlayer calls playStart on the thread that calls play and playOver on its worker thread.
 */
package com.lm.znwl.commons.ai

interface AudioPlayerCallback {
    fun playStart()
    fun playOver()
    fun playSoundLevel(level: Int)
}
