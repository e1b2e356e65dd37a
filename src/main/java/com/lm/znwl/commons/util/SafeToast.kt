/*
 * Shows a short toast through the application context App.mContext.
 */
package com.lm.znwl.commons.util

import android.widget.Toast
import com.lm.znwl.App

object SafeToast {
    fun show(text: String) {
        Toast.makeText(App.mContext, text, Toast.LENGTH_SHORT).show()
    }
}
