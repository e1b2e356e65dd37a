/*
 * Builds a location client on first use, with its listener and options attached, and passes each
 * GPS, network or offline fix to the constructor callback. Any other result type becomes a text
 * message for the optional onError. start() only starts a client that is not already running, and
 * release() stops it and then detaches the listener.
 */
package com.lm.znwl.commons.music

import android.content.Context
import com.baidu.location.BDAbstractLocationListener
import com.baidu.location.BDLocation
import com.baidu.location.LocationClient
import com.baidu.location.LocationClientOption

/**
 * 定位工具类，定位成功时通过回调返回位置信息，使用完毕后调用 release() 释放
 */
class BaiduLocationUtils(
    context: Context,
    private val onLocationUpdate: (BDLocation) -> Unit
) {
    /**
     * The client is created lazily, so the listener and options are attached the first time start,
     * stop or release touches it. The client gets the application context, not the context passed
     * in.
     */
    private val locationClient: LocationClient by lazy {
        LocationClient(context.applicationContext).apply {
            // locationListener is declared below, but it is set during construction, before this
            // lazy block can run, so the reference is already set here.
            registerLocationListener(locationListener)
            locOption = buildLocationOption()
        }
    }

    /**
     * 百度地图定位监听器
     */
    private val locationListener = object : BDAbstractLocationListener() {
        override fun onReceiveLocation(location: BDLocation) {
            // Only these three success types reach onLocationUpdate; every other locType, error
            // codes included, goes to handleError.
            when (location.locType) {
                BDLocation.TypeGpsLocation,
                BDLocation.TypeNetWorkLocation,
                BDLocation.TypeOffLineLocation -> {
                    onLocationUpdate.invoke(location)
                }
                else -> handleError(location)
            }
        }
    }

    /**
     * 配置定位参数
     */
    private fun buildLocationOption() = LocationClientOption().apply {
        locationMode = LocationClientOption.LocationMode.Hight_Accuracy // 高精度模式
        coorType = "bd09ll" // 坐标系类型
        // A non-zero scan span of 2000 ms asks for repeated fixes, so onLocationUpdate can fire
        // again and again until stop() is called.
        scanSpan = 2000 // 定位间隔（毫秒）
        setIsNeedAltitude(true) // 获取海拔高度
        openGps = true // 开启GPS
        setLocationNotify(true) // 开启位置变化通知
        isIgnoreCacheException = true
        setFirstLocType(LocationClientOption.FirstLocType.ACCURACY_IN_FIRST_LOC) // 优先精确定位
    }

    /**
     * 定位失败时回调错误信息（可选）
     */
    var onError: ((String) -> Unit)? = null

    /**
     * 错误处理
     */
    private fun handleError(location: BDLocation) {
        // Three codes get fixed messages; any other code is reported as the unknown-error text
        // with its number appended.
        val message = when (location.locType) {
            BDLocation.TypeNetWorkException -> "网络连接异常"
            BDLocation.TypeCriteriaException -> "定位条件不足"
            BDLocation.TypeServerError -> "服务端错误"
            else -> "未知错误 ${location.locType}"
        }
        // When onError has not been set, failures are dropped without any notice.
        onError?.invoke(message)
    }

    /**
     * 启动定位
     */
    fun start() {
        // Because of this check, calling start() a second time is harmless.
        if (!locationClient.isStarted) {
            locationClient.start()
        }
    }

    /**
     * 停止定位
     */
    fun stop() {
        locationClient.stop()
    }

    /**
     * 释放资源
     */
    fun release() {
        // The client is stopped before the listener is removed from it.
        stop()
        locationClient.unRegisterLocationListener(locationListener)
    }

}
