package com.galriTor.basepro.ext

import android.app.Activity
import android.content.Context
import android.content.pm.PackageManager
import android.view.View
import android.view.ViewGroup
import androidx.activity.ComponentActivity
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import java.util.UUID

/**
 * Moves a title bar below the status bar, which the screens draw under (top margin from the
 * status bar height).
 */
fun setAppBarView(context: Context, view: View) {
    val resourceId = context.resources.getIdentifier("status_bar_height", "dimen", "android")
    var space = if (resourceId > 0) context.resources.getDimensionPixelSize(resourceId) else 0
    if (space == 5) {
        space += 70
    } else if (space == 8) {
        space += 121
    }
    if (space < 30) {
        space += 96
    }
    (view.layoutParams as? ViewGroup.MarginLayoutParams)?.let {
        it.setMargins(0, space, 0, 0)
        view.layoutParams = it
    }
}

fun Activity.setAppBarView(view: View) = setAppBarView(this, view)

/**
 * Asks for the permissions not yet granted; granted runs when all are, else denied gets whether
 * the user chose "don't ask again" for one of them.
 */
fun permissionsLaunch(
    activity: ComponentActivity,
    permissions: Array<String>,
    granted: () -> Unit,
    denied: (Boolean) -> Unit
) {
    if (permissions.all { ContextCompat.checkSelfPermission(activity, it) == PackageManager.PERMISSION_GRANTED }) {
        granted()
        return
    }
    lateinit var launcher: ActivityResultLauncher<Array<String>>
    launcher = activity.activityResultRegistry.register(
        "permissionsLaunch#" + UUID.randomUUID(), ActivityResultContracts.RequestMultiplePermissions()
    ) { result ->
        launcher.unregister()
        if (result.values.all { it }) {
            granted()
        } else {
            denied(result.filterValues { !it }.keys.any { !ActivityCompat.shouldShowRequestPermissionRationale(activity, it) })
        }
    }
    launcher.launch(permissions)
}

@JvmName("permissionsLaunchFor")
fun ComponentActivity.permissionsLaunch(
    permissions: Array<String>,
    granted: () -> Unit,
    denied: (Boolean) -> Unit
) = permissionsLaunch(this, permissions, granted, denied)
