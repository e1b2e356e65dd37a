/*
 * Moves the tour map to the app's stored position once every requested permission is granted;
 * partial grants are ignored.
 */
package com.lm.znwl.view.activity

import com.baidu.mapapi.map.MapStatusUpdateFactory
import com.baidu.mapapi.model.LatLng
import com.galriTor.basepro.util.SPUtil
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.permission.base.IPermission
import com.lm.znwl.App

internal class BaiDuMapPermissionCallback(private val activity: TourActivity) : OnPermissionCallback {
    override fun onGranted(permissions: MutableList<IPermission>, allGranted: Boolean) {
        if (!allGranted) return
        // On the first full grant only, the "NMNEW" flag is saved and the view model notified, and
        // the map is left where it is.
        if (!SPUtil["NMNEW", false]) {
            SPUtil.put("NMNEW", true)
            activity.viewModel.triggerUpdatePermissions(true)
            return
        }
        // If App.singleton is null, latLng is null and that null is what target receives.
        val latLng = App.singleton?.let { app -> LatLng(app.mCurrentLat, app.mCurrentLon) }
        activity.builder.target(latLng).zoom(18f)
        activity.mMap.animateMapStatus(MapStatusUpdateFactory.newMapStatus(activity.builder.build()))
    }
}
