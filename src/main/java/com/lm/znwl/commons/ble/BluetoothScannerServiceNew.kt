/*
 * Scans for BLE advertisements that match one fixed manufacturer-data pattern, in repeated
 * 6-second windows on the main looper, and passes each match's major, minor, address, name and
 * RSSI to registered listeners. onCreate takes a wake lock, resolves the LE scanner, builds the
 * ScanCallback and enters the foreground. onStartCommand then posts scanRunnable, which starts a
 * scan when none is running and reposts itself. Each startScan schedules stopCurrentScan 6 seconds
 * later, and isScanning keeps windows from overlapping. Clients reach the instance through
 * LocalBinder to register callbacks or to stop the service.
 */
package com.lm.znwl.commons.ble

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.Service
import android.bluetooth.BluetoothManager
import android.bluetooth.le.BluetoothLeScanner
import android.bluetooth.le.ScanCallback
import android.bluetooth.le.ScanFilter
import android.bluetooth.le.ScanResult
import android.bluetooth.le.ScanSettings
import android.content.Context
import android.content.Intent
import android.os.Binder
import android.os.Build
import android.os.Handler
import android.os.IBinder
import android.os.Looper
import android.os.PowerManager
import android.util.Log
import com.lm.znwl.R
import java.util.concurrent.CopyOnWriteArrayList

class BluetoothScannerServiceNew : Service() {
    private val handler = Handler(Looper.getMainLooper())
    private var wakeLock: PowerManager.WakeLock? = null
    private var isScanning = false
    /**
     * Delay before the runnable fires again: it starts at 10000 ms, is reset to 6000 ms after a
     * scan starts, and grows 1.5x after each exception up to 30000 ms.
     */
    private var scanRetryDelay = 10000L
    private var bluetoothLeScanner: BluetoothLeScanner? = null
    private var scanCallback: ScanCallback? = null

    private val scanRunnable = object : Runnable {
        override fun run() {
            if (!isScanning) {
                try {
                    startScan()
                    scanRetryDelay = 6000L
                } catch (e: Exception) {
                    // Example: from 10000, consecutive failures give 15000, then 22500, then
                    // 33750, which is capped to 30000.
                    scanRetryDelay = (scanRetryDelay * 1.5).coerceAtMost(30000.0).toLong()
                    Log.e("BLE", "Scan throttled: ${e.message}, retrying in ${scanRetryDelay}ms")
                }
            }
            // After a successful start, both the stop posted inside startScan and this repost fall
            // due 6000 ms later; the stop was queued first, so the next run finds isScanning false
            // and opens a new window at once.
            handler.postDelayed(this, scanRetryDelay)
        }
    }

    /**
     * Returned from onBind, so in-process clients get this service instance directly.
     */
    inner class LocalBinder : Binder() {
        val service: BluetoothScannerServiceNew
            get() = this@BluetoothScannerServiceNew
    }

    private val binder = LocalBinder()

    /* ------------------ 生命周期管理 ------------------ */
    private fun acquireWakeLock() {
        val powerManager = getSystemService(Context.POWER_SERVICE) as PowerManager
        wakeLock = powerManager.newWakeLock(
            PowerManager.PARTIAL_WAKE_LOCK,
            "MyApp::BluetoothScanWakeLock"
        ).apply {
            // With reference counting off, a single release frees the lock however many times it
            // was acquired.
            setReferenceCounted(false)
            acquire(10 * 60 * 1000L) // 10分钟超时
        }
    }

    /* ------------------ 初始化蓝牙 ------------------ */
    private val filters = ArrayList<ScanFilter>()

    private fun buildFilters() {
        val uuid = "05FB3B8FD8BC58388D67A9B5968A6759"
        val manufacturerData = byteArrayOf(0x02, 0x15) +
                uuid.hexStringToByteArray()
        val mask = ByteArray(manufacturerData.size) { 0xFF.toByte() }

        filters.add(
            ScanFilter.Builder()
                .setManufacturerData(0x004C, manufacturerData, mask)
                .build()
        )
    }

    override fun onCreate() {
        super.onCreate()

        // A null wake lock marks the first creation, so setup runs once per instance; startScan
        // depends on the scanner and scanCallback prepared here.
        if (wakeLock == null) {
            acquireWakeLock()
            initBluetooth()
            initScanCallback()
            startForeground()

            buildFilters()
        }
    }

    private fun initBluetooth() {
        val bluetoothManager = getSystemService(Context.BLUETOOTH_SERVICE) as BluetoothManager
        // getBluetoothLeScanner returns null while Bluetooth is off; the scanner then stays null
        // and the later ?. calls do nothing.
        bluetoothLeScanner = bluetoothManager.adapter.bluetoothLeScanner?.apply {
            if (!bluetoothManager.adapter.isEnabled) {
                Log.w("BLE", "Bluetooth disabled!")
            }
        }
    }

    private fun initScanCallback() {
        scanCallback = object : ScanCallback() {
            override fun onScanResult(callbackType: Int, result: ScanResult) {
                // Turns the whole raw advertisement record into uppercase hex, two characters per
                // byte, so parseMajorMinor can search it as a string.
                val hexData = result.scanRecord?.bytes?.joinToString("") {
                    String.format("%02X", it)
                }

                hexData?.let {
                    val (major, minor) = parseMajorMinor(it)
                    callbacks.forEach { callback ->
                        callback.onDeviceFound(
                            major,
                            minor,
                            result.device.address,
                            result.device.name,
                            result.rssi
                        )
                    }


                    Log.e(
                        "===========",
                        "\nMajor: $major, \nMinor: $minor ===,\n设备sss ${result.device.address}" + " \n广播数据: ${result.device.name} \n${result.rssi} === "
                    )
                }
            }

            override fun onScanFailed(errorCode: Int) {
                Log.e("BLE", "Scan failed: $errorCode")
                callbacks.forEach {
                    it.onScanFailed(errorCode)
                }
                // Clearing the flag lets the next runnable tick try a new scan; the stop timer
                // posted earlier still fires.
                isScanning = false
            }
        }
    }

    private fun startForeground() {
        val channel = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel(
                "ble_scan",
                "BLE Scan",
                NotificationManager.IMPORTANCE_LOW
            )
        } else null

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            getSystemService(NotificationManager::class.java).createNotificationChannel(channel!!)
        }

        startForeground(
            1,
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                Notification.Builder(this, "ble_scan")
                    .setContentTitle("蓝牙扫描中")
                    .setSmallIcon(R.drawable.ic_launcher_round)
                    .build()
            } else null
        )
    }

    /* ------------------ 蓝牙扫描逻辑 ------------------ */
    private fun startScan() {
        // iBeacon类型前缀加UUID
        val uuid = "05FB3B8FD8BC58388D67A9B5968A6759"
        // Two bytes 0x02 0x15 followed by the 16 UUID bytes make 18 bytes, and the all-0xFF mask
        // requires every one of them to match exactly.
        val manufacturerData = byteArrayOf(0x02, 0x15) + uuid.hexStringToByteArray()
        val manufacturerDataMask = ByteArray(manufacturerData.size) { 0xFF.toByte() }

        // 创建扫描过滤器
        val filter = ScanFilter.Builder()
            .setManufacturerData(0x004C, manufacturerData, manufacturerDataMask)  // 0x004C是Apple制造商ID
            .build()

        // 配置扫描设置
        val settings = ScanSettings.Builder()
            .setScanMode(ScanSettings.SCAN_MODE_LOW_POWER)
            .build()

        // 开始扫描
        bluetoothLeScanner?.startScan(listOf(filter), settings, scanCallback)
        isScanning = true
        handler.postDelayed({ stopCurrentScan() }, 6000)
    }

    private fun stopCurrentScan() {
        bluetoothLeScanner?.stopScan(scanCallback)
        isScanning = false
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        // 立即开始扫描
        handler.post(scanRunnable)
        return START_STICKY // 系统会在资源充足时重启服务
    }

    override fun onDestroy() {
        handler.removeCallbacksAndMessages(null)
        // removeCallbacksAndMessages(null) has already dropped the pending runnable and any stop
        // timer, so the stop is done directly here.
        stopCurrentScan()
        stopForeground(STOP_FOREGROUND_REMOVE)
        wakeLock?.release()
        super.onDestroy()
    }

    override fun onBind(intent: Intent): IBinder {
        return binder
    }

    /**
     * Each pair of hex characters becomes one byte, the first digit shifted left by 4; for example
     * "1F" gives (1 shl 4) + 15 = 31. Expects an even length and valid digits, because
     * Character.digit returns -1 for a non-hex character.
     */
    fun String.hexStringToByteArray(): ByteArray {
        val bytes = ByteArray(this.length / 2)
        for (i in 0 until this.length step 2) {
            bytes[i / 2] = ((Character.digit(this[i], 16) shl 4)
                    + Character.digit(this[i + 1], 16)).toByte()
        }
        return bytes
    }

    /**
     * Major and minor are the 4 hex characters each that follow the 32-character UUID after the
     * prefix. With the prefix at index 10, startIndex is 22, major is taken from [54, 58) and
     * minor from [58, 62). If the prefix is absent, indexOf returns -1 and startIndex becomes 11.
     */
    fun parseMajorMinor(hexData: String): Pair<Int, Int> {
        val prefix = "1AFF4C000215"
        val startIndex = hexData.indexOf(prefix) + prefix.length

        // 提取Major（2字节is4个十六进制字符）
        val majorHex = hexData.substring(startIndex + 32, startIndex + 36)

        // 提取Minor（2字节is4个十六进制字符）
        val minorHex = hexData.substring(startIndex + 36, startIndex + 40)

        val major = majorHex.toInt(16)
        val minor = minorHex.toInt(16)

        return Pair(major, minor)
    }

    // 扫描回调接口
    interface ScanResultCallback {
        fun onDeviceFound(
            major: Int,
            minor: Int,
            address: String,
            name: String?,
            rssi: Int
        )

        fun onScanFailed(errorCode: Int)
    }

    // 回调管理
    private val callbacks = CopyOnWriteArrayList<ScanResultCallback>()

    // 注册回调
    fun registerCallback(callback: ScanResultCallback) {
        // Ignores duplicate registrations; the copy-on-write list lets the scan callback iterate
        // while clients register or unregister.
        if (!callbacks.contains(callback)) {
            callbacks.add(callback)
        }
    }

    // 移除回调
    fun unregisterCallback(callback: ScanResultCallback) {
        callbacks.remove(callback)
    }

    /**
     * Stops the current scan, clears all queued work, releases the lock and leaves the foreground
     * before calling stopSelf.
     */
    fun stopServiceCompletely() {
        Log.d("BLE", "停止蓝牙服务")
        stopCurrentScan()
        handler.removeCallbacksAndMessages(null)
        wakeLock?.release()
        stopForeground(STOP_FOREGROUND_REMOVE)
        stopSelf()
    }
}
