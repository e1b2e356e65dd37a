package com.galriTor.basepro.util

import android.util.Log
import com.galriTor.basepro.BuildConfig

/** Debug toasts (messages meant for developers) show only in debug builds. */
fun isToastLogEnabled(): Boolean = BuildConfig.DEBUG

object LogUtil {
    private const val TAG = "LogUtil"

    fun e(msg: Any?) {
        Log.e(TAG, msg.toString())
    }

    fun d(msg: Any?) {
        Log.d(TAG, msg.toString())
    }

    fun eee(msg: Any?) {
        Log.e(TAG, msg.toString())
    }
}
