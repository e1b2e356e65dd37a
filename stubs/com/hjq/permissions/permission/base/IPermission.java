// Stand-in for XXPermissions' permission type (com.hjq.permissions), which no registry serves.
package com.hjq.permissions.permission.base;

import android.content.Context;

public interface IPermission {
    /** The Android permission, e.g. android.permission.ACCESS_FINE_LOCATION. */
    String getPermissionName();

    /** A key shared by related permissions, e.g. "location_group"; null when it has none. */
    String getPermissionGroup();

    /** The API level that brought the permission in. */
    int getFromAndroidVersion();

    boolean isBackgroundPermission(Context context);
}
