// Stand-in for XXPermissions' result callback (com.hjq.permissions), which no registry serves.
// A request calls onResult, then onGranted when some were granted, then onDenied when some were
// denied; each does nothing unless overridden.
package com.hjq.permissions;

import com.hjq.permissions.permission.base.IPermission;
import java.util.List;

public interface OnPermissionCallback {
    default void onResult(List<IPermission> grantedList, List<IPermission> deniedList) {}

    default void onGranted(List<IPermission> permissions, boolean allGranted) {}

    /** doNotAskAgain: the system will not ask again, only the app's settings page can grant. */
    default void onDenied(List<IPermission> permissions, boolean doNotAskAgain) {}
}
