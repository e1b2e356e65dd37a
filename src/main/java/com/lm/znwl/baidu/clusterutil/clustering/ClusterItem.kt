package com.lm.znwl.baidu.clusterutil.clustering

import com.baidu.mapapi.map.BitmapDescriptor
import com.baidu.mapapi.model.LatLng

/** One point that ClusterManager may group with its neighbours. */
interface ClusterItem {
    fun getPosition(): LatLng

    fun getBitmapDescriptor(): BitmapDescriptor
}
