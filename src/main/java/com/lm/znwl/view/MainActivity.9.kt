package com.lm.znwl.view

import android.Manifest
import android.app.ActivityManager
import android.content.Context
import android.content.pm.PackageManager
import android.hardware.SensorEvent
import android.util.Log
import android.view.KeyEvent
import android.widget.Toast
import androidx.core.content.ContextCompat
import com.baidu.location.BDLocation
import com.baidu.mapapi.map.BaiduMap
import com.baidu.mapapi.map.BitmapDescriptor
import com.baidu.mapapi.map.MyLocationData
import com.baidu.mapapi.map.PolygonOptions
import com.baidu.mapapi.map.Stroke
import com.baidu.mapapi.model.LatLng
import com.baidu.platform.comapi.bmsdk.style.BmBitmapResource
import com.galriTor.basepro.util.AppUtil
import com.galriTor.basepro.util.LogUtil
import com.galriTor.basepro.util.SPUtil
import com.galriTor.basepro.view.BaseVBActivity
import com.lm.znwl.App
import com.lm.znwl.R
import com.lm.znwl.commons.music.ExoPlayerHelper
import com.lm.znwl.commons.music.PlayerStateCallback
import com.lm.znwl.commons.util.location.GlobalLocationManager
import com.lm.znwl.commons.widget.CustomDialog
import com.lm.znwl.databinding.ActivityMainBinding
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import kotlin.math.abs

class MainActivity : BaseVBActivity<ActivityMainBinding, MainViewModel>(), BaiduMap.OnMapLoadedCallback,
    PlayerStateCallback, GlobalLocationManager.LocationDataListener, ExoPlayerHelper.ProgressListener {

    var i = 0

    private lateinit var mbitmapPlay: BitmapDescriptor
    private var posw: Int = 0
    private var poswOld: Int = 0

    lateinit var mbitmap: BitmapDescriptor//自定义图标
    /**
     * Expects "lng,lat", longitude first; "103.33,24.82" gives LatLng(24.82, 103.33). A null or
     * empty string, a missing second part or an unparsable number all return the same fixed
     * fallback point.
     */
    fun splitStr(str: String?): LatLng {
        if (!str.isNullOrEmpty()) {
            try {
                val latLng = str.split(",")
                val lngStr = latLng[0]
                val latStr = latLng[1]
                val lng = lngStr.toDouble()
                val lat = latStr.toDouble()
                return LatLng(lat, lng)
            } catch (e: Exception) { // 捕获所有异常
                return LatLng(24.821108, 103.332284)
            }
        } else {
            return LatLng(24.821108, 103.332284)
        }
    }


    override fun onProgressUpdate(position: Long, duration: Long) {
        musicPopWindow?.setData(duration.toInt(), position.toInt())
    }

    override fun onIsPlayingChanged(isPlaying: Boolean) {
        // 切换按钮图片
        LogUtil.e("我是播放音频状态ddddd ${isPlaying} == ${posw} == ${poswOld} 111")
        if (isPlaying) {
            // The index is kept in poswOld so the pause branch can restore the icon of the same
            // marker. If the playing id is not in listJd, nothing below runs, including the play
            // state updates.
            poswOld = listJd.indexOfFirst {
                it.id == ExoPlayerHelper.muId
            }
            if (poswOld == -1) {
                return
            }
            // 使用保存的自定义图标
            changeMarkerIconByIndex(poswOld, BmBitmapResource(mbitmapPlay.bitmap))
        } else {
            // Restores oldIconTwo when it is set, otherwise the default icon.
            changeMarkerIconByIndex(
                poswOld,
                oldIconTwo ?: BmBitmapResource(mbitmap.bitmap),
                false
            )
        }
        AppUtil.setPlay(isPlaying)
        onPlayButtonClickTwo(isPlaying, true)
        AiDialogFragment.getInstance().onUpdatePlayState(isPlaying)

    }

    var cur = 0

    override fun onProgressUpdateNew(position: Long, duration: Long) {
        musicPopWindow?.setData(duration.toInt(), position.toInt())
        // 播放进度改变时
        if (!audioUrlw.contains("tip_audio") && duration > 0) {
            // Progress is saved only while playing and below 100. The update after it reaches 100
            // resets cur to 0 without saving. Tip audio and non-positive durations are never
            // saved.
            if (cur < 100) {
                if (!ExoPlayerHelper.getController().isPlaying) {
                    return
                }
                cur = viewModel.calculatePercentageStepByStep(position, duration)
                //存储音频id字符串 进度cur
                viewModel.savePlayProgress(ExoPlayerHelper.muId, cur)

            } else if (cur == 100) {
                cur = 0
            }
        }
        LogUtil.e("我是进度更新:${position.toInt()} ==== ${duration.toInt()}")
        // This check only guards the dialog update; the popup above has already received the
        // values.
        if (duration < 0 || position.toInt() < 0) {
            return
        }
        AiDialogFragment.getInstance().onProgressUpdate(position, duration)

    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // 检查是否应该退出应用
            if (model.shouldExitOnBackPress()) {
                exitApp() // 退出应用
            } else {
                Toast.makeText(
                    this,
                    getString(R.string.press_again_to_exit),
                    Toast.LENGTH_SHORT
                ).show()

            }
            // For the back key super.onKeyDown is never reached, so the default handling does not
            // finish the activity.
            return false // 拦截返回键事件
        }
        return super.onKeyDown(keyCode, event)
    }

    private fun exitApp() {
        val activityManager = getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        // Background processes of this package go first, then this process is ended.
        activityManager.killBackgroundProcesses(packageName)
        android.os.Process.killProcess(android.os.Process.myPid()) // 结束当前应用程序
        System.exit(0) // 退出应用
    }


    private fun getCustomStyleFilePath(context: Context, customStyleFileName: String?): String? {
        var inputStream: InputStream? = null
        var outputStream: FileOutputStream? = null
        var parentPath: String? = null
        try {
            inputStream = context.getAssets().open(customStyleFileName.toString())

            // The buffer is sized by available(), and a single read fills it.
            val buffer = ByteArray(inputStream.available())
            inputStream.read(buffer)
            parentPath = context.getFilesDir().getAbsolutePath()
            val customStyleFile = File(parentPath + "/" + customStyleFileName)
            // An existing copy is replaced, so the file always matches the current asset.
            if (customStyleFile.exists()) {
                customStyleFile.delete()
            }
            customStyleFile.createNewFile()
            outputStream = FileOutputStream(customStyleFile)
            outputStream.write(buffer)
        } catch (e: IOException) {
            // A failed copy is only logged and the path is still returned. Null is returned only
            // when closing a stream fails.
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

        return parentPath + "/" + customStyleFileName
    }

    var locationManager: GlobalLocationManager? = null

    // 依次把固定的测试坐标写入当前位置
    private fun testPoint() {
        val list = mutableListOf<LatLng>()
        list.add(LatLng(24.826717253381002, 103.3325137555958))
        list.add(LatLng(24.822639205996513, 103.33171794391262))
        list.add(LatLng(24.82172041, 103.33156091))
        list.add(LatLng(24.82092485, 103.33104591))
        App.singleton?.mCurrentLat = list[i].latitude
        App.singleton?.mCurrentLon = list[i].longitude
        // Walks the four points in turn, wrapping back to the first after the last.
        if (++i >= list.size) {
            i = 0
        }
    }


    // 去抖动：限制频繁请求
    private var lastX = 0.0

    override fun onLocationUpdate(data: GlobalLocationManager.SensorLocationData) {
        // Map updates are skipped when AppLifecycleFor is false, but the isReview check below
        // still runs either way.
        if (SPUtil.get("AppLifecycleFor", true)) {
            val location = data.bdLocation
            LogUtil.e("我走了定位：：${location.latitude} == ${location.longitude} ==精度信息 ${location.radius}\n定位类型：${getLocTypeString(location.locType)}")
            if (location == null || mMapView == null) {
                return
            }
            // 更新 App 单例中的位置信息
            App.singleton?.mCurrentLat = location.latitude
            App.singleton?.mCurrentLon = location.longitude
            App.singleton?.mCurrentAccracy = location.getRadius()


            // 构建 MyLocationData，并使用传感器计算出的方向
            myLocationData = MyLocationData.Builder()
                .accuracy(location.radius) // 使用当前位置的半径作为精度
                .direction((App.singleton?.mCurrentDirection ?: 0F))
                .latitude(location.getLatitude())
                .longitude(location.getLongitude())
                .build()

            mMap.setMyLocationData(myLocationData)

            // 检查 VIP 状态，VIP 开启且页面未停止时处理景点
            if (SPUtil.get("ISVIP", false) && !isActivityStopped()) {
                processScenicPoints()
            }

        }
        LogUtil.e("isReviewww: ${SPUtil.get("isReview", false)}")
        // Unless isReview is true, continuous location is stopped after the first update that
        // arrives.
        if (!SPUtil.get("isReview", false)) {
            LogUtil.e("isRevieww: ${SPUtil.get("isReview", false)}")
            locationManager?.stopContinuous()
        }
    }

    /**
     * 辅助函数：将百度定位的 locType 转换为易读的字符串信息
     * @param locType 百度 SDK 返回的定位类型码 (如 61, 161, 66等)
     * @return 对应的定位状态描述字符串
     */
    private fun getLocTypeString(locType: Int): String {
        return when (locType) {
            // 网络定位成功
            BDLocation.TypeNetWorkLocation -> "网络定位"
            // GPS定位成功（卫星定位）
            BDLocation.TypeGpsLocation -> "GPS定位"
            // 离线定位结果
            BDLocation.TypeOffLineLocation -> "离线定位"
            // 定位失败，定位条件不满足
            BDLocation.TypeCriteriaException -> "定位条件不满足"
            // 网络异常，无法获取定位信息
            BDLocation.TypeNetWorkException -> "网络异常"
            // 服务端网络定位失败
            BDLocation.TypeServerError -> "服务端错误"
            else -> "未知类型: $locType" // 返回原始 Code
        }
    }

    override fun onSensorUpdate(event: SensorEvent) {
        if (SPUtil.get("AppLifecycleFor", true)) {
            val x = event.values[0].toDouble()

            // 避免频繁刷新地图，只在方向角度变化超过 1.0 度时更新
            if (abs(x - lastX) > 1.0) {
                App.singleton?.mCurrentDirection = x.toFloat()
                val currentPoint = App.singleton?.mCurrentLat?.let { lat ->
                    App.singleton?.mCurrentLon?.let { lon ->
                        MyLocationData.Builder()
                            .accuracy(App.singleton?.mCurrentAccracy ?: 0F)
                            .direction(App.singleton?.mCurrentDirection ?: 0F)
                            .latitude(lat)
                            .longitude(lon)
                            .build()
                    }
                }
                // Stays null until the App singleton exists.
                myLocationData = currentPoint
                mMap.setMyLocationData(myLocationData)
            }
            lastX = x
        }
    }
    fun LatLng?.isValid(): Boolean {
        // A null point, or one with latitude or longitude exactly 0.0, counts as invalid.
        return this != null && latitude != 0.0 && longitude != 0.0
    }

    lateinit var points: MutableList<LatLng>
    fun initPolygon() {
        // 构造多边形的顶点列表
       points= mutableListOf(
                LatLng(39.939230, 116.357428),
                LatLng(39.919230, 116.327428),
                LatLng(39.899230, 116.347428),
                LatLng(39.899230, 116.367428),
                LatLng(39.919230, 116.387428)
            )

        // 构造多边形选项
        val polygonOptions = PolygonOptions()
            .points(points) // 设置多边形的顶点
            .fillColor(-0x55000100) // 设置多边形颜色，这里使用ARGB颜色值
            .stroke(Stroke(5, -0x55ff0100))
        // 在地图上添加多边形
        mMap.addOverlay(polygonOptions)
    }


    fun Context.areLocationPermissionsGranted(): Boolean {
        // 检查精确位置权限（ACCESS_FINE_LOCATION）
        val isFineLocationGranted = isPermissionGranted(
            Manifest.permission.ACCESS_FINE_LOCATION
        )

        // 检查大概位置权限（ACCESS_COARSE_LOCATION）
        val isCoarseLocationGranted = isPermissionGranted(
            Manifest.permission.ACCESS_COARSE_LOCATION
        )

        // 只要有一个权限被授予，就返回 true
        return isFineLocationGranted || isCoarseLocationGranted
    }

    fun Context.isPermissionGranted(permission: String): Boolean {
        return ContextCompat.checkSelfPermission(
            this, permission
        ) == PackageManager.PERMISSION_GRANTED
    }

    var dialog: CustomDialog? = null

}
