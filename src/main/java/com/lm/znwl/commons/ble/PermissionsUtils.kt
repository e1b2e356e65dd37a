/*
 * Decides whether Bluetooth scanning can be used by checking GPS, then runtime permissions, then
 * the Bluetooth adapter, in that order. isOpenGps and isOpenBlue turn any exception into false.
 * tryRequestBluePermission chains all the checks and suspends only when permissions are missing,
 * while Dexter shows the system dialog. It returns one PermissionBrainResultType for the first
 * step that fails.
 */
package com.lm.znwl.commons.ble

import android.Manifest
import android.bluetooth.BluetoothManager
import android.content.Context
import android.content.pm.PackageManager
import android.location.LocationManager
import android.os.Build
import androidx.core.content.ContextCompat
import com.karumi.dexter.Dexter
import com.karumi.dexter.MultiplePermissionsReport
import com.karumi.dexter.PermissionToken
import com.karumi.dexter.listener.PermissionRequest
import com.karumi.dexter.listener.multi.MultiplePermissionsListener
import kotlin.coroutines.resume
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext

/*权限工具类*/

object PermissionsUtils {

    /**
     * Built once, on first access. On API 31 (S) and above it holds the three Bluetooth runtime
     * permissions plus fine location; below that, BLUETOOTH_ADMIN plus fine location. The same
     * list is both checked and requested.
     */
    val bluePermissionList by lazy {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            mutableListOf(
                Manifest.permission.BLUETOOTH_SCAN,
                Manifest.permission.BLUETOOTH_CONNECT,
                Manifest.permission.BLUETOOTH_ADVERTISE,
                Manifest.permission.ACCESS_FINE_LOCATION,
            )
        } else {
            mutableListOf(
                Manifest.permission.BLUETOOTH_ADMIN,
                Manifest.permission.ACCESS_FINE_LOCATION,
            )
        }
    }


    fun isOpenGps(mContext: Context): Boolean {
        return try {
            val locationManager = mContext.getSystemService(Context.LOCATION_SERVICE) as LocationManager
            // 通过GPS卫星定位
            val isGpsProvider = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)
            // Only the GPS provider counts, so location enabled through the network provider alone
            // still yields false.
            isGpsProvider
        } catch (e: Exception) {
            e.printStackTrace()
            false
        }
    }

    fun isOpenBlue(mContext: Context): Boolean {
        return try {
            val manger = mContext.getSystemService(Context.BLUETOOTH_SERVICE) as BluetoothManager
            // A null adapter, as on hardware without Bluetooth, gives false.
            manger.adapter?.isEnabled ?: false
        } catch (e: Exception) {
            e.printStackTrace()
            false
        }
    }

    fun checkSelfPermission(mContext: Context, permission: String): Boolean {
        return (ContextCompat.checkSelfPermission(mContext, permission) == PackageManager.PERMISSION_GRANTED)
    }

    /**
     * True only when every entry of bluePermissionList is granted; the loop keeps going after the
     * first missing one.
     */
    fun isSettingBluePermissionOk(mContext: Context): Boolean {
        var hasAllBluePermission = true
        bluePermissionList.forEach {
            if (!checkSelfPermission(mContext, it)) {
                hasAllBluePermission = false
            }
        }
        return hasAllBluePermission
    }

    /**
     * For example, with GPS on and permissions denied once without a permanent denial, the result
     * is Cancel and Bluetooth is never checked.
     */
    suspend fun tryRequestBluePermission(mContext: Context): PermissionBrainResultType {
        //1,先检测GPS是否开了
        if (!isOpenGps(mContext)) {
            return PermissionBrainResultType.GpsNo
        }

        // When everything is already granted, no dialog appears and the result is Award straight
        // away.
        val type = if (isSettingBluePermissionOk(mContext)) {
            //2.再检测权限
            PermissionBrainResultType.Award
        } else {
            // Runs Dexter's check on the main thread whatever dispatcher the caller uses, and
            // suspends the caller until the listener resumes the continuation.
            withContext(Dispatchers.Main) {
                suspendCancellableCoroutine<PermissionBrainResultType> { continuation ->
                    continuation.invokeOnCancellation { continuation.cancel() }
                    Dexter.withContext(mContext)
                        .withPermissions(bluePermissionList)
                        .withListener(object : MultiplePermissionsListener {
                            override fun onPermissionsChecked(multiplePermissionsReport: MultiplePermissionsReport) {
                                // All granted wins first, then any permanent denial, so a mix of
                                // permanent and ordinary denials gives AlwaysRefuse.
                                val type =
                                    if (multiplePermissionsReport.areAllPermissionsGranted()) {
                                        PermissionBrainResultType.Award //全部权限已授予
                                    } else if (multiplePermissionsReport.isAnyPermissionPermanentlyDenied) {
                                        PermissionBrainResultType.AlwaysRefuse //有权限被永久拒绝
                                    } else {
                                        PermissionBrainResultType.Cancel
                                    }
                                continuation.resume(type)
                            }

                            override fun onPermissionRationaleShouldBeShown(requests: MutableList<PermissionRequest>?, token: PermissionToken?) {
                                // Goes straight on to the system dialog without showing any
                                // rationale to the user.
                                token?.continuePermissionRequest()
                            }
                        }).check()
                }
            }
        }
        // Bluetooth being switched on is checked only after permissions are granted, so BlueNo
        // implies that GPS is on and every permission is held.
        return if (type == PermissionBrainResultType.Award) {
            //3.再检测蓝牙是否开了
            if (!isOpenBlue(mContext)) {
                PermissionBrainResultType.BlueNo
            } else {
                type
            }
        } else {
            type
        }
    }

}
