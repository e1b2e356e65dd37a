/*
 * Handles the answer to a foreground location permission request from MainActivity. A full grant
 * sets the NMNEW preference to true, starts location through the activity, then chains a
 * background location request; a grant or a denial of that request both end with AiDialogFragment
 * being shown. A denial of the first request shows a toast, sets NMNEW to false and shows the same
 * dialog, so NavigatePermissionCallback will treat its next full grant as a first grant.
 */
package com.lm.znwl.view

import android.widget.Toast

import com.galriTor.basepro.util.LogUtil
import com.galriTor.basepro.util.SPUtil
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.XXPermissions
import com.hjq.permissions.permission.PermissionLists
import com.hjq.permissions.permission.base.IPermission
import com.lm.znwl.R
import com.lm.znwl.commons.util.permission.PermissionDescription
import com.lm.znwl.commons.util.permission.PermissionInterceptor

class LocationPermissionCallback(private val activity: MainActivity) : OnPermissionCallback {

    override fun onGranted(permissions: MutableList<IPermission>, allGranted: Boolean) {
        LogUtil.e("我走了这个初始化 定位权限同意之前")
        // A partial grant returns here, so nothing is stored, location is not started and no
        // dialog is shown.
        if (!allGranted) {
            return
        }
        LogUtil.e("我走了这个初始化 只给了定位权限")
        SPUtil.put("NMNEW", true)
        activity.initLocationStart()

        // Background location is asked for only after the foreground grant, from inside this
        // callback.
        XXPermissions.with(activity)
            .permission(PermissionLists.getAccessBackgroundLocationPermission())
            .interceptor(PermissionInterceptor())
            .description(PermissionDescription())
            .request(object : OnPermissionCallback {
                override fun onGranted(
                    permissions: MutableList<IPermission>,
                    allGranted: Boolean
                ) {
                    // Shown before the allGranted check, so the dialog also appears on a partial
                    // background grant.
                    AiDialogFragment.showDialog(activity)
                    LogUtil.e("我走了这个初始化 后台定位权限同意之前")
                    if (!allGranted) {
                        return
                    }
                    LogUtil.e("我走了这个初始化 给了后台定位权限")
                }

                override fun onDenied(
                    permissions: MutableList<IPermission>,
                    doNotAskAgain: Boolean
                ) {
                    super.onDenied(permissions, doNotAskAgain)

                    AiDialogFragment.showDialog(activity)
                    LogUtil.e("我走了这个初始化 没给后台定位权限")
                }

            })
    }

    override fun onDenied(permissions: MutableList<IPermission>, doNotAskAgain: Boolean) {
        super.onDenied(permissions, doNotAskAgain)
        Toast.makeText(activity, activity.getString(R.string.location_permission_denied), Toast.LENGTH_SHORT).show()
        SPUtil.put("NMNEW", false)
        AiDialogFragment.showDialog(activity)
    }
}
