// Stand-in for XXPermissions (com.hjq.permissions.XXPermissions), which no registry serves. It
// checks the permissions, asks the system for the missing ones through the activity's Activity
// Result API (under Robolectric: grant first with shadowOf(application).grantPermissions, or
// answer the recorded request with onRequestPermissionsResult), and calls back granted and denied.
// Background location is asked in the same request as the others.
package com.hjq.permissions;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.Settings;
import androidx.activity.ComponentActivity;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import com.hjq.permissions.permission.base.IPermission;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

public final class XXPermissions {
    private static final AtomicInteger REQUESTS = new AtomicInteger();
    private static final OnPermissionInterceptor DEFAULT_INTERCEPTOR = new OnPermissionInterceptor() {};

    private final Activity activity;
    private final List<IPermission> permissions = new ArrayList<>();
    private OnPermissionInterceptor interceptor = DEFAULT_INTERCEPTOR;
    private OnPermissionDescription description;
    private ActivityResultLauncher<String[]> launcher;

    private XXPermissions(Activity activity) {
        this.activity = activity;
    }

    /** context: an activity, or a context that wraps one. */
    public static XXPermissions with(Context context) {
        while (!(context instanceof Activity)) context = ((ContextWrapper) context).getBaseContext();
        return new XXPermissions((Activity) context);
    }

    public XXPermissions permission(IPermission permission) {
        permissions.add(permission);
        return this;
    }

    public XXPermissions interceptor(OnPermissionInterceptor interceptor) {
        this.interceptor = interceptor;
        return this;
    }

    public XXPermissions description(OnPermissionDescription description) {
        this.description = description;
        return this;
    }

    public void request(OnPermissionCallback callback) {
        List<IPermission> missing = notGranted(activity, permissions);
        if (missing.isEmpty()) {
            finish(missing, callback);
            return;
        }
        if (description != null) description.onRequestPermissionStart(activity, missing);
        String[] names = new String[missing.size()];
        for (int i = 0; i < names.length; i++) names[i] = missing.get(i).getPermissionName();
        // The stub needs a ComponentActivity and throws ClassCastException for any other Activity,
        // while XXPermissions asks through a fragment it adds to the activity.
        launcher = ((ComponentActivity) activity).getActivityResultRegistry().register(
                "XXPermissions#" + REQUESTS.incrementAndGet(),
                new ActivityResultContracts.RequestMultiplePermissions(), result -> {
                    launcher.unregister();
                    if (description != null) description.onRequestPermissionEnd(activity, missing);
                    List<IPermission> denied = new ArrayList<>();
                    for (IPermission permission : missing) {
                        if (!Boolean.TRUE.equals(result.get(permission.getPermissionName()))) denied.add(permission);
                    }
                    finish(denied, callback);
                });
        launcher.launch(names);
    }

    private void finish(List<IPermission> denied, OnPermissionCallback callback) {
        List<IPermission> granted = new ArrayList<>(permissions);
        granted.removeAll(denied);
        interceptor.dispatchResult(activity, granted, denied, callback);
    }

    /** True when the system will not ask again for some of these denied permissions. */
    public static boolean isDoNotAskAgainPermissions(Activity activity, List<IPermission> permissions) {
        for (IPermission permission : notGranted(activity, permissions)) {
            if (!ActivityCompat.shouldShowRequestPermissionRationale(activity, permission.getPermissionName())) {
                return true;
            }
        }
        return false;
    }

    /** Opens the app's page in the system settings, where the permissions can be granted. */
    public static void startPermissionActivity(Activity activity, List<IPermission> permissions) {
        // The stub ignores permissions and opens only the app's details page; XXPermissions picks
        // the settings page from the permissions given.
        activity.startActivity(new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.fromParts("package", activity.getPackageName(), null)));
    }

    private static List<IPermission> notGranted(Context context, List<IPermission> permissions) {
        List<IPermission> result = new ArrayList<>();
        for (IPermission permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission.getPermissionName())
                    != PackageManager.PERMISSION_GRANTED) {
                result.add(permission);
            }
        }
        return result;
    }
}
