package com.lm.znwl.baidu.clusterutil.clustering

import android.graphics.Color
import com.baidu.mapapi.map.BaiduMap
import com.baidu.mapapi.map.Marker
import com.baidu.mapapi.map.MarkerOptions
import com.baidu.mapapi.map.Overlay
import com.baidu.mapapi.map.TextStyle
import com.baidu.mapapi.map.bmsdk.ui.LabelUI
import com.baidu.mapapi.map.bmsdk.ui.Located
import com.baidu.mapapi.map.bmsdk.ui.RichView
import com.baidu.mapapi.model.LatLng
import com.baidu.mapapi.utils.DistanceUtil
import kotlin.math.cos
import kotlin.math.pow

/**
 * Groups items that lie within [distancePx] screen pixels of each other at the map's current zoom
 * and shows each group as one marker: a lone item with its own icon, a group at its mean position
 * with the first item's icon and the count on it. cluster() redraws after items or zoom change.
 */
class ClusterManager<T : ClusterItem>(private val baiduMap: BaiduMap, private val distancePx: Int = 100) {
    private val items = mutableListOf<T>()
    private val markers = mutableListOf<Overlay>()

    fun addItems(list: Collection<T>) {
        items.addAll(list)
    }

    fun clearItems() {
        items.clear()
    }

    fun cluster() {
        markers.forEach { it.remove() }
        markers.clear()
        val status = baiduMap.mapStatus
        val metresPerPixel = 40075016.686 * cos(Math.toRadians(status.target.latitude)) / (256 * 2.0.pow(status.zoom.toDouble()))
        val reach = distancePx * metresPerPixel
        val groups = mutableListOf<MutableList<T>>()
        items.forEach { item ->
            val group = groups.firstOrNull { DistanceUtil.getDistance(it[0].getPosition(), item.getPosition()) <= reach }
            if (group != null) group.add(item) else groups.add(mutableListOf(item))
        }
        groups.forEach { group ->
            val position = LatLng(group.map { it.getPosition().latitude }.average(), group.map { it.getPosition().longitude }.average())
            val marker = baiduMap.addOverlay(MarkerOptions().position(position).icon(group[0].getBitmapDescriptor())) as Marker
            if (group.size > 1) {
                val label = LabelUI()
                label.text = group.size.toString()
                label.textStyle = TextStyle().apply { textColor = Color.WHITE; textSize = 28 }
                marker.addRichView(RichView().apply { view = label; located = Located.CENTER })
            }
            markers.add(marker)
        }
    }
}
