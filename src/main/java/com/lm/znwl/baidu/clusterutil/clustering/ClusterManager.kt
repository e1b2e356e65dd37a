package com.lm.znwl.baidu.clusterutil.clustering

/** Groups the map's items (ClusterItem) that lie close together at the map's zoom. */
class ClusterManager<T : ClusterItem>
