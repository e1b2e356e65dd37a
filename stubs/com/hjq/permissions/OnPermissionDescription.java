// Stand-in for XXPermissions' description hook (com.hjq.permissions), which no registry serves:
// told when the system is asked for permissions and when it has answered, e.g. to explain them
// meanwhile.
package com.hjq.permissions;

import android.app.Activity;
import com.hjq.permissions.permission.base.IPermission;
import java.util.List;

public interface OnPermissionDescription {
    void onRequestPermissionStart(Activity activity, List<IPermission> permissions);

    void onRequestPermissionEnd(Activity activity, List<IPermission> permissions);
}
