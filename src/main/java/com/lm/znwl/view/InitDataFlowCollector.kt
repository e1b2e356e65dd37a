/*
 * Updates the main screen for a login-state code taken from a flow. Codes 1, 2 and 3 load the
 * stored "UserHead" image into the avatar view. Codes 1 and 2 also retry a pending Jd class
 * request. Code 1 then requests VIP data. Code 2 clears "ISVIP" and either re-skins the markers or
 * calls onClickPos. Other codes change nothing, and a non-Int value throws at the cast.
 */
package com.lm.znwl.view

import com.baidu.mapapi.map.Marker
import com.baidu.platform.comapi.bmsdk.style.BmBitmapResource
import com.bumptech.glide.Glide
import com.galriTor.basepro.util.SPUtil
import com.lm.znwl.R
import com.lm.znwl.commons.util.Tools
import kotlinx.coroutines.flow.FlowCollector

internal class InitDataFlowCollector<T>(private val mainActivity: MainActivity) :
    FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        val isLogin = value as Int
        if (isLogin == 3) {
            Glide.with(mainActivity).load(SPUtil.get("UserHead", "")).placeholder(R.mipmap.ic_mr_head)
                .into(mainActivity.binding.ivPerson)
        }
        if (isLogin == 1 || isLogin == 2) {
            Glide.with(mainActivity).load(SPUtil.get("UserHead", "")).placeholder(R.mipmap.ic_mr_head)
                .into(mainActivity.binding.ivPerson)
            // A posFail of 0 means there is no pending class to retry. A non-empty "LogToken" is
            // also required.
            if (mainActivity.posFail != 0 && Tools.isNotEmptyString(SPUtil.get("LogToken", "") as String?)) {
                mainActivity.requestJdClass(mainActivity.posFail)
            }
        }
        if (isLogin == 1) {
            mainActivity.requestVip()
        }
        if (isLogin == 2) {
            SPUtil.put("ISVIP", false)
            // When getTypeZoom returns 0, the existing markers are redrawn in place. Otherwise
            // onClickPos handles the refresh.
            if (mainActivity.getTypeZoom() == 0) {
                if (MainActivity.mMarkers != null) {
                    // indext advances for every overlay, including ones that are not Markers, so
                    // each marker is paired with the listJd entry at the same position. listJd
                    // must therefore be at least as long as mMarkers.
                    var indext = 0
                    for (overlay in MainActivity.mMarkers!!) {
                        if (overlay is Marker) {
                            // An isTestListener of 0 gets mbitmaplock. Any other value gets
                            // mbitmapst when "MainLanguageSel" is 0, and mbitmapsten otherwise.
                            if (mainActivity.listJd.get(indext)
                                    .isTestListener == 0
                            ) {
                                overlay.bmBitmapResource = BmBitmapResource(
                                    mainActivity.mbitmaplock.getBitmap()
                                )
                            } else {
                                overlay.bmBitmapResource = BmBitmapResource(
                                    if ((SPUtil.get("MainLanguageSel", 0) as Int == 0)) mainActivity.mbitmapst.getBitmap() else mainActivity.mbitmapsten.getBitmap()
                                )
                            }
                        }
                        indext++
                    }
                }
            } else {
                mainActivity.onClickPos()
            }
        }

    }
}
