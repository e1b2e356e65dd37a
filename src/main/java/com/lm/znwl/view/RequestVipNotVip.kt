/*
 * Runs when the VIP check reports a non-VIP user. It stores ISVIP as false, turns off VIP state in
 * the AI dialog, and swaps the icon on each Marker in MainActivity.mMarkers. Each marker is
 * matched to listJd by index, so both lists must keep the same order.
 */
package com.lm.znwl.view

import com.baidu.mapapi.map.Marker
import com.baidu.platform.comapi.bmsdk.style.BmBitmapResource
import com.galriTor.basepro.util.SPUtil
import com.lm.znwl.entity.MainJdEntity

class RequestVipNotVip(pMainActivity: MainActivity) : (String?) -> Unit {
    private val mainActivity = pMainActivity
    override fun invoke(message: String?) {
        SPUtil.put("ISVIP", false)
        AiDialogFragment.getInstance().isVipShow(false)
        MainActivity.mMarkers?.forEachIndexed { index, overlay ->
            if (overlay is Marker) {
                // Entries with isTestListener 0 show the lock icon. Others get mbitmapst, or
                // mbitmapsten when MainLanguageSel is not 0.
                if ((mainActivity.listJd[index] as MainJdEntity).isTestListener == 0) {
                    overlay.setBmBitmapResource(BmBitmapResource(mainActivity.mbitmaplock.bitmap))
                } else {
                    val type = SPUtil.get("MainLanguageSel", 0)
                    if (type == 0) {
                        overlay.setBmBitmapResource(BmBitmapResource(mainActivity.mbitmapst.bitmap))
                    } else {
                        overlay.setBmBitmapResource(BmBitmapResource(mainActivity.mbitmapsten.bitmap))
                    }

                }
            }
        }
    }
}
