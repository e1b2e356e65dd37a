/*
 * Handles a location permission result before navigation. On a full grant it reads the NMNEW
 * preference; when that is false or unset it sets it, starts location and stops. Otherwise it
 * opens RouteYdActivity with the shop name, type and the route marker's coordinates.
 */
package com.lm.znwl.view

import android.content.Intent

import com.galriTor.basepro.util.SPUtil
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.permission.base.IPermission
import com.lm.znwl.view.activity.RouteYdActivity

class NavigatePermissionCallback(private val activity: MainActivity) : OnPermissionCallback {

    override fun onGranted(permissions: MutableList<IPermission>, allGranted: Boolean) {
        // A partial grant does nothing at all.
        if (!allGranted) {
            return
        }
        // 首次获得定位权限时只启动定位
        if (!SPUtil.get("NMNEW", false)) {
            SPUtil.put("NMNEW", true)
            activity.initLocationStart()
            return
        }
        // 启动导航页面
        val intent = Intent(activity, RouteYdActivity::class.java)
        intent.putExtra("name", activity.shopPopWindow?.name)
        intent.putExtra("type", activity.typew)
        intent.putExtra("lat", activity.mMarkerRoute.position.latitude)
        intent.putExtra("lng", activity.mMarkerRoute.position.longitude)
        activity.startActivity(intent)
    }
}
