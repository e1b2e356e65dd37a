/*
 * Holds one process-wide Baidu LocationClient and an orientation-sensor listener, and passes their
 * output to weakly held listeners. initBaidu must run before isStarted, stop, requestLocationNew,
 * release or stopContinuous, since these touch lateinit fields; start and startContinuous call it
 * themselves when needed. Each fix of GPS, network, offline or cache type is wrapped with the
 * latest orientation reading into SensorLocationData. Any other location type becomes an onError
 * call. Sensor events go to listeners unchanged, and the first value of each orientation event is
 * kept as lastDirection.
 */
package com.lm.znwl.commons.util.location

import android.content.Context
import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager
import android.widget.Toast

import com.baidu.location.BDAbstractLocationListener
import com.baidu.location.BDLocation
import com.baidu.location.LocationClient
import com.baidu.location.LocationClientOption
import com.galriTor.basepro.util.AppUtil
import com.galriTor.basepro.util.LogUtil
import com.galriTor.basepro.util.isToastLogEnabled
import com.lm.znwl.App

import java.lang.ref.WeakReference

/**
 * 全局定位与传感器数据管理器（单例模式）
 * 负责百度地图SDK初始化、持续定位、传感器方向数据监听，
 * 对外提供统一的数据回调接口
 */
class GlobalLocationManager private constructor(context: Context) {

    private lateinit var locationClient: LocationClient
    /**
     * Weak references mean a listener no longer referenced elsewhere drops out without
     * unregistering; cleared entries are removed on register and unregister and skipped on notify.
     */
    private val listeners = mutableListOf<WeakReference<LocationDataListener>>()

    private lateinit var sensorManager: SensorManager

    /**
     * Stays 0 until the first orientation event arrives, so fixes delivered before then report a
     * direction of 0.
     */
    private var lastDirection = 0f

    /**
     * 组合数据模型：包含定位信息和传感器数据
     * @param bdLocation 百度地图定位信息
     * @param sensorType 传感器类型（Sensor.TYPE_ORIENTATION）
     * @param sensorValues 朝向角度数组
     * @param timestamp 数据采集时间戳
     */
    data class SensorLocationData(
        val bdLocation: BDLocation,
        val sensorType: Int = Sensor.TYPE_ORIENTATION,
        val sensorValues: List<Float> = listOf(0f),
        val timestamp: Long = System.currentTimeMillis()
    )

    // 数据回调接口（包含定位和传感器数据）
    interface LocationDataListener {
        // 定位与传感器数据更新
        fun onLocationUpdate(data: SensorLocationData)

        // 传感器数据更新
        fun onSensorUpdate(event: SensorEvent)

        // 定位错误信息
        fun onError(errorCode: Int, message: String)
    }

    fun initBaidu() {
        // Uses App.mContext rather than the context given to the constructor.
        sensorManager = App.mContext.getSystemService(Context.SENSOR_SERVICE) as SensorManager
        registerSensors() // 初始化时注册传感器
        // 初始化定位客户端（百度SDK原生调用）
        LocationClient.setAgreePrivacy(true)
        // A client made earlier is stopped and let go before the new one takes its place
        if (this::locationClient.isInitialized) {
            // Without this, the old client would keep delivering to locationListener alongside the
            // new one.
            locationClient.stop()
            locationClient.unRegisterLocationListener(locationListener)
        }
        locationClient = LocationClient(App.mContext)
        // The option is set before the listener is registered and before any start call.
        locationClient.locOption = buildLocationOption()
        LogUtil.e("==========" + locationClient.version)
        // 注册定位监听器
        locationClient.registerLocationListener(locationListener)
    }

    fun requestLocationNew() {
        if (isToastLogEnabled()) {
            Toast.makeText(AppUtil.appContext, "666", Toast.LENGTH_SHORT).show()
        }
        // Asks the client for a result that arrives through locationListener like periodic fixes;
        // needs initBaidu to have run.
        locationClient.requestLocation()
    }

    // 定位配置（百度SDK原生参数）
    private fun buildLocationOption(): LocationClientOption {
        return LocationClientOption().apply {
            locationMode = LocationClientOption.LocationMode.Hight_Accuracy
            // 首次精准定位
            setFirstLocType(LocationClientOption.FirstLocType.ACCURACY_IN_FIRST_LOC)
            coorType = "bd09ll" // 坐标系
            setScanSpan(2000) // 定位间隔（2秒）
            openGps = true // 启用GPS
            locationNotify = true // 定位通知
            setIgnoreKillProcess(false)
            setIsNeedAltitude(true) // 需要高度信息
        }
    }

    // 定位回调监听
    private val locationListener = object : BDAbstractLocationListener() {
        override fun onReceiveLocation(location: BDLocation) {
            LogUtil.e("woshihuidao7777" + location.latitude + " == " + location.longitude)
            // Only these four types count as a position; any other locType goes to
            // handleLocationError, and no location update is sent for it.
            if (location.locType != BDLocation.TypeGpsLocation &&
                location.locType != BDLocation.TypeNetWorkLocation &&
                location.locType != BDLocation.TypeOffLineLocation &&
                location.locType != BDLocation.TypeCacheLocation
            ) {
                handleLocationError(location)
                return
            }
            notifyListeners {
                // The timestamp defaults to when this object is built, which is callback time, not
                // the time of the fix.
                it.onLocationUpdate(
                    SensorLocationData(
                        bdLocation = location,
                        sensorValues = floatArrayOf(lastDirection).toList()
                    )
                )
            }
        }
    }

    /**
     * 传感器监听器（核心逻辑）
     * 采集传感器数据并记录当前方向
     */
    private val sensorEventListener = object : SensorEventListener {
        override fun onSensorChanged(event: SensorEvent) {
            // 通知监听器
            notifyListeners { it.onSensorUpdate(event) }
            // Listeners get the raw event before lastDirection is updated from it.
            when(event.sensor.type) {
                Sensor.TYPE_ORIENTATION -> {
                    // For orientation events, values[0] is the azimuth in degrees.
                    lastDirection = event.values[0]
                }
            }
        }

        override fun onAccuracyChanged(sensor: Sensor?, accuracy: Int) {}
    }

    /**
     * 错误处理
     */
    private fun handleLocationError(location: BDLocation) {
        val errCode = location.locType
        // Codes without their own text get a generic message; for example, locType 62 gives "错误码:
        // 62".
        val message = when (errCode) {
            63 -> "网络异常"
            167 -> "服务端错误"
            else -> "错误码: ${location.locType}"
        }
        notifyListeners { it.onError(location.locType, message) }
    }

    // 注册传感器监听（方向传感器）
    private fun registerSensors() {
        // Each listed type is registered if the device has it; getDefaultSensor returns null for a
        // missing sensor, which is then skipped without error.
        val sensors = listOf(
            Sensor.TYPE_ORIENTATION // 方向传感器
        )
        sensors.forEach { sensorType ->
            sensorManager.getDefaultSensor(sensorType)?.let {
                sensorManager.registerListener(
                    sensorEventListener, it, SensorManager.SENSOR_DELAY_UI
                )
            }
        }
    }

    fun isStarted(): Boolean {
        return locationClient.isStarted
    }

    // 启动定位
    fun start() {
        // Initializes lazily on first use, then starts the client and registers the sensors.
        if (!this::locationClient.isInitialized) {
            initBaidu()
            LogUtil.e("我是权限：initLocationStart 走了222")
        }
        LogUtil.e("我是权限：initLocationStart 走了333")
        locationClient.start()
        registerSensors()
        LogUtil.e("我是权限：initLocationStart 走了4444")
    }

    // 停止定位
    fun stop() {
        locationClient.stop()
        sensorManager.unregisterListener(sensorEventListener)
    }

    // 注册数据监听
    fun registerListener(listener: LocationDataListener) {
        // Registering the same listener twice adds two entries, so it then receives each callback
        // twice.
        listeners.removeAll { it.get() == null }
        listeners.add(WeakReference(listener))
    }

    // 移除监听
    fun unregisterListener(listener: LocationDataListener) {
        // Drops every entry for this listener along with any cleared references.
        listeners.removeAll { it.get() == listener || it.get() == null }
    }

    // 通知监听器
    private fun notifyListeners(action: (LocationDataListener) -> Unit) {
        // A copy: a listener may unregister itself from its callback.
        listeners.toList().forEach { ref ->
            ref.get()?.let { listener ->
                try {
                    // An exception from one listener is swallowed so the remaining listeners still
                    // get the call.
                    action(listener)
                } catch (e: Exception) {
                    // 忽略回调异常
                }
            }
        }
    }

    // 生命周期管理（释放资源）
    fun release() {
        // stop() halts the client and sensors; the location listener is then detached and all data
        // listeners are dropped.
        stop()
        locationClient.stop()
        locationClient.unRegisterLocationListener(locationListener)
        listeners.clear()
    }

    // 持续定位方法
    fun startContinuous() {
        // The isStarted check makes repeated calls do nothing once location is running.
        if (!this::locationClient.isInitialized) initBaidu()
        if (!locationClient.isStarted) {
            locationClient.start()
            registerSensors()
            LogUtil.d("后台定位已启动")
        }
    }

    fun stopContinuous() {
        locationClient.stop()
        // Same effect as stop(), with a log line.
        sensorManager.unregisterListener(sensorEventListener)
        LogUtil.d("后台定位已停止")
    }

    companion object {
        /**
         * Volatile makes the instance written inside the lock visible to threads reading it
         * outside the lock.
         */
        @Volatile
        private var INSTANCE: GlobalLocationManager? = null

        /**
         * Only the first caller's context is used, reduced to its application context; later
         * context arguments are ignored.
         */
        fun getInstance(context: Context): GlobalLocationManager {
            return INSTANCE ?: synchronized(this) {
                INSTANCE ?: GlobalLocationManager(context.applicationContext).also {
                    INSTANCE = it
                }
            }
        }
    }
}
