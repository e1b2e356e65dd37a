/*
 * Holds process-wide mutable fields shared across the app, plus the application context. init must
 * run before appContext is read, because reading an unset lateinit property throws.
 */
package com.galriTor.basepro.util

import android.content.Context

object AppUtil {
    lateinit var appContext: Context
    var isClick: Boolean = false
    var lastScreenWidth: Int = 0
    var lastScreenHeight: Int = 0
    var poswOld: Int = -1
    var lastPositionX = 30
    var lastPositionY = -1
    var isPlay: Boolean = true
    var imgUrl: String=""
    var name: String=""
    var Id: String=""
    var introduction: String=""
    var imageUrl = mutableListOf<String>()
    var urlPos = ""
    var urlPoss = mutableListOf<String>()

    fun init(context: Context) {
        // Storing the application context keeps this object from holding an Activity.
        appContext = context.applicationContext
        SPUtil.init(appContext)

    }


}
