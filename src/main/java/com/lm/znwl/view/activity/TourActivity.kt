/*
 * Runs the map screen for one scenic area. It loads the area's route categories, turns them into
 * tabs and a bottom-sheet pager, and colours the tapped or currently playing spot markers. Loading
 * the categories decides `currentPos`, which then drives the tabs, the pager, the marker redraw in
 * `TourViewModel` and every spot lookup on a marker tap. A marker tap copies the spot's data into
 * activity fields, which the detail popup and its play, details and navigate buttons then read.
 * Playback callbacks from `ExoPlayerHelper` swap the playing spot's marker icon and save listening
 * progress. Location and sensor callbacks from `GlobalLocationManager` feed the blue-dot layer and
 * the position stored on `App`.
 */
package com.lm.znwl.view.activity

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.Point
import android.hardware.SensorEvent
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import android.util.Log
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast

import androidx.lifecycle.lifecycleScope
import androidx.viewpager2.widget.ViewPager2

import com.baidu.location.LocationClient
import com.baidu.mapapi.animation.Animation
import com.baidu.mapapi.animation.ScaleAnimation
import com.baidu.mapapi.map.BaiduMap
import com.baidu.mapapi.map.BaiduMapOptions
import com.baidu.mapapi.map.BitmapDescriptor
import com.baidu.mapapi.map.BitmapDescriptorFactory
import com.baidu.mapapi.map.CollisionBehavior
import com.baidu.mapapi.map.MapPoi
import com.baidu.mapapi.map.MapStatus
import com.baidu.mapapi.map.MapStatusUpdateFactory
import com.baidu.mapapi.map.MapView
import com.baidu.mapapi.map.Marker
import com.baidu.mapapi.map.MarkerOptions
import com.baidu.mapapi.map.MyLocationConfiguration
import com.baidu.mapapi.map.MyLocationData
import com.baidu.mapapi.map.OverlayOptions
import com.baidu.mapapi.map.Polyline
import com.baidu.mapapi.map.TextStyle
import com.baidu.mapapi.map.bmsdk.ui.BaseUI
import com.baidu.mapapi.map.bmsdk.ui.LabelUI
import com.baidu.mapapi.map.bmsdk.ui.Located
import com.baidu.mapapi.map.bmsdk.ui.RichView
import com.baidu.mapapi.model.LatLng
import com.baidu.mapapi.utils.DistanceUtil
import com.baidu.platform.comapi.bmsdk.style.BmBitmapResource
import com.galriTor.basepro.ext.setAppBarView
import com.galriTor.basepro.ext.launchCollect
import com.galriTor.basepro.util.AppUtil
import com.galriTor.basepro.util.LogUtil
import com.galriTor.basepro.util.NetWorkUtils
import com.galriTor.basepro.util.SPUtil
import com.galriTor.basepro.view.BaseVBActivity
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.google.gson.Gson
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.XXPermissions
import com.hjq.permissions.permission.PermissionLists
import com.hjq.permissions.permission.base.IPermission
import com.lm.znwl.App
import com.lm.znwl.R
import com.lm.znwl.commons.BitmapHolder
import com.lm.znwl.commons.FinalUtil
import com.lm.znwl.commons.music.ExoPlayerHelper
import com.lm.znwl.commons.music.PlayerStateCallback
import com.lm.znwl.commons.util.TitleLayout
import com.lm.znwl.commons.util.Tools
import com.lm.znwl.commons.util.dialog.LakePopWindow
import com.lm.znwl.commons.util.dialog.MusicPopWindow
import com.lm.znwl.commons.util.location.GlobalLocationManager
import com.lm.znwl.commons.util.permission.PermissionDescription
import com.lm.znwl.commons.util.permission.PermissionInterceptor
import com.lm.znwl.databinding.ActivityTourBinding
import com.lm.znwl.entity.MainJdEntity
import com.lm.znwl.entity.RouteTrackEntity
import com.lm.znwl.entity.TourJdLxClassEntity
import com.lm.znwl.view.AiDialogFragment
import com.lm.znwl.view.adapter.TourViewPagerAdapter
import com.lm.znwl.view.fragment.TourFragment
import com.lm.znwl.viewmodel.SharedViewModel
import com.lm.znwl.viewmodel.TourViewModel

import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream

import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume
import kotlin.math.abs
import org.koin.androidx.viewmodel.ext.android.viewModel

/**景区讲解的最上级界面，路线与景点的切换在其下级**/
class TourActivity : BaseVBActivity(), BaiduMap.OnMapLoadedCallback, PlayerStateCallback,
    ExoPlayerHelper.ProgressListener, GlobalLocationManager.LocationDataListener {
    /**
     * View binding for the activity layout. It is created lazily on first access.
     */
    private val binding by createBinding<ActivityTourBinding>()
    /**
     * Screen-scoped view model injected by Koin. It owns the drawn markers (`mMarkers`), the
     * marker label maps and the route point list `mScenicSpotAlls`.
     */
    private val model: TourViewModel by viewModel()
    var routeTrackEntity: RouteTrackEntity? = null
    private var mScenicSpots = mutableListOf<LatLng>()
    /**
     * Spot detail popup. `showLakeSpotInfo` builds it, a map click dismisses it, and `onDestroy`
     * dismisses it. On API levels above 28 it is reused while it is still showing.
     */
    var lakeSpotPopupWindow: LakePopWindow? = null
    /**
     * When set, this popup receives playback position and duration and shows the play or pause
     * background chosen by `togglePlayPause`.
     */
    var musicPopWindow: MusicPopWindow? = null
    var permissions = false
    var isPermissionRequested = false //申请后拒绝权限ID
    private val markers = mutableMapOf<Int, Marker>()
    /**
     * Tab titles, in the same order as `listJdLx`. `TabLayoutMediator` reads them by pager
     * position, so they must be filled before the mediator attaches.
     */
    internal val mTitles: MutableList<String> = ArrayList()
    lateinit var mMapView: MapView
    lateinit var mMap: BaiduMap
    /**
     * Shared map-status builder. It keeps the zoom of 16 set in `initBaiDuMap`, so retargeting it
     * on the first location fix only moves the centre. It is also passed to `model.initMarker`.
     */
    lateinit var builder: MapStatus.Builder
    private var mCurrentMode: MyLocationConfiguration.LocationMode? = null
    lateinit var mapBottom: LinearLayout
    lateinit var tourBottomSheet: LinearLayout
    var myLocationConfiguration: MyLocationConfiguration? = null
    private var myLocationData: MyLocationData? = null
    /**
     * The last marker the user tapped. The navigate button in the popup reads its position.
     */
    lateinit var mMarkerRoute: Marker
    /**
     * `mTouchType` and `mCurrentPt` are written by the POI click handler and read only by
     * `updateMapState`.
     */
    private var mTouchType: String? = null
    private var mCurrentPt: LatLng? = null
    /**
     * Straight-line distance in metres from the stored user position to the tapped marker,
     * truncated to an int. It is shown in the popup and passed to the detail page.
     */
    var dis: Int = 0
    /**
     * `mbitmap` and `mbitmapNew` load the same resource. `mbitmap` is handed to `BitmapHolder` and
     * used by `updateMapState`. `mbitmapNew` is the default spot icon given to `initMarker` and
     * used as a fallback when playback stops.
     */
    private lateinit var mbitmap: BitmapDescriptor
    private lateinit var mbitmapNew: BitmapDescriptor
    private lateinit var bottomSheetBehavior: BottomSheetBehavior<LinearLayout>
    private val mGreenTexture = BitmapDescriptorFactory.fromResource(R.mipmap.ic_home_zxa)
    private var mTexturePolyline: Polyline? = null

    //景区分类
    var listJdLx: MutableList<TourJdLxClassEntity> = ArrayList()

    /**
     * Background for the name label under each marker. It is also shared through `BitmapHolder`.
     */
    private val mbitmapTwo: BitmapDescriptor =
        BitmapDescriptorFactory.fromResource(R.mipmap.ic_lxjd_bottom)

    private val handler = Handler(Looper.getMainLooper())
    /**
     * Stays true until a location fix recentres the map. Tapping the locate button sets it back to
     * true, so the next fix recentres again.
     */
    private var isFirstLoc = true // 是否首次定位

    // 使用全局定位管理器
    private val locationManager: GlobalLocationManager by lazy {
        // Lazy singleton. Its first access is in `initLocation`, which registers this activity as
        // a listener.
        GlobalLocationManager.getInstance(application)
    }
    /**
     * Last compass heading, in degrees, that was pushed to the map. Smaller changes are filtered
     * out in `onSensorUpdate`.
     */
    private var lastX: Double = 0.0
    /**
     * The icon a marker had before it was switched to the play icon. It is restored when playback
     * stops.
     */
    var oldIcon: BmBitmapResource? = null
    /**
     * Asset name of the custom map style. The file is copied into private storage at start-up.
     */
    val CUSTOM_FILE_NAME_CX = "c60eae27dd1b83d23d91ebe771e69dba.sty"
    /**
     * Holds the most recent rich view built by `addLabelUI`, which is the number label once both
     * labels are attached.
     */
    private var mRichView: RichView? = null
    /**
     * The one marker whose scale animation may be running. Starting a new animation or clicking
     * the map cancels it.
     */
    private var currentAnimatedMarker: Marker? = null

    // 在Activity中使用ViewModel
    val viewModel: SharedViewModel by lazy {
        (applicationContext as App).appViewModel
    }
    private val startBitmap = BitmapDescriptorFactory.fromResource(R.drawable.icon_start)
    private val endBitmap = BitmapDescriptorFactory.fromResource(R.drawable.icon_end)

    /**
     * Read once from preferences when the activity is constructed. It decides whether the base
     * class shows the floating assistant button.
     */
    override val showFloatingButton = SPUtil.get("isReview", false) as Boolean
    /**
     * The order of steps matters. The marker bitmaps come first, and `initBaiDuMap` must create
     * `mMap` before `initListener` attaches handlers to it. `currentId` must be read before
     * `requestJdClass`, because its success path maps that id to a tab.
     */
    override fun initData(savedInstanceState: Bundle?) {
        setAppBarView(this, binding.tourMapBack)
        mbitmapPlay = BitmapDescriptorFactory.fromResource(R.mipmap.ic_marker_play)
        mbitmap = BitmapDescriptorFactory.fromResource(R.mipmap.ic_lxjd_bg)
        mbitmapNew = BitmapDescriptorFactory.fromResource(R.mipmap.ic_lxjd_bg)

        // Optional route id from the launching intent. An absent extra becomes "", which keeps the
        // first tab.
        currentId = intent.getStringExtra("currentItem") ?: ""
        initBaiDuMap()
        initListener()
        tourBottomSheet = binding.tourBottomSheet
        mapBottom = binding.mapBottom
        requestJdClass() //请求数据
        // Each login update marks every `TourFragment` for reload. The collection is tied to
        // `lifecycleScope`, so it stops when the activity is destroyed.
        lifecycleScope.launch {
            viewModel.updateUILogin.collect {
                getCurrentFragment()
            }
        }

        //检测网络状态
        if (!NetWorkUtils.isNetworkConnected(this)) {
            Toast.makeText(
                this,
                getString(R.string.network_unavailable),
                Toast.LENGTH_SHORT
            ).show()
        }

    }

    /**
     * Builds the `MapView` in code and adds it to `llMap`. It applies the copied custom style,
     * centres on a fixed point at zoom 16 and wires the locate button.
     */
    private fun initBaiDuMap() {
        val options = BaiduMapOptions()
        // Shows the compass and hides the zoom buttons.
        options.compassEnabled(true).zoomControlsEnabled(false)
        mMapView = MapView(this, options)
        binding.llMap.addView(mMapView)
        mMap = mMapView.getMap()
        // 设置自定义样式
        val customStyleFilePath = getCustomStyleFilePath(this, CUSTOM_FILE_NAME_CX).toString()
        mMapView.setMapCustomStylePath(customStyleFilePath)
        mMapView.setMapCustomStyleEnable(true)
        builder = MapStatus.Builder()
        val center = LatLng(24.821108, 103.332284) // 设置地图中心点位置
        builder.target(center).zoom(16.0f) // 设置缩放级别
        mMap.animateMapStatus(MapStatusUpdateFactory.newMapStatus(builder.build())) // 移动地图到设置的中心点
        mMap.setIndoorEnable(false) // 设置室内图不可用
        //加载自定义地图样式
        mMapView.setMapCustomStyleEnable(true)
        // 设置地图全部加载完成的回调函数
        mMap.setOnMapLoadedCallback(this)
        // 显示百度地图默认POI图标。如需隐藏，可将isOpen设置为false，默认为true。
        mMap.showMapPoi(true)
        // The locate button asks for coarse and fine location. If at least one is granted, it
        // re-arms `isFirstLoc` and starts the location manager, so the next fix recentres the map.
        // Permanently denied permissions open the system settings page; other denials show a
        // toast.
        binding.ivDw.setOnClickListener {
            //获取定位
            XXPermissions.with(this)
                .permission(PermissionLists.getAccessCoarseLocationPermission())
                .permission(PermissionLists.getAccessFineLocationPermission())
                .interceptor(PermissionInterceptor()) // 自定义权限拦截器
                // 自定义权限描述窗
                .description(PermissionDescription())
                .request(object : OnPermissionCallback {
                    @SuppressLint("MissingPermission")
                    override fun onResult(
                        grantedList: MutableList<IPermission>,
                        deniedList: MutableList<IPermission>
                    ) {
                        if (grantedList.isNotEmpty()) {
                            //全部或部分同意后调取
                            isFirstLoc = true
                            locationManager.start()
                        }
                        if (deniedList.isNotEmpty()) {
                            if (XXPermissions.isDoNotAskAgainPermissions(this@TourActivity, deniedList)) {
                                XXPermissions.startPermissionActivity(this@TourActivity, deniedList)
                            } else {
                                Toast.makeText(this@TourActivity, "拒绝授权", Toast.LENGTH_SHORT).show()
                            }
                        }
                    }
                })
        }
    }

    override fun onResume() {
        super.onResume()
        // The map SDK needs the `MapView` to follow the activity lifecycle, so resume, pause and
        // destroy are all forwarded to it.
        mMapView.onResume()
        LogUtil.e("我是权限：onResume")
    }

    override fun onPause() {
        super.onPause()
        mMapView.onPause()
    }


    /**
     * Listeners are removed before the bitmaps are recycled, so no player or location callback
     * touches a recycled icon. Setting `model.mMarkers` to null makes any later
     * `changeMarkerIconByIndex` call do nothing. The map is cleared and destroyed before
     * `super.onDestroy`.
     */
    override fun onDestroy() {
        model.mMarkers?.clear()
        model.mMarkers = null
        locationManager.unregisterListener(this)
        ExoPlayerHelper.unregisterListener(this)
        ExoPlayerHelper.unregisterCallback(this)
        mbitmap.recycle()
        mbitmapNew.recycle()
        mbitmapPlay.recycle()
        startBitmap.recycle()
        endBitmap.recycle()

        lakeSpotPopupWindow?.dismiss()
        mMap.clear()
        mMapView.onDestroy()
        super.onDestroy()
    }
    /**
     * The floating button opens the AI dialog.
     */
    override fun onFloatingButtonClick() {
        super.onFloatingButtonClick()
        AiDialogFragment.showDialog(this)
    }
    /**
     * `initLocation` uses `mMap`, so this depends on `initBaiDuMap` having already run from
     * `initData`. It also registers this activity with `ExoPlayerHelper` for both play-state and
     * progress callbacks.
     */
    override fun initView(savedInstanceState: Bundle?) {
        setBottomSheetHeight()
        initLocation() //初始化百度定位
        BitmapHolder.setBitmapLxMarker(mbitmap)
        BitmapHolder.setBitmapLxA(mbitmapTwo)
        if(SPUtil.get("isReview", false) as Boolean) {
            // The "gender" preference defaults to "男", which picks the first gif. Any other stored
            // value picks the second.
            floatingButton.updateIcon(
                if(SPUtil.get("gender","男")=="男")R.drawable.gif_nan_one else R.drawable.gif_nv_one) }
        //语音内容播放状态切换
        ExoPlayerHelper.registerCallback(this)
        //语音内容播放变化
        ExoPlayerHelper.registerListener(this)

        // On each drag-gif event while the floating button is visible, the code sends it a
        // synthetic `ACTION_DOWN` at (0, 0) and then pins it near the bottom-left corner. For
        // example, with density 3 and a screen height of 2400 px, it lands at x = 48 px and y =
        // 2300 px.
        lifecycleScope.launch {
            viewModel.updateDragGif.collect {
                if (SPUtil.get("isReview", false) as Boolean
                    && floatingButton.visibility==View.VISIBLE
                ) {
                    val motionEvent = MotionEvent.obtain(
                        SystemClock.uptimeMillis(),
                        SystemClock.uptimeMillis(),
                        MotionEvent.ACTION_DOWN,
                        0.0F,
                        0.0F,
                        0
                    )
                    floatingButton.dispatchTouchEvent(motionEvent)
                    floatingButton.x = 16f * resources.displayMetrics.density
                    floatingButton.y = resources.displayMetrics.heightPixels - 100F
                }
            }
        }
    }

    /**初始化景点分类标题接口**/
    fun requestJdClass() {
        // Requests the route categories for the scenic area held in `FinalUtil`.
        val params = hashMapOf(
            "scenicAreaId" to FinalUtil.scenicAreaID
        )
        // On success, the code replaces the list, resolves `currentPos` from `currentId`, fills
        // the titles and the page title, builds the tabs and finally sets up the bottom sheet. The
        // bottom sheet is set up even when the list is empty, which leaves an empty pager.
        launchCollect(
            isShowLoading = {
                if (it) showLoading() else disLoading()
            },
            reqBlock = { model.requestTourJdLx(params) },
            {
                setOnNetErr {
                    Toast.makeText(this@TourActivity, getString(R.string.network_unavailable), Toast.LENGTH_SHORT).show()
                }
                setOnComp {

                }
                setOnSucess { _, _, it ->
                    listJdLx.clear()
                    listJdLx = it.toMutableList()
                    if(listJdLx.size > 0){
                        binding.tabLayout.visibility= View.VISIBLE
                        // A route id from the intent picks its tab; an unknown id falls back to the first.
                        if (currentId.isNotEmpty()) currentPos = listJdLx.indexOfFirst { it.id == currentId }.coerceAtLeast(0)
                        listJdLx.forEach { mTitles.add(it.name) }
                        // The title is taken from the first category only when no area name has
                        // been stored yet.
                        if(FinalUtil.scenicAreaName.isNullOrEmpty()){
                            FinalUtil.scenicAreaName = listJdLx[0].scenicArea.name
                        }
                        binding.tourMapBack.setTitleContent(FinalUtil.scenicAreaName)
                        initbtmContent() //初始化底部景区分类
                    }else{
                        binding.tabLayout.visibility= View.GONE
                    }
                    initBottomSheet()
                }
                setOnNetFail { _, it ->
                    Toast.makeText(this@TourActivity,it,Toast.LENGTH_SHORT).show()
                }
            })
    }

    //获取打卡点最新位置
    suspend fun requestTrackInfoNew(scenicAreaRouteId: String): RouteTrackEntity? =
        suspendCancellableCoroutine { con ->
            val params = mutableMapOf(
                "scenicAreaRouteId" to scenicAreaRouteId
            )
            // Turns the callback-style request into a suspend call. Success draws the route line
            // and resumes with the entity; a network failure or error resumes with null. The
            // coroutine stays suspended until one of these callbacks fires or it is cancelled.
            launchCollect(
                isShowLoading = { _ -> },
                reqBlock = { model.requestTrackInfo(params) },
                {
                    setOnSucess { _, _, it ->
                        initPolyLineAct(it)
                        con.resume(it)
                    }
                    setOnNetFail { _, _ ->
                        con.resume(null)
                    }
                    setOnNetErr {
                        con.resume(null)
                    }
                }
            )
        }

    //根据行走路线类型设置最终路线
    fun initPolyLineAct(routeTrackEntityss: RouteTrackEntity?) {
        // 创建轨迹点列表
        val list = mutableListOf<LatLng>()
        // Cleared first so points from a previously loaded route never mix in. `skipActivity`
        // later serialises this list for the walking screen.
        model.mScenicSpotAlls.clear()
        //获取打卡点之前的数据
        routeTrackEntityss?.lngLatList?.forEach {
            list.add(LatLng(it.lat.toDouble(), it.lng.toDouble()))
            model.mScenicSpotAlls.add(LatLng(it.lat.toDouble(), it.lng.toDouble()))
        }
        model.initPolyLine(mMap, list, 2)
    }

    /**
     * Parses a "longitude,latitude" string. For example, "103.33,24.82" gives `LatLng(24.82,
     * 103.33)`. Null or empty input gives (0, 0), and a string without a comma throws when the
     * second part is read.
     */
    fun splitStr(str: String?): LatLng {
        if (str.isNullOrEmpty()) return LatLng(0.0, 0.0)
        val strLatLng = str.split(",")
        val f1 = strLatLng[0].toDouble()
        val f2 = strLatLng[1].toDouble()
        return LatLng(f2, f1)
    }


    /**初始化景区分类**/
    @SuppressLint("ClickableViewAccessibility")
    fun initbtmContent() {
        // Adds one tab per category and selects `currentPos` before the listener is attached, so
        // this initial selection does not trigger a marker redraw.
        val tabLayout = binding.tabLayout
        listJdLx.forEach {
            tabLayout.addTab(tabLayout.newTab().setText(it.name))
        }
        tabLayout.selectTab(tabLayout.getTabAt(currentPos))
        tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            // Each selection records the new position and redraws the markers for that route. If
            // audio is playing and its spot belongs to the new route, that spot's marker switches
            // to the play icon.
            override fun onTabSelected(tab: TabLayout.Tab) {
                currentPos = tab.position
                //先清除景点
                model.initMarker(mMap, listJdLx, builder, tab.position, 0,mbitmapNew)
                //获取景点切换之前的数据
                if (!ExoPlayerHelper.controller.isPlaying()) {
                    return
                }
                // The playing spot's index within the newly selected route. A value of -1 means
                // the audio belongs to another route, and then no icon changes.
                poswOld = listJdLx[currentPos].scenicPoints.indexOfFirst {
                    it.id == ExoPlayerHelper.muId
                }
                if (poswOld == -1) return
                LogUtil.e("我是播放音频状态牛不Id:  == ${ExoPlayerHelper.muId} == $poswOld 222222")
                runOnUiThread {
                    changeMarkerIconByIndex(
                        poswOld,
                        BmBitmapResource(mbitmapPlay.bitmap)
                    )
                }
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {}
            override fun onTabReselected(tab: TabLayout.Tab) {}
        })
    }

    fun getCurrentFragment() {
        // Marks every attached `TourFragment` so that it reloads its content the next time it
        // loads.
        val fragments = supportFragmentManager.fragments
        for (fragment in fragments) {
            if (fragment is TourFragment) {
                fragment.isFirstLoad = true
            }
        }

    }

    override fun onPostCreate(savedInstanceState: Bundle?) {
        super.onPostCreate(savedInstanceState)
    }

    /**
     * 初始化底部面板、viewpager、tabLayout
     */
    fun initBottomSheet() {
        // Sets up a bottom sheet that cannot be hidden and starts collapsed. The pager and
        // mediator are created 200 ms later on the main looper.
        LogUtil.e("我是传过来的值啊2:" + currentId + " == " + currentPos)
        bottomSheetBehavior = BottomSheetBehavior.from(binding.tourBottomSheet).apply {
            isHideable = false
            state = BottomSheetBehavior.STATE_COLLAPSED // 初始折叠状态
            addBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
                override fun onStateChanged(bottomSheet: View, newState: Int) {}
                override fun onSlide(bottomSheet: View, slideOffset: Float) {}
            })
        }
        LogUtil.e("我是传过来的值啊3:" + currentId + " == " + currentPos)
        //延迟200毫秒
        Handler().postDelayed({
            LogUtil.e("我是传过来的值啊4:" + currentId + " == " + currentPos)
            // One pager page per category.
            val adapter = TourViewPagerAdapter(this, listJdLx)
            binding.vpMainPager.apply {
                // Keeps one neighbouring page alive on each side of the current page.
                offscreenPageLimit = 1
                this.adapter = adapter
                orientation = ViewPager2.ORIENTATION_HORIZONTAL
                // Jumps without animation to the route chosen from the intent, matching the tab
                // already selected.
                setCurrentItem(currentPos, false)
            }
            LogUtil.e("我是传过来的值啊5:" + currentId + " == " + currentPos)
            // `attach()` rebuilds the tabs from the pager and names each tab from `mTitles` by
            // position. After this, tab selection and pager swipes stay in sync.
            TabLayoutMediator(binding.tabLayout, binding.vpMainPager) { tab, position ->
                tab.text = mTitles[position]
            }.attach()
            LogUtil.e("我是传过来的值啊6:" + currentId + " == " + currentPos)
        }, 200)
    }


    private fun allHide() {
        // An upward drag of more than 20 px from the touch-down point sets the sheet to collapsed.
        // For example, a press at rawY 500 that moves to 470 gives a delta of -30, which triggers
        // it. The down event is consumed so move events keep arriving.
        binding.tourVv.setOnTouchListener(object : View.OnTouchListener {
            private var startY = 0f
            override fun onTouch(v: View, event: MotionEvent): Boolean {
                when (event.action) {
                    MotionEvent.ACTION_DOWN -> {
                        startY = event.rawY
                        return true
                    }
                    MotionEvent.ACTION_MOVE -> {
                        val deltaY = event.rawY - startY

                        if (deltaY < -20f) { // 向上滑动超过阈值
                            expandFromHandle()
                            return true
                        }
                    }
                }
                return false
            }
        })
    }


    /**
     * 将底部面板置为折叠状态
     */
    private fun expandFromHandle() {
        bottomSheetBehavior.state = BottomSheetBehavior.STATE_COLLAPSED
    }

    @SuppressLint("MissingPermission")
    override fun onMapLoaded() {
        // Allows tilt and rotate gestures and turns on the location layer. It applies the location
        // configuration only if `initLocation` has already built it.
        mMap.uiSettings.setOverlookingGesturesEnabled(true)
        mMap.uiSettings.setRotateGesturesEnabled(true)
        mMap.isMyLocationEnabled = true

        if (myLocationConfiguration != null) {
            mMap.setMyLocationConfiguration(myLocationConfiguration)
        }
        // 设置指南针位置
        val compassPoint = Point(Tools.getScreenWidth(this) - 100, 100)
        mMap.setCompassPosition(compassPoint)
    }

    fun initBitmap() {
        for (i in 1..100) {
            val bdA = LayoutInflater.from(context).inflate(R.layout.custom_marker_one, null)
            val marker_title = bdA.findViewById<View>(R.id.marker_title) as TextView
            marker_title.text = "22"
            val bitmap = BitmapDescriptorFactory.fromView(bdA)
        }
    }

    /**
     * Removes any rich views already on the marker, then attaches two labels. The first is the
     * spot name below the marker on the `mbitmapTwo` background; the second is the number `i`
     * centred on the marker. Both always show despite collisions, and both are clickable, so taps
     * on them reach the `OnMarkerWithBaseUIClickListener` in `initListener`.
     */
    fun addLabelUI(mMarker: Marker, typeName: String, i: Int) {
        mMarker.clearRichViews()
        mRichView = null
        //样式二：标题型
        val labelUI = LabelUI()
        labelUI.background = mbitmapTwo
        labelUI.text = typeName
        labelUI.setMaxLines(1)

        labelUI.setPadding(8, 6, 8, 6)
        labelUI.clickable = true
        val titleStyle = TextStyle().apply {
            textColor = Color.WHITE
            textSize = 28
        }
        labelUI.textStyle = titleStyle
        mRichView = RichView().apply {
            view = labelUI
        }
        mRichView?.located = Located.BOTTOM
        mRichView?.collisionBehavior = CollisionBehavior.ALWAYS_SHOW
        mMarker.addRichView(mRichView)

        val labelUI1 = LabelUI()
        labelUI1.clickable = true
        labelUI1.text = i.toString()
        labelUI1.setMaxLines(1)
        val titleStyle1 = TextStyle().apply {
            textColor = Color.WHITE
            textSize = 28
        }
        labelUI1.textStyle = titleStyle1
        mRichView = RichView().apply {
            view = labelUI1
        }
        mRichView?.located = Located.CENTER
        mRichView?.collisionBehavior = CollisionBehavior.ALWAYS_SHOW
        mMarker.addRichView(mRichView)


    }

    // Marker 点击后的放大动画
    private fun getScaleAnimation(): Animation {
        // The scale animation grows the marker from its normal size to 1.2 times over 300 ms. Its
        // listener does nothing.
        val baseScale = 1.0f // 基础比例
        val scaleFactor = 1.2f // 可调整放大倍率
        val start = baseScale
        val end = scaleFactor
        return ScaleAnimation(start, end).apply {
            duration = 300 // 设置动画时长
            setAnimationListener(object : Animation.AnimationListener {
                override fun onAnimationStart() {}
                override fun onAnimationEnd() {}
                override fun onAnimationCancel() {}
                override fun onAnimationRepeat() {}
            })
        }
    }

    /**隐藏软键盘
     * @param view 当前获得焦点的视图
     */
    private fun hideKeyboard(view: View?) {
        // Hides the soft keyboard for the window of the given view. `showLakeSpotInfo` passes the
        // current focus.
        val inputMethodManager =
            getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        inputMethodManager.hideSoftInputFromWindow(view?.windowToken, 0)
    }

    /**
     * 景点详情弹出框
     */
    private fun showLakeSpotInfo() {
        // Creates a new popup from the spot fields that `initMarkerNew` just filled. While it
        // shows, the bottom sheet and the map bottom bar are hidden; its dismiss listener shows
        // them again.
        lakeSpotPopupWindow = LakePopWindow(this)
        //图片描述图标
        var imageList = scData?.imageUrls ?: ArrayList()
        lakeSpotPopupWindow?.setData(name, tip, dis.toString(), urlImg, imageList)
        hideKeyboard(currentFocus)
        lakeSpotPopupWindow?.setOnDismissListener {
            binding.tourBottomSheet.visibility = View.VISIBLE
            binding.mapBottom.visibility = View.VISIBLE
        }
        lakeSpotPopupWindow?.setOnClickListener(object :
            LakePopWindow.PopupWindowOnClickListener {
            // Plays the tapped spot's first audio with its whole list as the playlist. It
            // refreshes or creates the floating music dialog and copies the spot into the
            // `AppUtil` globals.
            override fun onPlayClick() {
                //音频播放
                ExoPlayerHelper.play(audioUrl, audioUrls)

                if (floatingMusicDialog?.isShowing() == true) floatingMusicDialog?.updateIconPlay(false)
                else initFloatingMusicDialog(1)

                floatingMusicDialog?.updateIcon(urlImg)
                AppUtil.name = name
                AppUtil.introduction = strJjc
                AppUtil.imageUrl = urlImgs
                AppUtil.urlPos = audioUrl
                AppUtil.urlPoss = audioUrls
            }

            // Opens the detail page with the spot's fields. The image list is added only when it
            // is non-empty.
            override fun onViewDetailsClick() {
                //查看详情
                val intent = Intent(context, MyWebActivity::class.java)
                intent.putExtra("name", name)
                intent.putExtra("topImage", urlImg)
                intent.putExtra("distanceDesc", dis.toString())
                intent.putExtra("tag", tip)
                intent.putExtra("desc", description)
                scData?.imageUrls?.let {
                    if (!it.isNullOrEmpty()) {
                        intent.putStringArrayListExtra("imageUrls", ArrayList(it))
                    }
                }
                startActivity(intent)
            }

            // Starts route guidance to the position of the last tapped marker.
            override fun onNavigateClick() {
                //导航
                val intent = Intent(this@TourActivity, RouteYdActivity::class.java)
                intent.putExtra("name", lakeSpotPopupWindow?.getName())
                intent.putExtra("type", "景点")
                intent.putExtra("lat", mMarkerRoute.position.latitude)
                intent.putExtra("lng", mMarkerRoute.position.longitude)
                startActivity(intent)
            }
        })
        // The popup is shown anchored to the bottom sheet before the sheet is hidden.
        lakeSpotPopupWindow?.showAtBottom(binding.tourBottomSheet)

        binding.tourBottomSheet.visibility = View.GONE
        binding.mapBottom.visibility = View.GONE
    }

    /**
     * 显示或隐藏 Marker 上的丰富视图
     */
    private fun toggleMarkerRichView(marker: Marker, isVisible: Boolean) {
        // The `isVisible` argument is the marker's current state: true removes its label rich
        // view, and false adds it back. The new state is recorded in `markerVisibleState`. A
        // marker with no stored rich view is left unchanged.
        val richView = model.markerRichViewMap[marker] ?: return
        if (isVisible) {
            // 可见 -> 不可见
            marker.removeRichView(richView)
            model.markerVisibleState[marker] = false
        } else {
            // 不可见 -> 可见
            marker.addRichView(richView)
            model.markerVisibleState[marker] = true
        }
    }

    //监听事件
    /*百度地图相关的监听事件*/
    private fun initListener() {
        //点击mark标记
        mMap.setOnMarkerWithBaseUIClickListener(object : BaiduMap.OnMarkerWithBaseUIClickListener {
            // A plain marker click through this listener does nothing. A tap on one of the
            // marker's `LabelUI` labels opens that spot the same way as a marker tap.
            override fun onMarkerClick(marKer: Marker?) {}
            override fun onMarkerClick(marKer: Marker?, baseUI: BaseUI?) {
                if (baseUI is LabelUI) {
                    //点击Marker的文字
                    marKer?.let {
                        initMarkerNew(it)
                    }
                }
            }
        })

        // Any marker tap opens that spot. Returning true consumes the event.
        mMap.setOnMarkerClickListener() {
            //点击mark标记
            initMarkerNew(it)
            true
        }
        //地图点击时取消 currentAnimatedMarker 的动画
        mMap.setOnMapClickListener(object : BaiduMap.OnMapClickListener {
            /**
             * 地图单击事件回调函数
             *
             * @param point 点击的地理坐标
             */
            override fun onMapClick(point: LatLng) {
                //点击地图收起景点详情
                currentAnimatedMarker?.cancelAnimation()
                // Dismissing the popup also runs its dismiss listener, which shows the bottom
                // sheet again.
                lakeSpotPopupWindow?.dismiss()
            }

            /**
             * 地图内 Poi 单击事件回调函数
             *
             * @param poi 点击的 poi 信息
             */
            override fun onMapPoiClick(poi: MapPoi) {
                // A POI tap only records the touch type and position. Nothing is redrawn here.
                mTouchType = "单击POI点"
                mCurrentPt = poi.position
            }
        })

        // The title bar's exit button closes the screen.
        binding.tourMapBack.setTitleLayoutOnClickListener(object : TitleLayout.TitleLayoutOnClickListener {
            override fun setBTExit() {
                finish()
            }

            override fun setBTEnter() {

            }
        })
        //一键导航
        binding.llHomeDl.setOnClickListener {
            // Guided walking asks for coarse, fine and background location. `skipActivity` runs if
            // any of them is granted, even when background location is denied.
            XXPermissions.with(this)
                .permission(PermissionLists.getAccessCoarseLocationPermission())
                .permission(PermissionLists.getAccessFineLocationPermission())
                .permission(PermissionLists.getAccessBackgroundLocationPermission())
                .interceptor(PermissionInterceptor()) // 自定义权限拦截器
                // 自定义权限描述窗
                .description(PermissionDescription())
                .request(object : OnPermissionCallback {
                    @SuppressLint("MissingPermission")
                    override fun onResult(
                        grantedList: MutableList<IPermission>,
                        deniedList: MutableList<IPermission>
                    ) {
                        if (grantedList.isNotEmpty()) {
                            //全部或部分同意后调取
                            skipActivity()
                        }
                        if (deniedList.isNotEmpty()) {
                            if (XXPermissions.isDoNotAskAgainPermissions(this@TourActivity, deniedList)) {
                                XXPermissions.startPermissionActivity(this@TourActivity, deniedList)
                            } else {
                                Toast.makeText(this@TourActivity, "拒绝授权", Toast.LENGTH_SHORT).show()
                            }
                        }
                    }
                })

        }
    }


    /**
     * 跳转到开始行走activity
     */
    fun skipActivity() {
        // The preference flag is cleared before the device check, so the guidance dialog appears
        // at most once. When it does appear, the method returns, and the user has to tap again to
        // start walking.
        if (SPUtil.get("FirstHwO", true) as Boolean) {
            SPUtil.put("FirstHwO", false)
            if (model.isHuaweiOrHonorDevice()) {
                model.showPermission(
                    this,
                    R.layout.permission_dialog,
                    "请进入“手机管家/i管家/安全中心”app，点击“应用启动管理”，关闭示例导览的自动管理开关，在手动管理窗口中开启“允许后台活动",
                    2
                )
                return
            }
        }
        // Stores the route points of the last loaded track as JSON under "lj_data" in MMKV, where
        // the walking screen can read them.
        val list = Gson().toJson(model.mScenicSpotAlls)
        App.singleton?.mmkv?.encode("lj_data", list)
        // If `viewModel.pointAll()` returns false, the user only gets the out-of-area toast and no
        // new screen opens.
        val flag = viewModel.pointAll()
        if (!flag) {
            Toast.makeText(
                this,
                getString(R.string.ai_outside_scenic),
                Toast.LENGTH_SHORT
            ).show()
            return
        }
        val intent = Intent(this, StartTourActivity::class.java)
        // The walking screen opens only after categories have loaded. It receives the selected
        // route's id and a type of 1.
        if (listJdLx.size > 0) {
            intent.putExtra("id", listJdLx[currentPos].id)
            intent.putExtra("type", 1)
            startActivity(intent)
        }
    }

    /**
     * Shows the last recorded touch type and coordinates in a toast. When a point exists, it also
     * clears every overlay on the map and drops a single marker there.
     */
    private fun updateMapState() {
        val sb: String
        if (mCurrentPt == null) {
            sb = "点击、长按、双击地图以获取经纬度和地图状态"
        } else {
            sb = String.format(
                "$mTouchType,当前经度： %f 当前纬度：%f",
                mCurrentPt!!.longitude,
                mCurrentPt!!.latitude
            )
            val ooA: OverlayOptions = MarkerOptions().position(mCurrentPt).icon(mbitmap)
            mMap.clear()
            mMap.addOverlay(ooA)
        }
        Toast.makeText(this@TourActivity, sb, Toast.LENGTH_SHORT).show()
    }

    /**
     * Last saved playback percentage. It goes back to 0 on the first progress update after
     * reaching 100.
     */
    var cur = 0
    /**
     * Forwards duration and position to the music popup after narrowing them to `Int`.
     */
    override fun onProgressUpdate(position: Long, duration: Long) {
        //播放音频的时间
        musicPopWindow?.setData(duration.toInt(), position.toInt())

    }

    /**
     * Play icon for the marker whose audio is playing. It is loaded in `initData`.
     */
    private lateinit var mbitmapPlay: BitmapDescriptor
    /**
     * When playback starts, the playing spot is located in the current route and its marker gets
     * the play icon, with its labels removed. When playback stops, the marker at the last recorded
     * index gets back its saved icon, or `mbitmapNew` if none was saved, and its labels return.
     * For example, if point 3 plays, `poswOld` becomes 3; the next pause restores marker 3.
     */
    override fun onIsPlayingChanged(isPlaying: Boolean) {
        // 判断当前播放状态
        LogUtil.e("我是播放音频状态牛不Id:  == ${ExoPlayerHelper.muId} == $poswOld 11111")
        if (isPlaying) {
            val points = listJdLx.getOrNull(currentPos)?.scenicPoints ?: return
            poswOld = points.indexOfFirst {
                it.id == ExoPlayerHelper.muId
            }
            if (poswOld == -1) return
            LogUtil.e("我是播放音频状态牛不Id:  == ${ExoPlayerHelper.muId} == $poswOld 222222")
            runOnUiThread {
                changeMarkerIconByIndex(poswOld, BmBitmapResource(mbitmapPlay.bitmap))
            }
        } else {
            runOnUiThread {
                // Passing false keeps `oldIcon` from being overwritten by the icon that is being
                // restored.
                changeMarkerIconByIndex(poswOld, oldIcon ?: BmBitmapResource(mbitmapNew.bitmap), false)
            }
        }
    }

    /**
     * Index in the current route of the spot whose audio is playing. It starts at 0 and is -1 when
     * the audio is not on the current route.
     */
    var poswOld = 0

    /**
     * Progress is saved only for spot audio: files whose URI contains "tip_audio" and updates with
     * an unknown duration are skipped. While `cur` is below 100 and the player is playing, the
     * percentage is recomputed and saved under the current spot id. Once it reaches 100, the next
     * update resets it to 0 without saving.
     */
    override fun onProgressUpdateNew(position: Long, duration: Long) {
        //播放音频的时间
        musicPopWindow?.setData(duration.toInt(), position.toInt())
        if (!ExoPlayerHelper.muri.contains("tip_audio") && duration > 0) {
            if (cur < 100) {
                if (!ExoPlayerHelper.controller.isPlaying()) return
                cur = viewModel.calculatePercentageStepByStep(position, duration)
                val algId = ExoPlayerHelper.muId
                viewModel.savePlayProgress(algId, cur)
            } else if (cur == 100) {
                cur = 0
            }
        }
    }

    //修改某个点的颜色
    fun changeMarkerIconByIndex(pos: Int, newIcon: BmBitmapResource, isPlay: Boolean = true) {
        // Finds the first drawn marker whose extras hold "index" equal to `pos`. It toggles that
        // marker's labels, remembers its icon when switching to play, sets the new icon and stops.
        // Markers without extras yield a null index and never match. A null marker list or no
        // match changes nothing.
        model.mMarkers?.forEach { overlay ->
            if (overlay is Marker) {
                val marker = overlay
                val index = marker.extraInfo?.getInt("index", -1)
                if (index == pos) {
                    toggleMarkerRichView(marker,isPlay)
                    // 然后更新 icon
                    if (isPlay) oldIcon = marker.bmBitmapResource
                    marker.bmBitmapResource = newIcon

                    return
                }
            }
        }
    }

    fun bottomSheetBehaviorShow() {}

    //当前景点id
    var currentId = ""
    /**
     * Index into `listJdLx` of the selected route. It drives the tab, the pager page, marker
     * redraws and the spot lookup on a marker tap.
     */
    var currentPos = 0
    /**
     * Starts a spot's audio from outside the popup, records `mpos` as the current spot index,
     * updates the floating music dialog, and stores copies of the text, image and audio lists in
     * the `AppUtil` globals.
     */
    fun showMusicInfo(
        str: String,
        uri: String,
        urlImg: String,
        uris: List<String>,
        introduction: String,
        images: List<String> = mutableListOf(),
        mpos: Int=0
    ) {
        pos = mpos
        ExoPlayerHelper.play(uri, uris)
        if (floatingMusicDialog?.isShowing() == true) floatingMusicDialog?.updateIconPlay(false)
        else initFloatingMusicDialog(1)
        floatingMusicDialog?.updateIcon(urlImg)

        AppUtil.name = str
        AppUtil.introduction = introduction
        AppUtil.imageUrl = images.toMutableList()
        AppUtil.urlPos = uri
        AppUtil.urlPoss = uris.toMutableList()
    }

    /**
     * Flips the player between paused and playing. The popup background is set before the player
     * call.
     */
    fun togglePlayPause() {
        if (ExoPlayerHelper.controller.isPlaying()) {
            musicPopWindow?.setBackgroundResources(R.mipmap.ic_music_zt)
            ExoPlayerHelper.pause()
        } else {
            musicPopWindow?.setBackgroundResources(R.mipmap.ic_music_bf)
            ExoPlayerHelper.play()
        }
    }

    /**
     * 定位初始化
     */
    private fun initLocation() {
        // 设置是否同意隐私政策
        LocationClient.setAgreePrivacy(true)
        // Privacy consent is set on `LocationClient` before the location configuration is built.
        mCurrentMode = MyLocationConfiguration.LocationMode.NORMAL
        // 使用 BitmapDescriptorFactory 创建定位图标
        val mbitmap = BitmapDescriptorFactory
            .fromResource(R.drawable.icon_blue)
        val mbitmap1 = BitmapDescriptorFactory
            .fromResource(R.drawable.icon_arrow)

        // 设置定位模式-默认定位模式
        mCurrentMode = MyLocationConfiguration.LocationMode.NORMAL
        // Normal mode, with the custom arrow drawn at 0.2 scale and the marker at 0.1 scale. The
        // marker does not rotate. `onMapLoaded` applies this configuration.
        myLocationConfiguration = MyLocationConfiguration.Builder(mCurrentMode, true)
            .setArrow(mbitmap1)
            .setArrowSize(0.2f)
            .setCustomMarker(mbitmap)
            .setMarkerSize(0.1f)
            .setAnimation(true)
            .setMarkerRotation(false)
            .build()
        //开启定位图层
        mMap.setMyLocationEnabled(true)
        // Registering does not start location updates. In this screen, `start()` is called from
        // the locate button once permission is granted.
        locationManager.registerListener(this)
    }

    // 将 assets 中的自定义样式文件复制到私有目录并返回其路径
    private fun getCustomStyleFilePath(context: Context, customStyleFileName: String): String? {
        // Copies the style asset from assets into the app's files directory, deleting any earlier
        // copy first, and returns its path. If closing the streams throws, it returns null.
        var inputStream: InputStream? = null
        var fileOutputStream: FileOutputStream? = null
        var filesDir: String? = null
        try {
            inputStream = context.assets.open(customStyleFileName)
            val buffer = ByteArray(inputStream.available())
            inputStream.read(buffer)
            // 获取私有目录路径
            filesDir = context.filesDir.absolutePath
            val file = File("$filesDir/$customStyleFileName")

            if (file.exists()) file.delete()
            file.createNewFile()
            fileOutputStream = FileOutputStream(file)
            fileOutputStream.write(buffer)
        } catch (e: IOException) {
            Log.e("CustomMapDemo", "Copy custom style file failed", e)
        } finally {
            try {
                inputStream?.close()
                fileOutputStream?.close()
            } catch (e: IOException) {
                Log.e("CustomMapDemo", "Close stream failed", e)
                return null
            }
        }
        return "$filesDir/$customStyleFileName"
    }

    // 定位回调
    override fun onLocationUpdate(data: GlobalLocationManager.SensorLocationData) {
        // Fixes without a `bdLocation` are ignored. Each fix is stored on `App`, where
        // `initMarkerNew` reads it to compute distances and `onSensorUpdate` reads it to redraw
        // the heading.
        data.bdLocation?.let { location ->
            if (mMapView != null) {
                LogUtil.e("我走了定位TourActivity ${location.latitude} == ${location.longitude}")
                // 更新应用全局位置信息
                App.singleton?.apply {
                    mCurrentLat = location.latitude
                    mCurrentLon = location.longitude
                    mCurrentAccracy = location.radius
                }

                // 设置地图定位显示
                myLocationData = MyLocationData.Builder()
                    .accuracy(location.radius)
                    .direction(App.singleton?.mCurrentDirection ?: 0f)
                    .latitude(location.latitude)
                    .longitude(location.longitude)
                    .build()

                mMap.setMyLocationData(myLocationData)
                // The first fix after start (or after the re-centre button) centres the map on it.
                if (isFirstLoc) {
                    isFirstLoc = false
                    builder.target(LatLng(location.latitude, location.longitude))
                    mMap.animateMapStatus(MapStatusUpdateFactory.newMapStatus(builder.build()))
                }
            }
        }
    }

    // 传感器回调
    override fun onSensorUpdate(s: SensorEvent) {
        // Uses the first sensor value as the heading. It redraws only when the heading changes by
        // more than one degree. For example, with `lastX` at 90, a reading of 90.8 is ignored,
        // while 91.5 is applied and becomes the new `lastX`.
        val x = s.values[0].toDouble()
        // 处理方向旋转
        if (abs(x - lastX) > 1.0) {
            LogUtil.e("ddddddddddddssss" + x)
            App.singleton?.mCurrentDirection = x.toFloat()

            // The location data is rebuilt from the position stored on `App`, so heading updates
            // keep the last fix. If `App.singleton` is null, null location data is passed to the
            // map.
            myLocationData = App.singleton?.let {
                MyLocationData.Builder()
                    .accuracy(it.mCurrentAccracy)
                    .direction(it.mCurrentDirection)
                    .latitude(it.mCurrentLat)
                    .longitude(it.mCurrentLon)
                    .build()
            }

            mMap.setMyLocationData(myLocationData)

            lastX = x
        }
    }

    /**
     * Sets the bottom sheet to 80% of the screen height. For example, a 2400 px screen gives 1920
     * px.
     */
    private fun setBottomSheetHeight() {
        // 获取底部面板视图
        val bottomSheet = findViewById<LinearLayout>(R.id.tour_bottom_sheet)

        // 获取屏幕高度（像素）
        val displayMetrics = resources.displayMetrics
        val screenHeight = displayMetrics.heightPixels

        // 计算80%的高度
        val bottomSheetHeight = (screenHeight * 0.8f).toInt()

        // 设置底部面板的高度
        val layoutParams = bottomSheet.layoutParams
        layoutParams.height = bottomSheetHeight

        bottomSheet.requestLayout()
    }

    /**
     * `setIntent` replaces the stored intent, so later `getIntent()` calls see the new extras.
     */
    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // 更新Intent
        setIntent(intent)

        // 处理新Intent中的变量
        handleIntent(intent)
    }

    /**
     * An id that matches no loaded route falls back to the first tab, and an empty id keeps the
     * current position. Selecting a different tab runs the listener added in `initbtmContent`,
     * which redraws the markers.
     */
    private fun handleIntent(intent: Intent?) {
        currentId = intent?.getStringExtra("currentItem") ?: ""
        if (currentId.isNotEmpty()) {
            val targetIndex = listJdLx.indexOfFirst { it.id == currentId }
            currentPos = if (targetIndex != -1) targetIndex else 0 // 如果找不到则默认为第一项
        }
        binding.tabLayout.selectTab(binding.tabLayout.getTabAt(currentPos))
    }

    /**
     * Reads the tapped marker's "index" extra, defaulting to 0 when there are no extras, and looks
     * up that point in the selected route. An index outside the route throws. The distance
     * calculation uses `!!` on `App.singleton`, so it throws if the app instance is null.
     */
    fun initMarkerNew(marKer: Marker) {
        mMarkerRoute = marKer //不能提出，每一次的 marKer 都重新赋值
        pos = marKer.extraInfo?.getInt("index") ?: 0
        val scData = listJdLx[currentPos].scenicPoints[pos]
        name = scData?.name ?: ""
        // 计算距离
        dis = DistanceUtil.getDistance(
            LatLng(App.singleton?.mCurrentLat!!, App.singleton?.mCurrentLon!!),
            marKer.position
        ).toInt()

        // Setting `muId` here lets the playback callbacks and tab switches find the tapped spot's
        // marker later.
        ExoPlayerHelper.muId = scData?.id ?: ""
        tip = scData?.tags?.firstOrNull() ?: ""
        audioUrl = scData?.audioUrls?.firstOrNull() ?: ""
        audioUrls = scData?.audioUrls?.toMutableList() ?: mutableListOf()
        urlImgs = scData?.imageUrls?.toMutableList() ?: mutableListOf()
        urlImg = scData?.imageUrls?.firstOrNull() ?: ""
        strJjc = scData?.introduction ?: ""
        description = scData?.description ?: ""
        ids = scData?.id ?: ""
        ExoPlayerHelper.audioUrls = scData?.audioUrls ?: ArrayList()

        // Only this marker animates; any previous animation is cancelled.
        startScaleAnimation(marKer)

        this.scData = scData
        // On API 28 and below, the popup is rebuilt on every tap. On newer versions, a showing
        // popup just gets the new spot's data, and a new popup is built only when none is showing.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.P) {
            // API 28 及以下版本
            lakeSpotPopupWindow?.dismiss()
            lakeSpotPopupWindow = null
            showLakeSpotInfo()
        } else {
            if (lakeSpotPopupWindow == null || (lakeSpotPopupWindow?.isShowing == false)) {
                showLakeSpotInfo()
            } else {
                lakeSpotPopupWindow?.setData(
                    name,
                    tip,
                    dis.toString(),
                    urlImg,
                    scData?.imageUrls ?: mutableListOf()
                )
            }
        }
    }

    /**
     * Cancels the previously animated marker, then starts a fresh scale animation on the new one
     * and remembers it.
     */
    private fun startScaleAnimation(marker: Marker) {
        // 取消之前的动画
        currentAnimatedMarker?.cancelAnimation()

        // 开始新的动画
        currentAnimatedMarker = marker
        val scaleAnimation = getScaleAnimation()
        marker.setAnimation(scaleAnimation)
        marker.startAnimation()
    }

    /**
     * Data for the tapped spot, written by `initMarkerNew` (and `pos` also by `showMusicInfo`).
     * The popup and its play, details and navigate callbacks read these fields.
     */
    var pos = 0
    var name = ""
    var tip = ""
    var urlImg = ""
    var audioUrl = ""
    var audioUrls = mutableListOf<String>()
    var urlImgs = mutableListOf<String>()
    var strJjc = ""
    var scData: MainJdEntity? = null
    var description = ""
    var ids = ""

    /**
     * Player errors, state changes and item transitions are ignored. Marker icons react only to
     * `onIsPlayingChanged`.
     */
    override fun onError(errorCode: Int, message: String) {
    }

    override fun onPlaybackStateChanged(state: Int) {
    }

    override fun onMediaItemTransition() {
    }


}
