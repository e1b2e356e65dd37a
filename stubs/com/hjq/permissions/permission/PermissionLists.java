// Stand-in for XXPermissions' list of permissions (com.hjq.permissions), which no registry serves:
// the ones the app asks for.
package com.hjq.permissions.permission;

import android.Manifest;
import android.content.Context;
import com.hjq.permissions.permission.base.IPermission;

/**
 * Gives out the three location permissions, each call making a new fixed record of name, group,
 * the API level that brought it in and whether it is background.
 */
public final class PermissionLists {
    private PermissionLists() {}

    public static IPermission getAccessCoarseLocationPermission() {
        return new Permission(Manifest.permission.ACCESS_COARSE_LOCATION, "location_group", 23, false);
    }

    public static IPermission getAccessFineLocationPermission() {
        return new Permission(Manifest.permission.ACCESS_FINE_LOCATION, "location_group", 23, false);
    }

    public static IPermission getAccessBackgroundLocationPermission() {
        return new Permission(Manifest.permission.ACCESS_BACKGROUND_LOCATION, "location_group", 29, true);
    }

    private static final class Permission implements IPermission {
        private final String name;
        private final String group;
        private final int fromAndroidVersion;
        private final boolean background;

        Permission(String name, String group, int fromAndroidVersion, boolean background) {
            this.name = name;
            this.group = group;
            this.fromAndroidVersion = fromAndroidVersion;
            this.background = background;
        }

        @Override
        public String getPermissionName() {
            return name;
        }

        @Override
        public String getPermissionGroup() {
            return group;
        }

        @Override
        public int getFromAndroidVersion() {
            return fromAndroidVersion;
        }

        @Override
        public boolean isBackgroundPermission(Context context) {
            return background;
        }
    }
}
