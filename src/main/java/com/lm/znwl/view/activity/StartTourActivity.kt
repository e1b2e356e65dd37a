/*
 * Runs a guided walking tour on a Baidu map. It shows the user's position and draws either one
 * route with its tip points (type extra 1) or all scenic spots (type 0). It narrates a spot or tip
 * point when the user's location falls inside its fence or play distance, or when a heard
 * Bluetooth beacon does. Location updates from GlobalLocationManager and beacon results from the
 * bound scanner service both end in processNearbyPoints, which picks at most one spot, else one
 * tip, else the lead-in audio, and hands it to showMusicInfo and ExoPlayerHelper. Mutable fields
 * such as name, urlImg, audioUrl, dis, currenId and nextPlayAudioPointId carry the chosen point
 * between map callbacks, pop-up windows and player callbacks. Each location update also extends
 * the trajectory, refreshes the mileage and uploads cached trip points after every further 50 m,
 * and onDestroy undoes the player, beacon, timer and map setup.
 */
package com.lm.znwl.view.activity

import android.Manifest
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.app.AlertDialog
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.content.pm.PackageManager.PERMISSION_GRANTED
import android.graphics.Color
import android.graphics.Point
import android.hardware.SensorEvent
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.IBinder
import android.os.Looper
import android.util.Log
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateInterpolator
import android.view.animation.DecelerateInterpolator
import android.view.inputmethod.InputMethodManager
import android.widget.FrameLayout
import android.widget.Toast
import androidx.core.animation.doOnEnd
import androidx.core.content.ContextCompat
import androidx.core.view.GravityCompat
import androidx.lifecycle.lifecycleScope
import androidx.media3.common.Player
import androidx.recyclerview.widget.GridLayoutManager
import com.baidu.location.BDLocation
import com.baidu.location.LocationClient
import com.baidu.mapapi.animation.Animation
import com.baidu.mapapi.animation.ScaleAnimation
import com.baidu.mapapi.map.BaiduMap
import com.baidu.mapapi.map.BaiduMapOptions
import com.baidu.mapapi.map.BitmapDescriptor
import com.baidu.mapapi.map.BitmapDescriptorFactory
import com.baidu.mapapi.map.Circle
import com.baidu.mapapi.map.CircleOptions
import com.baidu.mapapi.map.LineBloomDirection
import com.baidu.mapapi.map.LineBloomType
import com.baidu.mapapi.map.MapPoi
import com.baidu.mapapi.map.MapStatus
import com.baidu.mapapi.map.MapStatusUpdateFactory
import com.baidu.mapapi.map.MapView
import com.baidu.mapapi.map.Marker
import com.baidu.mapapi.map.MyLocationConfiguration
import com.baidu.mapapi.map.MyLocationData
import com.baidu.mapapi.map.Overlay
import com.baidu.mapapi.map.OverlayOptions
import com.baidu.mapapi.map.bmsdk.ui.BaseUI
import com.baidu.mapapi.map.bmsdk.ui.LabelUI
import com.baidu.mapapi.model.LatLng
import com.baidu.mapapi.utils.DistanceUtil
import com.baidu.mapapi.utils.SpatialRelationUtil
import com.baidu.platform.comapi.bmsdk.style.BmBitmapResource
import com.galriTor.basepro.ext.launchCollect
import com.galriTor.basepro.ext.permissionsLaunch
import com.galriTor.basepro.ext.setAppBarView
import com.galriTor.basepro.util.AppUtil
import com.galriTor.basepro.util.LogUtil
import com.galriTor.basepro.util.SPUtil
import com.galriTor.basepro.view.BaseVBActivity
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.lm.znwl.App
import com.lm.znwl.R
import com.lm.znwl.commons.FinalUtil
import com.lm.znwl.commons.ble.BluetoothScannerServiceNew
import com.lm.znwl.commons.map.ActivityTimer
import com.lm.znwl.commons.map.TrajectoryDrawer
import com.lm.znwl.commons.music.ExoPlayerHelper
import com.lm.znwl.commons.music.PlayerStateCallback
import com.lm.znwl.commons.music.TimeCheckCallback
import com.lm.znwl.commons.util.DensityUtil
import com.lm.znwl.commons.util.Tools
import com.lm.znwl.commons.util.dialog.LakePopWindow
import com.lm.znwl.commons.util.dialog.MusicPopWindowTip
import com.lm.znwl.commons.util.location.GlobalLocationManager
import com.lm.znwl.commons.util.location.MapDisplayUtils
import com.lm.znwl.commons.widget.CustomDialog
import com.lm.znwl.commons.widget.dialog.NotesDialog
import com.lm.znwl.entity.BluetoothDeviceEntity
import com.lm.znwl.entity.MainJdEntity
import com.lm.znwl.entity.TipPointEntity
import com.lm.znwl.entity.TourJdLxClassEntity
import com.lm.znwl.entity.TripPointEntity
import com.lm.znwl.entity.TripRecordEntity
import com.lm.znwl.entity.VoiceEntity
import com.lm.znwl.view.AiDialogFragment
import com.lm.znwl.view.MainActivity
import com.lm.znwl.view.adapter.TimbreAdapter
import com.lm.znwl.view.adapter.TourLxAdapter
import com.lm.znwl.view.adapter.TourSsAdapter
import com.lm.znwl.viewmodel.MainViewModel
import com.lm.znwl.viewmodel.MyInfoModel
import com.lm.znwl.viewmodel.SharedViewModel
import com.lm.znwl.viewmodel.TourViewModel
import com.lm.znwl.viewmodel.TrackHistoryModel
import com.lm.znwl.viewmodel.YesOrNOServiceModel
import com.whr.baseui.adapter.BaseRecyclerAdapter
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.lang.reflect.Type
import kotlin.math.pow
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * desc   : 开始导览界面
 */
class StartTourActivity : BaseVBActivity(),BaiduMap.OnMapLoadedCallback,
    PlayerStateCallback, ExoPlayerHelper.ProgressListener, GlobalLocationManager.LocationDataListener,
    TimeCheckCallback{
    val binding by StartTourBindingLazy(this)
    val model: TourViewModel by viewModel()
    private val mainViewModel: MainViewModel by viewModel()
    private val modelMyInfo: MyInfoModel by viewModel()
    private val modelYesOrNo: YesOrNOServiceModel by viewModel()
    private val trackHistoryModel: TrackHistoryModel by viewModel()
    /**
     * Taken from the App instance rather than from Koin, so updateUI, updateDragGif,
     * updateUILogin, pointFencesList and pointAll read the same view model every screen sees.
     */
    val viewModel: SharedViewModel by lazy {
        (applicationContext as App).appViewModel
    }
    /**
     * Process-wide location source; this activity registers in initLocationStart and unregisters
     * in onDestroy, or earlier when pointAll reports false in onLocationUpdate.
     */
    private val locationManager: GlobalLocationManager by lazy {
        GlobalLocationManager.getInstance(application)
    }
    lateinit var mMapView: MapView

    /**
     * Default spot marker bitmap, restored when playback stops if no icon was saved; mbitmapPlay
     * marks the spot now playing. Both are recycled in onDestroy.
     */
    lateinit var mbitmap: BitmapDescriptor
    private lateinit var mbitmapPlay: BitmapDescriptor

    private lateinit var mCurrentMode // 定位图标显示方式
            : MyLocationConfiguration.LocationMode

    /**
     * All spots, deserialized from the "listjd_data" cache in initData; read by the narration
     * checks, the beacon filter in bleCallback and the next-spot lookup at the end of playback.
     */
    var listAllJd: List<MainJdEntity>? = null

    /**
     * Tour mode from the intent's "type" extra: 1 loads a single route with tip points and the
     * route-only controls, 0 shows every spot at once.
     */
    private var typePos: Int = 0

    private var audioUrl: String = ""
    private var id: String = ""

    /**
     * switchButton state: true while the extra spot markers are drawn, false after clearOffOverlay
     * has removed them.
     */
    private var off: Boolean = false

    /**
     * True while the map is zoomed to the whole route; onLocationUpdate then stops recentering on
     * the user. ivDw and llQl set it back to false.
     */
    private var qlBool = false

    private lateinit var trajectoryDrawer: TrajectoryDrawer

    val listJds: MutableList<TourJdLxClassEntity> = mutableListOf()

    /**
     * Lead-in clip for route mode, played once by processNearbyPoints when no spot or tip has
     * triggered yet.
     */
    var leadInAudioUrl: String? = null

    /**
     * Spots drawn in route mode by switchButton and switchOverlayRouteOut, and indexed by "景点余"
     * markers when typePos is 1.
     */
    var excludedLists: List<MainJdEntity>? = null

    /**
     * initBaiDuMap runs before initListener and the marker drawing because both use mMap. Location
     * permission, the route id and mode from the intent and the cached spot list follow.
     */
    override fun initData(savedInstanceState: Bundle?) {
        // Stops any audio still playing from an earlier screen before this screen's callbacks are
        // registered.
        ExoPlayerHelper.pause()
        setAppBarView(binding.startTourMapBack)
        setAppBarView(binding.llSetting)
        setAppBarView(binding.flTop)

        mbitmapPlay =
            BitmapDescriptorFactory.fromResource(com.lm.znwl.R.mipmap.ic_marker_play)
        mbitmap = BitmapDescriptorFactory.fromResource(com.lm.znwl.R.mipmap.ic_lxjd_bg)
        // Registered here and removed in onDestroy, so each creation of the activity is paired
        // with exactly one removal of both callbacks.
        ExoPlayerHelper.registerCallback(this)
        ExoPlayerHelper.registerListener(this)
        initBaiDuMap()
        initListener()
        // Built from the saved voice and language, e.g. TimbreType "A" and MainLanguage "Chinese"
        // give welcomPlay + "routeGo/" + scenicAreaID + "_A_Chinese.WAV".
        leadInAudioUrl =
            FinalUtil.welcomPlay + "routeGo/" + FinalUtil.scenicAreaID + "_" + "${SPUtil["TimbreType", ""]}" + "_" + "${
                SPUtil["MainLanguage",
                    "Chinese"]
            }" + ".WAV"
        val mCurrentMarker = BitmapDescriptorFactory
            .fromResource(com.lm.znwl.R.drawable.icon_blue)
        val arrowMarker = BitmapDescriptorFactory.fromResource(com.lm.znwl.R.drawable.icon_arrow)
        mCurrentMode = MyLocationConfiguration.LocationMode.NORMAL
        // Normal location mode with custom arrow and marker icons; onMapLoaded applies this
        // configuration once the map has finished loading.
        myLocationConfiguration = MyLocationConfiguration.Builder(
            mCurrentMode, true
        ).setArrow(arrowMarker).setArrowSize(0.2f).setCustomMarker(mCurrentMarker)
            .setMarkerSize(0.1f).setAnimation(true).setMarkerRotation(false).build()


        // Location updates start only when both location permissions are granted; on refusal the
        // empty block leaves no location listener registered.
        permissionsLaunch(
            arrayOf(
                android.Manifest.permission.ACCESS_COARSE_LOCATION,
                android.Manifest.permission.ACCESS_FINE_LOCATION
            ), {
                initLocationStart()
            }, {
            }
        )


        // Opens the audio list with the clip and tour mode currently in use.
        binding.llJjlb.setOnClickListener {
            val intent = Intent(this, MusicListActivity::class.java)
            intent.putExtra("uri", audioUrl)
            intent.putExtra("typePos", typePos)
            startActivity(intent)
        }
        // Read before the two route requests below, which send it as the route id; when the extra
        // is missing, requestTourJdLxOne returns without a request.
        id = intent.getStringExtra("id") ?: ""
        typePos = intent.getIntExtra("type", 0)
        if (typePos == 1) {
            requestTourJdLxOne()
        }

        lifecycleScope.launch {
            viewModel.updateUI.collect {
            }
        }

        if (typePos == 1) {
            requestSelectTipsPoint()
        }


        // The cached list is parsed as MutableList<MainJdEntity> through a parameterized
        // TypeToken. Only mode 0 draws every spot now; route mode keeps the list for narration and
        // next-spot lookups.
        var listAllJdstr =
            App.singleton?.mmkv?.decodeString("listjd_data", "")

        if (listAllJdstr?.isNotEmpty() == true) {
            // 定义类型（List<MainJdEntity>）
            val typeToken: Type =
                TypeToken.getParameterized(MutableList::class.java, MainJdEntity::class.java).type
            // 反序列化
            val dataList: List<MainJdEntity>? = Gson().fromJson(listAllJdstr, typeToken)
            listAllJd = dataList
            if (typePos == 0) {
                dataList?.let { it1 -> model.initAllJdMarker(mMap, it1) }
                binding.tvTitle.text = getString(com.lm.znwl.R.string.map_zyx)
            }
        }

        // Each tap flips off. Turning it on draws listAllJd in mode 0 or excludedLists in route
        // mode, turning it off clears those markers, and the icon follows the saved language.
        binding.switchButton.setOnClickListener {
            if (off) {
                off = false
                //on
                if (SPUtil["MainLanguage", "Chinese"] == "Chinese") {
                    binding.switchButton.setBackgroundResource(com.lm.znwl.R.mipmap.ic_jd_qh)
                } else {
                    binding.switchButton.setBackgroundResource(com.lm.znwl.R.mipmap.ic_jd_qh_en)
                }
                model.clearOffOverlay()
            } else {
                off = true
                if (SPUtil["MainLanguage", "Chinese"] == "Chinese") {
                    binding.switchButton.setBackgroundResource(com.lm.znwl.R.mipmap.ic_router_qh)
                } else {
                    binding.switchButton.setBackgroundResource(com.lm.znwl.R.mipmap.ic_router_qh_en)
                }
                if (typePos == 0) {
                    listAllJd?.let { it1 -> model.initAllJdMarker(mMap, it1) }
                } else {
                    excludedLists?.let { it1 -> model.initAllJdMarker(mMap, it1) }
                }


            }


        }

        // Toggles between following the user at zoom 21 and fitting routePoints on screen;
        // routePoints is assigned in onMapLoaded, so the whole-route view uses the points loaded
        // there.
        binding.llQl.setOnClickListener {
            if (qlBool) {
                qlBool = false
                binding.tvQl.text = getString(com.lm.znwl.R.string.dl_ql)
                initCenter()
            } else {
                qlBool = true
                binding.tvQl.text = getString(com.lm.znwl.R.string.dl_ql_exit)
                model.adjustMapToFitPolyline(mMap, routePoints, 3)
            }
        }

        initDrawer()


    }

    /**
     * Passed to trajectoryDrawer.handleNewLocation on every location update and toggled by
     * switchOverlayRoute, which also draws or clears the trajectory at once.
     */
    var isAutoRouteOn = false
    var isAutoRouteOutOn = false
    /**
     * True while the mileage details panel is expanded.
     */
    private var zkFlag = false
    /**
     * The route-out switch and its divider exist only in route mode. The drawer switches flip
     * isAutoNarrateOn, isAutoRouteOn and isAutoRouteOutOn and swap their on/off icons.
     */
    fun initDrawer() {
        if (typePos == 1) {
            binding.llRouteOut.visibility = View.VISIBLE
            binding.vvRouteOut.visibility = View.VISIBLE
        } else {
            binding.llRouteOut.visibility = View.GONE
            binding.vvRouteOut.visibility = View.GONE
        }
        binding.switchClose.setOnClickListener {
            binding.drawerLayout.closeDrawer(GravityCompat.START)
        }
        // While off, spots and tips are still marked as current (currenId, currenTwoId), so a
        // point reached with narration off is not narrated when narration is turned back on until
        // another point has triggered.
        binding.switchAutoNarrate.setOnClickListener {
            isAutoNarrateOn = !isAutoNarrateOn
            binding.switchAutoNarrate.setImageResource(if (isAutoNarrateOn) com.lm.znwl.R.mipmap.ic_ct_on else com.lm.znwl.R.mipmap.ic_ct_off)
        }
        binding.switchOverlayRoute.setOnClickListener {
            isAutoRouteOn = !isAutoRouteOn
            binding.switchOverlayRoute.setImageResource(if (isAutoRouteOn) com.lm.znwl.R.mipmap.ic_ct_on else com.lm.znwl.R.mipmap.ic_ct_off)
            if (isAutoRouteOn) {
                trajectoryDrawer.drawTrajectoryIncremental()
            } else {
                trajectoryDrawer.clearTrajectoryOnOff()
            }
        }

        binding.switchOverlayRouteOut.setOnClickListener {
            isAutoRouteOutOn = !isAutoRouteOutOn
            binding.switchOverlayRouteOut.setImageResource(if (isAutoRouteOutOn) com.lm.znwl.R.mipmap.ic_ct_on else com.lm.znwl.R.mipmap.ic_ct_off)
            if (isAutoRouteOutOn) {
                excludedLists?.let {
                    model.initAllJdMarker(mMap, it)
                }
            } else {
                model.clearOffOverlay()
            }
        }

        // Expands or collapses llMileageGone horizontally over 300 ms with a fade.
        binding.llMileage.setOnClickListener {
            if (zkFlag) {
                // 收缩动画
                binding.llMileageGone.animate()
                    .scaleX(0f)
                    .alpha(0f)
                    .setDuration(300)
                    .withEndAction {
                        // Hidden only after the collapse ends; scaleX goes back to 1 so the view
                        // has a normal size when made visible again.
                        binding.llMileageGone.visibility = View.GONE
                        // 重置缩放，便于下次展开
                        binding.llMileageGone.scaleX = 1f
                    }
            } else {
                // 展开动画
                binding.llMileageGone.apply {
                    visibility = View.VISIBLE
                    scaleX = 0f
                    alpha = 0f
                    pivotX = 0f // 从左边缩放展开，可根据需求调整（如pivotX=width/2 居中展开）
                    animate()
                        .scaleX(1f)
                        .alpha(1f)
                        .setDuration(300)
                }
            }
            // Flipped at tap time, not when the animation ends, so a second tap during an
            // animation starts the opposite one.
            zkFlag = !zkFlag
        }
    }

    fun testGj() {
        // 创建2个BDLocation对象
        val location1 = BDLocation().apply {
            latitude = 39.9042   // 北京纬度（示例）
            longitude = 116.4074 // 北京经度（示例）
            locType = BDLocation.TypeGpsLocation // 定位类型为GPS（可选）
            radius = 10f         // 定位精度10米（可选）
        }

        val location2 = BDLocation().apply {
            latitude = 39.9142   // 北京纬度（示例）
            longitude = 116.4174 // 北京经度（示例）
            locType = BDLocation.TypeGpsLocation // 定位类型为GPS（可选）
            radius = 10f         // 定位精度10米（可选）
        }


    }

    /**
     * The tip points are requested for the route id from the intent. Only the success path does
     * anything (keeps and draws them); error, failure and completion are ignored.
     */
    internal fun requestSelectTipsPoint() {
        val map: MutableMap<String, String> = mutableMapOf()
        map["scenicAreaRouteId"] = id
        // On success the tip points go into listPoint, where pointMeasureTip,
        // processAlternativePoints and the beacon filter in bleCallback read them, and
        // initPointCircle draws their fences and circles.
        launchCollect(
            {
            },
            reqBlock = {
                mainViewModel.requestSelectTipsPoint(map)
            },
            listener = {
                onNetErr = {
                }
                onComp = {
                }
                onSucess = { _, _, data ->
                    listPoint = data?.toMutableList()
                    initPointCircle(data)
                }
                onNetFail = { _, _ ->
                }
            },
        )
    }

    // Shown in review mode, where initView sets its icon.
    override val showFloatingButton: Boolean = SPUtil.get("isReview", false)


    /**
     * Last position the map was recentered on by onLocationUpdate.
     */
    lateinit var center: LatLng

    val CUSTOM_FILE_NAME_CX = ""
    var boolPlFirst = false

    /**
     * Creates the map in code, sets up the trajectory drawer and the style, and centers on the
     * last known position.
     */
    private fun initBaiDuMap() {
        // Compass on, zoom buttons off; the view is added to llMap instead of being declared in
        // the layout.
        mMapView = MapView(this, BaiduMapOptions().compassEnabled(true).zoomControlsEnabled(false))
        binding.llMap.addView(mMapView)

        mMap = mMapView.map
        // Privacy consent for the location SDK is declared here, before initLocationStart starts
        // location.
        LocationClient.setAgreePrivacy(true)
        // Created here, so initBaiDuMap must run before any location update, mileage update,
        // upload or onDestroy, since all of them use trajectoryDrawer.
        trajectoryDrawer = TrajectoryDrawer(mMapView, mMap)
        trajectoryDrawer.setFilterParameters(2.0, 40.0) // 精度抗插值干扰

        // Copies a style file from assets into internal storage and points the map at the copy.
        val customStyleFilePath = getCustomStyleFilePath(this, CUSTOM_FILE_NAME_CX).toString()
        mMapView.setMapCustomStylePath(customStyleFilePath)
        mMapView.setMapCustomStyleEnable(true)
        builder = MapStatus.Builder()
        // The target is null when either stored coordinate is missing; otherwise the map animates
        // to the user at zoom 21.
        builder.target(
            App.singleton?.mCurrentLat?.let {
                App.singleton?.mCurrentLon?.let { it1 ->
                    LatLng(
                        it,
                        it1
                    )
                }
            }
        ).zoom(21f)
        mMap.animateMapStatus(MapStatusUpdateFactory.newMapStatus(builder.build()))
        mMap.setIndoorEnable(false)
        mMapView.setMapCustomStyleEnable(true)
        mMap.setOnMapLoadedCallback(this)
        mMap.showMapPoi(true)
        // The locate button leaves the whole-route view (qlBool false, label reset) and recenters
        // on the user.
        binding.ivDw.setOnClickListener {
            qlBool=false
            binding.tvQl.text= getString(R.string.dl_ql)
            initCenter()
        }
    }

    /**
     * 测试数据
     */
    fun startTestPoint() {
        // The first run is 10 s after the call and each run posts itself again 10 s later on the
        // same handler.
        val testPointHandler = Handler()
        val testPointRunnable = object : Runnable {
            override fun run() {
                testPoint() // 调用测试函数
                testPointHandler.postDelayed(this, 10000) // 再次安排10秒后运行
            }
        }

        // 延迟10秒后开始执行testPointRunnable，之后每10秒执行一次
        Handler().postDelayed({
            testPointHandler.post(testPointRunnable)
        }, 10000) // 延迟10秒
    }

    /**
     * Index into the four test points; it counts 0, 1, 2, 3 and then starts again at 0.
     */
    var ii = 0 // 记录当前使用的点位索引
    /**
     * Writes a test point as the current location and runs the same narration and off-route checks
     * as a real update, synchronously on the calling thread.
     */
    private fun testPoint() {
        // 创建地理坐标点的ArrayList
        val li = ArrayList<LatLng>()

        // 添加第一个点
        li.add(LatLng(39.987524, 116.497974))

        // 添加第二个点
        li.add(LatLng(39.987524, 116.498600))

        // 添加第一个点（重复）
        li.add(LatLng(39.987524, 116.497974))

        // 添加第二个点（重复）
        li.add(LatLng(39.987524, 116.498600))

        // The proximity helpers read the position from App.singleton, so the test point must be
        // stored there first.
        App.singleton?.mCurrentLat = li[ii].latitude
        App.singleton?.mCurrentLon = li[ii].longitude
        processNearbyPoints()
        // Within 30 m of routePoints counts as on the route.
        val measure = isPointNearPolyline(li[ii], routePoints, 30.0)
        if (measure) {
            LogUtil.e("模拟打印范围：在范围内")
        } else {
            // Off the route but inside a spot or tip fence still counts as in range, so the
            // off-route clip is not played.
            if (pointMeasure() ||  pointMeasureTip()) {
                LogUtil.e("模拟打印范围：景点或tip点在范围内")
            }else{
                ExoPlayerHelper.getPlayer()?.let {
                    if (!it.isPlaying) {
                        ExoPlayerHelper.playTip(
                            FinalUtil.audioPlay + SPUtil.get(
                                "TimbreType",
                                ""
                            ) as String + "_" +
                                    (SPUtil.get("MainLanguage", "Chinese") as String) + ".WAV"
                        )
                    }
                }
                LogUtil.e("模拟打印范围：不在所有范围内")
            }



        }

        // After index 3 it returns to 0, so the points are visited as 0,1,2,3,0,1,...
        ii++
        if (ii > 3) ii = 0 // 重置索引以便循环使用点位
    }

    /**
     * Plays the off-route clip when the user is more than 30 m from routePoints, outside every
     * spot and tip fence, and nothing is already playing.
     */
    private fun checkPoint(){
        lifecycleScope.launch(Dispatchers.Default){
            // The route distance is computed on the Default dispatcher; both stored coordinates
            // must be non-null here.
            val measure = isPointNearPolyline(LatLng(App.singleton?.mCurrentLat!!,App.singleton?.mCurrentLon!!), routePoints, 30.0)
            // The fence checks and the player calls run back on the main thread, since the player
            // is used from there.
            withContext(Dispatchers.Main){
                // 不在路线、景点和tip点范围内时播放提示音
                if (!measure && !pointMeasure() && !pointMeasureTip()) {
                    ExoPlayerHelper.getPlayer()?.let {
                        if (!it.isPlaying) {
                            ExoPlayerHelper.playTip(
                                FinalUtil.audioPlay + SPUtil.get(
                                    "TimbreType",
                                    ""
                                ) as String + "_" +
                                        (SPUtil.get("MainLanguage", "Chinese") as String) + ".WAV"
                            )
                        }
                    }
                }
            }

        }
    }

    /**
     * Reuses the shared builder, so settings it already holds, other than target and zoom, stay as
     * they were.
     */
    fun initCenter() {
        builder.target(
            App.singleton?.mCurrentLat?.let {
                App.singleton?.mCurrentLon?.let { it1 ->
                    LatLng(
                        it,
                        it1
                    )
                }
            }
        ).zoom(21f)
        mMap.animateMapStatus(MapStatusUpdateFactory.newMapStatus(builder.build()))

    }

    /**
     * The MapView needs the activity's resume and pause forwarded.
     */
    override fun onResume() {
        super.onResume()
        mMapView.onResume()

    }


    override fun onPause() {
        super.onPause()

        mMapView.onPause()
    }


    /**
     * Undoes what initData, initView and the bound service set up, and finishes with
     * super.onDestroy.
     */
    override fun onDestroy() {
        trajectoryDrawer.clearTrajectory()// 清除轨迹
        // initView writes the start time under this key; resetting it to 0 marks the tour as
        // ended.
        SPUtil.put("TimeCheck", 0L)

        mbitmap.recycle()
        mbitmapPlay.recycle()

        musicPopWindow?.let {
            if (it.isShowing) {
                it.dismiss()
            }
            musicPopWindow = null
        }

        lakeSpotPopupWindow?.let {
            if (it.isShowing){
                it.dismiss()
            }
            lakeSpotPopupWindow = null
        }

        // Overlays are cleared before the MapView itself is destroyed.
        mMap.clear()
        mMapView.onDestroy()

        // The scan callback is removed before unbinding; the service is then stopped through the
        // binder when still connected, or with stopService otherwise.
        getBleService()?.let {
            it.unregisterCallback(bleCallback)
        }
        if (isBleBound) {
            isBleBound = false
            unbindService(bleConnection)
        }
        getBleService()?.let {
            it.stopServiceCompletely()
        } ?: stopService(Intent(this, BluetoothScannerServiceNew::class.java))

        locationManager.unregisterListener(this)
        // Audio is paused only if something is playing; the player callbacks are then removed so
        // later player events no longer reach this activity.
        ExoPlayerHelper.getPlayer()?.let {
            if(it.isPlaying){
                ExoPlayerHelper.pause()
                ExoPlayerHelper.setPause()
            }
        }

        ExoPlayerHelper.unregisterListener(this) // 取消注册进度监听器
        ExoPlayerHelper.unregisterCallback(this)

        // The timer is stopped and reset, and the per-second display runnable is removed.
        stopTimer()
        timer.reset()
        timeHandler.removeCallbacks(timeUpdateRunnable)
        super.onDestroy()
    }



    /**
     * In review mode the floating button opens the AI dialog.
     */
    override fun onFloatingButtonClick() {
        super.onFloatingButtonClick()
        AiDialogFragment.showDialog(this)
    }

    /**
     * Loads one route by id with a loading indicator; the result handlers are separate objects
     * that receive this activity.
     */
    fun requestTourJdLxOne() {
        if(id.isBlank()){
            return
        }
        val map = hashMapOf<String, String>("id" to id)
        launchCollect(isShowLoading = { show ->
            if (show) showLoading() else disLoading()
        },
            reqBlock = {
                model.requestTourJdLxOne(map)
            }, listener = {
                onNetErr = TourJdLxErrorHandler
                onComp = TourJdLxCompletionHandler
                onSucess = TourJdLxSuccessHandler(this@StartTourActivity)
                onNetFail = TourJdLxLoginHandler(this@StartTourActivity)
            })
    }

    /**
     * Voice list adapter; its clicks are wired in refreshData.
     */
    var timbreAdapter: TimbreAdapter? = null
    var adapter: TourLxAdapter?=null
    lateinit var builder: MapStatus.Builder
    /**
     * Assigned only in onMapLoaded: route points from "lj_data" in route mode, spot coordinates in
     * mode 0. The off-route checks and the whole-route view read it.
     */
    lateinit var routePoints: MutableList<LatLng>
    private var myLocationConfiguration: MyLocationConfiguration? = null
    /**
     * Rebuilt on every location and heading update and pushed to the map.
     */
    private var myLocationData: MyLocationData? = null
    var boolSy = false
    var goneX = false

    /**
     * Records the start time, starts the duration timer and beacon scanning, and wires the drawer
     * and the shared view-model flows to the floating button and switchButton icons.
     */
    override fun initView(savedInstanceState: Bundle?) {
        // Start time under "TimeCheck", reset to 0 in onDestroy.
        SPUtil.put("TimeCheck",System.currentTimeMillis())
        //播放监听
        ExoPlayerHelper.setTimeCheckCallback(this)
        // The background-music completion listener is set to do nothing.
        ExoPlayerHelper.setBgmCompletionListener { }
        // Starts the tour-duration display, which refreshes once a second.
        startTimer()
        // Beacons are scanned only with the Bluetooth permissions; the bound scanner reports them.
        if (checkPermissions()) {
            startService()
            isBleBound = bindService(Intent(this, BluetoothScannerServiceNew::class.java), bleConnection, BIND_AUTO_CREATE)
        }
        // Review mode shows the gendered animated icon on the floating button.
        val boolean = SPUtil.get("isReview", false) as Boolean
        if(boolean){
            floatingButton.updateIcon(if(SPUtil.get("gender", "男")=="男")R.drawable.gif_nan_one else R.drawable.gif_nv_one)
        }

        binding.llGsb.setOnClickListener {
            binding.drawerLayout.openDrawer(GravityCompat.START)
        }


        // false selects the "_one" variant of the gendered icon, true the other; null is ignored.
        lifecycleScope.launch {
            viewModel.updateDragGif.collect{
                    bean -> // 根据消息更新界面
                if (bean != null) {
                    if(bean == false){
                        floatingButton.updateIcon(if(SPUtil.get("gender", "男")=="男")R.drawable.gif_nan_one else R.drawable.gif_nv_one)
                    }else{
                        floatingButton.updateIcon(if(SPUtil.get("gender", "男")=="男")R.drawable.gif_nan else R.drawable.gif_nv)
                    }
                }
            }
        }
        // 1 selects the Chinese switch icon, any other non-null value the English one.
        lifecycleScope.launch {
            viewModel.updateUILogin.collect{
                    bean -> // 根据消息更新界面
                if (bean != null) {
                    if(bean == 1){
                        binding.switchButton.background = ContextCompat.getDrawable(this@StartTourActivity,R.mipmap.ic_jd_qh)
                    }else{
                        binding.switchButton.background = ContextCompat.getDrawable(this@StartTourActivity,R.mipmap.ic_jd_qh_en)
                    }
                }
            }
        }

        // Initial switchButton icon from the saved language.
        if(SPUtil.get("MainLanguage", "Chinese") == "Chinese"){
            binding.switchButton.setBackgroundResource(R.mipmap.ic_jd_qh)
        }else{
            binding.switchButton.setBackgroundResource(R.mipmap.ic_jd_qh_en)
        }
    }


    /**
     * Below API 31 no runtime Bluetooth permission is needed, so it returns true; from 31 on both
     * BLUETOOTH_SCAN and BLUETOOTH_CONNECT must already be granted, since nothing here requests
     * them.
     */
    private fun checkPermissions() = if (Build.VERSION.SDK_INT < 31) true else {
        checkSelfPermission(Manifest.permission.BLUETOOTH_SCAN) == PERMISSION_GRANTED &&
                checkSelfPermission(Manifest.permission.BLUETOOTH_CONNECT) == PERMISSION_GRANTED
    }

    override fun onPostCreate(savedInstanceState: Bundle?) {
        super.onPostCreate(savedInstanceState)

    }



    /**
     * Fills the category adapter with a fixed list, asks for the voice list and wires voice
     * selection.
     */
    private fun refreshData() {
        val adapterTs = TourSsAdapter(this)
        val layoutManagerTs = GridLayoutManager(context, 4)
        var testList = mutableListOf("景点","卫生间","餐饮","商店","急救","接驳点","接驳线")
        //搜索
        adapterTs.setDatas(testList as ArrayList<String>)

        requestSelectTtsVoice()
        //列表item点击事件触发
        timbreAdapter?.setOnItemClickListener(object : BaseRecyclerAdapter.onItemClickListener {
            override fun onItemClick(position: Int, e: Any?) {
                val entity = e as? VoiceEntity ?: return
                // Tapping the voice that is already the default does nothing.
                if (entity.isDefault == 1) {
                    return
                }
                // The tapped voice becomes the only default. Its voiceParam is saved as
                // "TimbreType", which later audio URLs such as leadInAudioUrl and the off-route
                // clip are built from.
                timbreAdapter?.datas?.forEach { item ->
                    if (entity.id == item.id) {
                        name = item.voiceName
                        SPUtil.put("TimbreType",item.voiceParam)
                        item.isDefault = 1
                    } else {
                        item.isDefault = 0
                    }
                    timbreAdapter?.notifyDataSetChanged()
                }
            }

            override fun onItemLongClick(position: Int, e: Any?) {}
        })
    }

    /**
     * A tap on a spot in the list opens its details with the distance from the user.
     */
    fun initOnClick() {
        adapter?.setOnItemClickListener(object : BaseRecyclerAdapter.onItemClickListener {
            override fun onItemClick(position: Int, e: Any?) {
                val item = e as MainJdEntity
                // 处理可能的coordinates为空的情况
                val distance = if (item.coordinates.isNotEmpty()) {
                    // gpsEnd is the spot's coordinate string parsed into a LatLng by splitStr.
                    val gpsEnd = model.splitStr(item.coordinates)
                    val gpsStart = App.singleton?.mCurrentLat?.let { lat ->
                        App.singleton?.mCurrentLon?.let { lon -> LatLng(lat, lon) }
                    }
                    // Metres truncated to whole numbers, e.g. 123.7 m is shown as 123; a spot
                    // without coordinates shows 0.
                    DistanceUtil.getDistance(gpsStart, gpsEnd).toInt()
                } else 0

                // 构建并启动Intent
                Intent(context, MyWebActivity::class.java).apply {
                    putExtra("name", item.name)
                    putExtra("topImage", (item.imageUrls?.firstOrNull() ?: ""))
                    putExtra("distanceDesc", distance.toString())
                    putExtra("tag", (item.tags.firstOrNull() ?: ""))
                    putExtra("desc", item.description)
                    // The image list extra is added only when the spot has images.
                    item.imageUrls.takeIf { it.isNotEmpty() }?.let {
                        putStringArrayListExtra("imageUrls", ArrayList(it))
                    }
                }.also { startActivity(it) }
            }
    
        override fun onItemLongClick(position: Int, e: Any?) {
        }
        })
    }

    /**
     * Makes the view visible at alpha 0 and fades it in; clearing the listener drops any end
     * action left by an earlier animation.
     */
    fun View.fadeIn(duration: Long = 300L) {
        visibility = View.VISIBLE
        alpha = 0f
        animate().alpha(1f).setDuration(duration).setListener(null)
    }

    /**
     * Runs once the map has loaded. It enables the location layer and gestures, places the compass
     * and loads routePoints, then shows the user's position at zoom 21.
     */
    override fun onMapLoaded() {

        // Top margins fall back to 90 and 80 px when the layout params carry no margins.
        val marginTopLayoutParams = binding.llTop.layoutParams as? ViewGroup.MarginLayoutParams
        val marginTop = marginTopLayoutParams?.topMargin ?: 90 // 默认值为90
        val marginTopLayoutParams2 = binding.flTop.layoutParams as? ViewGroup.MarginLayoutParams
        val marginTop2 = marginTopLayoutParams2?.topMargin ?: 80 // 默认值为80

        mMap.uiSettings.setOverlookingGesturesEnabled(true)
        mMap.uiSettings.setRotateGesturesEnabled(true)
        mMap.setMyLocationEnabled(true)
        myLocationConfiguration?.let {
            mMap.setMyLocationConfiguration(it)
        }
        //更改指南针位置
        var mCompassPosition = Point(
            DensityUtil.getScreenWidth(this)-FinalUtil.dpToPx(30),
            marginTop+marginTop2
        )
        // The compass sits dpToPx(30) in from the right edge and as low as the two top margins
        // together, e.g. 90 + 80 = 170 px with the fallback values.
        mMap.setCompassPosition(mCompassPosition)
        if(typePos == 1){
            val json2 = App.singleton?.mmkv?.decodeString("lj_data", "")
            // With no saved route the list is left empty and the method returns before location
            // data is set or the map is centered.
            if (json2.isNullOrEmpty()) {
                routePoints = ArrayList()
                return
            }
            // The saved route is parsed as List<LatLng> through a parameterized TypeToken.
            val type = TypeToken.getParameterized(List::class.java, LatLng::class.java).type
            routePoints = Gson().fromJson(json2, type)

            model.initPolyLine(mMap, routePoints, 3)
            // Accuracy and direction fall back to 0, but latitude and longitude must be non-null
            // in App at this point.
            myLocationData = MyLocationData.Builder().accuracy( App.singleton?.mCurrentAccracy ?:0.0f)
                .direction(App.singleton?.mCurrentDirection ?:0.0f).latitude(App.singleton?.mCurrentLat!!).longitude(App.singleton?.mCurrentLon!!)
                .build()
            mMap.setMyLocationData(myLocationData)
            val latLng =  LatLng(  App.singleton?.mCurrentLat!!,  App.singleton?.mCurrentLon!! )
            val mapStatusBuilder = MapStatus.Builder()
            mapStatusBuilder.target(latLng).zoom(21F)
            mMap.animateMapStatus(
                MapStatusUpdateFactory.newMapStatus(
                    mapStatusBuilder.build()
                )
            )
        }else{
            // In mode 0 the reference line is made of every spot coordinate except the check-in
            // spot, and the off-route check measures against it.
            routePoints = ArrayList()
            listAllJd?.forEach {
                if(it.coordinates.isNotEmpty()&&
                    it.id!= FinalUtil.checkInID){
                    val ll = model.splitStr(it.coordinates)
                    routePoints.add(ll)
                }
            }
            myLocationData = MyLocationData.Builder()
                .accuracy( App.singleton?.mCurrentAccracy ?:0.0f)
                .direction(App.singleton?.mCurrentDirection ?:0.0f).latitude(App.singleton?.mCurrentLat!!).longitude(App.singleton?.mCurrentLon!!)
                .build()
            mMap.setMyLocationData(myLocationData)

            val latLng =  LatLng(  App.singleton?.mCurrentLat!!,  App.singleton?.mCurrentLon!! )
            val mapStatusBuilder = MapStatus.Builder()
            mapStatusBuilder.target(latLng).zoom(21F)
            mMap.animateMapStatus(
                MapStatusUpdateFactory.newMapStatus(
                    mapStatusBuilder.build()
                )
            )
        }

    }



    /**
     * Draws the shared fence polygons; returns without drawing when the shared list is null or
     * empty.
     */
    private fun initPolygonJq() {
        var list = viewModel.pointFencesList
        var listAll :MutableList<LatLng> = ArrayList()
        if(list == null||list.isEmpty()){ return }
        list.forEach {
            it.forEach {
                listAll.add(model.splitStr(it))
            }
            model.initPolygon(listAll,mMap,3)
        }
    }


    /**
     * Marker slots by key; clearOverlay keeps the keys and sets each value to null.
     */
    private val markers: MutableMap<Int, Marker?> = mutableMapOf()
    /**
     * Only one marker pulses at a time; startScaleAnimation cancels this one before starting the
     * next.
     */
    private var currentAnimatedMarker: Marker? = null
    /**
     * This class's own overlay list, separate from model.mMarkers, which changeMarkerIconByIndex
     * searches.
     */
    private var mMarkers: MutableList<Overlay>? = null
    var arrs: Array<Int> = emptyArray()

    // Coordinates of the next scenic spot, updated by findNextName
    var nextLat: LatLng = LatLng(0.0, 0.0)

    //百度地图覆盖物 所有景区
    fun clearMarkerAnim() {
        // Stops the animation of each Marker in mMarkers but leaves it on the map; other overlay
        // types are skipped by the safe cast.
        if (mMarkers != null) {
            for (i in mMarkers!!.indices) {
                (mMarkers!![i] as? Marker)?.cancelAnimation() // 停止当前动画 这种方法不会清除标记
                // 如果想要完全清除单个标记或图层, 可以用 remove() 方法
            }
        }
    }


    //如果只想清除地图上的所有覆盖物和标记
    fun clearOverlay() {
        // Removes every overlay from the map and empties the marker slots; the keys stay.
        mMap.clear()

        for (key in markers.keys) {
            markers[key] = null
        }
    }

    /**
     * Cancels the last animated marker before animating this one, so two spots never pulse
     * together.
     */
    private fun startScaleAnimation(marker: Marker) {
        currentAnimatedMarker?.cancelAnimation() // 取消上一个点的动画
        currentAnimatedMarker = marker
        marker.setAnimation(scaleAnimation)
        marker.startAnimation()
    }

    /**
     * A new 1x to 1.2x, 300 ms animation is created on every read, so no marker shares an
     * instance.
     */
    private val scaleAnimation: Animation
        get() = ScaleAnimation(1f, 1.2f).apply {
            setDuration(300L)
            setAnimationListener(object : Animation.AnimationListener {
                override fun onAnimationStart() {
                }

                override fun onAnimationEnd() {
                }

                override fun onAnimationCancel() {
                }

                override fun onAnimationRepeat() {
                }
            })
        }


    /**
     * Created anew by each initDialogExit call.
     */
    lateinit var dialogExit: CustomDialog
    var lakeSpotPopupWindow: LakePopWindow? = null
    var musicPopWindow: MusicPopWindowTip? = null
    /**
     * Set by showMusicInfo; onPlaybackStateChanged moves on to the next spot only when the
     * finished clip was started with isLakeSpot true.
     */
    var isLakeSpotTop = false
    /**
     * Hides the soft keyboard for the focused view before a pop-up opens.
     */
    private fun hideKeyboard(view: View?) {
        val imm = getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(view?.windowToken, 0)
    }

    /**
     * Shows the spot card from name, tip, dis, urlImg and scData, which initMarkerNew must set
     * first.
     */
    private fun showLakeSpotInfo() {
        lakeSpotPopupWindow = LakePopWindow(this)
        lakeSpotPopupWindow?.setData(name, tip, dis.toString(), urlImg, scData?.imageUrls ?: arrayListOf())
        hideKeyboard(currentFocus)
        // Dismissing the card shows llYcTop again, which is hidden below while the card is shown.
        lakeSpotPopupWindow?.setOnDismissListener { binding.llYcTop.visibility = View.VISIBLE }
        lakeSpotPopupWindow?.setOnClickListener(object : LakePopWindow.PopupWindowOnClickListener {
            override fun onPlayClick() {
                // Plays with isLakeSpot false, so no next-spot card appears and the clip's end
                // does not advance to another spot.
                showMusicInfo(name, audioUrl, urlImgs, strJjc, ids, false)
            }

            override fun onViewDetailsClick() {
                //景点详情
                val intent = Intent(context, MyWebActivity::class.java)
                intent.putExtra("name", name)
                intent.putExtra("topImage", urlImg)
                intent.putExtra("distanceDesc", dis.toString())
                intent.putExtra("tag", tip)
                intent.putExtra("desc", description)
                scData?.imageUrls?.takeIf { it.isNotEmpty() }?.let {
                    intent.putStringArrayListExtra("imageUrls", ArrayList(it))
                }
                startActivity(intent)
            }

            // Navigation targets mMarkerRoute, the marker last tapped in initMarkerNew.
            override fun onNavigateClick() {
                val intent = Intent(this@StartTourActivity, RouteYdActivity::class.java)
                intent.putExtra("name", lakeSpotPopupWindow?.getName())
                intent.putExtra("type", "景点")
                intent.putExtra("lat", mMarkerRoute.position.latitude)
                intent.putExtra("lng", mMarkerRoute.position.longitude)
                startActivity(intent)
            }
        })
        lakeSpotPopupWindow?.showAtBottom(binding.ivDw)

        binding.llYcTop.visibility = View.GONE
    }


    /**
     * Route-mode spot list, used for the next-spot lookup and for finding the playing spot's
     * marker index in onIsPlayingChanged.
     */
    var listLxJd: List<MainJdEntity>? = null

    /**
     * 所有景区遍历
     */
    fun findNextLast(list: List<MainJdEntity>?, id: String): Boolean {
        // True only when the id is found and is not the last item, e.g. for [a, b, c]: b gives
        // true, c and an unknown id give false.
        if (!list.isNullOrEmpty()) {
            var pos = -1
            for ((index, bean) in list.withIndex()) {
                if (bean.id == id) {
                    pos = index
                    break
                }
            }
            if (pos == -1) return false
            if (pos == list.size - 1) return false
            return true
        } else {
            return false
        }
    }


    /**
     * 所有景区 下一个名字
     */
    fun findNextName(list: List<MainJdEntity>?, id: String): String {
        // Returns the name of the spot after the one with this id and stores its position in
        // nextLat; callers check findNextLast first so that a next item exists.
        if (!list.isNullOrEmpty()) {
            var pos = -1
            for ((index, bean) in list.withIndex()) {
                if (bean.id == id) {
                    pos = index
                    break
                }
            }
            if (pos == -1) return ""
            // nextLat is written as a side effect and showMusicInfo measures the distance to it
            // right after this call.
            nextLat = model.splitStr(list[pos + 1].coordinates)
            return list[pos + 1].name
        } else {
            return ""
        }
    }

    /**
     * Starts a clip, publishes its details through AppUtil and ExoPlayerHelper.muId, updates the
     * floating music dialog and, for spot narration, shows or updates the next-spot card.
     */
    fun showMusicInfo(str: String, uri: String, urls: List<String>, strJjc: String = "", ids: String, isLakeSpot: Boolean = true) {
        isLakeSpotTop = isLakeSpot
        audioUrl = uri
        ExoPlayerHelper.muId = ids
        AppUtil.name = str
        // This reads the field urlImg, not a parameter, so callers set urlImg before the call.
        AppUtil.imgUrl = urlImg
        AppUtil.introduction = strJjc
        AppUtil.imageUrl = urls.toMutableList()
        AppUtil.urlPos = uri
        AppUtil.urlPoss = ExoPlayerHelper.audioUrls.toMutableList()
        LogUtil.e("showMusicInfoshowMusicInfo: $str, $uri, $urls, $strJjc, $ids, $isLakeSpot")
        // Plays uri with the clip list that the caller stored in ExoPlayerHelper.audioUrls
        // beforehand.
        ExoPlayerHelper.play(audioUrl, ExoPlayerHelper.audioUrls)
        // An open floating dialog is updated in place; otherwise one is created.
        if (hasFloatingDialogShowing()) {
            floatingMusicDialog?.updateIconPlay(false)
        } else {
            initFloatingMusicDialog(1)
        }
        floatingMusicDialog?.updateIcon(urlImg)
        // Calls that are not spot narration end here, without the next-spot card.
        if (!isLakeSpot) return
        // Route mode looks up the next spot in listLxJd, mode 0 in listAllJd.
        val findNextLast = findNextLast(if (typePos == 1) listLxJd else listAllJd, ids)
        if (findNextLast) {//true 下一个还有
            val nextName = findNextName(if (typePos == 1) listLxJd else listAllJd, ids)
            val lng = App.singleton?.mCurrentLat?.let { lat -> App.singleton?.mCurrentLon?.let { lon -> LatLng(lat, lon) } }
            val dis = DistanceUtil.getDistance(lng, nextLat)
            if (musicPopWindow?.isShowing == true) {
                musicPopWindow?.setData(str, nextName, dis.toInt().toString(), urlImg, AppUtil.imageUrl as MutableList<String>)
            } else {
                showMusicInfoTip(str, nextName, dis.toInt().toString(), urlImg, AppUtil.imageUrl as MutableList<String>)
            }
        } else {//false 最后一个
            // nextLat is not updated on this branch, so the distance shown is to the next spot
            // found by the last findNextName call.
            val lng = App.singleton?.mCurrentLat?.let { lat -> App.singleton?.mCurrentLon?.let { lon -> LatLng(lat, lon) } }
            val dis = DistanceUtil.getDistance(lng, nextLat)
            if (musicPopWindow?.isShowing == true) {
                musicPopWindow?.setData(str, getString(R.string.ai_reached_last_scenic_spot), dis.toInt().toString(), urlImg, AppUtil.imageUrl as MutableList<String>)
            } else {
                showMusicInfoTip(str, getString(R.string.ai_reached_last_scenic_spot), dis.toInt().toString(), urlImg, AppUtil.imageUrl as MutableList<String>)
            }
            return
        }

        // Reached only when a next spot exists; the top bar moves down 192 dp while the card is
        // visible.
        if (musicPopWindow?.isShowing == true) adjustFlTopMargin(FinalUtil.dpToPx(192))
    }

    /**
     * Sets llTop's top margin, which requires FrameLayout params, and moves the compass to the two
     * top margins plus dpToPx(20).
     */
    fun adjustFlTopMargin(marginTop: Int) {
        val llParams = binding.llTop.layoutParams as ViewGroup.LayoutParams
        val newMarginTop = marginTop
        (llParams as FrameLayout.LayoutParams).topMargin = newMarginTop
        binding.llTop.layoutParams = llParams
        val marginLeft = (binding.llTop.layoutParams as? ViewGroup.MarginLayoutParams)?.topMargin ?: 90
        val marginRight = (binding.flTop.layoutParams as? ViewGroup.MarginLayoutParams)?.topMargin ?: 80
        val point = Point(DensityUtil.getScreenWidth(this) - FinalUtil.dpToPx(30), marginLeft + marginRight + FinalUtil.dpToPx(20))
        mMap.setCompassPosition(point)
    }

    /**
     * Last tapped marker, set in initMarkerNew; the spot card's navigate button reads its
     * position.
     */
    lateinit var mMarkerRoute: Marker

    /**
     * First tag of the selected point, shown on the spot card and passed to the details page.
     */
    var tip = ""

    private var urlImg = ""// 图片
    private var urlImgs: List<String> = listOf()// 图片
    private var strJjc = ""//介绍
    private var description: String = ""//文档
    private var ids = ""// id

    var tourJd: TourJdLxClassEntity? = null
    var scData: MainJdEntity? = null
    var pos = 0
    /**
     * Distance in whole metres from the user to the selected point.
     */
    private var dis = 0
    /**
     * Set when a map POI is tapped.
     */
    private var mTouchType: String? = null
    private var mCurrentPt: LatLng? = null

    /**
     * Wires clicks on circles, markers, the map, POIs and polygons, plus the exit button.
     */
    private fun initListener() {
        // Tip circles carry the extras set in initPointCircle; a tap plays the tip clip and opens
        // a dialog with the coordinates and text, where OK copies them, and both buttons pause
        // playback.
        mMap.setOnCircleClickListener { circle ->
            val content = circle.extraInfo?.getString("content")
            val type: Int? = circle.extraInfo?.getInt("latlng")
            val playUrl: String? = circle.extraInfo?.getString("playUrl")
            playUrl?.let { ExoPlayerHelper.playTip(it) }
            AlertDialog.Builder(this).setTitle("提示").setCancelable(false).setMessage("${circle.center.latitude},${circle.center.longitude}\n$content").setPositiveButton("确定") { dialog, _ ->
                FinalUtil.copyToClipboard("${circle.center.latitude},${circle.center.longitude}\n$content", this)
                Toast.makeText(this, getString(R.string.copy_success), Toast.LENGTH_SHORT).show()
                ExoPlayerHelper.pause()
                dialog.dismiss()
            }.setNegativeButton(getString(R.string.button_qx)) { dialog, _ ->
                ExoPlayerHelper.pause()
                dialog.dismiss()

            }.create().show()
            // false is what this listener returns; the polygon listener below returns true.
            false
        }

        // Only taps on a LabelUI attached to a marker open the spot.
        mMap.setOnMarkerWithBaseUIClickListener(object : BaiduMap.OnMarkerWithBaseUIClickListener {
            override fun onMarkerClick(marKer: Marker?) {
            }

            override fun onMarkerClick(marKer: Marker?, baseUI: BaseUI?) {
                if (baseUI is LabelUI && marKer != null) {
                    initMarkerNew(marKer)
                }
            }
        })

        // A marker tap opens its spot and returns true to consume the event.
        mMap.setOnMarkerClickListener { marKer ->
            initMarkerNew(marKer)
            true
        }

        mMap.setOnMapClickListener(object : BaiduMap.OnMapClickListener {
            /**
             * 地图单击事件回调函数
             *
             * @param point 地图经纬度坐标
             */
            override fun onMapClick(point: LatLng) {
                // Tapping the map closes the spot card.
                lakeSpotPopupWindow?.dismiss()
            }

            /**
             * 地图内 Poi 单击事件回调函数
             *
             * @param poi 百度地图mapPoi对象
             */
            override fun onMapPoiClick(poi: MapPoi) {
                mTouchType = "单击POI点"
                mCurrentPt = poi.position
            }
        })

        // Tip polygons behave like the circles but show the polygon's first vertex as the
        // coordinate.
        mMap.setOnPolygonClickListener { polygon ->
            val content = polygon.extraInfo?.getString("content")
            val type: Int? = polygon.extraInfo?.getInt("latlng")
            val playUrl: String? = polygon.extraInfo?.getString("playUrl")
            playUrl?.let { ExoPlayerHelper.playTip(it) }
            AlertDialog.Builder(this).setTitle("提示").setCancelable(false).setMessage("${polygon.points[0].latitude},${polygon.points[0].longitude}\n$content").setPositiveButton("确定") { dialog, _ ->
                FinalUtil.copyToClipboard("${polygon.points[0].latitude},${polygon.points[0].longitude}\n$content", this)
                Toast.makeText(this, getString(R.string.copy_success), Toast.LENGTH_SHORT).show()
                ExoPlayerHelper.pause()
                dialog.dismiss()
            }.setNegativeButton(getString(R.string.button_qx)) { dialog, _ ->
                ExoPlayerHelper.pause()
                dialog.dismiss()
            }.create().show()


            true
        }
        // The exit button asks for confirmation instead of closing at once.
        binding.imgBack.setOnClickListener(View.OnClickListener {
            initDialogExit()
        })
    }


    /**
     * OK ends the tour through extracted and finishes; with type 1 it first opens TourActivity at
     * routeId.
     */
    fun initDialogExit(type: Int = 0, routeId: String = "") {
        dialogExit = CustomDialog(this, R.style.MyDialog, R.layout.exit_dialog, "")
        dialogExit.onBtnClickListener = object : CustomDialog.OnBtnClickListener {
            override fun onOkClick() {
                extracted()
                if (type == 1) {
                    startActivity(Intent(this@StartTourActivity, TourActivity::class.java).putExtra("currentItem", routeId))
                }
                finish()
            }

            override fun onCancelClick() {
                dialogExit.dismiss()
            }
        }

        // 显示Dialog
        dialogExit.show()
    }

    /**
     * Requests the final upload with a non-zero skipDistance, closes both pop-ups, and warns when
     * under 50 m were walked.
     */
    private fun extracted() {
        // With skipDistance 1, new points are uploaded and the record is then finished; with no
        // new points the record is finished directly. Nothing is sent under 50 m.
        requestUploadTripPointsReturnRecordId(1)

        musicPopWindow?.let {
            if (it.isShowing) {
                it.dismiss()
            }
            musicPopWindow = null
        }
        lakeSpotPopupWindow?.let {
            if (it.isShowing) {
                it.dismiss()
            }
            lakeSpotPopupWindow = null
        }

        // Under 50 m requestUploadTripPointsReturnRecordId sends nothing, so the toast tells the
        // user.
        if (totalDistance < 50) {
            Toast.makeText(this, getString(R.string.ai_km), Toast.LENGTH_SHORT).show()
        }

    }

    /**
     * Loads the tapped marker's spot into the shared fields, pulses the marker and shows or
     * refreshes the spot card.
     */
    fun initMarkerNew(marKer: Marker) {
        mMarkerRoute = marKer
        // Markers without a "type" extra are treated as "景点"; "index" falls back to 0.
        val tag = marKer.extraInfo?.getString("type") ?: "景点"
        pos = marKer.extraInfo?.getInt("index") ?: 0
        when (tag) {
            "景点" -> {
                // "景点" markers index into the loaded route's scenicPoints.
                val dd: MainJdEntity? = tourJd?.scenicPoints?.get(pos)
                name = dd?.name ?: ""
                // Both stored coordinates must be non-null here.
                dis = DistanceUtil.getDistance(LatLng(App.singleton?.mCurrentLat!!, App.singleton?.mCurrentLon!!), marKer.position).toInt()


                tip = dd?.tags?.firstOrNull() ?: ""
                audioUrl = dd?.audioUrls?.firstOrNull() ?: ""
                urlImg = dd?.imageUrls?.firstOrNull() ?: ""
                urlImgs = dd?.imageUrls ?: arrayListOf()
                strJjc = dd?.introduction ?: ""
                description = dd?.description ?: ""
                ids = dd?.id ?: ""
                // Only a non-empty value overwrites nextPlayAudioPointId, so an earlier value
                // stays when this spot has none.
                if (dd?.nextPlayAudioPointId != null && dd.nextPlayAudioPointId!!.isNotEmpty()) {
                    nextPlayAudioPointId = dd.nextPlayAudioPointId
                }
                // Becomes the clip list the player uses for the next play call.
                val playUrls = dd?.audioUrls as ArrayList<String>
                ExoPlayerHelper.audioUrls = playUrls
                startScaleAnimation(marKer)
                scData = dd
                // Up to API 28 the card is always rebuilt; on newer versions a card that is
                // already showing only has its data swapped.
                if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.P) {
                    if (lakeSpotPopupWindow != null) {
                        lakeSpotPopupWindow!!.dismiss()
                    }
                    lakeSpotPopupWindow = null

                    showLakeSpotInfo()
                } else {
                    // Swaps data and returns only when a card exists and is showing; a missing or
                    // hidden card falls through to a new one.
                    if (lakeSpotPopupWindow == null || lakeSpotPopupWindow!!.isShowing == true) {
                        if (lakeSpotPopupWindow != null) {
//只需执行数据交换
                            lakeSpotPopupWindow?.setData(name, tip, dis.toString(), urlImg, scData?.imageUrls
                                    ?: arrayListOf())
                            return
                        }
                    }
                    showLakeSpotInfo()
                }
            }

            "景点余" -> {

                // "景点余" markers index into listAllJd in mode 0 and excludedLists otherwise.
                val dd: MainJdEntity? = if (typePos == 0) {
                    listAllJd?.get(pos)
                } else {
                    excludedLists?.get(pos)
                }
                name = dd?.name ?: ""
                dis = DistanceUtil.getDistance(LatLng(App.singleton?.mCurrentLat!!, App.singleton?.mCurrentLon!!), marKer.position).toInt()

                tip = dd?.tags?.firstOrNull() ?: ""
                audioUrl = dd?.audioUrls?.firstOrNull() ?: ""
                urlImg = dd?.imageUrls?.firstOrNull() ?: ""
                urlImgs = dd?.imageUrls ?: arrayListOf()
                if (dd?.nextPlayAudioPointId != null && dd.nextPlayAudioPointId!!.isNotEmpty()) {
                    nextPlayAudioPointId = dd.nextPlayAudioPointId
                }

                strJjc = dd?.introduction ?: ""
                description = dd?.description ?: ""
                ids = dd?.id ?: ""
                val playUrls = dd?.audioUrls as ArrayList<String>
                ExoPlayerHelper.audioUrls = playUrls
                this.startScaleAnimation(marKer)
                scData = dd
                if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.P) {
                    if (lakeSpotPopupWindow != null) {
                        lakeSpotPopupWindow!!.dismiss()
                    }
                    lakeSpotPopupWindow = null

                    showLakeSpotInfo()
                } else {
                    if (lakeSpotPopupWindow == null || lakeSpotPopupWindow!!.isShowing == true) {
                        if (lakeSpotPopupWindow != null) {
//只需执行数据交换
                            lakeSpotPopupWindow?.setData(name, tip, dis.toString(), urlImg, scData?.imageUrls
                                    ?: arrayListOf())
                            return
                        }
                    }
                    showLakeSpotInfo()
                }


            }
        }
    }

    /**
     * Icon saved when a marker switches to the play icon; it is restored when playback stops.
     */
    private var oldIcon: BmBitmapResource? = null
    var isFirstLoc = false
    /**
     * True while the user is inside a spot, so processScenicPoints records the leave only once
     * when none matches.
     */
    var isWl = false
    /**
     * Reference point for the 5 m recenter test. It starts at 0,0, so the first update recenters
     * and sets mCen, and the next update stores a real reference.
     */
    private var mCurrentLatCen = 0.0
    private var mCurrentLonCen = 0.0
    /**
     * Reference point for the 10 m off-route test in route mode; it is filled the same way through
     * mCen10.
     */
    private var mCurrentLatCen10 = 0.0
    private var mCurrentLonCen10 = 0.0
    /**
     * Last spot that triggered narration; the same spot does not trigger again while it stays
     * current.
     */
    var currenId: String = ""
    /**
     * Last tip point that triggered, kept apart from currenId so tips and spots do not block each
     * other.
     */
    var currenTwoId: String = ""
    /**
     * leadInAudioUrlBool becomes true once any spot or tip has triggered; leadInAudioUrlBoolFirst
     * once the lead-in has played. Either one stops the lead-in.
     */
    var leadInAudioUrlBool = false
    var leadInAudioUrlBoolFirst = false
    /**
     * Spot to narrate after the current clip ends. It is set on spot entry or marker tap, cleared
     * when used, and also written as a second stay record.
     */
    private var nextPlayAudioPointId = ""
    /**
     * Tip points of the route, filled by requestSelectTipsPoint.
     */
    private var listPoint: MutableList<TipPointEntity>? = null
    /**
     * Ids of distinct spots entered; a set, so the count in tvAttractionsValue counts each spot
     * once.
     */
    private val processedPoints: MutableSet<String> = mutableSetOf()
    var cur = 0

    /**
     * Slides the view up from one view-height below while fading in; it is made visible as the
     * animation starts.
     */
    fun View.showFromBottom(duration: Long = 300) {
        val translationY = ObjectAnimator.ofFloat(//平移动画
            this,
            "translationY",
            height.toFloat(),
            0f
        )
        val alpha = ObjectAnimator.ofFloat(//透明度动画
            this,
            "alpha",
            0f,
            1f
        )
        AnimatorSet().apply {//动画组合
            playTogether(translationY, alpha)
            setDuration(duration)
            interpolator = DecelerateInterpolator()
            start()
        }.also {
            visibility = View.VISIBLE
        }
    }

    /**
     * Slides down one view-height while fading out, then becomes GONE when the animation ends.
     */
    fun View.hideToBottom(duration: Long = 300) {
        val translationY = ObjectAnimator.ofFloat(
            this,
            "translationY",
            0f,
            height.toFloat()
        )
        val alpha = ObjectAnimator.ofFloat(
            this,
            "alpha",
            1f,
            0f
        )
        AnimatorSet().apply {
            playTogether(translationY, alpha)
            setDuration(duration)
            interpolator = AccelerateInterpolator()
            start()
            doOnEnd {
                this@hideToBottom.visibility = View.GONE
            }
        }

    }

    override fun onProgressUpdate(position: Long, duration: Long) {
        LogUtil.e("=================" + position + " === " + duration)
    }

    /**
     * At the true end of a spot clip, narrates the spot named by nextPlayAudioPointId.
     */
    override fun onPlaybackStateChanged(state: Int) {
        val bufferedPosition: Long = (ExoPlayerHelper.getPlayer()?.currentPosition ?: 0)
        val duration: Long = ExoPlayerHelper.getPlayer()?.duration ?: 0
        // The player must be within 100 ms of the end, e.g. a 60,000 ms clip needs a position of
        // at least 59,900.
        val duration1: Long = duration - 100
        LogUtil.e("ExoPlayerddddddddddddddddddddddddmei" + bufferedPosition + " ==  " + duration1)
        if (state == Player.STATE_ENDED) {
            // Only clips started as spot narration (isLakeSpotTop) advance, and only when a next
            // spot is queued.
            if (!isLakeSpotTop) {
                return
            }
            if (nextPlayAudioPointId.isEmpty()) {
                return
            }
            LogUtil.e("ExoPlayerdddddddddddddddddddddddd" + bufferedPosition + " ==  " + duration1)
            if (duration > 0 && bufferedPosition >= duration1) {
                LogUtil.e("ExoPlayerdddddddddddddddddddddddd真正播放到结尾")
                // The next spot is searched in listAllJd in both modes.
                val tip = listAllJd?.firstOrNull { it.id == nextPlayAudioPointId }

                name = tip?.name ?: ""
                val lng = LatLng(App.singleton?.mCurrentLat!!, App.singleton?.mCurrentLon!!)
                dis = DistanceUtil.getDistance(
                    lng,
                    model.splitStr(tip?.coordinates)
                ).toInt()

                this.tip = tip?.tags?.firstOrNull() ?: ""
                audioUrl = tip?.audioUrls?.firstOrNull() ?: ""
                urlImg = tip?.imageUrls?.firstOrNull() ?: ""
                urlImgs = tip?.imageUrls ?: ArrayList<String>()
                strJjc = tip?.introduction ?: ""
                description = tip?.description ?: ""
                var strJjc1 = tip?.introduction
                var lsTemp: ArrayList<String> = tip?.audioUrls as ArrayList<String>
                ExoPlayerHelper.audioUrls = lsTemp
                val id = tip.id
                // A spot reached this way counts as visited the same way as walking into it.
                if (!processedPoints.contains(nextPlayAudioPointId)) {
                    processedPoints.add(nextPlayAudioPointId)
                    binding.tvAttractionsValue.text = getProcessedPointsCount().toString()
                }
                // Cleared before showMusicInfo, which does not set it, so each finished clip
                // advances at most one spot unless a spot entry or marker tap queues another.
                nextPlayAudioPointId = ""
                showMusicInfo(
                    name, audioUrl, urlImgs, strJjc1 ?: "", id ?: ""
                )
            }
        }

    }

    override fun onMediaItemTransition() {
        LogUtil.e("播放完成哦tate顶顶顶顶")
    }

    /**
     * Swaps the playing spot's marker to the play icon while audio plays, and restores its icon
     * when it stops.
     */
    override fun onIsPlayingChanged(isPlaying: Boolean) {
        if (isPlaying) {
            listLxJd?.let { list ->
                AppUtil.poswOld = list.indexOfFirst { it.id == ExoPlayerHelper.muId }
            }
            // -1 when the playing clip's id is not in the route list; with no route list the
            // previous index stays.
            if (AppUtil.poswOld == -1) {
                return
            }
            changeMarkerIconByIndex(
                AppUtil.poswOld,
                BmBitmapResource(mbitmapPlay.getBitmap())
            )
        } else {
            // isPlay false restores the saved icon or the default one and adds the marker's label
            // view again.
            changeMarkerIconByIndex(
                AppUtil.poswOld,
                if (oldIcon != null) oldIcon!! else BmBitmapResource(mbitmap.getBitmap()),
                false
            )
        }
    }

    /**
     * Called after the location permissions are granted; from then on onLocationUpdate and
     * onSensorUpdate receive data.
     */
    fun initLocationStart() {
        mMap.setMyLocationEnabled(true)
        locationManager.registerListener(this)
    }

    fun onReceiveLocation(p0: BDLocation?) {

    }

    fun onConnectHotSpotMessage(p0: String?, p1: Int) {

    }

    /**
     * True when the user is 5 m or more from the last reference, e.g. 6.8 m truncates to 6 and
     * returns true.
     */
    private fun isNearCentenerby(): Boolean {
        val distance = DistanceUtil.getDistance(
            LatLng(App.singleton?.mCurrentLat!!, App.singleton?.mCurrentLon!!),
            LatLng(mCurrentLatCen, mCurrentLonCen)
        ).toInt()
        return distance >= 5
    }

    /**
     * Same test with 10 m, used for the off-route check in route mode.
     */
    private fun isNearCentenerby10(): Boolean {
        //定位精度半径10米
        val distance = DistanceUtil.getDistance(
            LatLng(App.singleton?.mCurrentLat!!, App.singleton?.mCurrentLon!!),
            LatLng(mCurrentLatCen10, mCurrentLonCen10)
        ).toInt()
        return distance >= 10
    }

    /**
     * processScenicPoints always runs first; tip points and the one-time lead-in are tried only in
     * route mode when no spot triggered.
     */
    fun processNearbyPoints() {
        if (!processScenicPoints()&&typePos==1) {//指点
            if(!processAlternativePoints()){
                //判断是否播放过第一个点位
                if(!leadInAudioUrlBool&&!leadInAudioUrlBoolFirst){
                    leadInAudioUrlBoolFirst = true
                    leadInAudioUrl?.let { ExoPlayerHelper.playTip(it) }
                }

            }
        }
    }

    /**
     * True as soon as the current position lies inside any fence of any spot; circle distances are
     * not considered here.
     */
    internal fun pointMeasure(): Boolean {
        var cur = 1
        listAllJd?.forEach {
            val lng = LatLng(App.singleton?.mCurrentLat!!, App.singleton?.mCurrentLon!!)
            if (it.pointFences != null && !it.pointFences.isNullOrEmpty()) {
                it.pointFences!!.forEach {
                    // each fence is its own polygon
                    val locations: ArrayList<LatLng> = ArrayList()
                    it.forEach {
                        locations.add(model.splitStr(it))
                    }
                    if (SpatialRelationUtil.isPolygonContainsPoint(locations, lng)) {
                        return true
                    }
                }
            }
            // cur only numbers the spots for the log.
            LogUtil.e("走了多少遍呢啊哈" + cur + " false")
            cur++
        }
        return false
    }

    /**
     * The same fence test over the tip points.
     */
    internal fun pointMeasureTip(): Boolean {
        var cur = 1
        listPoint?.forEach {
            val lng = LatLng(App.singleton?.mCurrentLat!!, App.singleton?.mCurrentLon!!)
            if (it.pointFences != null && !it.pointFences.isNullOrEmpty()) {
                it.pointFences!!.forEach {
                    // each fence is its own polygon
                    val locations: ArrayList<LatLng> = ArrayList()
                    it.forEach {
                        locations.add(model.splitStr(it))
                    }
                    if (SpatialRelationUtil.isPolygonContainsPoint(locations, lng)) {
                        return true
                    }
                }
            }
            LogUtil.e("走了多少遍呢啊哈" + cur + " false")
            cur++
        }
        return false
    }

    var mCirclePos: MutableList<Circle>? = ArrayList()
    /**
     * Set in initBaiDuMap; every map call in this class needs it.
     */
    lateinit var mMap: BaiduMap
    private var nextPlayAudioPointIdState: Boolean = false
    /**
     * Starts on; the drawer switch toggles it.
     */
    private var isAutoNarrateOn: Boolean = true
    /**
     * Replaced with a new list for each fence in initPointCircle.
     */
    var latlng: MutableList<LatLng> = ArrayList()

    /**
     * Finds the first spot the user is in and narrates it if it is new; when the user has left
     * every spot, ends the stay.
     */
    private fun processScenicPoints(): Boolean {
        listAllJd?.let {
            for (point in it) {
                // Beacon spots are matched only through the last heard beacon, and the fence and
                // distance tests are skipped for them.
                if (point.locateMode == 1) {
                    LogUtil.e("我打印后台返回的蓝牙信息：name:"+point.bluetoothDevice?.name+" rssi:"+point.bluetoothDevice?.rssi+"mac:"+point.bluetoothDevice?.mac)
                    if (isNearbyLy(point) && currenId != point.id) {
                        currenId = point.id

                        showPointInfo(point)
                        leadInAudioUrlBool = true
                        return true
                    }
                    continue
                }
                //获取当前定位位置
                val currentLocation = LatLng(App.singleton?.mCurrentLat!!, App.singleton?.mCurrentLon!!)
                //判断坐标点是否在多边形区域内
                val points: MutableList<LatLng> = ArrayList()
                if (!point.pointFences.isNullOrEmpty()) {
                    for (jdFences2: List<String> in point.pointFences!!) {
                        // One list is reused and cleared for each fence, so each polygon is tested
                        // on its own.
                        points.clear()
                        //设置多边形的位置
                        for (st: String in jdFences2) {
                            //构建多边形的坐标集合
                            val needZb: LatLng = model.splitStr(st)
                            points.add(needZb) //经度 维度
                        }
                        val p: Boolean = SpatialRelationUtil
                            .isPolygonContainsPoint(points, currentLocation)
                        // New spot: count it, queue its next clip, start the stay record, make it
                        // current and narrate it.
                        if (p && currenId != point.id) {
                            if (!processedPoints.contains(point.id)) {
                                processedPoints.add(point.id)
                                binding.tvAttractionsValue.text = getProcessedPointsCount().toString()
                            }
                            isWl = true // 表示在景点内行走
                            if (point.nextPlayAudioPointId.isNotEmpty()) {
                                nextPlayAudioPointId = point.nextPlayAudioPointId
                                nextPlayAudioPointIdState=true
                            }

                            // 记录进入景点
                            recordScenicPointStay(point.id, true)

                            currenId = point.id
                            showPointInfo(point)
                            leadInAudioUrlBool = true
                            return true
                        } else if (p) {
                            if (!isRecordingStay) {
                                isWl = true
                                // 记录在景点内停留，但不更新状态
                                recordScenicPointStay(point.id, true)
                            }
                            return false
                        }
                    }
                }
                // The radius test, playAudioDistance from the spot's coordinate, applies when no
                // fence matched.
                if (isNearby(point) && currenId != point.id) {
                    // 添加到已处理集合
                    if (!processedPoints.contains(point.id)) {
                        processedPoints.add(point.id)
                        // 更新UI
                        binding.tvAttractionsValue.text = getProcessedPointsCount().toString()
                    }

                    if (point.nextPlayAudioPointId.isNotEmpty()) {
                        nextPlayAudioPointId = point.nextPlayAudioPointId
                        nextPlayAudioPointIdState=true
                    }

                    // 记录进入景点
                    recordScenicPointStay(point.id, true)
                    isWl = true
                    currenId = point.id
                    showPointInfo(point)
                    leadInAudioUrlBool = true
                    return true
                } else if (isNearby(point)) {
                    if (!isRecordingStay) {
                        isWl = true
                        // 记录在景点内停留，但不更新状态
                        recordScenicPointStay(point.id, true)
                    }
                    return false
                }
            }
        }
        // Inside no spot after being inside one: close the next-spot card and record the leave
        // once.
        if (isWl) {
            if (musicPopWindow != null&&musicPopWindow?.isShowing==true) {
                musicPopWindow?.dismiss()
                musicPopWindow = null
            }
            LogUtil.e("景点停留本次结束 == ：途径景点"+getProcessedPointsCount()+" == 景点Id "+currenId)
            isWl = false // 标记已处理完景点
            // 记录离开景点
            recordScenicPointStay(currenId, false)
        }
        return false
    }

    /**
     * 距离之K
     */
    private fun isNearby(point: MainJdEntity): Boolean {
        // Whole metres must be below playAudioDistance, e.g. 14.9 m becomes 14 and passes with a
        // distance of 15.
        val currentLocation = LatLng(App.singleton?.mCurrentLat!!, App.singleton?.mCurrentLon!!)
        val pointLocation = model.splitStr(point.coordinates) //经度 维度
        val distance = DistanceUtil.getDistance(currentLocation, pointLocation).toInt()
        return distance < point.playAudioDistance
    }


    /**
     * 距离之B
     */
    private fun isNearbyLy(point: MainJdEntity): Boolean {
        // The last heard beacon must be this spot's, with an estimate of at least 1 m after
        // truncation and below playAudioDistance; e.g. rssi -55 gives about 0.63 m, which
        // truncates to 0 and fails.
        return isHeardBeacon(point.bluetoothDevice) && distanceb.toInt() < point.playAudioDistance&&distanceb.toInt()>0
    }

    /** The beacon last heard (majorb, minorb) is this device. */
    private fun isHeardBeacon(device: BluetoothDeviceEntity?) =
        device?.major == majorb.toString() && device?.minor == minorb.toString()

    /**
     * Same whole-metre radius test for a tip point.
     */
    private fun isNearbyTip(point: TipPointEntity): Boolean {
        val currentLocation = LatLng(App.singleton?.mCurrentLat!!, App.singleton?.mCurrentLon!!)
        val pointLocation = model.splitStr(point.coordinates) //经度 维度
        val distance = DistanceUtil.getDistance(currentLocation, pointLocation).toInt()
        return distance < point.playAudioDistance
    }

    /**
     * 距离之B
     */
    private fun isNearbyTipLy(point: TipPointEntity): Boolean {
        // Same beacon test for a tip point.
        return isHeardBeacon(point.bluetoothDevice) && distanceb.toInt() < point.playAudioDistance&&distanceb.toInt()>0
    }

    /**
     * 显示App的景点信息
     */
    private fun showPointInfo(point: MainJdEntity) {
        name = point.name
        val audioUrl = point.audioUrls.firstOrNull() ?: ""
        val imageUrls = point.imageUrls as ArrayList<String>
        urlImg = imageUrls.firstOrNull() ?: ""
        ExoPlayerHelper.audioUrls = point.audioUrls as ArrayList<String>
        if (AiDialogFragment.isShowing()) {
            AiDialogFragment.getInstance().showPointInfo(audioUrl, point)
        } else {
            if (isAutoNarrateOn) {
                showMusicInfo(
                    point.name,
                    audioUrl,
                    imageUrls,
                    point.introduction,
                    point.id
                )
            }
        }
    }

    /**
     * 和提示点的处理方法封装
     */
    private fun processAlternativePoints(): Boolean {
        // Triggers the first new tip point, by beacon, fence or radius, in that order for each
        // tip.
        listPoint?.let {
            for (point in it) {
                if (point.locateMode == 1) {
                    if (isNearbyTipLy(point) && currenTwoId != point.id) {
                        ExoPlayerHelper.audioUrls = point.tipsAudioUrls as ArrayList<String>
                        currenTwoId = point.id
                        val audioUrl = point.tipsAudioUrls.firstOrNull() ?: ""
                        // Background at full volume and main at 0.3 while the tip clip plays.
                        ExoPlayerHelper.setBgmVolume(1.0f)
                        ExoPlayerHelper.setMainVolume(0.3f)
                        if (isAutoNarrateOn) {
                            ExoPlayerHelper.playTip(audioUrl)
                        }
                        leadInAudioUrlBool = true
                        return true
                    }
                    continue
                }
                //获取当前定位位置
                val currentLocation = LatLng(App.singleton?.mCurrentLat!!, App.singleton?.mCurrentLon!!)
                //判断坐标点是否在多边形区域内
                val points: MutableList<LatLng> = ArrayList()
                if (!point.pointFences.isNullOrEmpty()) {
                    for (jdFences2: List<String> in point.pointFences!!) {
                        points.clear()
                        //设置多边形的位置
                        for (st: String in jdFences2) {
                            //构建多边形的坐标集合
                            val needZb: LatLng = model.splitStr(st)
                            points.add(needZb) //经度 维度
                        }
                        val p: Boolean = SpatialRelationUtil
                            .isPolygonContainsPoint(points, currentLocation)
                        if (p && currenTwoId != point.id) {
                            ExoPlayerHelper.audioUrls = point.tipsAudioUrls as ArrayList<String>
                            currenTwoId = point.id
                            val audioUrl = point.tipsAudioUrls.firstOrNull() ?: ""
                            ExoPlayerHelper.setBgmVolume(1.0f)
                            ExoPlayerHelper.setMainVolume(0.3f)
                            if (isAutoNarrateOn) {
                                ExoPlayerHelper.playTip(audioUrl)
                            }
                            leadInAudioUrlBool = true
                            return true
                        }
                    }
                }
                if (isNearbyTip(point) && currenTwoId != point.id) {
                    ExoPlayerHelper.audioUrls = point.tipsAudioUrls as ArrayList<String>
                    currenTwoId = point.id
                    val audioUrl = point.tipsAudioUrls.firstOrNull() ?: ""
                    ExoPlayerHelper.setBgmVolume(1.0f)
                    ExoPlayerHelper.setMainVolume(0.3f)
                    if (isAutoNarrateOn) {
                        ExoPlayerHelper.playTip(audioUrl)
                    }
                    leadInAudioUrlBool = true
                    return true
                }
            }
        }
        return false
    }

    /**
     * For each tip, draws every fence as its own polygon and a clickable red circle of radius
     * playAudioDistance around its coordinate.
     */
    fun initPointCircle(listPoints: List<TipPointEntity>?) {
        if (!listPoints.isNullOrEmpty()) {
            for (point in listPoints) {
                LogUtil.e(" === ${point.tipsAudioUrls.size}========")
                if (!point.pointFences.isNullOrEmpty()) {
                    for ((index, jdFences2: List<String>) in point.pointFences!!.withIndex()) {
                        LogUtil.e(jdFences2.getOrNull(index) + " ============================= ")
                        model.splitStr(jdFences2.getOrNull(index))
                    }

                    for (jdFences2: List<String> in point.pointFences!!) {
                        // Each fence gets its own list and polygon.
                        latlng = ArrayList()
                        //设置多边形的位置
                        for (st: String in jdFences2) {
                            //构建多边形的坐标集合
                            latlng.add(model.splitStr(st))
                        }
                        // Type 7 polygons carry the tip's coordinate, text and first clip, which
                        // the polygon click listener reads.
                        model.initPolygon(latlng, mMap, 7, point.coordinates, point.tips, point.tipsAudioUrls.firstOrNull() ?: "")
                    }
                }
                val options = CircleOptions()
                    .fillColor(Color.argb(100, 255, 0, 0))
                    .center(
                        model.splitStr(point.coordinates)
                    ).zIndex(10)
                    .setClickable(true).radius(point.playAudioDistance)
                    .bloomType(LineBloomType.GradientA)

                // The circle click listener reads these keys; playUrl is empty when the tip has no
                // clip.
                val bundle = Bundle()
                bundle.putString("content", point.tips)
                bundle.putString("latlng", point.coordinates)
                bundle.putString("playUrl", if (point.tipsAudioUrls.isNotEmpty()) point.tipsAudioUrls[0] else "")
                val circleOptions: OverlayOptions = options.extraInfo(bundle)
                    .lineBloomDirection(LineBloomDirection.BloomUp).bloomAlpha(255)
                    .setBloomGradientASpeed(5f)
                    .bloomWidth(1)
                    .radius(point.playAudioDistance)
                mMap.addOverlay(circleOptions)
            }
        }
    }

    /**
     * Name of the selected point, shared by the cards, the details page and the next-spot lookup.
     */
    var name: String = ""

    /**
     * Set when the service connects and cleared when it disconnects.
     */
    private var bleService: BluetoothScannerServiceNew? = null
    /**
     * True only after bindService succeeded, so onDestroy unbinds only in that case.
     */
    private var isBleBound = false
    /**
     * When true, the next location update stores the new 5 m or 10 m reference point.
     */
    private var mCen = false
    private var mCen10 = false
    /**
     * Heading last applied to the marker.
     */
    private var lastX = 0.0
    private var normalizedDirMr = 0f
    /**
     * Reads the whole asset into a buffer sized by available(), replaces any existing copy in
     * filesDir and returns its path. A copy error is only logged; null comes back only when
     * closing a stream fails.
     */
    private fun getCustomStyleFilePath(context: Context, customStyleFileName: String): String? {
        var inputStream: InputStream? = null
        var outputStream: FileOutputStream? = null
        var parentPath: String? = null
        try {
            // 从 assets 目录读取文件
            inputStream = context.assets.open(customStyleFileName)
            val bytes = ByteArray(inputStream.available())
            inputStream.read(bytes)
            // 获取内部存储路径
            parentPath = context.filesDir.absolutePath
            val customStyleFile = File("$parentPath/$customStyleFileName")
            if (customStyleFile.exists()) {
                customStyleFile.delete()
            }
            customStyleFile.createNewFile()
            outputStream = FileOutputStream(customStyleFile)
            outputStream.write(bytes)
        } catch (e: IOException) {
            Log.e("CustomMapDemo", "Copy custom style file failed", e)
        } finally {
            try {
                inputStream?.close()
                outputStream?.close()
            } catch (e: IOException) {
                Log.e("CustomMapDemo", "Close stream failed", e)
                return null
            }
        }
        return "$parentPath/$customStyleFileName"
    }

    /**
     * Sends a fixed model provider and model name. Every result handler is empty, so nothing here
     * uses the response.
     */
    private fun requestSelectTtsVoice() {
        val data = mutableMapOf<String, String>()
        data["modelProvider"] = "阿里百炼"
        data["modelName"] = "cosyvoice-v2"
        launchCollect(
            { },
            {
                modelMyInfo.requestSelectTtsVoice(data)
            },
        ) {
            setOnNetErr { }
            setOnComp { }
            setOnSucess { _, _, _ -> }
            setOnNetFail { _, _ -> }
        }
    }

    /**
     * 判断点位是否靠近线（允许误差）
     * @param point 当前定位点
     * @param polyline 结果线（百度地图 Polyline 点集合）
     * @param radiusMeter 允许误差（单位：米）
     * @return 是否靠近线
     */
    fun isPointNearPolyline(point: LatLng, polyline: List<LatLng>, radiusMeter: Double): Boolean {
        // routePoints is the line passed in by both callers here.
        return MapDisplayUtils.isPointNearPolyline(point, polyline, radiusMeter)
    }

    /**
     * Per update: trajectory and mileage, stored position, location marker, end-of-tour test,
     * narration, the off-route test in route mode, then recentering.
     */
    override fun onLocationUpdate(data: GlobalLocationManager.SensorLocationData) {
        data.bdLocation?.let { bdLocation ->
            if (mMapView != null) {
                // Stores the 10 m reference when the last update asked for one.
                if (mCen10) {
                    mCen10 = false
                    mCurrentLatCen10 = bdLocation!!.latitude
                    mCurrentLonCen10 = bdLocation!!.longitude
                }
                // The trajectory gets the point first, so updateDistanceDisplay reads the new
                // length and can trigger an upload.
                trajectoryDrawer.handleNewLocation(bdLocation,isAutoRouteOn)
                updateDistanceDisplay()
                val altitude = bdLocation.altitude
                // Double.MIN_VALUE stands for no altitude.
                if (altitude != Double.MIN_VALUE) {
                    LogUtil.e("打印海拔去除：$altitude 米")
                }
                val builder = StringBuilder()
                    .append("我走了定位").append("StartTourActivity").append(" ")
                    .append(bdLocation?.latitude).append(" == ").append(bdLocation?.longitude)
                LogUtil.e(builder.toString())
                if ((SPUtil.get(
                        "AppLifecycleFor", true
                    ) || !qlBool) && mCen
                ) {
                    mCen = false
                    mCurrentLatCen = bdLocation.latitude
                    mCurrentLonCen = bdLocation.longitude
                }
                // Written before the checks below, since they all read the position from
                // App.singleton.
                App.singleton?.let {
                    it.mCurrentLat = bdLocation.latitude
                    it.mCurrentLon = bdLocation.longitude
                    it.mCurrentAccracy = bdLocation.radius
                }
                // 设置定位数据
                myLocationData = MyLocationData.Builder()
                    .accuracy(bdLocation.radius)
                    .direction(App.singleton?.mCurrentDirection!!)
                    .latitude(App.singleton?.mCurrentLat!!)
                    .longitude(App.singleton?.mCurrentLon!!).build()
                mMap.setMyLocationData(myLocationData)
                if (isFirstLoc) {
                    isFirstLoc = false
                }
                val builder2 = StringBuilder()
                    .append("经纬度啊啊啊 ")
                    .append(App.singleton?.mCurrentLat).append(" == ")
                    .append(App.singleton?.mCurrentLon)
                    .append("== dialog是否正在显示 ").append(AiDialogFragment.isShowing())
                LogUtil.e(builder2.toString())
                // When pointAll is false the tour ends: location, timers and the display runnable
                // stop, the final upload runs and the notes dialog opens.
                if (!viewModel.pointAll()) {
                    locationManager.unregisterListener(this)
                    stopTimer()
                    timer.reset()
                    timeHandler.removeCallbacks(timeUpdateRunnable)
                    extracted()
                    dialogExit()
                    return@let
                }
                processNearbyPoints()
                // In route mode, moving 10 m or more from the reference triggers checkPoint and
                // asks for a new reference.
                if (typePos == 1) {
                    val isNearby10m = isNearCentenerby10()
                    if (isNearby10m) {
                        mCen10 = true
                        checkPoint()
                    }
                }
                // Recenters at zoom 21 when the user has moved 5 m or more, unless the whole-route
                // view is on, then asks for a new reference.
                if (!qlBool && isNearCentenerby() && SPUtil.get("AppLifecycleFor", true)) {
                    val latLng = LatLng(
                        App.singleton?.mCurrentLat!!.toDouble(),
                        App.singleton?.mCurrentLon!!.toDouble()
                    )
                    center = latLng
                    this.builder.target(center).zoom(21.0f)
                    mMap.animateMapStatus(MapStatusUpdateFactory.newMapStatus(this.builder.build()))
                    mCen = true
                }
            }
        }
    }

    override fun onSensorUpdate(event: SensorEvent) {
        val x = event.values[0].toDouble()
        // Only a heading change of more than 1 degree since the previous sensor event refreshes
        // the marker. lastX is updated only then, so a slow turn adds up until it passes 1 degree.
        if (Math.abs(x - lastX) > 1.0) {
            val currentX = x.toFloat()
            LogUtil.e("方向 $currentX")
            App.singleton?.mCurrentDirection = currentX
            myLocationData = MyLocationData.Builder()
                .accuracy(App.singleton?.mCurrentAccracy!!)
                .direction(App.singleton?.mCurrentDirection!!)
                .latitude(App.singleton?.mCurrentLat!!)
                .longitude(App.singleton?.mCurrentLon!!).build()
            mMap.setMyLocationData(myLocationData)

            // 旋转地图
            if (SPUtil.get("AppLifecycleFor", true)) {
                // 5度偏差范围
                val deviationRange = 5.0f
                // 基准角度（正北）
                val referenceAngle = 0.0f
                val direction = App.singleton?.mCurrentDirection!!

                // Headings within 5 degrees of a compass point snap the map to it, e.g. 357
                // rotates to 0 and 93 to 90; 45 matches none and leaves the rotation unchanged.
                val targetAngle: Float? = when {
                    // 以0度为中心，±5度范围内都算正北
                    direction >= 360 - deviationRange ||
                            direction <= referenceAngle + deviationRange -> 0f

                    // 以90度为中心，±5度范围
                    direction in (90 - deviationRange..90 + deviationRange) -> 90f

                    // 以180度为中心，±5度范围
                    direction in (180 - deviationRange..180 + deviationRange) -> 180f

                    // 以270度为中心，±5度范围
                    direction in (270 - deviationRange..270 + deviationRange) -> 270f
                    else -> null
                }
                targetAngle?.let { angle ->
                    LogUtil.e("目标旋转角度 $angle")
                    mMap.animateMapStatus(
                        MapStatusUpdateFactory.newMapStatus(
                            MapStatus.Builder()
                                .rotate(angle)
                                .build()
                        )
                    )
                }
            }
            lastX = x
        }
    }

    // 添加 getter 方法
    fun getNormalizedDirMr(): Float {
        return normalizedDirMr
    }

    // 添加 setter 方法
    fun setNormalizedDirMr(value: Float) {
        normalizedDirMr = value
    }

    /**
     * The back key does not reach super.onKeyDown; leaving goes through the exit dialog on
     * imgBack.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK) { // 检测返回键
            return false // 拦截返回事件
        }
        return super.onKeyDown(keyCode, event) // 其他按键正常处理
    }


    // 添加 getter 方法
    fun getBleService(): BluetoothScannerServiceNew? {
        return bleService
    }

    // 添加 setter 方法
    fun setBleService(value: BluetoothScannerServiceNew?) {
        bleService = value
    }

    // A beacon of a spot or tip point (its major and minor) gives its distance and a narration check.
    private val bleCallback = object : BluetoothScannerServiceNew.ScanResultCallback {
        override fun onDeviceFound(major: Int, minor: Int, address: String, name: String?, rssi: Int) {
            // The known beacons are rebuilt from the spots and tips for each result; an unknown
            // beacon returns early and leaves the stored values unchanged.
            val devices = listAllJd.orEmpty().map { it.bluetoothDevice } + listPoint.orEmpty().map { it.bluetoothDevice }
            if (devices.none { it?.major == major.toString() && it?.minor == minor.toString() }) return
            setMajorb(major)
            setMinorb(minor)
            setAddressb(address)
            setNameb(name ?: "")
            setRssib(rssi)
            // The distance estimate comes from rssi, and processNearbyPoints then runs the
            // narration checks with it.
            setDistanceb(calculateDistance(rssi))
            processNearbyPoints()
        }

        override fun onScanFailed(errorCode: Int) {}
    }

    /**
     * Registers the scan callback once connected; a disconnect only drops the reference.
     */
    private val bleConnection = object : ServiceConnection {
        override fun onServiceConnected(name: ComponentName?, service: IBinder?) {
            // The binder must be the service's LocalBinder, since the cast assumes it.
            setBleService((service as BluetoothScannerServiceNew.LocalBinder).service)
            getBleService()?.registerCallback(bleCallback)
        }

        override fun onServiceDisconnected(name: ComponentName?) {
            setBleService(null)
        }
    }

    /**
     * Values of the last matched beacon; distanceb stays 0 until one is heard, which isNearbyLy
     * rejects.
     */
    private var majorb = 0
    private var minorb = 0
    private var addressb = ""
    private var nameb = ""
    private var rssib = 0
    private var distanceb = 0.0

    fun getMajorb(): Int {
        return majorb
    }

    // 添加 setter 方法
    fun setMajorb(value: Int) {
        majorb = value
    }

    fun getMinorb(): Int {
        return minorb
    }

    // 添加 setter 方法
    fun setMinorb(value: Int) {
        minorb = value
    }

    fun getAddressb(): String {
        return addressb
    }

    // 添加 setter 方法
    fun setAddressb(value: String) {
        addressb = value
    }

    fun getNameb(): String {
        return nameb
    }

    // 添加 setter 方法
    fun setNameb(value: String) {
        nameb = value
    }

    fun getRssib(): Int {
        return rssib
    }

    // 添加 setter 方法
    fun setRssib(value: Int) {
        rssib = value
    }

    fun getDistanceb(): Double {
        return distanceb
    }

    // 添加 setter 方法
    fun setDistanceb(value: Double) {
        distanceb = value
    }

    override fun onStart() {
        super.onStart()
    }

    /**
     * From API 26 the scanner is started as a foreground service.
     */
    private fun startService() {
        val serviceIntent = Intent(this, BluetoothScannerServiceNew::class.java)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            startForegroundService(serviceIntent)
        } else {
            startService(serviceIntent)
        }
    }

    /**
     * Path-loss estimate with exponent 2: 10^((txPower - rssi)/20), e.g. rssi -79 with txPower -59
     * gives 10 m, and -59 gives 1 m.
     */
    private fun calculateDistance(rssi: Int, txPower: Int = -59): Double {
        return 10.0.pow((txPower - rssi) / (10 * 2.0))
    }

    /**
     * The membership check runs only for a logged-in user, i.e. one with a non-empty "LogToken".
     */
    override fun onTimeCheckTriggered() {
        if (Tools.isNotEmptyString(SPUtil.get("LogToken", ""))) {
            requestVip()
        }
    }

    //处理轨迹点记录
    private val cachedTripPoints: MutableList<TripPointEntity> = mutableListOf()

    //请求VIP
    private fun requestVip() {
        // Asks for the user's active service. The handlers live in separate objects; the result is
        // ignored, login and expiry handling get this activity.
        val params: MutableMap<String, String> = mutableMapOf()
        params["userId"] = SPUtil["UserId", ""]
        launchCollect(VipStatusIgnoreCallback, {
            modelYesOrNo.requestInEffectUserVipServByUserIdWhenExistRealName(
                params
            )
        }, {
            onNetErr = VipRequestErrorHandler
            onComp = VipRequestCompletionHandler
            onSucess = VipInfoSuccessHandler
            onNetFail = VipLoginRedirectHandler(this@StartTourActivity)
            // No service in effect: the guide service has run out.
            onEmpty = VipExpiredHandler(this@StartTourActivity)
        })
    }

    // 模拟多次定位
    private fun simulateMultipleLocations() {
        // 定义要模拟的坐标列表
        val coordinates = arrayOf<BDLocation>(
            createMockLocation(39.987265, 116.498183, 10f),
            createMockLocation(39.98731, 116.498183, 12f),
            createMockLocation(39.9872785, 116.498165, 14f),
            createMockLocation(
                39.987283,
                116.49814024999999,
                16f
            ),
            createMockLocation(
                39.9872515,
                116.498156,
                14f
            ),
            createMockLocation(
                39.987247,
                116.49814024999999,
                12f
            ),
            createMockLocation(39.9872425, 116.498183, 10f),
            createMockLocation(39.987247,
                116.49822575,
                12f
            ),
            createMockLocation(39.9872785, 116.49821, 14f),
            createMockLocation(
                39.987283,
                116.49822575,
                16f
            ),
            createMockLocation(39.9872875, 116.498183, 14f),
            createMockLocation(
                39.98731,
                116.498183,
                12f
            ),
            createMockLocation(39.987265, 116.498183, 10f)
        )

        // 依次发送每个位置更新
        coordinates.forEachIndexed { index, location ->
            Handler(Looper.getMainLooper()).postDelayed({
                // Each posted run only refreshes mileage and logs; the mock location is not passed
                // to trajectoryDrawer, so the mileage changes only through real updates.
                updateDistanceDisplay()
                Log.e("Simulate", "发送第${index + 1}个点: ${location.latitude}, ${location.longitude}")
            }, index * 1000L) // 每1000毫秒1个点
        }
    }

    // 创建模拟位置
    private fun createMockLocation(lat: Double, lng: Double, accuracy: Float): BDLocation {
        // GPS-type location with the given accuracy radius and the current time.
        return BDLocation().apply {
            latitude = lat
            longitude = lng
            locType = BDLocation.TypeGpsLocation  // 设置为GPS定位类型
            radius = accuracy  // 设置定位精度
            @Suppress("DEPRECATION")
            time = System.currentTimeMillis().toString()
        }
    }

    /**
     * Mileage at the last upload triggered by distance.
     */
    var totalDistanceUpdate: Double = 0.0
    /**
     * Trajectory length in metres; the final upload and the exit toast need at least 50.
     */
    var totalDistance: Double = 0.0

    /**
     * Shows kilometres with two decimals, e.g. 1234.5 m as "1.23", and uploads every further 50 m.
     */
    private fun updateDistanceDisplay() {
        // 更新总里程（米）
        totalDistance = trajectoryDrawer.getTrajectoryLength()

        // 格式化距离显示：以公里为单位，保留2位小数
        val totalDistanceKilometers: String = String.format("%.2f", totalDistance / 1000)
        binding.tvMileageValue.text = totalDistanceKilometers
        binding.tvMileageValueBig.text = totalDistanceKilometers

        // E.g. with the mark at 0, 52.3 m uploads and moves the mark to 52.3, so the next upload
        // comes at 102.3 m or more.
        if (totalDistance - totalDistanceUpdate >= 50) {
            totalDistanceUpdate = totalDistance
            requestUploadTripPointsReturnRecordId()
        }
    }

    // 用户活动计时器
    private val timer = ActivityTimer()

    // 计时器更新
    private val timeHandler = Handler(Looper.getMainLooper())

    /**
     * Posts itself again every second until stopTimer or onDestroy removes it.
     */
    private val timeUpdateRunnable = object : Runnable {
        override fun run() {
            updateTimerDisplay()
            timeHandler.postDelayed(this, 1000) // 每秒更新一次
        }
    }

    // 启动计时器
    private fun startTimer() {
        // The display updates once right away and then every second.
        timer.start()
        timeHandler.post(timeUpdateRunnable)
        Log.d("Timer", "计时开始")
    }

    // 停止计时器
    private fun stopTimer() {
        timer.stop()
        timeHandler.removeCallbacks(timeUpdateRunnable)
        Log.d("Timer", "计时停止")
    }

    // 更新计时显示
    private fun updateTimerDisplay() {
        // Already on the main looper through timeHandler; runOnUiThread then runs the update at
        // once.
        runOnUiThread {
            binding.tvDurationValue.text = timer.getFormattedTime()
        }
    }

    // 记录每个景点的停留时间
    var startTime: Long = 0L
    var exitTime: Long = 0L
    /**
     * True between an entry and its matching leave; processScenicPoints reads it to avoid
     * restarting a stay.
     */
    private var isRecordingStay = false

    //游览点ID 和 播放状态
    private fun recordScenicPointStay(pointId: String, isInPlaybackZone: Boolean) {
        // Entry starts timing and a leave during a stay caches the result; a leave with no stay
        // does nothing.
        val currentTime = System.currentTimeMillis()
        if (isInPlaybackZone) {
            isRecordingStay = true
            // Each entry call resets startTime, so entering a new spot restarts timing.
            startTime = currentTime
        } else {
            if (isRecordingStay) {
                isRecordingStay = false
                exitTime = currentTime
                // Whole seconds, e.g. 95,400 ms gives 95.
                val stayDuration = (exitTime - startTime) / 1000 // 停留时长（秒）
                LogUtil.e("离开景点范围: $pointId, 停留时长: ${stayDuration}秒")

                // 缓存停留时间，随轨迹点一并上传
                var tripPointEntity = TripPointEntity()
                tripPointEntity.scenicPointId = pointId
                tripPointEntity.pointType = 1
                tripPointEntity.createAt = currentTime.toString()
                tripPointEntity.scenicPointPlayTime = stayDuration.toInt()
                cachedTripPoints.add(tripPointEntity)

                // The queued next spot gets a record with the same stay time.
                if (nextPlayAudioPointId.isNotEmpty()){
                    var tripPointEntityNext = TripPointEntity()
                    tripPointEntityNext.scenicPointId = nextPlayAudioPointId
                    tripPointEntityNext.pointType = 1
                    tripPointEntityNext.createAt = currentTime.toString()
                    tripPointEntityNext.scenicPointPlayTime = stayDuration.toInt()
                    cachedTripPoints.add(tripPointEntityNext)
                }

                // 重置时间戳
                startTime = 0L
                exitTime = 0L
            }
        }
    }

    /**
     * Only logs the values it is given.
     */
    private fun uploadStayDuration(pointId: String, start: Long, end: Long, duration: Long) {
        LogUtil.e("上传景点停留时间 - 景点ID: $pointId, 进入时间: $start, 离开时间: $end, 停留时长: ${duration}秒")
    }


    // 在需要时获取已处理的景点数量
    fun getProcessedPointsCount(): Int {
        // Number of distinct spots entered, shown in tvAttractionsValue.
        return processedPoints.size
    }


    /**
     * 记录ID
     */
    var recordId: String? = null

    /**
     * 请求上传轨迹点 并返回记录Id
     */
    private fun requestUploadTripPointsReturnRecordId(skipDistance: Int = 0) {
        // Below 50 m nothing is sent and cached stay points stay cached.
        if (totalDistance >= 50) {
            val tripRecordTime = TripRecordEntity()
            tripRecordTime.userId = SPUtil["UserId", ""]
            tripRecordTime.scenicAreaId = FinalUtil.scenicAreaID
            tripRecordTime.tripRecordId = recordId
            tripRecordTime.tripPointList = mutableListOf()
            // Cached stay points move into this record; if it is not sent, they go back through
            // restoreTripPoints.
            tripRecordTime.tripPointList?.addAll(cachedTripPoints)
            cachedTripPoints.clear()

            val trajectoryData: TrajectoryDrawer.TrajectoryData =
                trajectoryDrawer.getNewPointsForUpload()
            LogUtil.e("未上传轨迹的点前一步: ${trajectoryData.latLngPoints.size}")

            if (trajectoryData.upPosEntities.isNotEmpty()) {
                LogUtil.e("未上传轨迹的点: ${trajectoryData.latLngPoints.size}")
                LogUtil.e("轨迹点高度: ${trajectoryData.upPosEntities.size}")
                // 检查是否有足够的轨迹点
                if (skipDistance == 0) {
                    // A regular upload needs at least two new points, otherwise the stay points go
                    // back to the cache.
                    if (trajectoryData.latLngPoints.size < 2) {
                        restoreTripPoints(tripRecordTime)
                        return
                    }
                }
                // Altitude and time come from upPosEntities at the same index, so both lists must
                // line up point by point.
                trajectoryData.latLngPoints.forEachIndexed { index, point ->
                    // 创建并填充 TripPointEntity 对象
                    val tripPoint = TripPointEntity().apply {
                        // 设置高度（altitude）
                        if (trajectoryData.upPosEntities.isNotEmpty()) {
                            altitude =
                                trajectoryData.upPosEntities[index].altitude
                            // 注意：这里需要将时间戳转换为字符串

                            createAt =
                                trajectoryData.upPosEntities[index].timestamp.toString()
                        }
                        longitude = point.longitude // 设置经度
                        latitude = point.latitude // 设置纬度
                        pointType = 0        // 设置点类型
                    }
                    // 将 tripPoint 添加到列表中
                    tripRecordTime.tripPointList?.add(tripPoint)
                }

                LogUtil.e("走了上传111:")

                uploadTripPoints(tripRecordTime, skipDistance)
            } else {
                LogUtil.e("走了上传222:")
                // With no new points, a regular call keeps the stay points cached, while a non-zero
                // skipDistance finishes the record without uploading.
                if (skipDistance == 0) {
                    restoreTripPoints(tripRecordTime)
                    return
                }
                // A final call with no new points only finishes the record.
                requestFinishTripRecordById()
            }
        }
    }

    /**
     * 用户上传行程点
     * 行程完成
     */
    fun uploadTripPoints(tripPointEntity: TripRecordEntity, skip: Int = 0) {

        // A success stores the returned record id, which later uploads and the finish request use;
        // a final call then finishes the record. Errors and failures put every point back into the
        // cache.
        launchCollect({ }, {
            trackHistoryModel.requestUploadTripPointsReturnRecordId(
                tripPointEntity
            )
        }, {
            onNetErr = { restoreTripPoints(tripPointEntity) }
            onComp = { }
            onSucess = { _, data, _ ->
                recordId = data
                if (skip != 0) {
                    requestFinishTripRecordById()
                }
            }
            onNetFail = { _, _ -> restoreTripPoints(tripPointEntity) }
        })
    }

    private fun restoreTripPoints(record: TripRecordEntity) {
        // Restored points are put back at the front so they stay ahead of points cached since, and
        // the next upload sends them again.
        record.tripPointList?.let { cachedTripPoints.addAll(0, it) }
    }


    internal fun requestFinishTripRecordById() {
        // Finishing needs a record id from an earlier successful upload; without one nothing is
        // sent.
        if (!recordId.isNullOrEmpty()) {
            val map = mutableMapOf<String, String>()
            map["id"] = recordId ?: ""
            launchCollect({

            }, {
                trackHistoryModel.requestFinishTripRecordById(map)
            }, {

            })
        }
    }


    /**
     * Shown when pointAll reports false; it cannot be cancelled and its button finishes the
     * record, opens MainActivity and closes this screen.
     */
    fun dialogExit() {
        dialogNotes = NotesDialog(
            this,
            R.style.MyDialog,
            R.layout.notes_dialog, ""
        )
        dialogNotes.setCancelable(false)
        dialogNotes.onBtnClickListener = object : NotesDialog.OnBtnClickListener {
            override fun onCancelClick() {
                requestFinishTripRecordById()
                startActivity(Intent(this@StartTourActivity, MainActivity::class.java))
                finish()
                dialogNotes.dismiss()
            }
        }
        dialogNotes.show()
    }

    lateinit var dialogNotes: NotesDialog


    /*** 弹出窗口提示音频  */
    private fun showMusicInfoTip(
        name: String,
        nextName: String,
        km: String,
        urlImg: String,
        imageUrls: MutableList<String>
    ) {
        // A new card each call; showMusicInfo updates an open card instead of calling this.
        musicPopWindow = MusicPopWindowTip(this@StartTourActivity)
        musicPopWindow?.setData(name, nextName, km, urlImg, imageUrls)
        hideKeyboard(currentFocus)

        musicPopWindow?.setOnDismissListener {
        }
        musicPopWindow?.setOnClickListener(object : MusicPopWindowTip.PopupWindowOnClickListener {
            override fun onViewDetailsClick() {
            }

            override fun onNavigateClick() {
                // Navigating moves the top bar back up to 80 dp.
                adjustFlTopMargin(FinalUtil.dpToPx(80))
            }

            override fun onPlayClick() {
            }

        })
        musicPopWindow?.showAtBottom(binding.llTop)
    }

    /**
     * 根据编号改变 Marker 图标
     */
    fun changeMarkerIconByIndex(pos: Int, newIcon: BmBitmapResource, isPlay: Boolean = true) {
        // Finds the Marker in model.mMarkers whose "index" extra equals pos and swaps its icon;
        // with no marker list it returns at once.
        for (overlay in model.mMarkers ?: return) {
            if (overlay is Marker) {
                val extraInfo = overlay.extraInfo
                // Markers without an index read as -1, which matches no position from
                // onIsPlayingChanged.
                val index: Int? =extraInfo?.getInt("index", -1)

                LogUtil.e("我是播放音频状态" + "ccc == " + index + " == " + AppUtil.poswOld)

                if (index != null && index == pos) {
                    if (isPlay) {
                        // The old icon is saved only when switching to playing, so a stop restores
                        // what was there before.
                        oldIcon = overlay.bmBitmapResource
                    }
                    overlay.bmBitmapResource = newIcon
                    toggleMarkerRichView(overlay, isPlay)
                    LogUtil.e(
                        "我是播放音频状态" + "b  == " + pos + " == " + AppUtil.poswOld
                    )
                    break
                }
            }
        }
    }

    /**
     * 切换 Marker 弹窗显示状态
     *
     * @param marker Marker 覆盖物
     */
    private fun toggleMarkerRichView(marker: Marker,isVisible: Boolean) {
        // Passing true removes the marker's label view and records it as hidden; false adds it
        // back and records it as shown. Markers without a label view are left alone.
        val richView = model.markerRichViewMap[marker] ?: return
        if (isVisible) {
            marker.removeRichView(richView)
            model.markerVisibleState[marker] = false
        } else {
            marker.addRichView(richView)
            model.markerVisibleState[marker] = true
        }
    }

    override fun onError(errorCode: Int, message: String) {

    }

    override fun onProgressUpdateNew(position: Long, duration: Long) {

    }


    // 定义数据类来存储景区访问记录
    data class ScenicPointRecord(
        val pointId: String,  // 景点编号
        var enterTime: Long = 0,  // 进入时间
        var exitTime: Long = 0,   // 离开时间
        var isInside: Boolean = false  // 标记是否在区域内
    )
}
