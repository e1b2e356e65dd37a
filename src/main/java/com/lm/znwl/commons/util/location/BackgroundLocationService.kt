/*
 * Keeps location running as a foreground service. On creation it takes the shared
 * GlobalLocationManager, sets up its Baidu client and sensors, and posts a minimum-priority
 * notification. Each start command turns on continuous location, and destruction turns it off.
 * Clients bound to the service reach the same manager through LocalBinder. START_STICKY asks the
 * system to recreate the service after it is killed, which runs onCreate again.
 */
package com.lm.znwl.commons.util.location

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.Service
import android.content.Context
import android.content.Intent
import android.content.pm.ServiceInfo
import android.os.Binder
import android.os.Build
import android.os.IBinder

import androidx.core.app.NotificationCompat

// 后台服务类，持续运行定位
class BackgroundLocationService : Service() {
    private lateinit var locationManager: GlobalLocationManager
    private val binder = LocalBinder()

    /**
     * Returns the lateinit field, so it is usable only after onCreate has set it; Android runs
     * onCreate before onBind.
     */
    inner class LocalBinder : Binder() {
        fun getLocationManager() = locationManager
    }

    override fun onCreate() {
        super.onCreate()
        locationManager = GlobalLocationManager.getInstance(applicationContext)
        locationManager.initBaidu() // 初始化百度SDK
        startForegroundService()
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        // Runs on every startService call; startContinuous does nothing when the client is already
        // started, so repeated starts don't restart location.
        locationManager.startContinuous() // 启动持续定位
        return START_STICKY
    }

    override fun onBind(intent: Intent?): IBinder = binder

    override fun onDestroy() {
        locationManager.stopContinuous()
        super.onDestroy()
    }

    private fun startForegroundService() {
        // 创建通知渠道（Android 8.0+）
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // The channel must exist before a notification naming "location_channel" is posted on
            // Android 8.0+, so this runs before the builder below.
            val channel = NotificationChannel(
                "location_channel", "后台定位服务", NotificationManager.IMPORTANCE_MIN
            ).apply {
                description = "持续获取设备位置信息"
                setShowBadge(false)
                lockscreenVisibility = Notification.VISIBILITY_SECRET
            }
            (getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager).createNotificationChannel(channel)
        }

        val notification = NotificationCompat.Builder(this, "location_channel")
            .setContentTitle("离米伴游正在运行")
            .setSmallIcon(android.R.drawable.ic_menu_mylocation)
            .setPriority(NotificationCompat.PRIORITY_MIN)
            .build()

        // 适配Android 10+的前台服务类型
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            // 1 is the notification id; on Android 10+ the location type is passed explicitly so
            // the service is declared as a location foreground service.
            startForeground(
                1,
                notification,
                ServiceInfo.FOREGROUND_SERVICE_TYPE_LOCATION
            )
        } else {
            startForeground(1, notification)
        }
    }
}
