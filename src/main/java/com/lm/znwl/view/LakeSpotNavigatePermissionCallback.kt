/*
 * Handles the result of a permission request made from MainActivity. The first time every
 * permission is granted, it sets the NMNEW flag in SPUtil and only starts location through
 * initLocationStart. On later full grants it opens RouteYdActivity with the popup's spot name, a
 * fixed type, and the route marker's latitude and longitude.
 */
package com.lm.znwl.view

import android.content.Intent
import com.galriTor.basepro.util.SPUtil
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.permission.base.IPermission
import com.lm.znwl.view.activity.RouteYdActivity

class LakeSpotNavigatePermissionCallback(private val mainActivity: MainActivity) : OnPermissionCallback {
    override fun onGranted(permissions: MutableList<IPermission>, allGranted: Boolean) {
        // A partial grant does nothing.
        if (allGranted) {
            if (!SPUtil.get("NMNEW", false)) {
                SPUtil.put("NMNEW", true)
                mainActivity.initLocationStart()
            } else {
                val it = Intent(mainActivity, RouteYdActivity::class.java)
                val mlakeSpotPopupWindow=mainActivity.lakeSpotPopupWindow
                // A null popup puts a null name extra.
                it.putExtra("name", mlakeSpotPopupWindow?.getName())
                it.putExtra("type", "景点")
                it.putExtra("lat", mainActivity.mMarkerRoute.position.latitude)
                it.putExtra("lng", mainActivity.mMarkerRoute.position.longitude)
                mainActivity.startActivity(it)
            }
        }
    }
}
