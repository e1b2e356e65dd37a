package com.lm.znwl.view

import android.util.Log
import com.baidu.location.LocationClient
import com.baidu.mapapi.map.BaiduMap
import com.baidu.mapapi.map.BaiduMapOptions
import com.baidu.mapapi.map.BitmapDescriptor
import com.baidu.mapapi.map.BitmapDescriptorFactory
import com.baidu.mapapi.map.MapStatus
import com.baidu.mapapi.map.MapStatusUpdateFactory
import com.baidu.mapapi.map.MapView
import com.baidu.mapapi.map.Marker
import com.baidu.mapapi.map.Overlay
import com.baidu.mapapi.model.LatLng
import com.galriTor.basepro.util.LogUtil
import com.galriTor.basepro.view.BaseVBActivity
import com.hjq.permissions.XXPermissions
import com.hjq.permissions.permission.PermissionLists
import com.lm.znwl.R
import com.lm.znwl.commons.music.ExoPlayerHelper
import com.lm.znwl.commons.music.PlayerStateCallback
import com.lm.znwl.commons.util.dialog.LakePopWindow
import com.lm.znwl.commons.util.dialog.RoomPopWindow
import com.lm.znwl.commons.util.location.GlobalLocationManager
import com.lm.znwl.commons.util.permission.PermissionDescription
import com.lm.znwl.commons.util.permission.PermissionInterceptor
import com.lm.znwl.entity.MainJdEntity

class MainActivity : BaseVBActivity(), BaiduMap.OnMapLoadedCallback, PlayerStateCallback,
    GlobalLocationManager.LocationDataListener,
    ExoPlayerHelper.ProgressListener {

    companion object {
        /**
         * Companion members are shared by every instance and outlive this activity.
         */
        var mMarkers: List<Overlay>? = null
        /**
         * This is set in initBitmapDescriptors; reading it before that throws
         * UninitializedPropertyAccessException.
         */
        lateinit var mbitmapNew: BitmapDescriptor
    }

    private lateinit var mbitmapPlay: BitmapDescriptor
    private lateinit var mbitmapStart: BitmapDescriptor
    private lateinit var center: LatLng
    private var zoom: Float = 0f
    private var isStopped = false
    private var locationManager: GlobalLocationManager? = null
    private var currentAnimatedMarker: Marker? = null
    var shopPopWindow: RoomPopWindow? = null
    var lakeSpotPopupWindow: LakePopWindow? = null
    var maxFlag = false
    var minFlag = false
    var zoomCounter = 0
    private val CUSTOM_FILE_NAME_CX: String
    private lateinit var mbitmap: BitmapDescriptor
    private lateinit var mbitmapTwo: BitmapDescriptor
    private lateinit var mbitmapTwo2: BitmapDescriptor
    private lateinit var mbitmapTwo3: BitmapDescriptor
    private lateinit var mbitmapbdk: BitmapDescriptor
    private lateinit var mbitmapbdken: BitmapDescriptor
    private lateinit var mbitmapcs: BitmapDescriptor
    private lateinit var mbitmapcy: BitmapDescriptor
    private lateinit var mbitmapcya: BitmapDescriptor
    private lateinit var mbitmapjja: BitmapDescriptor
    private lateinit var mbitmapjja2: BitmapDescriptor
    private lateinit var mbitmapjja3: BitmapDescriptor
    private lateinit var mbitmapjbda: BitmapDescriptor
    private lateinit var mbitmapjbxa: BitmapDescriptor
    private lateinit var mbitmapwsja: BitmapDescriptor
    private lateinit var mbitmaplock: BitmapDescriptor
    private lateinit var mbitmapsda: BitmapDescriptor
    private lateinit var mbitmapst: BitmapDescriptor
    private lateinit var mbitmapsten: BitmapDescriptor
    private lateinit var mbitmapsd: BitmapDescriptor
    private lateinit var mbitmapjjd: BitmapDescriptor
    private lateinit var mbitmapjbd: BitmapDescriptor
    private lateinit var mbitmapjbx: BitmapDescriptor
    private var conMin: String? = null
    private var nameMin: String? = null
    private var minZoomList: MutableList<MainJdEntity> = mutableListOf()

    private fun initBaiDuMap() {
        mMapView = MapView(
            this,
            BaiduMapOptions().zoomControlsEnabled(false)
        )

        binding.llMap.addView(mMapView)
        mMap = mMapView.map

        // Privacy consent is given before any location client is created, since the Baidu location
        // SDK refuses to start without it.
        LocationClient.setAgreePrivacy(true)
        val styleFilePath: String = getCustomStyleFilePath(this, CUSTOM_FILE_NAME_CX).toString()
        mMapView.setMapCustomStylePath(styleFilePath)
        mMapView.setMapCustomStyleEnable(true)
        builder = MapStatus.Builder()
        center = LatLng(24.821108, 103.332284)
        zoom = 19.0f
        builder
            .target(center)
            .zoom(zoom)
        // The camera is animated to the fixed centre at zoom 19; the status-change listener
        // attached below sees later moves.
        mMap.animateMapStatus(MapStatusUpdateFactory.newMapStatus(builder.build()))

        mMap.setIndoorEnable(false)

        val option = BaiduMapOptions()
            .mapStatus(builder.build())
            .compassEnabled(true)
            .zoomControlsEnabled(true)
        mMapView.setMapCustomStyleEnable(true)

        mMap.setOnMapLoadedCallback(this)
        mMap.showMapPoi(true)




        val activity = this
        // Location permission is requested only when the locate button is tapped, never at
        // startup.
        binding.ivDw.setOnClickListener {
            // 使用 XXPermissions 动态申请定位权限
            XXPermissions.with(activity)
                .permission(PermissionLists.getAccessCoarseLocationPermission())
                .permission(PermissionLists.getAccessFineLocationPermission())
                .interceptor(PermissionInterceptor())
                .description(PermissionDescription())
                .request(InitBaiDuMapPermissionCallback(activity))

        }

        mMap.setOnMapStatusChangeListener(object : BaiduMap.OnMapStatusChangeListener {
            override fun onMapStatusChangeStart(status: MapStatus) {
                // 地图状态即将开始改变
                val zoomLevel = status.zoom
            }

            override fun onMapStatusChange(status: MapStatus?) {}

            override fun onMapStatusChangeFinish(status: MapStatus) {
                // 地图状态改变完成
                val zoomLevel = status.zoom
                // Zoom switching only runs while typeZoom is 0; any other value leaves the markers
                // as they are.
                if (typeZoom != 0) return
                // The threshold is strict, so exactly 15 counts as zoomed in and takes the restore
                // branch.
                if (zoomLevel < 15f) {
                    // minFlag makes the zoomed-out rebuild run once per drop below 15, not on
                    // every pan at low zoom. It is cleared again at the end of the other branch.
                    if (minFlag) return
                    minFlag = true
                    // Setting maxFlag here means the restore below runs only after a zoomed-out
                    // rebuild has happened.
                    maxFlag = true
                    // The list always ends up with exactly one entry, built from conMin and
                    // nameMin, which may still be null.
                    minZoomList.clear()
                    minZoomList.add(
                        MainJdEntity(
                            conMin = conMin,
                            nameMin = nameMin
                        )
                    )
                    // The animated marker and both popups belong to the detailed marker set, so
                    // they are stopped and closed before initMarker(0, 2) replaces it.
                    currentAnimatedMarker?.cancelAnimation()
                    currentAnimatedMarker = null
                    lakeSpotPopupWindow?.dismiss()
                    shopPopWindow?.dismiss()
                    initMarker(0, 2)
                } else {
                    // zoomCounter is never reset here, so this gate only holds back the first two
                    // finishes at zoom 15 or above. After that, every such finish passes.
                    zoomCounter += 1
                    if (zoomCounter > 2) {
                        if (maxFlag) {
                            maxFlag = false
                            //恢复
                            Log.e("ZoomLevel", "当前缩放级别: $zoomLevel")
                            initMarker(0)
                        }
                    }
                    // Clearing minFlag lets the next drop below 15 rebuild the zoomed-out markers
                    // again.
                    minFlag = false
                }
            }

            override fun onMapStatusChangeStart(status: MapStatus?, reason: Int) {}
        })
    }


    @Override
    override fun onResume() {
        super.onResume()
        mMapView.onResume()
        LogUtil.e("生命周期resume==================")
    }

    @Override
    override fun onPause() {
        super.onPause()
        mMapView.onPause()
        LogUtil.e("生命周期pause==================")
    }

    override fun onStop() {
        super.onStop()
        this.isStopped = true
        LogUtil.e("生命周期stop==================")
    }

    override fun onStart() {
        super.onStart()
        this.isStopped = false
    }

    /**
     * This is true from onStop until the next onStart.
     */
    val isActivityStopped: Boolean
        get() = isStopped

    @Override
    override fun onDestroy() {
        // Teardown runs before super.onDestroy. Bitmaps are released and the map is cleared before
        // the MapView is destroyed.
        initBitmapDestory()
        mMap.clear()
        mMap.mapRefresh()
        mMapView.onDestroy()
        // The listener is removed before release, so no callback reaches a destroyed activity.
        locationManager?.unregisterListener(this)
        locationManager?.release()
        LogUtil.e("生命周期destroy==================")
        super.onDestroy()
    }

    /**
     * A null receiver gives false, and the comparison ignores case.
     */
    fun String?.isManufacturer(target: String): Boolean {
        return this != null && this.equals(target, ignoreCase = true)
    }

    /**
     * Every lateinit descriptor must be set here before markers are drawn; a missed one throws on
     * first use.
     */
    private fun initBitmapDescriptors() {
        mbitmapNew = BitmapDescriptorFactory.fromResource(R.mipmap.ic_launcher_round)
        mbitmapStart = BitmapDescriptorFactory.fromResource(R.drawable.icon_start)
        mbitmapPlay = BitmapDescriptorFactory.fromResource(R.mipmap.ic_marker_play)
        mbitmap = BitmapDescriptorFactory.fromResource(R.mipmap.ic_pop_jd)
        mbitmaplock = BitmapDescriptorFactory.fromResource(R.mipmap.ic_home_lock)
        mbitmapst = BitmapDescriptorFactory.fromResource(R.mipmap.ic_st_new)
        mbitmapsten = BitmapDescriptorFactory.fromResource(R.mipmap.ic_preview)
        mbitmapbdk = BitmapDescriptorFactory.fromResource(R.mipmap.ic_bdk)
        mbitmapbdken = BitmapDescriptorFactory.fromResource(R.mipmap.ic_must_visit)
        mbitmapcs = BitmapDescriptorFactory.fromResource(R.mipmap.ic_wc_logo)
        mbitmapcy = BitmapDescriptorFactory.fromResource(R.mipmap.ic_pop_cy)
        mbitmapsd = BitmapDescriptorFactory.fromResource(R.mipmap.ic_pop_sd)
        mbitmapjjd = BitmapDescriptorFactory.fromResource(R.mipmap.ic_pop_jj)

        mbitmapjbd = BitmapDescriptorFactory.fromResource(R.mipmap.ic_pop_jbd)
        mbitmapjbx = BitmapDescriptorFactory.fromResource(R.mipmap.ic_pop_jbx)


        mbitmapTwo = BitmapDescriptorFactory.fromResource(R.mipmap.ic_home_bg_jd_3)
        mbitmapTwo2 = BitmapDescriptorFactory.fromResource(R.mipmap.ic_home_bg_jd_2)
        mbitmapTwo3 = BitmapDescriptorFactory.fromResource(R.mipmap.ic_home_bg_jd)


        mbitmapwsja = BitmapDescriptorFactory.fromResource(R.mipmap.ic_he_wsj)
        mbitmapcya = BitmapDescriptorFactory.fromResource(R.mipmap.ic_he_cy)
        mbitmapjja = BitmapDescriptorFactory.fromResource(R.mipmap.ic_he_jj)
        mbitmapjja2 = BitmapDescriptorFactory.fromResource(R.mipmap.ic_he_jj2)
        mbitmapjja3 = BitmapDescriptorFactory.fromResource(R.mipmap.ic_he_jj3)
        mbitmapsda = BitmapDescriptorFactory.fromResource(R.mipmap.ic_he_sd)

        mbitmapjbda = BitmapDescriptorFactory.fromResource(R.mipmap.ic_he_jbd)
        mbitmapjbxa = BitmapDescriptorFactory.fromResource(R.mipmap.ic_he_jbx)



    }

}
