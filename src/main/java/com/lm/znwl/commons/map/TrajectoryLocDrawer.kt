/*
 * Filters raw Baidu location fixes using the same rules as TrajectoryDrawer, with the line styled
 * blue instead of red. handleNewLocationLoc passes each fix through isValidLocation, which checks
 * coordinates, locType, accuracy radius and a one-second minimum interval. It then calls
 * isNewValidPoint, which checks the minimum distance and a speed limit of 200 km/h. Only an
 * accepted fix advances lastValidLocation and lastValidTime, so each later fix is measured against
 * the last accepted one. clearTrajectory resets that reference, so the next fix is judged as the
 * first.
 */
package com.lm.znwl.commons.map

import android.graphics.Color
import android.location.Location
import com.baidu.location.BDLocation
import com.baidu.mapapi.map.BaiduMap
import com.baidu.mapapi.map.MapView
import com.baidu.mapapi.map.Polyline
import com.baidu.mapapi.map.PolylineOptions
import com.baidu.mapapi.model.LatLng
import com.galriTor.basepro.util.LogUtil

class TrajectoryLocDrawer(
    private val mapView: MapView,
    private val baiduMap: BaiduMap
) {

    /**
     * No method shown here adds to this list, so getPointCount reports its current size.
     */
    private val trajectoryPoints = mutableListOf<LatLng>()

    // 轨迹线
    private var currentPolyline: Polyline? = null

    // 轨迹线配置
    private val polylineOptions = PolylineOptions()
        .width(8)  // 线宽
        .color(Color.parseColor("#2196F3"))  // 蓝色
        .zIndex(10)

    // 位置过滤参数
    private var minDistance = 5.0  // 最小距离 5米
    /**
     * Acts as the accuracy limit for GPS, offline and network fixes; MAX_ACCURACY still rejects
     * any radius over 100.
     */
    private var minAccuracy = 50.0  // 最大精度 50米

    private var lastValidLocation: BDLocation? = null
    private var lastValidTime: Long = 0L

    companion object {
        private const val MAX_ACCURACY = 100.0
        private const val MIN_TIME_INTERVAL = 1000L // 1秒
    }

    /**
     * 处理新位置
     */
    fun handleNewLocationLoc(location: BDLocation): Boolean {
        // A rejected fix leaves the reference location and time unchanged.
        if (!isValidLocation(location)) {
            return false
        }
        LogUtil.e("hahhahahahah1: ")

        if (!isNewValidPoint(location)) {
            return false
        }
        LogUtil.e("hahhahahahah2: ")
        // Kept only after both filters pass, so the next call measures time and distance from this
        // fix.
        lastValidLocation = location
        lastValidTime = System.currentTimeMillis()
        return true
    }

    /**
     * 验证位置是否有效
     */
    private fun isValidLocation(location: BDLocation): Boolean {
        // 检查坐标有效性
        if (location.latitude == 0.0 || location.longitude == 0.0) {
            // A zero latitude or longitude counts as an unset fix.
            return false
        }

        // 检查定位精度，只接受GPS、离线和网络定位结果
        when (location.locType) {
            // Any locType other than these three is rejected.
            BDLocation.TypeGpsLocation,
            BDLocation.TypeOffLineLocation,
            BDLocation.TypeNetWorkLocation -> {
                if (location.radius > minAccuracy) {
                    return false
                }
            }
            else -> return false
        }

        if (location.radius > MAX_ACCURACY) {
            return false
        }

        // 检查时间间隔
        val currentTime = System.currentTimeMillis()
        // With lastValidTime at 0, the first fix always passes this check.
        if (currentTime - lastValidTime < MIN_TIME_INTERVAL) {
            return false
        }

        return true
    }

    /**
     * 判断是否为新的有效点（减少冗余）
     */
    private fun isNewValidPoint(newLocation: BDLocation): Boolean {
        lastValidLocation?.let { lastLoc ->
            val distance = calculateDistance(
                lastLoc.latitude, lastLoc.longitude,
                newLocation.latitude, newLocation.longitude
            )
            // With the default 5.0, a fix 3 m from the last kept one is dropped.
            if (distance < minDistance) {
                LogUtil.e("hahhahahahah3: ")
                return false
            }
            LogUtil.e("hahhahahahah4: ")
            // 检查速度是否合理（例如：小于200km/h）
            val timeDelta = System.currentTimeMillis() - lastValidTime
            if (timeDelta > 0) {
                // Metres per millisecond times 3600 gives km/h; 10 m in 1000 ms is 36 km/h.
                val speed = (distance / timeDelta) * 3600 // 转换为km/h
                if (speed > 200) { // 异常速度
                    return false
                }
            }
        }
        return true
    }

    /**
     * 计算两点间距离（米）
     */
    private fun calculateDistance(lat1: Double, lng1: Double, lat2: Double, lng2: Double): Double {
        val results = FloatArray(1)
        Location.distanceBetween(lat1, lng1, lat2, lng2, results)
        return results[0].toDouble()
    }

    /**
     * 清除所有点和轨迹线
     */
    fun clearTrajectory() {
        trajectoryPoints.clear()
        currentPolyline?.remove()
        currentPolyline = null
        // Clearing the reference makes the next fix skip the distance and speed checks.
        lastValidLocation = null
        lastValidTime = 0L
    }

    /**
     * 获取轨迹点数
     */
    fun getPointCount(): Int {
        return trajectoryPoints.size
    }

    /**
     * 设置过滤参数
     */
    fun setFilterParameters(minDistance: Double, minAccuracy: Double) {
        // These values take effect for the next fix checked.
        this.minDistance = minDistance
        this.minAccuracy = minAccuracy
    }

}
