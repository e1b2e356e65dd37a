/*
 * setData stores a route, and when OverlayManager's addToMap runs it calls getOverlayOptions,
 * which turns that route into a line plus start and end markers; with no route set, nothing is
 * drawn.
 */
package com.lm.znwl.baidu.overlayutil

import android.graphics.Color
import com.baidu.mapapi.map.BaiduMap
import com.baidu.mapapi.map.BitmapDescriptorFactory
import com.baidu.mapapi.map.MarkerOptions
import com.baidu.mapapi.map.OverlayOptions
import com.baidu.mapapi.map.PolylineOptions
import com.baidu.mapapi.search.route.WalkingRouteLine
import com.lm.znwl.R

/** Shows a walking route: the line through its steps' points, with start and end markers. */
class WalkingRouteOverlay(baiduMap: BaiduMap) : OverlayManager(baiduMap) {
    private var route: WalkingRouteLine? = null

    fun setData(line: WalkingRouteLine) {
        route = line
    }

    override fun getOverlayOptions(): List<OverlayOptions> {
        val line = route ?: return emptyList()
        val options = mutableListOf<OverlayOptions>()
        // Waypoints of all steps joined in step order; a null step list or waypoint list counts as
        // empty.
        val points = line.allStep.orEmpty().flatMap { it.wayPoints.orEmpty() }
        // A polyline needs at least two points, so a route with fewer gets only its markers.
        if (points.size >= 2) {
            options.add(PolylineOptions().points(points).width(10).color(Color.parseColor("#3385FF")).zIndex(0))
        }
        line.starting?.location?.let {
            // zIndex 10 against the line's 0 keeps the markers above the route.
            options.add(MarkerOptions().position(it).icon(BitmapDescriptorFactory.fromResource(R.drawable.icon_start)).zIndex(10))
        }
        line.terminal?.location?.let {
            options.add(MarkerOptions().position(it).icon(BitmapDescriptorFactory.fromResource(R.drawable.icon_end)).zIndex(10))
        }
        return options
    }
}
