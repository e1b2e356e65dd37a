/*
 * Default error callbacks that show the error text as a short toast, only when toast logging is
 * enabled; implementers may override either method.
 */
package com.galriTor.basepro.net.callback

import android.widget.Toast
import com.galriTor.basepro.util.AppUtil
import com.galriTor.basepro.util.isToastLogEnabled

interface IApiErrorCallback {
    fun onLoginFail(code: Int?, error: String?) {
        // A null error becomes the text "null" through Kotlin's nullable toString.
        val info = error.toString()
        if (isToastLogEnabled()) {
            Toast.makeText(AppUtil.appContext, info, Toast.LENGTH_SHORT).show()
        }
    }

    fun onError(code: Int?, error: String?) {
        val info = error.toString()
        if (isToastLogEnabled()) {
            Toast.makeText(AppUtil.appContext, info, Toast.LENGTH_SHORT).show()
        }

    }
}
