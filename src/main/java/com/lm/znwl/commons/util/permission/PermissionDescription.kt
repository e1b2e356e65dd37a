/*
 * The permission library calls onRequestPermissionStart when a request begins and
 * onRequestPermissionEnd when it ends. The first shows a popup at the top with
 * PermissionConverter's descriptions, and the second dismisses it. The field keeps the popup
 * between the two calls.
 */
package com.lm.znwl.commons.util.permission

import android.app.Activity
import android.view.Gravity
import android.view.ViewGroup
import android.widget.PopupWindow
import com.hjq.permissions.OnPermissionDescription
import com.hjq.permissions.permission.base.IPermission
import com.lm.znwl.databinding.PermissionDescriptionPopupBinding

/**
 * 权限说明弹窗：系统权限框弹出期间，在顶部说明所申请权限的用途
 */
class PermissionDescription : OnPermissionDescription {

    /**
     * Null whenever no popup is showing.
     */
    private var popupWindow: PopupWindow? = null

    override fun onRequestPermissionStart(activity: Activity, permissions: List<IPermission>) {
        val binding = PermissionDescriptionPopupBinding.inflate(activity.layoutInflater)
        binding.tvPermissionDescriptionMessage.text =
            PermissionConverter.getDescriptionsByPermissions(activity, permissions)
        // Full width and as tall as its text, shown at the top of the decor view.
        popupWindow = PopupWindow(binding.root, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT).apply {
            showAtLocation(activity.window.decorView, Gravity.TOP, 0, 0)
        }
    }

    override fun onRequestPermissionEnd(activity: Activity, permissions: List<IPermission>) {
        popupWindow?.dismiss()
        // Cleared so that an end call with no new start does nothing.
        popupWindow = null
    }
}
