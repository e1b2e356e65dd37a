/*
 * Starts and stops BluetoothScannerService through explicit intents, choosing the start call by
 * API level.
 */
package com.lm.znwl.commons.ble

import android.content.Context
import android.content.Intent
import android.os.Build

object ServiceUtils {

    fun startBluetoothScannerService(context: Context) {
        val intent = Intent(context, BluetoothScannerService::class.java)
        // From API 26 (O) the service must be started as a foreground service and must call
        // startForeground promptly.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            context.startForegroundService(intent)
        } else {
            context.startService(intent)
        }
    }

    // 停止 BluetoothScannerService 服务
    fun stopBluetoothScannerService(context: Context) {
        val intent = Intent(context, BluetoothScannerService::class.java)
        context.stopService(intent)
    }


}
