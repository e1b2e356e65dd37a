/*
 * Computes geometry on LatLng points and draws a buffer polygon around a path on a BaiduMap.
 * displayPathBufferZone walks the path segment by segment and calls calculateOffsetPoint to push
 * points to each side. It then joins the two sides into one ring and adds it as an overlay.
 * isPointNearPolyline checks each segment through calculateProjection and stops at the first one
 * within the radius. calculateBearing and calculateOffsetPointAdvanced work on a sphere in radians
 * and call none of the other methods, and the object holds no state beyond its log tag.
 */
package com.lm.znwl.commons.util.location

import android.util.Log
import com.baidu.mapapi.map.BaiduMap
import com.baidu.mapapi.map.PolygonOptions
import com.baidu.mapapi.map.Stroke
import com.baidu.mapapi.model.LatLng
import com.baidu.mapapi.utils.DistanceUtil

/**
 * 地图显示帮助类
 */
object MapDisplayUtils {

    private const val TAG = "MapDisplayUtils"

    // 计算点在线段上的投影点及其距离
    fun calculateProjection(point: LatLng, segmentStart: LatLng, segmentEnd: LatLng): Pair<Double, LatLng> {
        // Latitude and longitude are treated as flat x and y, so the projection is found in degree
        // space and only the final distance is measured in meters by DistanceUtil.
        val dx = point.latitude - segmentStart.latitude
        val dy = point.longitude - segmentStart.longitude
        val sx = segmentEnd.latitude - segmentStart.latitude
        val sy = segmentEnd.longitude - segmentStart.longitude

        val sNumerator = dx * sx + dy * sy
        val lengthSq = sx * sx + sy * sy

        // A zero-length segment has no direction, so the distance to its start point is returned
        // instead of dividing by zero.
        if (lengthSq == 0.0) {
            val dist = DistanceUtil.getDistance(point, segmentStart)
            return Pair(dist, segmentStart)
        }

        // t is where the foot of the perpendicular falls along the segment, with 0 at the start
        // and 1 at the end. For example, a point level with the middle gives t = 0.5, while values
        // outside 0 to 1 are clamped to the nearer end.
        val t = sNumerator / lengthSq
        val projectionPoint: LatLng = when {
            t < 0 -> segmentStart
            t > 1 -> segmentEnd
            else -> LatLng(
                segmentStart.latitude + t * sx,
                segmentStart.longitude + t * sy
            )
        }
        val dist = DistanceUtil.getDistance(point, projectionPoint)
        return Pair(dist, projectionPoint)
    }

    // 沿线段法线方向偏移点
    fun calculateOffsetPoint(
        point: LatLng,
        segmentStart: LatLng,
        segmentEnd: LatLng,
        distanceMeter: Double
    ): LatLng {
        // Here dx holds the longitude change and dy the latitude change, the reverse of the naming
        // in calculateProjection.
        val dx = segmentEnd.longitude - segmentStart.longitude
        val dy = segmentEnd.latitude - segmentStart.latitude
        val length = DistanceUtil.getDistance(segmentStart, segmentEnd)
        // This guard keeps the division below from producing infinite or NaN coordinates when both
        // ends of the segment coincide.
        if (length < 1e-9) {
            Log.w(TAG, "Segment length is nearly zero, returning original point.")
            return point
        }

        // (-dy, dx) is the segment direction turned by ninety degrees, so a positive distance
        // moves the point to one side of the direction of travel and a negative distance to the
        // other.
        val normalX = -dy / length
        val normalY = dx / length

        val newLat = point.latitude + normalY * distanceMeter
        val newLon = point.longitude + normalX * distanceMeter

        return LatLng(newLat, newLon)
    }

    /**
     * 在百度地图上显示路径缓冲区
     * @param baiduMap 百度地图实例
     * @param originalPath 原始路径点
     * @param distanceMeter 缓冲区距离（米）
     * @param leftColor 缓冲区填充颜色
     * @param strokeColor 边框颜色
     */
    fun displayPathBufferZone(
        baiduMap: BaiduMap,
        originalPath: List<LatLng>,
        distanceMeter: Double = 10.0,
        leftColor: Long = 0xFF67C2C4,
        strokeColor: Long = 0xFF3388FF // 蓝色
    ) {
        // A segment needs two points, so a shorter path logs an error and adds nothing to the map.
        if (originalPath.size < 2) {
            Log.e(TAG, "Original path must contain at least 2 points.")
            return
        }

        val leftBufferPoints = mutableListOf<LatLng>()
        val rightBufferPoints = mutableListOf<LatLng>()

        // 逐段计算缓冲区边界点
        for (i in 0 until originalPath.size - 1) {
            val startPoint = originalPath[i]
            val endPoint = originalPath[i + 1]

            // Each inner side point is placed at the segment midpoint, which gives one left point
            // and one right point per segment.
            val centerPoint = LatLng(
                (startPoint.latitude + endPoint.latitude) / 2,
                (startPoint.longitude + endPoint.longitude) / 2
            )
            
            val leftPoint = calculateOffsetPoint(centerPoint, startPoint, endPoint, distanceMeter)
            val rightPoint = calculateOffsetPoint(centerPoint, startPoint, endPoint, -distanceMeter)

            leftBufferPoints.add(leftPoint)
            rightBufferPoints.add(rightPoint)
        }

        // 处理首点
        val firstPoint = originalPath.first()
        val secondPoint = originalPath[1]
        
        // The first point is offset along the first segment's normal so the band starts level with
        // the start of the path.
        val firstLeft = calculateOffsetPoint(firstPoint, firstPoint, secondPoint, distanceMeter)
        val firstRight = calculateOffsetPoint(firstPoint, firstPoint, secondPoint, -distanceMeter)
        
        // The first point's offsets along the first segment go in at the front and the last point's at the end.
        // So each side has (n - 1) + 2 points. For example, 3 path points give 4 per side and 8
        // polygon vertices.
        leftBufferPoints.add(0, firstLeft)
        rightBufferPoints.add(0, firstRight)

        // 处理尾点
        val lastPoint = originalPath.last()
        val secondLastPoint = originalPath[originalPath.size - 2]
        
        // The last segment is passed in travel order so its normal points the same way as the
        // others, which keeps left and right on consistent sides.
        val lastLeft = calculateOffsetPoint(lastPoint, secondLastPoint, lastPoint, distanceMeter)
        val lastRight = calculateOffsetPoint(lastPoint, secondLastPoint, lastPoint, -distanceMeter)
        
        leftBufferPoints.add(lastLeft)
        rightBufferPoints.add(lastRight)

        // 构建多边形缓冲区域
        val bufferPolygon = mutableListOf<LatLng>()
        bufferPolygon.addAll(leftBufferPoints)
        // The right side is reversed so the ring runs out along the left and back along the right,
        // and appending it unreversed would make the outline cross itself.
        bufferPolygon.addAll(rightBufferPoints.reversed())

        // 添加多边形到地图
        val polygonOptions = PolygonOptions()
            .points(bufferPolygon)
            .fillColor(leftColor.toInt())
            .stroke(Stroke(5, strokeColor.toInt()))

        // The colors reach the overlay through toInt, which keeps the low 32 bits, so a Long such
        // as 0xFF67C2C4 becomes an opaque ARGB Int.
        baiduMap.addOverlay(polygonOptions)
    }

    /**
     * 计算两点间的方位角（从point1到point2的方向角度）
     * @param point1 起点
     * @param point2 终点
     * @return 方位角（度数，0-360）
     */
    fun calculateBearing(point1: LatLng, point2: LatLng): Double {
        // The inputs are converted to radians because the kotlin.math trigonometric functions work
        // in radians.
        val lat1 = Math.toRadians(point1.latitude)
        val lon1 = Math.toRadians(point1.longitude)
        val lat2 = Math.toRadians(point2.latitude)
        val lon2 = Math.toRadians(point2.longitude)
        
        val dLon = lon2 - lon1
        
        // y and x are the east and north parts of the initial great-circle direction, and atan2
        // turns them into an angle with north as 0.
        val y = kotlin.math.sin(dLon) * kotlin.math.cos(lat2)
        val x = kotlin.math.cos(lat1) * kotlin.math.sin(lat2) - 
                kotlin.math.sin(lat1) * kotlin.math.cos(lat2) * kotlin.math.cos(dLon)
        
        // atan2 returns -180 to 180 degrees, so adding 360 and taking the remainder maps, for
        // example, -90 to 270 and leaves 90 as 90.
        val bearing = Math.toDegrees(kotlin.math.atan2(y, x))
        
        // 将结果规范化到0-360度
        return (bearing + 360) % 360
    }
    
    /**
     * 计算从point向bearing方向移动distance后的点
     * @param point 起点
     * @param bearing 方位角（度数）
     * @param distance 移动距离（米）
     * @return 新的坐标点
     */
    fun calculateOffsetPointAdvanced(
        point: LatLng,
        bearing: Double,
        distance: Double
    ): LatLng {
        val lat1 = Math.toRadians(point.latitude)
        val lon1 = Math.toRadians(point.longitude)
        val bearingRad = Math.toRadians(bearing)
        
        // distance / earthRadius is the angle in radians that the move spans, so 6378.137 m gives
        // 0.001 rad.
        val earthRadius = 6378137.0 // 地球半径（米）
        
        val lat2 = kotlin.math.asin(
            kotlin.math.sin(lat1) * kotlin.math.cos(distance / earthRadius) +
            kotlin.math.cos(lat1) * kotlin.math.sin(distance / earthRadius) * kotlin.math.cos(bearingRad)
        )
        
        // The longitude change depends on lat2, so lat2 has to be computed first.
        val lon2 = lon1 + kotlin.math.atan2(
            kotlin.math.sin(bearingRad) * kotlin.math.sin(distance / earthRadius) * kotlin.math.cos(lat1),
            kotlin.math.cos(distance / earthRadius) - kotlin.math.sin(lat1) * kotlin.math.sin(lat2)
        )
        
        return LatLng(Math.toDegrees(lat2), Math.toDegrees(lon2))
    }

    /**
     * 判断点是否在路径的缓冲区内
     * @param point 要判断的点
     * @param polyline 路径点集
     * @param radiusMeter 缓冲区距离（米）
     * @return 是否在缓冲区内
     */
    fun isPointNearPolyline(
        point: LatLng,
        polyline: List<LatLng>,
        radiusMeter: Double
    ): Boolean {
        // With fewer than two points there is no segment, so the answer is false rather than a
        // distance to a single point.
        if (polyline.size < 2) return false

        for (i in 0 until polyline.size - 1) {
            val start = polyline[i]
            val end = polyline[i + 1]
            
            // Only the distance is used here, and the projection point is dropped.
            val (distance, _) = calculateProjection(point, start, end)
            
            // The test is inclusive, so a point exactly radiusMeter away counts as near, and the
            // loop returns at the first such segment.
            if (distance <= radiusMeter) {
                return true
            }
        }
        return false
    }
}
