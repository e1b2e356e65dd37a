/*
 * Runnable that shows the network_abnormal string as a short toast; TrackInfoThrowableCallback
 * posts it through runOnUiThread.
 */
package com.lm.znwl.view.activity

import android.widget.Toast
import com.lm.znwl.R

internal class ShowNetworkAbnormalToast(private val activity: TourActivity) : Runnable {
    override fun run() {
        val msg = activity.getString(R.string.network_abnormal)
        Toast.makeText(activity, msg, Toast.LENGTH_SHORT).show()
    }
}
