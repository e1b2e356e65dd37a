/*
 * Reacts to a map permission result. Nothing happens unless every requested permission was
 * granted. On the first full grant it starts location; on later grants it recenters the map on the
 * position stored in App.
 */
package com.lm.znwl.view

import com.baidu.mapapi.map.MapStatusUpdateFactory
import com.baidu.mapapi.model.LatLng
import com.galriTor.basepro.util.SPUtil
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.permission.base.IPermission
import com.lm.znwl.App

internal class BaiDuMapPermissionCallback(private val mainActivity: MainActivity) :
    OnPermissionCallback {
    override fun onGranted(permissions: List<IPermission?>, allGranted: Boolean) {
        if (!allGranted) {
            return
        }
        // The "NMNEW" flag lets initLocationStart run only on the first full grant, and the flag
        // is saved before that call. Every later grant takes the recentering branch.
        if (!(SPUtil.get("NMNEW", false) as Boolean)) {
            SPUtil.put("NMNEW", true)
            mainActivity.initLocationStart()
        } else {
            // center stays null unless both mCurrentLat and mCurrentLon are non-null.
            mainActivity.center = App.Companion.singleton?.mCurrentLat?.let {
                App.Companion.singleton?.mCurrentLon?.let { lon ->
                    LatLng(
                        it,
                        lon
                    )
                }
            }
            mainActivity.zoom = 19.0f
            // The target and zoom of 19 are sent to the map only when center passes isValid.
            if (mainActivity.run { center.isValid() }) {
                mainActivity.builder.target(mainActivity.center).zoom(mainActivity.zoom)
                mainActivity.mMap.animateMapStatus(MapStatusUpdateFactory.newMapStatus(mainActivity.builder.build()))
            }
        }

    }
}
