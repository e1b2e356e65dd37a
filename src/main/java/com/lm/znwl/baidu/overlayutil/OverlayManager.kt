package com.lm.znwl.baidu.overlayutil

import com.baidu.mapapi.map.BaiduMap
import com.baidu.mapapi.map.Marker
import com.baidu.mapapi.map.MapStatusUpdateFactory
import com.baidu.mapapi.map.Overlay
import com.baidu.mapapi.map.OverlayOptions
import com.baidu.mapapi.map.Polyline
import com.baidu.mapapi.model.LatLngBounds

/**
 * Puts one set of overlays on the map as a whole: a subclass supplies their options, addToMap
 * replaces what this manager added before, and smoothZoomToSpan frames them. As a marker click
 * listener it takes the clicks on its own markers.
 */
abstract class OverlayManager(protected val baiduMap: BaiduMap) : BaiduMap.OnMarkerClickListener {
    private val overlays = mutableListOf<Overlay>()

    abstract fun getOverlayOptions(): List<OverlayOptions>

    fun addToMap() {
        overlays.forEach { it.remove() }
        overlays.clear()
        getOverlayOptions().forEach { overlays.add(baiduMap.addOverlay(it)) }
    }

    fun smoothZoomToSpan() {
        val builder = LatLngBounds.Builder()
        var any = false
        overlays.forEach {
            when (it) {
                is Marker -> { builder.include(it.position); any = true }
                is Polyline -> { builder.include(it.points); any = true }
            }
        }
        if (any) baiduMap.animateMapStatus(MapStatusUpdateFactory.newLatLngBounds(builder.build(), 100, 100, 100, 100))
    }

    override fun onMarkerClick(marker: Marker?): Boolean = marker != null && marker in overlays
}
