package com.galriTor.basepro

import android.app.Application
import com.galriTor.basepro.util.AppUtil

/**
 * Application base: keeps the app context and the preferences ready, then lets the app start its
 * own parts in initApp.
 */
abstract class BaseApp : Application() {

    override fun onCreate() {
        super.onCreate()
        AppUtil.init(this)
        initApp()
    }

    abstract fun initApp()
}
