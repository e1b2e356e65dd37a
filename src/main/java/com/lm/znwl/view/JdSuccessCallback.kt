/*
 * Success callback for the Jd list. It hides the error layout, stores the non-null entries on the
 * activity, caches them as JSON in MMKV under listjd_data, and then builds markers with
 * initMarker(0, 1).
 */
package com.lm.znwl.view

import android.view.View
import com.galriTor.basepro.util.LogUtil
import com.google.gson.Gson
import com.lm.znwl.App
import com.lm.znwl.entity.MainJdEntity

class JdSuccessCallback(
    private val activity: MainActivity
) : (Int, String?, List<MainJdEntity?>?) -> Unit {
    override fun invoke(code: Int, msg: String?, data: List<MainJdEntity?>?) {
        activity.binding.rlError.visibility = View.GONE

        // 赋值
        activity.listJd = data?.filterNotNull()?.toMutableList()!!
        // Serializing after the assignment keeps the cache equal to what the activity holds.
        val listJdStr = Gson().toJson(activity.listJd)
        // If App.singleton or its mmkv is null, the write is skipped and markers are still
        // initialized.
        App.singleton?.mmkv?.encode("listjd_data", listJdStr)
        LogUtil.e(activity.listJd.size.toString() + "========= " + listJdStr)

        // 初始化标记
        activity.initMarker(0, 1)
    }
}
