/*
 * Handles a successful Jd list response. It hides the error layout, replaces listJd with the
 * response items, and caches that list as JSON in MMKV under "listjd_data".
 */
package com.lm.znwl.view

import android.view.View
import com.galriTor.basepro.util.LogUtil
import com.google.gson.Gson
import com.lm.znwl.App
import com.lm.znwl.entity.MainJdEntity

internal class MainJdSuccessHandler(private val mainActivity: MainActivity) :
    (Int, String, List<MainJdEntity>?) -> Unit {
    override fun invoke(code: Int, msg: String, data: List<MainJdEntity>?) {
        mainActivity.binding.rlError.visibility = View.GONE
        // A null data list throws here. Null items are dropped, so listJd can be shorter than the
        // response.
        mainActivity.listJd = data!!.filterNotNull().toMutableList()
        val gson = Gson()
        val jsonString = gson.toJson(mainActivity.listJd)

        // 缓存到MMKV
        App.singleton?.mmkv?.encode("listjd_data", jsonString)

        LogUtil.e("${mainActivity.listJd.size}========= $jsonString")

        LogUtil.e("9999999999999 第二个")
    }
}
