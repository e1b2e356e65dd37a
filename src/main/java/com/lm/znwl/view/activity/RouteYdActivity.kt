/*
 * Shows a route on a Baidu map from the user's current position to one destination, which arrives
 * in the intent as type, name, lat and lng. initData builds the map, listeners and icons, places a
 * destination marker whose icon and label are chosen by matching type against listStr, and shows
 * the straight-line distance. After location permission is granted, initLocation starts location
 * updates and the orientation sensor, which both feed the my-location dot; the first fix centres
 * the map and calls searchProcess. searchProcess either draws a straight two-point line or
 * requests a walking route, which onGetWalkingRouteResult draws as a textured polyline with a
 * walking-time label.
 */
package com.lm.znwl.view.activity

import android.Manifest
import android.graphics.Color
import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager
import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.core.content.ContextCompat
import com.baidu.location.LocationClient
import com.baidu.mapapi.map.BaiduMap
import com.baidu.mapapi.map.BaiduMapOptions
import com.baidu.mapapi.map.BitmapDescriptor
import com.baidu.mapapi.map.BitmapDescriptorFactory
import com.baidu.mapapi.map.CollisionBehavior
import com.baidu.mapapi.map.MapPoi
import com.baidu.mapapi.map.MapStatus
import com.baidu.mapapi.map.MapStatusUpdate
import com.baidu.mapapi.map.MapStatusUpdateFactory
import com.baidu.mapapi.map.MapView
import com.baidu.mapapi.map.Marker
import com.baidu.mapapi.map.MarkerOptions
import com.baidu.mapapi.map.MyLocationConfiguration
import com.baidu.mapapi.map.MyLocationData
import com.baidu.mapapi.map.Polyline
import com.baidu.mapapi.map.PolylineOptions
import com.baidu.mapapi.map.TextStyle
import com.baidu.mapapi.map.ThinAndSmoothAlgorithm
import com.baidu.mapapi.map.bmsdk.ui.BaseUI
import com.baidu.mapapi.map.bmsdk.ui.LabelUI
import com.baidu.mapapi.map.bmsdk.ui.Located
import com.baidu.mapapi.map.bmsdk.ui.RichView
import com.baidu.mapapi.model.LatLng
import com.baidu.mapapi.model.LatLngBounds
import com.baidu.mapapi.search.core.RouteLine
import com.baidu.mapapi.search.core.SearchResult
import com.baidu.mapapi.search.route.BikingRouteResult
import com.baidu.mapapi.search.route.DrivingRouteResult
import com.baidu.mapapi.search.route.IndoorRouteResult
import com.baidu.mapapi.search.route.IntegralRouteResult
import com.baidu.mapapi.search.route.MassTransitRouteResult
import com.baidu.mapapi.search.route.OnGetRoutePlanResultListener
import com.baidu.mapapi.search.route.PlanNode
import com.baidu.mapapi.search.route.RoutePlanSearch
import com.baidu.mapapi.search.route.TransitRouteResult
import com.baidu.mapapi.search.route.WalkingRouteLine
import com.baidu.mapapi.search.route.WalkingRoutePlanOption
import com.baidu.mapapi.search.route.WalkingRouteResult
import com.baidu.mapapi.utils.DistanceUtil
import com.baidu.platform.comapi.bmsdk.style.BmBitmapResource
import com.galriTor.basepro.ext.permissionsLaunch
import com.galriTor.basepro.ext.setAppBarView
import com.galriTor.basepro.util.LogUtil
import com.galriTor.basepro.util.SPUtil
import com.galriTor.basepro.view.BaseVBActivity
import com.lm.znwl.App
import com.lm.znwl.R
import com.lm.znwl.baidu.overlayutil.OverlayManager
import com.lm.znwl.baidu.overlayutil.WalkingRouteOverlay
import com.lm.znwl.commons.FinalUtil
import com.lm.znwl.commons.map.MapNavUtils
import com.lm.znwl.commons.map.kotlinUtils
import com.lm.znwl.commons.music.BaiduLocationUtils
import com.lm.znwl.commons.util.TitleLayout
import com.lm.znwl.commons.util.dialog.LakePopWindow
import com.lm.znwl.databinding.ActivityRouteZyBinding
import com.lm.znwl.viewmodel.TourViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * 步行路线
 */
class RouteYdActivity : BaseVBActivity(),
    BaiduMap.OnMapLoadedCallback, SensorEventListener, OnGetRoutePlanResultListener {
    /**
     * Distance from the app-wide current position (App.singleton) to the destination, set once in
     * initData. It is in metres, as the "0m" fallback there treats it. searchProcess compares it
     * with 100000 to choose between a straight line and a walking search.
     */
    var dis = 0.0

    /**
     * Destination name from the intent; it is shown in tourName, used as the marker label text and
     * passed to the navigation dialog.
     */
    var name = ""
    /**
     * Destination category from the intent, compared for exact equality with the entries of
     * listStr. A missing extra becomes the text "null", because Kotlin's toString on a null
     * String? returns that, so it matches no entry and the fallback icons are used.
     */
    var type = ""
    lateinit var mMap: BaiduMap
    /**
     * Destination latitude and longitude from the intent, with a default of 0.0 when the extra is
     * absent; they fix the marker, the distance and the route end point.
     */
    var lat = 0.0
    var lng = 0.0
    lateinit var mMapView: MapView

    private val binding: ActivityRouteZyBinding by createBinding()

    private val model: TourViewModel by viewModel()

    var lakeSpotPopupWindow: LakePopWindow? = null

    lateinit var builder: MapStatus.Builder

    private var currentAnimatedMarker: Marker? = null

    private var mSensorManager: SensorManager? = null;
    /**
     * Latest compass heading in whole degrees from onSensorChanged; the location callback reuses
     * it so a new fix keeps the arrow pointing the same way.
     */
    private var mCurrentDirection = 0
    /**
     * Last position, accuracy radius in metres and heading from the location callback.
     * onSensorChanged rebuilds MyLocationData from these so that a heading change does not move
     * the dot, and searchProcess uses the position for the straight-line case.
     */
    private var mCurrentLat = 0.0
    private var mCurrentLon= 0.0
    private var mCurrentAccracy = 0f
    private var mCurrentPt: LatLng? = null
    private var mCurrentMode: MyLocationConfiguration.LocationMode? = null
        //自定义图标
    private val mGreenTexture = BitmapDescriptorFactory.fromResource(R.mipmap.ic_home_zxa)

    private var mUseDefaultIcon = false

    private lateinit var mbitmap: BitmapDescriptor // 景点图标
    private lateinit var mbitmapcy: BitmapDescriptor // 餐饮
    private lateinit var mbitmapcya: BitmapDescriptor // 餐饮广场
    private lateinit var mbitmaplock: BitmapDescriptor // 上锁图标
    private lateinit var mbitmapStart: BitmapDescriptor // 起点图标
    private lateinit var mbitmapst: BitmapDescriptor // 水塔图标
    private lateinit var mbitmapbdk: BitmapDescriptor // 补电口图标
    private lateinit var mbitmapcs: BitmapDescriptor // 厕所图标
    private lateinit var mbitmapsd: BitmapDescriptor // 商店图标
    private lateinit var mbitmapsda: BitmapDescriptor // 商店广场图标
    private lateinit var mbitmapjjd: BitmapDescriptor // 急救点
    private lateinit var mbitmapjja: BitmapDescriptor // 急救广场
    private lateinit var mbitmapjja2: BitmapDescriptor // 急救广场2
    private lateinit var mbitmapjja3: BitmapDescriptor // 急救广场3
    private lateinit var mbitmapjbd: BitmapDescriptor // 接驳点
    private lateinit var mbitmapjbda: BitmapDescriptor // 接驳点广场
    private lateinit var mbitmapjbx: BitmapDescriptor // 接驳线
    private lateinit var mbitmapjbxa: BitmapDescriptor // 接驳线广场
    private lateinit var mbitmapTwo: BitmapDescriptor // 短名称标签背景
    private lateinit var mbitmapTwo2: BitmapDescriptor // 中等长度名称标签背景
    private lateinit var mbitmapTwo3: BitmapDescriptor // 长名称标签背景
    private lateinit var mbitmapwsja: BitmapDescriptor // 卫生间广场
    private lateinit var locatgo: BitmapDescriptor // 我的位置GO

    lateinit var mMarker: Marker

    private var mRichView: RichView? = null
    /**
     * Category names in a fixed order: index 0 to 6 is spot, toilet, dining, souvenir shop, first
     * aid, shuttle stop and shuttle line. addLabelUI and initMarker both branch on these indexes,
     * so reordering this list changes which icons and backgrounds each category gets.
     */
    var listStr: MutableList<String> = mutableListOf("景点", "卫生间", "餐饮", "纪念品商店", "急救", "电动车接驳点", "电动车接驳线")

    /**
     * Replaces any rich views on the marker with a single one-line white text label placed below
     * it. For the spot and first-aid categories the background depends on the label's character
     * count: "南门" has 2 characters and gets the short background, a 6-character name gets the
     * medium one, and 8 characters get the long one. An empty name has length 0, which falls into
     * the else branch and gets the long background. Every other category has a fixed background,
     * and unknown types get the short spot background. The bitmaps must already be loaded by
     * initBitmapDescriptors.
     */
    fun addLabelUI(mMarker: Marker, typeName: String, type: String) {
        mMarker.clearRichViews()
        mRichView = null
        val labelUI = LabelUI()
        labelUI.setText(typeName)
        labelUI.setMaxLines(1)
        labelUI.setClickable(true)
        labelUI.setPadding(8, 6, 8, 6)
        if (type == listStr[0]) {
            // 定义一个变量，用于存储要设置的背景资源
            var drawable: BitmapDescriptor
            // 根据 typeName 的长度来设置不同的背景资源
            when(typeName.length) {
                1, 2, 3, 4 -> drawable = mbitmapTwo // 如果长度为 1 到 4，使用此资源
                5, 6, 7 -> drawable = mbitmapTwo2 // 如果长度为 5、6 或 7，使用此资源
                else -> drawable = mbitmapTwo3 // 其他长度使用此资源
            }
            // 将背景设置到 LabelUI 上
            labelUI.setBackground(drawable)
        } else if (type == listStr[1]) {
            labelUI.setBackground(mbitmapwsja)
        } else if (type == listStr[2]) {
            labelUI.setBackground(mbitmapcya)
        } else if (type == listStr[3]) {
            labelUI.setBackground(mbitmapsda)
        } else if (type == listStr[4]) {
            // 定义一个变量，用于存储要设置的背景资源
            var drawable: BitmapDescriptor
            // 根据 typeName 的长度来设置不同的背景资源
            when(typeName.length) {
                1, 2, 3, 4 -> drawable = mbitmapjja // 如果长度为 1 到 4，使用此资源
                5, 6, 7 -> drawable = mbitmapjja2 // 如果长度为 5、6 或 7，使用此资源
                else -> drawable = mbitmapjja3 // 其他长度使用此资源
            }
            // 将背景设置到 LabelUI 上
            labelUI.setBackground(drawable)
        } else if (type == listStr[5]) {
            labelUI.setBackground(mbitmapjbda)
        } else if (type == listStr[6]) {
            labelUI.setBackground(mbitmapjbxa)
        } else {
            labelUI.setBackground(mbitmapTwo)
        }
        val textStyle = TextStyle()
        textStyle.setTextColor(Color.WHITE)
        textStyle.setTextSize(22)
        labelUI.setTextStyle(textStyle)
        mRichView = RichView()
        mRichView!!.setView(labelUI)
        if (mRichView != null) {
            mRichView!!.setLocated(Located.BOTTOM)
        }
        if (mRichView != null) {
            // NOT_COLLIDE keeps the label from taking part in the map's collision handling, while
            // the marker itself joins collision in initMarker.
            mRichView!!.setCollisionBehavior(CollisionBehavior.NOT_COLLIDE)
        }
        mMarker.addRichView(mRichView)
    }

    /**
     * Loads every lateinit icon and label background from resources. It must run before initMarker
     * and addLabelUI read them, and before onDestroy recycles them, because otherwise the lateinit
     * fields throw on access.
     */
    private fun initBitmapDescriptors() {
        mbitmapStart = BitmapDescriptorFactory.fromResource(R.drawable.icon_start)
        mbitmap = BitmapDescriptorFactory.fromResource(R.mipmap.ic_pop_jd)
        mbitmaplock = BitmapDescriptorFactory.fromResource(R.mipmap.ic_home_lock)
        mbitmapst = BitmapDescriptorFactory.fromResource(R.mipmap.ic_st_new)
        mbitmapbdk = BitmapDescriptorFactory.fromResource(R.mipmap.ic_bdk)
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
        locatgo = BitmapDescriptorFactory.fromResource(R.mipmap.ic_locat_go)
    }

    /**
     * Makes sure that only the first location fix after initLocation centres the map and starts
     * the route search; later fixes only move the dot.
     */
    private var isFirstLoc = true // 是否首次定位
    private var myLocationData: MyLocationData? = null // 定位数据
    var myLocationConfiguration: MyLocationConfiguration? = null // 定位图标
    private var mTouchType: String? = null // 点击触发类型
    private var mTexturePolyline: Polyline? = null // 路线polyLine
    private var mRouteOverlay: OverlayManager? = null // 获取覆盖物

    // 路线规划
    private var mSearch: RoutePlanSearch? = null // 路线规划实例
    /**
     * Cleared at the start of each searchProcess call; no code here reads it.
     */
    private var mRouteLine: RouteLine<*>? = null // 路线规划需要
    /**
     * Route texture for initPolyLine; it is recycled together with the icons in initBitmapDestory.
     */
    private val mbitmaps: BitmapDescriptor = BitmapDescriptorFactory.fromResource(R.mipmap.ic_router_new)
    /**
     * Waypoints of the current walking route, gathered step by step in onGetWalkingRouteResult.
     * The list is cleared before each fill, so it never mixes two routes.
     */
    val allPoints = mutableListOf<LatLng>() // 路线点集

    override fun onResume() {
        super.onResume()
        // MapView needs the activity's resume and pause events forwarded, so that map rendering
        // stops while the screen is not visible.
        mMapView.onResume()
    }

    override fun onPause() {
        super.onPause()
        mMapView.onPause()
    }

    /**
     * Handles orientation sensor events. values[DATA_X] is the azimuth for TYPE_ORIENTATION, and
     * only a change of more than 1 degree from lastX rebuilds the location data. For example, if
     * lastX is 10.0, a reading of 10.8 is ignored and a reading of 11.5 sets the direction to 11
     * and lastX to 11.5. The dot keeps the last position and accuracy; before the first fix these
     * are 0.0.
     */
    override fun onSensorChanged(sensorEvent: SensorEvent?) {
        //获取手机方向数据
        val x = sensorEvent!!.values[SensorManager.DATA_X].toDouble()
        //当方向变化大于1度时，更新定位数据
        if (Math.abs(x - lastX) > 1) {
            mCurrentDirection = x.toInt()
            myLocationData = MyLocationData.Builder()
                .accuracy(mCurrentAccracy)
                .direction(mCurrentDirection)
                .latitude(mCurrentLat)
                .longitude(mCurrentLon)
                .build()
            mMap.setMyLocationData(myLocationData)
            lastX = x
        }
    }

    override fun onAccuracyChanged(sensor: Sensor?, i: Int) {}

    /**
     * Tears down in a fixed order: it recycles the bitmaps, clears the overlays, destroys the
     * MapView, then releases location updates, unregisters the sensor listener and destroys the
     * route search. The location and sensor calls use ?. because both objects exist only if the
     * permission callback ran initLocation.
     */
    override fun onDestroy() {
        super.onDestroy()
        // 释放Bitmap资源
        initBitmapDestory()
        mMap.clear()
        mMapView.onDestroy()
        locationUtil?.release()
        mSensorManager?.unregisterListener(this)
        mSearch?.destroy()
    }

    /**
     * Recycles every descriptor created in initBitmapDescriptors, plus the route texture. It
     * relies on initBitmapDescriptors having run, since each of these fields is lateinit.
     */
    private fun initBitmapDestory() {
        mbitmapStart.recycle()
        mbitmap.recycle()
        mbitmaplock.recycle()
        mbitmapst.recycle()
        mbitmapbdk.recycle()
        mbitmapcs.recycle()
        mbitmapcy.recycle()
        mbitmapsd.recycle()
        mbitmapjjd.recycle()
        mbitmapjbd.recycle()
        mbitmapjbx.recycle()
        mbitmapTwo.recycle()
        mbitmapTwo2.recycle()
        mbitmapTwo3.recycle()
        mbitmapwsja.recycle()
        mbitmapcya.recycle()
        mbitmapjja.recycle()
        mbitmapjja2.recycle()
        mbitmapjja3.recycle()
        mbitmapsda.recycle()
        mbitmapjbda.recycle()
        mbitmapjbxa.recycle()
        locatgo.recycle()
        mbitmaps.recycle()
    }

    /**
     * Azimuth in degrees at the last accepted sensor update; it starts at 0.0, so the first
     * reading above 1 degree is always applied.
     */
    private var lastX = 0.0

    /**
     * The order of steps matters. The map must exist before initListener and initMarker use mMap,
     * the icons must be loaded before initMarker, and the intent extras must be read before
     * initMarker places the marker at lat/lng with the icon for type.
     */
    override fun initData(savedInstanceState: Bundle?) {
        setAppBarView(this, binding.tourMapBack)

        // 初始化地图
        initBaiDuMap()

        // 初始化监听
        initListener()

        // 初始化图标
        initBitmapDescriptors()

        type = intent.getStringExtra("type").toString()
        name = intent.getStringExtra("name").toString()
        lat = intent.getDoubleExtra("lat",0.0)
        lng = intent.getDoubleExtra("lng",0.0)

        // 绘制起点终点
        initMarker()

        binding.tourName.text = name
        // The start point is built only when App.singleton and its mCurrentLat are both non-null;
        // otherwise null is passed as the first point.
        dis = DistanceUtil.getDistance(App.singleton?.mCurrentLat?.let { it1 ->
            App.singleton?.let {
                LatLng(
                    it1, it.mCurrentLon)
            }
        },LatLng(lat,lng))
        // Distances of 1 or less are shown as "0m"; larger values are formatted by
        // FinalUtil.toKmIfNeeded.
        binding.tourKm.text = getString(R.string.ro_jln) + if (dis > 1) FinalUtil.toKmIfNeeded(dis)  else "0m"
    }

    /**
     * Adds the destination marker. Its icon comes from the same listStr index as the label
     * background in addLabelUI, and unknown types use the locatgo icon. The marker is forced to
     * display, has z-index and priority 9 and takes part in collision. It is kept in mMarker, and
     * its text label is attached afterwards.
     */
    fun initMarker() {
        var locationB = BmBitmapResource(mbitmap.bitmap)
        locationB = if (type == listStr[0]) {
            BmBitmapResource(mbitmap.bitmap)
        } else if (type == listStr[1]) {
            BmBitmapResource(mbitmapcs.bitmap)
        } else if (type == listStr[2]) {
            BmBitmapResource(mbitmapcy.bitmap)
        } else if (type == listStr[3]) {
            BmBitmapResource(mbitmapsd.bitmap)
        } else if (type == listStr[4]) {
            BmBitmapResource(mbitmapjjd.bitmap)
        } else if (type == listStr[5]) {
            BmBitmapResource(mbitmapjbd.bitmap)
        } else if (type == listStr[6]) {
            BmBitmapResource(mbitmapjbx.bitmap)
        } else {
            BmBitmapResource(locatgo.bitmap)
        }
        var options = MarkerOptions().
        position(LatLng(lat,lng)).
        bitmapResource(locationB).
        zIndex(9).
        isForceDisPlay(true).
        isJoinCollision(true).
        priority(9)
        val mMarker1 = mMap.addOverlay(options) as Marker
        mMarker = mMarker1
        addLabelUI(mMarker, name, type)
    }

    /**
     * Location start-up depends on the permission result: initLocation runs only on grant. On
     * denial, the flag passed to the second callback chooses between the "don't ask again" toast
     * and the plain denial toast.
     */
    override fun initView(savedInstanceState: Bundle?) {
        // 申请定位权限，监听定位信息、使用它在地图上展示定位点
        permissionsLaunch(this, arrayOf(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION), {
            initLocation()
        }, {
            if (it) {
                Toast.makeText(this,getString(R.string.deny_and_dont_ask_again),Toast.LENGTH_SHORT).show()
            } else {
                Toast.makeText(this,getString(R.string.deny),Toast.LENGTH_SHORT).show()
            }
        })

        // Opens the map-app selection dialog with the destination, the app-wide current position
        // (which may be null) and the name, with the fixed "起点" label.
        binding.tourGo.setOnClickListener { view ->
            MapNavUtils.showMapsSelectionDialog(this, lat, lng,
                App.singleton?.mCurrentLat,App.singleton?.mCurrentLon,name,"起点")
        }
    }

    /**
     * 初始化地图
     */
    private fun initBaiDuMap() {
        // 使用 BaiduMapOptions 对象传入 MapView 的构造函数，关闭默认的地图缩放控件
        val baiduMapOptions: BaiduMapOptions = BaiduMapOptions()
            .compassEnabled(true).zoomControlsEnabled(false)
        // The MapView is created in code instead of the layout so these options (compass on, zoom
        // buttons off) can be passed in; it is then added to the llMap container.
        mMapView = MapView(this, baiduMapOptions)
        binding.llMap.addView(mMapView)

        // 获取地图管理器
        mMap = mMapView.map

        // 关闭室内图
        mMap.setIndoorEnable(false)

        // 启用地图样式
        mMapView.setMapCustomStyleEnable(true)


        // onMapLoaded applies the gesture and my-location settings once the map has finished
        // loading.
        mMap.setOnMapLoadedCallback(this)

        //展示底图上自带的POI信息 true
        mMap.showMapPoi(true)
    }

    /**
     * Sets up map and title-bar interaction. The plain marker click listener returns true, which
     * consumes every marker click until drawCombinedRoute replaces it with a route overlay. A map
     * tap cancels the animation of currentAnimatedMarker if one is set. A POI tap records the
     * touch type and the POI's position in mCurrentPt. The title bar's exit button finishes the
     * activity.
     */
    private fun initListener() {
        //  poi 及自定义 UI  Marker 监听
        mMap.setOnMarkerWithBaseUIClickListener(object :BaiduMap.OnMarkerWithBaseUIClickListener {
            override fun onMarkerClick(marKer: Marker?, p1: BaseUI?) {
                if (p1 is LabelUI) {
                }
            }

            override fun onMarkerClick(marKer: Marker?) {
                // do nothing
            }
        });
        // 添加一个监听器用于监听地图 Marker 点击事件
        mMap.setOnMarkerClickListener { marker ->
            // 返回 true 表示已处理点击事件
            true
        }

        mMap.setOnMapClickListener(object : BaiduMap.OnMapClickListener {
            /**
             * 地图单击事件回调函数
             * @param point 点击的地理坐标
             */
            override fun onMapClick(point: LatLng) {
                currentAnimatedMarker?.cancelAnimation();
            }

            /**
             * 地图内 Poi 单击事件回调函数
             * @param poi 点击的 poi 信息
             */
            override fun onMapPoiClick(poi: MapPoi) {
                mTouchType = "单击POI点"
                mCurrentPt = poi.position

            }
        })

        binding.tourMapBack.setTitleLayoutOnClickListener(object : TitleLayout.TitleLayoutOnClickListener{
            override fun setBTExit() {
                finish()
            }

            override fun setBTEnter() {

            }
        })

    }

    /**
     * Locks tilt and rotation gestures and turns on the my-location layer. The configuration is
     * applied here only if initLocation has already built it; initLocation also applies it
     * directly, so it ends up set whichever of the two runs first.
     */
    override fun onMapLoaded() {
        //不允许手势俯视地图。
        mMap.uiSettings.isOverlookingGesturesEnabled = false
        //不允许手势旋转地图。
        mMap.uiSettings.isRotateGesturesEnabled = false
        //显示我的位置
        mMap.isMyLocationEnabled = true
        if (myLocationConfiguration != null) {
            //定位图层显示方式
            mMap.setMyLocationConfiguration(myLocationConfiguration)
        }
    }

    // 清除所有Overlay
    fun clearOverlay() {
        mMap.clear()
    }

    var locationUtil:BaiduLocationUtils? = null
    /**
     * Called only after location permission is granted. It registers the orientation sensor at UI
     * rate, builds the my-location style with a custom arrow and dot, and starts
     * BaiduLocationUtils. Each fix is handled on the UI thread, and only while the SPUtil flag
     * "AppLifecycleFor" is true (it defaults to true). When handled, the fix updates the position
     * fields and the dot. The first handled fix also animates the map to that point at zoom 18 and
     * calls searchProcess once.
     */
    private fun initLocation() {
        LocationClient.setAgreePrivacy(true)
        //得到手机方向句柄
        mSensorManager = getSystemService(SENSOR_SERVICE) as SensorManager
        //地图的初始化模式
        mCurrentMode = MyLocationConfiguration.LocationMode.NORMAL
        //注册方向更新事件监听
        mSensorManager?.registerListener(this,mSensorManager?.getDefaultSensor(Sensor.TYPE_ORIENTATION), SensorManager.SENSOR_DELAY_UI)
        //定位图标
        val bitmap = BitmapDescriptorFactory.fromResource(R.drawable.icon_blue)
        val bitmap1 = BitmapDescriptorFactory.fromResource(R.drawable.icon_arrow)
        mCurrentMode = MyLocationConfiguration.LocationMode.NORMAL
        myLocationConfiguration =
            MyLocationConfiguration.Builder(mCurrentMode, true)//设定图标
                .setArrow(bitmap1)
                .setArrowSize(0.2f)
                .setCustomMarker(bitmap)
                .setMarkerSize(0.1f)
                .setAnimation(true)
                .setMarkerRotation(false)
                .build()
        mMap.setMyLocationConfiguration(myLocationConfiguration)


        // The callback may run off the main thread, so runOnUiThread is used because the map and
        // views must be touched on the UI thread.
        locationUtil = BaiduLocationUtils(this) { location ->
            // 在这里处理定位结果
            runOnUiThread {
                if (SPUtil["AppLifecycleFor",true] as Boolean == true) {
                    LogUtil.e("应用进入了前台")

                    //设置当前位置
                    mCurrentLat = location.latitude
                    mCurrentLon = location.longitude
                    mCurrentAccracy = location.radius
                    myLocationData = MyLocationData.Builder()//设置定位数据
                        .accuracy(location.radius) // 此处设置开发者获取到的精度半径(单位：米)
                        .direction(mCurrentDirection)
                        .latitude(location.latitude) // 此处设置开发者获取到的纬度
                        .longitude(location.longitude) // 此处设置开发者获取到的经度
                        .build()
                    mMap.setMyLocationData(myLocationData)

                    if (isFirstLoc) {
                        isFirstLoc = false
                        //设置定位数据,只有先允许定位图层后设置数据才会生效，参见 setMyLocationEnabled(boolean)
                        var ptCenter = LatLng(location.latitude, location.longitude)
                        val builder = MapStatus.Builder()
                        // 设置缩放中心点；缩放比例；
                        builder.target(ptCenter).zoom(18.0f)
                        //给地图设置状态
                        mMap.animateMapStatus(
                            MapStatusUpdateFactory
                                .newMapStatus(builder.build())
                        )

                        val latitude = location.latitude
                        val longitude = location.longitude
                        val address = if (location.hasAddr()) location.addrStr else null

                        // This call happens only inside the isFirstLoc branch, so a single route
                        // search or line is issued per activity instance.
                        searchProcess()
                    }
                }
            }
        }
        locationUtil?.start()
    }

    /**
     * Draws the route as one 12-pixel textured polyline with Douglas-Peucker thinning and Bezier
     * smoothing, keeps it in mTexturePolyline, and then fits the camera to the points. An empty
     * list returns before anything is drawn, so adjustMapToFitPolyline never receives an empty
     * list from here. The thin factor of 4 set in the options is replaced by 1 once the polyline
     * exists.
     */
    fun initPolyLine(mMap: BaiduMap, mScenicSpots: List<LatLng>) {
        if (mScenicSpots.isEmpty() || mScenicSpots.size < 1) return

        // 设置纹理列表
        val textures = mutableListOf<BitmapDescriptor>()
        textures.add(mbitmaps) // 使用路线纹理

        // 设置纹理索引
        val textureIndexes = mutableListOf<Int>()
        textureIndexes.addAll(listOf(0, 1, 2)) // 使用纹理索引 0, 1, 2

        // 设置 Polyline 选项
        val polylineOptions: PolylineOptions = PolylineOptions()
            .width(12)
            .points(mScenicSpots)
            .dottedLine(false)
            .thinAlgorithm(ThinAndSmoothAlgorithm.DOUGLAS_PEUCKER)
            .thinFactor(4f) // 抽稀程度
            .smoothAlgorithm(ThinAndSmoothAlgorithm.BEZIER_SMOOTH)
            .smoothFactor(16f)
            .customTextureList(textures)
            .textureIndex(textureIndexes)
            .color(ContextCompat.getColor(this, R.color.color_7FA7BC))

        // 添加 Polyline 到地图上
        mTexturePolyline = mMap.addOverlay(polylineOptions) as Polyline

        mTexturePolyline?.setThined(true) // 开启抽稀
        mTexturePolyline?.setThinAlgorithm(ThinAndSmoothAlgorithm.DOUGLAS_PEUCKER) // 设置抽稀算法
        mTexturePolyline?.setThinFactor(1f)
        // 设置polyline平滑算法 -可选
        mTexturePolyline?.setSmoothAlgorithm(ThinAndSmoothAlgorithm.BEZIER_SMOOTH)
        // 设置polyline平滑粒度 -可选
        mTexturePolyline?.setSmoothFactor(16f)
        // 根据传入的景点数组，找到这些景点的最大和最小视角
        adjustMapToFitPolyline(mMap,mScenicSpots)
    }

    /**
     * Builds bounds that include every point and animates the map so they fit with 100 pixels of
     * padding on all four sides. For two points, the view is framed around the box they span.
     */
    fun adjustMapToFitPolyline(mMap: BaiduMap, mScenicSpots: List<LatLng>) {
        val builder = LatLngBounds.Builder()
        for (point in mScenicSpots) {
            builder.include(point)
        }

        // 设置地图的视角
        val padding = 100 // 视角的边距
        val bounds: LatLngBounds = builder.build()
        val update: MapStatusUpdate = MapStatusUpdateFactory
            .newLatLngBounds(bounds, padding, padding, padding, padding)
        mMap.animateMapStatus(update)
    }



    /**
     * Starts the route for the current destination, with the result listener set to this activity.
     * When dis is over 100000 (100 km in metres), it removes any existing polyline and draws a
     * straight two-point line from the last fix to the destination, without a search. Otherwise it
     * asks for a walking route from the app-wide current position (nodeTo) to the destination
     * (nodeFrom); the result arrives in onGetWalkingRouteResult.
     */
    fun searchProcess() {
        mSearch = RoutePlanSearch.newInstance()
        mSearch?.setOnGetRoutePlanResultListener(this)

        // 路线清空
        mRouteLine = null

        // 终点
        val nodeFrom: PlanNode = PlanNode.withLocation(LatLng(lat,lng))

        // 起点
        val nodeTo: PlanNode = PlanNode.withLocation(
            App.singleton?.mCurrentLat?.let { it1 -> App.singleton?.let { LatLng(it1, it.mCurrentLon) } }
        )

        if (dis > 100000) {
            val mScenicSpots=ArrayList<LatLng>()
            mScenicSpots.add(LatLng(mCurrentLat,mCurrentLon))
            mScenicSpots.add(LatLng(lat,lng))
            mTexturePolyline?.remove()
            initPolyLine(mMap,mScenicSpots)
        } else {
            mSearch?.walkingSearch(WalkingRoutePlanOption().from(nodeTo).to(nodeFrom))
        }
    }

    /**
     *  Poly 和 Marker 都绑定的(融合路线图)
     */
    private fun drawCombinedRoute(wal: WalkingRouteLine) {

        // 创建一个 WalkingRouteOverlay 并将其与地图关联。
        val walkingRouteOverlay = WalkingRouteOverlay(mMap)
        mMap.setOnMarkerClickListener(walkingRouteOverlay)

        wal.starting.uid = "p1"
        wal.terminal.uid = "e2"
        LogUtil.e("=========== ${wal.starting.uid} == ${wal.terminal.uid}")

        // 将路线数据设置到覆盖物中
        walkingRouteOverlay.setData(wal)

        // 将覆盖物添加到地图上
        walkingRouteOverlay.addToMap()

        // 使地图平滑缩放到适合路线的大小
        walkingRouteOverlay.smoothZoomToSpan()
    }

    /**
     * Does nothing on a null result or any error code, so the time label stays hidden. On success
     * it takes only the first route line, joins the waypoints of each step in order into
     * allPoints, shows the formatted walking duration, and draws the joined points with
     * initPolyLine.
     */
    override fun onGetWalkingRouteResult(walkingRouteResult: WalkingRouteResult?) {
        if (walkingRouteResult == null) return

        // 处理步行路线搜索结果
        if (walkingRouteResult.error == SearchResult.ERRORNO.NO_ERROR) {
            val wal = walkingRouteResult.routeLines?.getOrNull(0)
            if (wal != null) {
                allPoints.clear()
                val steps = wal.allStep
                steps?.forEach { step ->
                    val wayPoints = step.wayPoints
                    allPoints.addAll(wayPoints)
                }
                val duration = wal.duration
                val formatWalkingTime = kotlinUtils.formatWalkingTime(duration)
                binding.tourTime.visibility = View.VISIBLE
                binding.tourHx.visibility = View.VISIBLE
                binding.tourTime.text = formatWalkingTime
                initPolyLine(mMap,allPoints)
            }

        }

    }

    /**
     * The other route modes are never requested by searchProcess, so their callbacks do nothing.
     */
    override fun onGetMassTransitRouteResult(p0: MassTransitRouteResult?) {

    }

    override fun onGetTransitRouteResult(p0: TransitRouteResult?) {

    }

    override fun onGetDrivingRouteResult(p0: DrivingRouteResult?) {

    }

    override fun onGetIndoorRouteResult(p0: IndoorRouteResult?) {

    }

    override fun onGetBikingRouteResult(p0: BikingRouteResult?) {

    }

    override fun onGetIntegralRouteResult(p0: IntegralRouteResult?) {

    }
}
