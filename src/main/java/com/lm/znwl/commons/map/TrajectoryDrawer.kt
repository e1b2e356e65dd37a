/*
 * Records filtered location fixes as a map trajectory, draws it as one polyline and hands out the
 * points not yet uploaded. handleNewLocation is the main entry: isValidLocation and
 * isNewValidPoint gate each fix, then addPoint appends to trajectoryPoints and a matching
 * UpPosEntity goes into upPosss. Drawing keeps one Polyline in currentPolyline and tracks how far
 * it is drawn in lastDrawnIndex, so the incremental path only appends the points past that index.
 * getNewPointsForUpload reads both lists by the same index and assumes they stayed aligned. The
 * clear methods reset different subsets of this shared state.
 */
package com.lm.znwl.commons.map

import android.graphics.Color
import android.location.Location
import android.util.Log
import com.baidu.location.BDLocation
import com.baidu.mapapi.map.BaiduMap
import com.baidu.mapapi.map.MapStatusUpdateFactory
import com.baidu.mapapi.map.MapView
import com.baidu.mapapi.map.Polyline
import com.baidu.mapapi.map.PolylineOptions
import com.baidu.mapapi.model.LatLng
import com.baidu.mapapi.model.LatLngBounds
import com.galriTor.basepro.util.LogUtil
import com.lm.znwl.entity.UpPosEntity

class TrajectoryDrawer(
    private val mapView: MapView,
    private val baiduMap: BaiduMap
) {

    /**
     * Pairs the map points and upload entities returned together by getNewPointsForUpload.
     */
    data class TrajectoryData(
        val latLngPoints: List<LatLng>,
        val upPosEntities: List<UpPosEntity>
    )

    /**
     * Filled only by handleNewLocation, one entry per accepted fix, in the same order as
     * trajectoryPoints; addPoint and addPoints add to trajectoryPoints alone.
     */
    private val upPosss = mutableListOf<UpPosEntity>()
    /**
     * Every point drawn or measured; lastDrawnIndex and lastCachedSize are both indexes or counts
     * over this list.
     */
    private val trajectoryPoints = mutableListOf<LatLng>()

    // 轨迹线
    private var currentPolyline: Polyline? = null

    // 轨迹线配置
    private val polylineOptions = PolylineOptions()
        .width(8)  // 线宽
        .color(Color.parseColor("#ee6d53"))  // 红色
        .zIndex(10)

    // 位置过滤参数
    private var minDistance = 5.0  // 最小距离 5米
    /**
     * Compared with location.radius, so a larger value accepts less precise fixes; MAX_ACCURACY
     * still caps it at 100.
     */
    private var minAccuracy = 50.0  // 最大精度 50米

    /**
     * Reference fix for the distance and speed checks; while null, isNewValidPoint accepts any fix
     * that passed isValidLocation.
     */
    private var lastValidLocation: BDLocation? = null
    /**
     * Starts at 0, so the first fix always passes the one-second interval check.
     */
    private var lastValidTime: Long = 0L

    companion object {
        private const val MAX_ACCURACY = 100.0
        private const val MIN_TIME_INTERVAL = 1000L // 1秒
    }

    /**
     * Sum of segment lengths for the first lastCachedSize points, filled in by
     * getTrajectoryLength.
     */
    private var cachedTotalDistance: Double = 0.0
    private var lastCachedSize: Int = 0

    // 记录上一次上传到后端的数据索引
    private var lastUploadIndex: Int = -1

    /**
     * 处理新位置
     */
    fun handleNewLocation(location: BDLocation, isAutoRouteOn: Boolean = true) {
        // Rejected fixes change no state, so the next fix is still compared with the last accepted
        // one.
        if (!isValidLocation(location)) {
            return
        }
        LogUtil.e("hahhahahahah1: ")
        if (!isNewValidPoint(location)) {
            return
        }
        LogUtil.e("hahhahahahah2: ")
        //添加点并自动绘制
        addPoint(
            LatLng(location.latitude, location.longitude),
            isAutoRouteOn
        )
        // Stored after the point, so this entity's index in upPosss matches the point's index in
        // trajectoryPoints when only this method adds points.
        upPosss.add(
            UpPosEntity(
                location.longitude,
                location.latitude,
                initAlutitude(location),
                System.currentTimeMillis()
            )
        )
        LogUtil.e("hahhahahahah2===: " + upPosss.size + " ==  ")
        // Updated only after acceptance, so both the time and the distance filters measure from
        // the last kept fix.
        lastValidLocation = location
        lastValidTime = System.currentTimeMillis()
        // With auto drawing off, points still gather and can be drawn later through drawTrajectory
        // or drawTrajectoryIncremental.
        if (!isAutoRouteOn) return
        // 绘制轨迹
        drawTrajectoryIncremental()
    }

    /**
     * 处理新位置
     */
    fun handleNewLocationLoc(location: BDLocation): Boolean {
        // Runs the same two filters as handleNewLocation but stores no point; only the reference
        // fix and time move forward, and the result says whether the fix was accepted.
        if (!isValidLocation(location)) {
            return false
        }
        LogUtil.e("hahhahahahah1: ")

        if (!isNewValidPoint(location)) {
            return false
        }
        LogUtil.e("hahhahahahah2: ")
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
            // A zero in either coordinate is treated as an unset fix.
            return false
        }

        // 检查定位精度，只接受GPS、离线和网络定位结果
        when (location.locType) {
            // Only GPS, offline and network results can pass; every other locType is rejected
            // before the radius is checked.
            BDLocation.TypeGpsLocation,
            BDLocation.TypeOffLineLocation,
            BDLocation.TypeNetWorkLocation -> {
                if (location.radius > minAccuracy) {
                    return false
                }
            }
            else -> return false
        }

        // Upper limit that holds even when setFilterParameters raises minAccuracy above 100.
        if (location.radius > MAX_ACCURACY) {
            return false
        }

        // 检查时间间隔
        val currentTime = System.currentTimeMillis()
        // Fixes arriving less than 1000 ms after the last accepted one are dropped. The reference
        // time only moves when a fix passes both filters.
        if (currentTime - lastValidTime < MIN_TIME_INTERVAL) {
            return false
        }

        return true
    }

    /**
     * 判断是否为新的有效点（减少冗余）
     */
    private fun isNewValidPoint(newLocation: BDLocation): Boolean {
        // Checks distance first, then speed, against the last accepted fix.
        lastValidLocation?.let { lastLoc ->
            val distance = calculateDistance(
                lastLoc.latitude, lastLoc.longitude,
                newLocation.latitude, newLocation.longitude
            )
            // Drops jitter: with the default 5.0, a fix 3 m from the last one is ignored.
            if (distance < minDistance) {
                LogUtil.e("hahhahahahah3: ")
                return false
            }
            LogUtil.e("hahhahahahah4: ")
            // 检查速度是否合理（例如：小于200km/h）
            val timeDelta = System.currentTimeMillis() - lastValidTime
            if (timeDelta > 0) {
                // Metres divided by milliseconds, times 3600, gives km/h; for example, 10 m in
                // 1000 ms is 0.01 × 3600 = 36 km/h.
                val speed = (distance / timeDelta) * 3600 // 转换为km/h
                // Over one second, this rejects any jump longer than about 55.6 m.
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
        // Location.distanceBetween writes the distance in metres into results[0].
        Location.distanceBetween(lat1, lng1, lat2, lng2, results)
        return results[0].toDouble()
    }

    //----------------------------------------------------------------------------------

    /**
     * 完整轨迹绘制（用于初始绘制或重新绘制）
     */
    fun drawTrajectory() {
        // A polyline needs at least two points, so with fewer nothing is drawn and any existing
        // line stays.
        if (trajectoryPoints.size < 2) return
        // 移除旧轨迹
        currentPolyline?.remove()
        // 创建新轨迹线
        LogUtil.e("drawTrajectory走了几次: " + trajectoryPoints.size + " == " + trajectoryPoints)
        // Rebuilds the whole line from all points, but leaves lastDrawnIndex unchanged, unlike
        // drawFullTrajectory.
        val overlay = baiduMap.addOverlay(
            polylineOptions.points(trajectoryPoints)
        )
        if (overlay is Polyline) {
            currentPolyline = overlay
        }
    }

    /**
     * 调整地图视野以包含全部轨迹
     */
    private fun adjustMapViewport() {
        // Fits the camera to the bounds of every point with 100-pixel padding on each side.
        if (trajectoryPoints.size < 2) return

        // 计算轨迹边界
        val bounds = LatLngBounds.Builder()
            .include(trajectoryPoints)
            .build()

        // 调整视野
        val update = MapStatusUpdateFactory.newLatLngBounds(
            bounds,
            100, 100, 100, 100 // 边距
        )
        baiduMap.animateMapStatus(update)
    }

    //------------------------------------------------------------------

    /**
     * 清除轨迹
     */
    fun clearTrajectory() {
        // Full reset of points, upload entities, filter reference, length cache, upload index and
        // drawn index, so the next fix is handled as the first one.
        trajectoryPoints.clear()
        upPosss.clear()
        currentPolyline?.remove()
        currentPolyline = null
        lastValidLocation = null
        lastValidTime = 0L
        cachedTotalDistance = 0.0
        lastCachedSize = 0

        // 重置上传记录
        lastUploadIndex = -1

        lastDrawnIndex = -1
    }

    /**
     * 清除轨迹
     */
    fun clearTrajectoryOnOff() {
        // Removes only the line; the points stay, and the reset index makes the next
        // drawTrajectoryIncremental draw everything again.
        currentPolyline?.remove()
        currentPolyline = null
        lastDrawnIndex = -1
    }

    /**
     * 获取轨迹点数
     */
    fun getPointCount(): Int {
        return trajectoryPoints.size
    }

    /**
     * 获取轨迹总长度（米）
     */
    fun getTrajectoryLength(): Double {
        // Returns 0.0 for fewer than two points and leaves the cache as it is.
        if (trajectoryPoints.size < 2) return 0.0

        // 点数变化时清空缓存，重新计算
        if (trajectoryPoints.size != lastCachedSize) {
            // Whenever the count has changed, the total and count are zeroed, so the loop below
            // sums every segment again from index 1.
            cachedTotalDistance = 0.0
            lastCachedSize = 0
        }

        // 如果缓存有效且没有新点，直接返回缓存的值
        if (lastCachedSize == trajectoryPoints.size) {
            // Reached only when the count matches the cached size, and then the stored total is
            // reused without recalculation.
            return cachedTotalDistance
        }

        var lastSize = lastCachedSize

        // 确保lastSize至少从1开始
        if (lastSize < 1) {
            lastSize = 1
        }

        // Each step adds the segment from point i-1 to i; for four points that is segments 0-1,
        // 1-2 and 2-3.
        for (i in lastSize until trajectoryPoints.size) {
            val start = trajectoryPoints[i - 1]
            val end = trajectoryPoints[i]
            val distance = calculateDistance(
                start.latitude, start.longitude,
                end.latitude, end.longitude
            )
            cachedTotalDistance += distance
        }

        // 更新缓存
        lastCachedSize = trajectoryPoints.size

        return cachedTotalDistance
    }

    /**
     * 获取轨迹点列表
     */
    fun getTrajectorys(): List<LatLng> {
        // Returns the live internal list, so later additions show through the returned reference.
        return trajectoryPoints
    }

    /**
     * 设置过滤参数
     */
    fun setFilterParameters(minDistance: Double, minAccuracy: Double) {
        // These values apply to every fix checked after this call; points already accepted are
        // kept.
        this.minDistance = minDistance
        this.minAccuracy = minAccuracy
    }

    /**
     * 初始化高度
     */
    fun initAlutitude(location: BDLocation): Double {
        var altitude = location.altitude
        // Any of these altitude values is replaced with 10000.0 in the stored UpPosEntity.
        if (altitude == Double.MIN_VALUE || altitude.isNaN() || altitude <= -100 || altitude > 10000) {
            altitude = 10000.0
        }
        return altitude
    }

    /**
     * 获取需要上传的新点位数据
     * @return 包含点位数据和坐标点的完整信息
     */
    fun getNewPointsForUpload(): TrajectoryData {
        if (upPosss.isEmpty()) {
            return TrajectoryData(emptyList(), emptyList())
        }

        // The index -1 means nothing has been uploaded yet, so reading starts at 0.
        val startIndex = if (lastUploadIndex == -1) 0 else lastUploadIndex + 1

        // Returns empty lists when nothing has been added since the last call.
        if (startIndex >= upPosss.size) {
            return TrajectoryData(emptyList(), emptyList())
        }

        // 获取新的数据
        val newUpPosEntities = upPosss.subList(startIndex, upPosss.size).toList()

        // 获取对应的LatLng点位
        val newLatLngPoints = trajectoryPoints.subList(startIndex.coerceAtMost(trajectoryPoints.size), trajectoryPoints.size).toList()

        // 更新最后上传的索引
        lastUploadIndex = upPosss.size - 1

        return TrajectoryData(
            latLngPoints = newLatLngPoints,
            upPosEntities = newUpPosEntities
        )
    }

    /**
     * 重置上传记录（用于特殊情况需要重新上传时）
     */
    fun resetUploadRecord() {
        // The next getNewPointsForUpload returns every stored entity again from index 0.
        lastUploadIndex = -1
    }

    // 记录最后绘制的点索引
    private var lastDrawnIndex: Int = -1

    /**
     * 计算轨迹路径的总长度
     * @param strs 轨迹点列表
     * @return 路径总长度（米）
     */
    fun getPosLength(strs: List<LatLng>): Double {
        // Works only on the list passed in and uses none of this class's state.
        if (strs.size < 2) return 0.0

        var totalDistance = 0.0

        // 遍历轨迹点，计算相邻两点间的距离
        for (i in 1 until strs.size) {
            val start = strs[i - 1]
            val end = strs[i]

            val distance = calculateDistance(
                start.latitude, start.longitude,
                end.latitude, end.longitude
            )

            totalDistance += distance
        }

        return totalDistance
    }

    /**
     * 增量绘制轨迹 - 每次只绘制新增的线段
     */
    fun drawTrajectoryIncremental() {
        // With fewer than two points nothing is drawn and the index stays as it is.
        if (trajectoryPoints.size < 2) return

        LogUtil.e("drawTrajectoryIncrementalastDrawnIndex: " + lastDrawnIndex + ", trajectoryPoints.size: " + trajectoryPoints.size)

        // 如果还没有绘制过，或者轨迹线不存在，先全量绘制
        if (lastDrawnIndex == -1 || currentPolyline == null) {
            // Used when nothing is drawn yet or the line was removed; a full draw sets
            // lastDrawnIndex to the last point.
            drawFullTrajectory()
        } else {
            // 增量绘制：只绘制新添加的点
            if (trajectoryPoints.size > lastDrawnIndex + 1) {
                // Example: lastDrawnIndex 4 with 7 points appends points 5 and 6. When the size
                // equals lastDrawnIndex + 1, no branch runs and nothing changes.
                drawNewSegment()
            } else if (trajectoryPoints.size <= lastDrawnIndex) {
                // 如果点数没有增加但轨迹线存在，可能是点数减少了，重新绘制
                redrawFullTrajectory()
            }
        }
    }

    /**
     * 绘制新增的线段
     */
    private fun drawNewSegment() {
        // If no line exists, there is nothing to append to, so a full redraw is done instead.
        if (currentPolyline == null) {
            redrawFullTrajectory()
            return
        }

        // 获取当前轨迹线的点列表
        val currentPoints = currentPolyline?.points?.toMutableList() ?: mutableListOf()

        // 添加新点
        for (i in (lastDrawnIndex + 1) until trajectoryPoints.size) {
            // The points start at the first index not yet drawn.
            currentPoints.add(trajectoryPoints[i])
            // 调试日志：记录新增的点
            Log.d("Trajectory", "新增点: 索引${i} (${trajectoryPoints[i].latitude}, ${trajectoryPoints[i].longitude})")
        }

        // 更新轨迹线
        currentPolyline?.points = currentPoints

        // 更新已绘制索引
        lastDrawnIndex = trajectoryPoints.size - 1

        // 调试日志：记录绘制进度
        Log.d("Trajectory", "增量绘制完成: 最后绘制点索引=$lastDrawnIndex, 总点数=${trajectoryPoints.size}")
    }

    /**
     * 重新绘制完整轨迹
     */
    private fun redrawFullTrajectory() {
        // 移除旧轨迹
        currentPolyline?.remove()
        // After this reset, drawTrajectoryIncremental takes its full-draw branch.
        currentPolyline = null
        lastDrawnIndex = -1

        // 重新绘制
        if (trajectoryPoints.size >= 2) {
            drawTrajectoryIncremental()
        }
    }

    /**
     * 添加单个点（外部调用方法）
     */
    fun addPoint(point: LatLng, isAutoRouteOn: Boolean) {
        // Adds to trajectoryPoints only, so upPosss does not get a matching entity.
        trajectoryPoints.add(point)
        if (isAutoRouteOn) {
            // 自动绘制新点
            drawTrajectoryIncremental()
        }
    }

    /**
     * 添加多个点（外部调用方法）
     */
    fun addPoints(points: List<LatLng>) {
        // An empty list changes nothing and draws nothing.
        if (points.isEmpty()) return

        val startIndex = trajectoryPoints.size
        trajectoryPoints.addAll(points)

        // 如果是首次添加点，全量绘制
        if (startIndex < 2) {
            // With fewer than two earlier points there can be no usable line, so the whole line is
            // rebuilt.
            redrawFullTrajectory()
        } else {
            // 增量绘制新增点
            drawTrajectoryIncremental()
        }
    }

    /**
     * 清除所有点和轨迹线
     */
    fun clear() {
        // Clears points and the drawn line but keeps upPosss, the filter reference, the length
        // cache and the upload index.
        currentPolyline?.remove()
        currentPolyline = null
        trajectoryPoints.clear()
        lastDrawnIndex = -1

        // 调试日志：记录清除操作
        Log.e("Trajectory", "轨迹已清除")
    }

    /**
     * 获取绘制状态（调试用）
     */
    fun getDrawStatus(): String {
        return "总点数: ${trajectoryPoints.size}, 最后绘制索引: $lastDrawnIndex"
    }

    //原始轨迹绘制
    private fun drawFullTrajectory() {
        Log.e("Trajectory", "绘制完整轨迹，点数: ${trajectoryPoints.size}")

        // 移除旧轨迹
        currentPolyline?.remove()

        // 创建新轨迹线，确保使用当前所有点
        val overlay = baiduMap.addOverlay(
            polylineOptions.points(ArrayList(trajectoryPoints))  // 创建新列表避免引用问题
        )

        // If the overlay is not a Polyline, this sets null and the next incremental draw does
        // another full draw.
        currentPolyline = overlay as? Polyline
        lastDrawnIndex = trajectoryPoints.size - 1

        // 调试日志：记录完整绘制
        Log.e("Trajectory", "完整轨迹绘制完成，最后索引: $lastDrawnIndex")
    }

}
