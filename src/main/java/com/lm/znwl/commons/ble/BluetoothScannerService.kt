/*
 * Runs a foreground service that starts a BLE scan through ScanNormalBlueManager every 6 seconds
 * on its own background thread. onCreate must run first: it starts the HandlerThread, builds the
 * handler on its looper and takes a partial wake lock. onStartCommand then shows the ongoing
 * notification and starts the repeating runnable. onDestroy removes the runnable, quits the thread
 * and releases the lock if it is still held.
 */
package com.lm.znwl.commons.ble

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.app.Service
import android.content.Context
import android.content.Intent
import android.content.pm.ServiceInfo
import android.os.Build
import android.os.Handler
import android.os.HandlerThread
import android.os.IBinder
import android.os.PowerManager
import androidx.core.app.NotificationCompat
import com.lm.znwl.R
import com.lm.znwl.view.MainActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers

/**
 * description: 调用该服务开启蓝牙后台扫描，必须动态添加蓝牙权限
 */
class BluetoothScannerService : Service() {
    private val serviceScope = CoroutineScope(Dispatchers.IO)
    private lateinit var handler: Handler
    private lateinit var handlerThread: HandlerThread

    private var wakeLock: PowerManager.WakeLock? = null

    /**
     * Reschedules itself after each scan, so one post keeps the loop running until its callbacks
     * are removed; the scan call runs on the handler thread, not the main thread.
     */
    private val scanRunnable = object : Runnable {
        override fun run() {
            ScanNormalBlueManager.getInstance().scanBleDevice()
            handler.postDelayed(this, 6000) // 每6秒触发
        }
    }

    override fun onCreate() {
        super.onCreate()

        handlerThread = HandlerThread("BleScanThread")
        handlerThread.start()
        handler = Handler(handlerThread.looper)

        val powerManager = getSystemService(Context.POWER_SERVICE) as PowerManager
        wakeLock = powerManager.newWakeLock(
            PowerManager.PARTIAL_WAKE_LOCK,
            "BluetoothScannerService::WakeLock"
        ).apply {
            // The lock releases itself after 600000 ms (10 minutes) even while the service keeps
            // running, so later scans can run without it.
            acquire(10 * 60 * 1000L)
        }
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        createNotificationChannel()
        val notification = buildNotification()

        // From Android 14 the connected-device foreground type is passed explicitly; 10011 is the
        // notification id in both branches.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
            startForeground(
                10011,
                notification,
                ServiceInfo.FOREGROUND_SERVICE_TYPE_CONNECTED_DEVICE
            )
        } else {
            startForeground(10011, notification)
        }

        // Removing pending callbacks before running makes a repeated start command restart the
        // loop instead of stacking a second 6-second chain.
        handler.post {
            handler.removeCallbacks(scanRunnable)
            scanRunnable.run()
        }
        return START_STICKY
    }

    override fun onBind(intent: Intent?): IBinder? = null

    override fun onDestroy() {
        super.onDestroy()
        handler.removeCallbacks(scanRunnable)
        handlerThread.quitSafely()
        // The isHeld check skips the release when the timed lock has already expired.
        wakeLock?.takeIf { it.isHeld }?.release()
        isScanning = false
    }

    private var isScanning = true

    /**
     * Called on every start command; creating a channel again with an existing id does not add a
     * duplicate.
     */
    private fun createNotificationChannel() {
        val channel = NotificationChannel(
            "ble_scan_channel",
            "蓝牙扫描",
            NotificationManager.IMPORTANCE_HIGH
        ).apply {
            lockscreenVisibility = Notification.VISIBILITY_PUBLIC
        }
        getSystemService(NotificationManager::class.java).createNotificationChannel(channel)
    }

    private fun buildNotification(): Notification {
        // Tapping the notification opens MainActivity; from Android 12 a mutability flag is
        // required, so FLAG_IMMUTABLE is added there.
        val pendingIntent = PendingIntent.getActivity(
            this,
            0,
            Intent(this, MainActivity::class.java),
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S)
                PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
            else
                PendingIntent.FLAG_UPDATE_CURRENT
        )

        return NotificationCompat.Builder(this, "ble_scan_channel")
            .setContentTitle("蓝牙扫描中")
            .setContentText("持续搜索附近设备...")
            .setSmallIcon(R.drawable.ic_launcher_round)
            .setContentIntent(pendingIntent)
            .setPriority(NotificationCompat.PRIORITY_HIGH)
            .setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
            .setOngoing(true)
            .build()
    }
}
