package com.galriTor.basepro

import android.content.Context

/**
 * What the base library asks of the app: its screens and the narration player, which live in the
 * app module.
 */
interface AppService {
    fun startMainActivity(context: Context, key: String)
    fun startMusicActivity(context: Context)
    fun isPlay(): Boolean
    fun colPlay(isPlay: Boolean)
    fun close(isPlay: Boolean)
}

object ServiceLocator {
    var appService: AppService? = null
        private set

    fun registerAppService(service: AppService) {
        appService = service
    }
}
