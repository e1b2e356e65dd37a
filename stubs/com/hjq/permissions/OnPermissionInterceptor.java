// Stand-in for XXPermissions' interceptor hook (com.hjq.permissions), which no registry serves: a
// request hands its outcome to the interceptor, which by default passes it on to the callback.
package com.hjq.permissions;

import android.app.Activity;
import com.hjq.permissions.permission.base.IPermission;
import java.util.List;

public interface OnPermissionInterceptor {
    default void dispatchResult(Activity activity, List<IPermission> grantedList,
            List<IPermission> deniedList, OnPermissionCallback callback) {
        callback.onResult(grantedList, deniedList);
        if (!grantedList.isEmpty()) callback.onGranted(grantedList, deniedList.isEmpty());
        if (!deniedList.isEmpty()) {
            callback.onDenied(deniedList, XXPermissions.isDoNotAskAgainPermissions(activity, deniedList));
        }
    }
}
