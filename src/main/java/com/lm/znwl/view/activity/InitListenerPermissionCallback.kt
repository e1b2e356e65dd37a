/*
 * Permission callback that acts only when all requested permissions are granted: the first time it
 * saves the "NMNEW" flag and notifies the view model, and on later grants it calls skipActivity
 * instead.
 */
package com.lm.znwl.view.activity

import com.galriTor.basepro.util.LogUtil
import com.galriTor.basepro.util.SPUtil
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.permission.base.IPermission

internal class InitListenerPermissionCallback(private val activity: TourActivity) : OnPermissionCallback {
    override fun onGranted(permissions: MutableList<IPermission>, allGranted: Boolean) {
        if (!allGranted) return
        if (!SPUtil["NMNEW", false]) {
            //第一次初始
            SPUtil.put("NMNEW", true)
            activity.viewModel.triggerUpdatePermissions(true)
            LogUtil.e("我走第一次初始啊111")
            return
        }
        LogUtil.e("我走第一次初始啊2222")
        activity.skipActivity()
    }
}
