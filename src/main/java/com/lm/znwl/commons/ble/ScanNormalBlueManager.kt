/*
 * Owns one process-wide FastBle BleManager, which is configured once and then used for scans that
 * only log what they find. init() takes the lazily created singleton and calls initSdk, which sets
 * connection options and the scan rule. scanBleDevice and stopScan both read the lateinit
 * sdkBleManager, so initSdk must run first. Each scan first cancels any running one.
 */
package com.lm.znwl.commons.ble

import android.app.Application
import com.clj.fastble.BleManager
import com.clj.fastble.callback.BleScanCallback
import com.clj.fastble.data.BleDevice
import com.clj.fastble.data.BleScanState
import com.clj.fastble.scan.BleScanRuleConfig
import com.galriTor.basepro.util.LogUtil
import com.lm.znwl.App

class ScanNormalBlueManager {

    companion object {
        private var scanNormalBlueManager: ScanNormalBlueManager? = null

        @JvmStatic
        fun getInstance(): ScanNormalBlueManager {
            if (scanNormalBlueManager == null) {
                synchronized(ScanNormalBlueManager::class.java) {
                    if (scanNormalBlueManager == null) {
                        scanNormalBlueManager = ScanNormalBlueManager()
                    }
                }
            }
            return scanNormalBlueManager!!
        }

        fun init() {
                // Throws if App.singleton is still null when called.
                getInstance().initSdk(App.singleton!!)
        }
    }


    private val logTag by lazy {
        "ScanNormalBlueManager"
    }

    private val mContext by lazy {
        App.mContext
    }

    private lateinit var sdkBleManager: BleManager

    fun initSdk(application: Application) {
        BleManager.getInstance().init(application)
        // No automatic reconnects, writes split into 20-byte packets, and 1000 ms limits on
        // connecting and on each operation.
        sdkBleManager = BleManager.getInstance()
            .enableLog(true)
            .setReConnectCount(0, 0)
            .setSplitWriteNum(20)
            .setConnectOverTime(1000)
            .setOperateTimeout(1000)
        // Scans stop after 6000 ms and report only devices matching the name filter "liyi"; no
        // service UUID filter is set.
        sdkBleManager.initScanRule(BleScanRuleConfig.Builder()
                .setScanTimeOut(6000)
                .setServiceUuids(null)
                .setDeviceName(true, "liyi")
                .build())

        sdkBleManager.enableLog(true)
    }


    private var configVersion = -1
    private val bobConfig by lazy {
        mutableListOf<String>()
    }


    fun scanBleDevice() {
        stopScan()
        // Captured by the callback, so the first-device message is logged once per scan call.
        var isPrintIndex = false
        sdkBleManager.scan(object : BleScanCallback() {
            var startTime = 0L
            override fun onScanStarted(success: Boolean) {
                startTime = System.currentTimeMillis()
                LogUtil.d("onScanStarted")
            }

            override fun onScanning(bleDevice: BleDevice) {
                if (!isPrintIndex) {
                    LogUtil.d("已经扫描了走了onScanning index!")
                    isPrintIndex = true
                }
                LogUtil.d("onScanning \nname:${bleDevice.name} \nmac:${bleDevice.mac}\nrssi:${bleDevice.rssi}  \naddress:${bleDevice.device.address}")
                // For rssi -65 this prints 10^((65-55)/20), about 3.2 metres.
                LogUtil.d("距离rssi转化：" + String.format("%.1f", rssiToDistance(bleDevice.rssi, 55.0, 2.0)) + " 米 " + bleDevice.mac)
            }

            override fun onScanFinished(scanResultList: MutableList<BleDevice>) {
                val finishTime = System.currentTimeMillis()

            }
        })
    }



    /**
     * Takes the absolute value of rssi, so its sign makes no difference. With the defaults, rssi
     * -79 gives 10^((79-59)/20) = 10, and -59 gives 1.
     */
    fun rssiToDistance(rssi: Int, iRssi: Double = 59.0, n: Double = 2.0): Double {
        val abs = Math.abs(rssi)

        return Math.pow(10.0, (abs - iRssi) / (10 * n))
    }


    fun stopScan() {
        // Does nothing when no scan is running.
        if (sdkBleManager.scanSate == BleScanState.STATE_SCANNING) {
            sdkBleManager.cancelScan()
        }
    }


}
