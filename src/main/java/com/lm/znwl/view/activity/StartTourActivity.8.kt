package com.lm.znwl.view.activity

import android.content.Context
import android.content.Intent
import android.hardware.SensorEvent
import android.os.Build
import android.util.Log
import android.view.KeyEvent
import com.baidu.mapapi.map.BaiduMap
import com.baidu.mapapi.map.MapStatus
import com.baidu.mapapi.map.MapStatusUpdateFactory
import com.baidu.mapapi.map.MyLocationData
import com.baidu.mapapi.model.LatLng
import com.galriTor.basepro.ext.launchCollect
import com.galriTor.basepro.util.LogUtil
import com.galriTor.basepro.util.SPUtil
import com.galriTor.basepro.view.BaseVBActivity
import com.lm.znwl.App
import com.lm.znwl.commons.ble.BluetoothScannerServiceNew
import com.lm.znwl.commons.map.TrajectoryDrawer
import com.lm.znwl.commons.music.ExoPlayerHelper
import com.lm.znwl.commons.music.PlayerStateCallback
import com.lm.znwl.commons.music.TimeCheckCallback
import com.lm.znwl.commons.util.Tools
import com.lm.znwl.commons.util.location.GlobalLocationManager
import com.lm.znwl.commons.util.location.MapDisplayUtils
import com.lm.znwl.commons.widget.CustomDialog
import com.lm.znwl.view.AiDialogFragment
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import kotlin.math.pow

// This file holds one part of the StartTourActivity class: location and sensor
// handling, map rotation, Bluetooth service start-up, TTS voice selection and
// the custom map style file copy. The members below are declared in other parts:
//   val viewModel: SharedViewModel
//   private val locationManager: GlobalLocationManager
//   val mMap: BaiduMap
//   val mMapView: MapView?
//   private val modelMyInfo: MyInfoModel
//   var center: LatLng
//   private val timer: ActivityTimer
//   private val timeHandler: Handler
//   private val timeUpdateRunnable: Runnable
//   private fun checkPoint()
//   private fun extracted()
//   private fun isNearCentenerby(): Boolean
//   private fun isNearCentenerby10(): Boolean
//   fun processNearbyPoints()
//   private fun requestVip()
//   private fun updateDistanceDisplay()
//   private fun stopTimer()
//   fun dialogExit()
class StartTourActivity : BaseVBActivity(), BaiduMap.OnMapLoadedCallback, PlayerStateCallback,
    ExoPlayerHelper.ProgressListener, GlobalLocationManager.LocationDataListener, TimeCheckCallback {

    var name: String = ""

    private var bleService: BluetoothScannerServiceNew? = null
    lateinit var dialogExit: CustomDialog

    private lateinit var myLocationData: MyLocationData
    private var isFirstLoc = false


    private var mCurrentLatCen = 0.0
    private var mCurrentLonCen = 0.0
    private var mCurrentLatCen10 = 0.0
    private var mCurrentLonCen10 = 0.0
    private var qlBool = false
    private var mCen = false
    private var mCen10 = false
    private var isAutoRouteOn = false // 默认关闭自动航迹
    private var lastX = 0.0
    private var typePos: Int = 9
    lateinit var builder: MapStatus.Builder
    private lateinit var trajectoryDrawer: TrajectoryDrawer
    private var normalizedDirMr = 0f
    /**
     * Copies the asset into filesDir, replacing any earlier copy each call. Returns null only when
     * closing a stream throws. A copy error is only logged and the path is still returned.
     */
    private fun getCustomStyleFilePath(context: Context, customStyleFileName: String): String? {
        var inputStream: InputStream? = null
        var outputStream: FileOutputStream? = null
        var parentPath: String? = null
        try {
            // 从 assets 目录读取文件
            inputStream = context.assets.open(customStyleFileName)
            // The asset is read with a single read() into a buffer sized by available().
            val bytes = ByteArray(inputStream.available())
            inputStream.read(bytes)
            // 获取内部存储路径
            parentPath = context.filesDir.absolutePath
            val customStyleFile = File("$parentPath/$customStyleFileName")
            if (customStyleFile.exists()) {
                customStyleFile.delete()
            }
            customStyleFile.createNewFile()
            outputStream = FileOutputStream(customStyleFile)
            outputStream.write(bytes)
        } catch (e: IOException) {
            Log.e("CustomMapDemo", "Copy custom style file failed", e)
        } finally {
            try {
                inputStream?.close()
                outputStream?.close()
            } catch (e: IOException) {
                Log.e("CustomMapDemo", "Close stream failed", e)
                return null
            }
        }
        return "$parentPath/$customStyleFileName"
    }

    private fun requestSelectTtsVoice() {
        val data = mutableMapOf<String, String>()
        data["modelProvider"] = "阿里百炼"
        data["modelName"] = "cosyvoice-v2"
        // Every callback is empty, so the request's result has no effect in this class.
        launchCollect(
            { },
            {
                modelMyInfo.requestSelectTtsVoice(data)
            },
        ) {
            setOnNetErr { }
            setOnComp { }
            setOnSucess { _, _, _ -> }
            setOnNetFail { _, _ -> }
        }
    }

    /**
     * 判断点位是否靠近线（允许误差）
     * @param point 当前定位点
     * @param polyline 结果线（百度地图 Polyline 点集合）
     * @param radiusMeter 允许误差（单位：米）
     * @return 是否靠近线
     */
    fun isPointNearPolyline(point: LatLng, polyline: List<LatLng>, radiusMeter: Double): Boolean {
        return MapDisplayUtils.isPointNearPolyline(point, polyline, radiusMeter)
    }

    override fun onLocationUpdate(data: GlobalLocationManager.SensorLocationData) {
        data.bdLocation?.let { bdLocation ->
            if (mMapView != null) {
                // mCen10 is set once the 10 m check below fires, so the fix after that one records
                // its coordinates here and clears the flag.
                if (mCen10) {
                    mCen10 = false
                    mCurrentLatCen10 = bdLocation!!.latitude
                    mCurrentLonCen10 = bdLocation!!.longitude
                }
                trajectoryDrawer.handleNewLocation(bdLocation,isAutoRouteOn)
                updateDistanceDisplay()
                val altitude = bdLocation.altitude
                // Double.MIN_VALUE is treated as "no altitude", so it is not logged.
                if (altitude != Double.MIN_VALUE) {
                    LogUtil.e("打印海拔去除：$altitude 米")
                }
                val builder = StringBuilder()
                    .append("我走了定位").append("StartTourActivity").append(" ")
                    .append(bdLocation?.latitude).append(" == ").append(bdLocation?.longitude)
                LogUtil.e(builder.toString())
                // mCen is set after the map is re-centred at the bottom of this method, so the
                // next fix stores its coordinates as the centre, one fix later than the animation.
                if ((SPUtil.get(
                        "AppLifecycleFor", true
                    ) || !qlBool) && mCen
                ) {
                    mCen = false
                    mCurrentLatCen = bdLocation.latitude
                    mCurrentLonCen = bdLocation.longitude
                }
                // The shared position is written first because the MyLocationData built below
                // reads latitude, longitude and direction back from App.singleton.
                App.singleton?.let {
                    it.mCurrentLat = bdLocation.latitude
                    it.mCurrentLon = bdLocation.longitude
                    it.mCurrentAccracy = bdLocation.radius
                }
                // 设置定位数据
                myLocationData = MyLocationData.Builder()
                    .accuracy(bdLocation.radius)
                    .direction(App.singleton?.mCurrentDirection!!)
                    .latitude(App.singleton?.mCurrentLat!!)
                    .longitude(App.singleton?.mCurrentLon!!).build()
                mMap.setMyLocationData(myLocationData)
                if (isFirstLoc) {
                    isFirstLoc = false
                }
                val builder2 = StringBuilder()
                    .append("经纬度啊啊啊 ")
                    .append(App.singleton?.mCurrentLat).append(" == ")
                    .append(App.singleton?.mCurrentLon)
                    .append("== dialog是否正在显示 ").append(AiDialogFragment.isShowing())
                LogUtil.e(builder2.toString())
                // When pointAll() is false, location updates, the timer and the time runnable are
                // all stopped before the exit dialog, and nearby point processing is skipped for
                // this fix.
                if (!viewModel.pointAll()) {
                    locationManager.unregisterListener(this)
                    stopTimer()
                    timer.reset()
                    timeHandler.removeCallbacks(timeUpdateRunnable)
                    extracted()
                    dialogExit()
                    return@let
                }
                processNearbyPoints()
                // typePos starts at 9, so the 10 m check only runs once it has been set to 1
                // elsewhere.
                if (typePos == 1) {
                    val isNearby10m = isNearCentenerby10()
                    if (isNearby10m) {
                        mCen10 = true
                        checkPoint()
                    }
                }
                // Re-centres on the current fix at zoom 21 only while qlBool is false and the
                // "AppLifecycleFor" preference is true (the default when unset).
                if (!qlBool && isNearCentenerby() && SPUtil.get("AppLifecycleFor", true)) {
                    val latLng = LatLng(
                        App.singleton?.mCurrentLat!!.toDouble(),
                        App.singleton?.mCurrentLon!!.toDouble()
                    )
                    center = latLng
                    builder.target(center).zoom(21.0f)
                    mMap.animateMapStatus(MapStatusUpdateFactory.newMapStatus(builder.build()))
                    mCen = true
                }
            }
        }
    }

    override fun onSensorUpdate(event: SensorEvent) {
        val x = event.values[0].toDouble()
        // Only a heading change of more than 1 degree since the previous sensor event refreshes
        // the marker. lastX is updated on every event, so a slow turn of under 1 degree per event
        // never passes this check.
        if (Math.abs(x - lastX) > 1.0) {
            val currentX = x.toFloat()
            LogUtil.e("方向 $currentX")
            App.singleton?.mCurrentDirection = currentX
            myLocationData = MyLocationData.Builder()
                .accuracy(App.singleton?.mCurrentAccracy!!)
                .direction(App.singleton?.mCurrentDirection!!)
                .latitude(App.singleton?.mCurrentLat!!)
                .longitude(App.singleton?.mCurrentLon!!).build()
            mMap.setMyLocationData(myLocationData)

            // 旋转地图
            if (SPUtil.get("AppLifecycleFor", true)) {
                // 5度偏差范围
                val deviationRange = 5.0f
                // 基准角度（正北）
                val referenceAngle = 0.0f
                // Read after the assignment above, so this is the heading from the current event.
                val direction = App.singleton?.mCurrentDirection!!

                // The map snaps only when the heading is within 5 degrees of a cardinal direction:
                // 357 or 3 gives 0, 92 gives 90, 184 gives 180, and 45 gives null, which leaves
                // the rotation unchanged. The north case needs two conditions because the range
                // wraps past 360.
                val targetAngle: Float? = when {
                    // 以0度为中心，±5度范围内都算正北
                    direction >= 360 - deviationRange ||
                            direction <= referenceAngle + deviationRange -> 0f

                    // 以90度为中心，±5度范围
                    direction in (90 - deviationRange..90 + deviationRange) -> 90f

                    // 以180度为中心，±5度范围
                    direction in (180 - deviationRange..180 + deviationRange) -> 180f

                    // 以270度为中心，±5度范围
                    direction in (270 - deviationRange..270 + deviationRange) -> 270f
                    else -> null
                }
                targetAngle?.let { angle ->
                    LogUtil.e("目标旋转角度 $angle")
                    mMap.animateMapStatus(
                        MapStatusUpdateFactory.newMapStatus(
                            MapStatus.Builder()
                                .rotate(angle)
                                .build()
                        )
                    )
                }
            }
        }
        lastX = x
    }

    // 添加 getter 方法
    fun getNormalizedDirMr(): Float {
        return normalizedDirMr
    }

    // 添加 setter 方法
    fun setNormalizedDirMr(value: Float) {
        normalizedDirMr = value
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // super.onKeyDown is never called for the back key, so its default handling does not run
        // from here.
        if (keyCode == KeyEvent.KEYCODE_BACK) { // 检测返回键
            return false // 拦截返回事件
        }
        return super.onKeyDown(keyCode, event) // 其他按键正常处理
    }


    // 添加 getter 方法
    fun getBleService(): BluetoothScannerServiceNew? {
        return bleService
    }

    // 添加 setter 方法
    fun setBleService(value: BluetoothScannerServiceNew?) {
        bleService = value
    }

    private var majorb = 0
    private var minorb = 0
    private var addressb = ""
    private var nameb = ""
    private var rssib = 0
    private var distanceb = 0.0

    fun getMajorb(): Int {
        return majorb
    }

    // 添加 setter 方法
    fun setMajorb(value: Int) {
        majorb = value
    }

    fun getMinorb(): Int {
        return minorb
    }

    // 添加 setter 方法
    fun setMinorb(value: Int) {
        minorb = value
    }

    fun getAddressb(): String {
        return addressb
    }

    // 添加 setter 方法
    fun setAddressb(value: String) {
        addressb = value
    }

    fun getNameb(): String {
        return nameb
    }

    // 添加 setter 方法
    fun setNameb(value: String) {
        nameb = value
    }

    fun getRssib(): Int {
        return rssib
    }

    // 添加 setter 方法
    fun setRssib(value: Int) {
        rssib = value
    }

    fun getDistanceb(): Double {
        return distanceb
    }

    // 添加 setter 方法
    fun setDistanceb(value: Double) {
        distanceb = value
    }

    override fun onStart() {
        super.onStart()
    }

    private fun startService() {
        val serviceIntent = Intent(this, BluetoothScannerServiceNew::class.java)
        // From Android 8.0 (API 26) startForegroundService must be used here. The started service
        // then has to call startForeground within the platform time limit.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            startForegroundService(serviceIntent)
        } else {
            startService(serviceIntent)
        }
    }

    /**
     * Distance estimate from signal strength with a path-loss exponent of 2: 10^((txPower - rssi)
     * / 20). With the default txPower of -59, rssi -59 gives 1.0 and rssi -79 gives 10.0; each
     * further 20 dB weaker multiplies the result by 10.
     */
    private fun calculateDistance(rssi: Int, txPower: Int = -59): Double {
        return 10.0.pow((txPower - rssi) / (10 * 2.0))
    }

    /**
     * Runs requestVip() only while no "LogToken" is stored.
     */
    override fun onTimeCheckTriggered() {
        if (Tools.isEmptyString(SPUtil.get("LogToken", ""))) {
            requestVip()
        }
    }
}
