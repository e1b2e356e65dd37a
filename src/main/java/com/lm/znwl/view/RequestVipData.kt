/*
 * Runs when the VIP check reports a VIP user. It stores ISVIP as true and tells the
 * AiDialogFragment instance to show VIP state. It then re-skins each Marker overlay in
 * MainActivity.mMarkers, and does nothing if that list is null. Each overlay is matched to
 * MainActivity.listJd by index, so the two lists must share order, and listJd must be at least as
 * long.
 */
package com.lm.znwl.view

import com.baidu.mapapi.map.Marker
import com.baidu.platform.comapi.bmsdk.style.BmBitmapResource
import com.galriTor.basepro.util.SPUtil
import com.lm.znwl.entity.ActVipInfoEntity
import com.lm.znwl.entity.MainJdEntity

class RequestVipData(pMainActivity: MainActivity) : (Int, String?, ActVipInfoEntity?) -> Unit {
    private val mainActivity = pMainActivity
    override fun invoke(code: Int, message: String?, data: ActVipInfoEntity?) {
        SPUtil.put("ISVIP", true)
        AiDialogFragment.getInstance().isVipShow(true)
        MainActivity.mMarkers?.forEachIndexed { index, overlay ->
            if (overlay is Marker) {
                // Type 1 entries get an icon chosen by language: MainLanguageSel 0 picks
                // mbitmapbdk, and any other value picks mbitmapbdken.
                if ((mainActivity.listJd[index] as MainJdEntity).type == 1) {
                    val type = SPUtil.get("MainLanguageSel", 0)
                    val markers = overlay
                    if (type == 0) {
                        markers.setBmBitmapResource(
                            BmBitmapResource(
                                mainActivity.mbitmapbdk.bitmap
                            )
                        )
                    } else {
                        markers.setBmBitmapResource(
                            BmBitmapResource(
                                mainActivity.mbitmapbdken.bitmap
                            )
                        )
                    }
                } else {
                    // Every other type uses the plain mbitmap icon.
                    val markers = overlay
                    markers.setBmBitmapResource(BmBitmapResource(mainActivity.mbitmap.bitmap))
                }
            }
        }
    }
}
