/*
 * Shows the scenic-area map screen. It builds a Baidu MapView, loads the spot and facility lists
 * through the view models, and draws each category as labelled markers. Each marker's Bundle
 * extras (index, type, isVip) let markerClick map a tapped marker back to its source list and open
 * the matching popup. Spot audio plays through ExoPlayerHelper, and the player callbacks swap the
 * playing spot's marker icon and push progress to the popup and the AI dialog. Position and
 * heading come from a bound background location service and the sensor callback; they are stored
 * on the App singleton, redraw the my-location layer and, for VIP users, trigger spot info when
 * the user enters a spot's fence or play radius. initMarker needs the descriptors made in
 * initBitmapDescriptors and the map made in initBaiDuMap, and it shares the category lists,
 * listStr, mMarkers and typeZoom with the click and zoom paths.
 */
package com.lm.znwl.view

import android.Manifest
import android.annotation.SuppressLint
import android.app.ActivityManager
import android.app.AlertDialog
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.content.pm.PackageManager
import android.graphics.Color
import android.hardware.SensorEvent
import android.hardware.SensorManager
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.IBinder
import android.os.Looper
import android.provider.Settings
import android.util.Log
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.baidu.location.BDAbstractLocationListener
import com.baidu.location.BDLocation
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
import com.baidu.mapapi.map.Overlay
import com.baidu.mapapi.map.OverlayOptions
import com.baidu.mapapi.map.PolygonOptions
import com.baidu.mapapi.map.Stroke
import com.baidu.mapapi.map.TextStyle
import com.baidu.mapapi.map.bmsdk.ui.BaseUI
import com.baidu.mapapi.map.bmsdk.ui.LabelUI
import com.baidu.mapapi.map.bmsdk.ui.Located
import com.baidu.mapapi.map.bmsdk.ui.RichView
import com.baidu.mapapi.model.LatLng
import com.baidu.mapapi.utils.DistanceUtil
import com.baidu.mapapi.utils.SpatialRelationUtil
import com.baidu.platform.comapi.bmsdk.style.BmBitmapResource
import com.bumptech.glide.Glide
import com.galriTor.basepro.ext.launchCollect
import com.galriTor.basepro.ext.launchCollectForResult
import com.galriTor.basepro.ext.setAppBarView
import com.galriTor.basepro.util.AppUtil
import com.galriTor.basepro.util.LogUtil
import com.galriTor.basepro.util.SPUtil
import com.galriTor.basepro.view.BaseVBActivity
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.XXPermissions
import com.hjq.permissions.permission.PermissionLists
import com.hjq.permissions.permission.base.IPermission
import com.lm.znwl.App
import com.lm.znwl.R
import com.lm.znwl.baidu.clusterutil.clustering.ClusterItem
import com.lm.znwl.baidu.clusterutil.clustering.ClusterManager
import com.lm.znwl.commons.BitmapHolder
import com.lm.znwl.commons.FinalUtil
import com.lm.znwl.commons.channe.ChannelUtil
import com.lm.znwl.commons.music.ExoPlayerHelper
import com.lm.znwl.commons.music.PlayerStateCallback
import com.lm.znwl.commons.util.BrowserUtils
import com.lm.znwl.commons.util.Tools
import com.lm.znwl.commons.util.dialog.LakePopWindow
import com.lm.znwl.commons.util.dialog.MusicPopWindow
import com.lm.znwl.commons.util.dialog.RoomPopWindow
import com.lm.znwl.commons.util.location.BackgroundLocationService
import com.lm.znwl.commons.util.location.GlobalLocationManager
import com.lm.znwl.commons.util.permission.PermissionDescription
import com.lm.znwl.commons.util.permission.PermissionInterceptor
import com.lm.znwl.commons.widget.CustomDialog
import com.lm.znwl.commons.widget.dialog.AiServiceJhTipDialog
import com.lm.znwl.commons.widget.dialog.UnLockDialog
import com.lm.znwl.commons.widget.dialog.UpdataVerDialog
import com.lm.znwl.databinding.ActivityMainBinding
import com.lm.znwl.entity.MainJdClassEntity
import com.lm.znwl.entity.MainJdEntity
import com.lm.znwl.entity.TypeEntity
import com.lm.znwl.view.activity.AiActivity
import com.lm.znwl.view.activity.AiServiceCodeActivity
import com.lm.znwl.view.activity.LoginActivity
import com.lm.znwl.view.activity.MyInfoActivity
import com.lm.znwl.view.activity.MyMsgActivity
import com.lm.znwl.view.activity.MyWebActivity
import com.lm.znwl.view.activity.StartTourActivity
import com.lm.znwl.view.activity.TourActivity
import com.lm.znwl.view.adapter.TypeAdapter
import com.lm.znwl.viewmodel.MainViewModel
import com.lm.znwl.viewmodel.SharedViewModel
import com.lm.znwl.viewmodel.TourViewModel
import com.lm.znwl.viewmodel.YesOrNOServiceModel
import com.whr.baseui.adapter.BaseRecyclerAdapter
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.util.concurrent.CopyOnWriteArrayList
import kotlin.math.abs
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * Map screen that receives map-load, player-state, location and playback-progress callbacks.
 */
// 主界面
@Suppress("DEPRECATION")
@SuppressLint("NewApi", "CheckResult")
class MainActivity : BaseVBActivity(), BaiduMap.OnMapLoadedCallback, PlayerStateCallback,
    GlobalLocationManager.LocationDataListener, ExoPlayerHelper.ProgressListener {
    /**
     * Map controller taken from mMapView in initBaiDuMap. Every overlay, listener and my-location
     * update in this class goes through it, so any use before initBaiDuMap throws
     * UninitializedPropertyAccessException.
     */
    lateinit var mMap: BaiduMap
    /**
     * Label set by onMapPoiClick and read only by updateMapState, which uses it as the prefix of
     * its toast text.
     */
    private var mTouchType: String? = null
    /**
     * Position of the category last chosen in the right-hand list, written by the list's item
     * click handler and by onClickPos.
     */
    var posFail = 0

    lateinit var mMapView: MapView
    /**
     * Category index of the markers now drawn, set first thing in initMarker.
     * onMapStatusChangeFinish regroups markers by zoom only while this is 0, the spot category.
     */
    private var typeZoom = 0

    // 景点数据集合
    var listJd = mutableListOf<MainJdEntity>()
    // 底部弹窗实例
    var musicPopWindow: MusicPopWindow? = null
    /**
     * Application-wide view model held by App. The flows collected here (updateUILogin,
     * updatePermissions, updateDragGif) therefore come from an object that outlives this activity.
     */
    internal val viewModel: SharedViewModel by lazy {
        (this.applicationContext as App).appViewModel
    }

    /**
     * Koin-provided view models scoped to this activity. model serves the spot, facility-class,
     * version and scenic-area requests and the back-press decision; modelYesOrNo serves the VIP
     * lookup; modelTour parses coordinates, draws polylines and fits the camera.
     */
    internal val model: MainViewModel by viewModel()
    internal val modelYesOrNo: YesOrNOServiceModel by viewModel()
    private val modelTour: TourViewModel by viewModel()

    /**
     * View binding produced by the base class's createBinding helper. Every view reference in this
     * class goes through it.
     */
    internal val binding: ActivityMainBinding by createBinding()

    /**
     * Rebuilt on every showDialogUnLock call, so it always refers to the dialog shown most
     * recently.
     */
    lateinit var unLockDialog: UnLockDialog

    /**
     * Position of the last map POI the user tapped. updateMapState drops a marker there and shows
     * its coordinates.
     */
    private var mCurrentPt: LatLng? = null
    var center: LatLng? = null
    private var mCurrentMode: MyLocationConfiguration.LocationMode? = null
    /**
     * Asset name of the map style file. initBaiDuMap copies it into internal storage with
     * getCustomStyleFilePath and hands the copy's path to the map view.
     */
    val CUSTOM_FILE_NAME_CX = "c60eae27dd1b83d23d91ebe771e69dba.sty"//景区沉浸样式地址

    var myLocationConfiguration: MyLocationConfiguration? = null

    /**
     * Builds the my-location data from each BDLocation and writes the latitude, longitude and
     * radius into the App singleton.
     */
    private var listener: BDAbstractLocationListener? = object : BDAbstractLocationListener() {
        override fun onReceiveLocation(location: BDLocation) {
            LogUtil.e(" " + location.longitude + "=====99999======" + location.latitude)
            if (mMapView == null) {
                return
            }
            // The position goes onto the App singleton before the map is updated, so markerClick,
            // processScenicPoints and isNearby compute distances from the newest coordinates.
            App.Companion.singleton?.mCurrentLat = location.latitude
            App.Companion.singleton?.mCurrentLon = location.longitude
            App.Companion.singleton?.mCurrentAccracy = location.radius
            // The heading comes from the compass value that onSensorUpdate stores on App, and
            // falls back to 0 when there is no App instance.
            myLocationData = MyLocationData.Builder()
                .accuracy(location.radius)
                .direction(App.Companion.singleton?.mCurrentDirection ?: 0f)
                .latitude(location.latitude)
                .longitude(location.longitude).build()
            mMap.setMyLocationData(myLocationData)
        }
    }

    /**
     * Cluster item wrapping a single position. The constructor is private, so instances can only
     * be made inside this class.
     */
    class MyItem private constructor(
        private val mPosition: LatLng
    ) : ClusterItem {

        override fun getPosition(): LatLng {
            return mPosition
        }

        /**
         * Creates a new descriptor from icon_gcoding on each call instead of returning a cached
         * one.
         */
        override fun getBitmapDescriptor(): BitmapDescriptor {
            val mbitmapss = BitmapDescriptorFactory.fromResource(R.drawable.icon_gcoding)
            return mbitmapss
        }
    }

    /**
     * desw, audioUrlw, urlImgw, imageUrlsw, namew, introductionw, tipw, typew and disw together
     * describe the marker tapped most recently. markerClick fills them, and showLakeSpotInfo,
     * showShopSpotInfo and their click handlers read them.
     */
    var desw = ""


    var audioUrlw = ""

    var urlImgw = ""

    var imageUrlsw: List<String> = listOf()
    var namew = ""

    var introductionw = ""

    /**
     * Coordinate of the selected facility, parsed by modelTour.splitStr in markerClick. The shop
     * popup's background click shows and copies it. It stays at (0,0) until a facility is tapped.
     */
    var latLngs = LatLng(0.0, 0.0)
    /**
     * Assigned only in initPolygon, which fills it with the polygon's five vertices.
     */
    lateinit var points: MutableList<LatLng>
    /**
     * Playback progress in percent, from calculatePercentageStepByStep. onProgressUpdateNew saves
     * it against the playing spot id while it is under 100 and resets it to 0 once it reaches 100.
     */
    var cur = 0
    var tipw = ""
    var typew = ""
    private var adapter: TypeAdapter? = null

    lateinit var mbitmap: BitmapDescriptor//自定义图标
    /**
     * Every descriptor in this group is created in initBitmapDescriptors and recycled in
     * initBitmapDestory. Reading any of these lateinit fields before initBitmapDescriptors has run
     * throws.
     */
    private lateinit var mbitmapPlay: BitmapDescriptor
    private lateinit var mbitmapStart: BitmapDescriptor
    private lateinit var mbitmapTwo: BitmapDescriptor
    private lateinit var mbitmapTwo2: BitmapDescriptor
    private lateinit var mbitmapTwo3: BitmapDescriptor
    /**
     * Icon chosen for the marker currently being built in initMarker's loop. It is reassigned for
     * each marker before the MarkerOptions are made.
     */
    private var oldIcon: BmBitmapResource? = null
    /**
     * Icon a spot marker had just before the play icon replaced it. onIsPlayingChanged puts it
     * back when playback stops.
     */
    private var oldIconTwo: BmBitmapResource? = null
    private var dialog: CustomDialog? = null

    /**
     * Notice dialog. showDialogPhone reuses the slot and refuses to open a second one while this
     * one is showing.
     */
    private var dialogAiPhone: AiServiceJhTipDialog? = null
    /**
     * 缩放动画过程中的动画实例重置
     * */
    var currentAnimatedMarker: Marker? = null // 当前正在执行缩放动画的Marker
    private var mClusterManager: ClusterManager<MyItem>? = null

    /**
     * Rich view last attached by addLabelUI. Each call replaces it.
     */
    private var mRichView: RichView? = null
    /**
     * Counts initMarker calls for categories 5 and 6 since the last setCount(0). Only the call
     * that brings it to 1 clears the map, so the lines of category 6 are drawn on top of the
     * points of category 5.
     */
    private var count = 0
    /**
     * Cursor into testPoint's coordinate list. It wraps back to 0 after the last entry.
     */
    private var i = 0
    /**
     * Starting zoom level, set to 19 in initBaiDuMap.
     */
    var zoom: Float = 0f
    private var mZoom: Map<Double, MutableList<MainJdEntity>>? = null
    /**
     * Holds the single entry (nameMin, conMin) drawn by initMarker(0, 2) when the map is zoomed
     * out below level 15.
     */
    private var minZoomList: MutableList<MainJdEntity> = mutableListOf<MainJdEntity>()
    lateinit var updataVerDialog: UpdataVerDialog

    /**
     * Category labels indexed by the type passed to initMarker. Each marker stores its label under
     * the "type" extra, and markerClick compares that label with these seven default entries to
     * decide which list its index points into. setListStr can replace the list.
     */
    private var listStr: List<String> = mutableListOf<String>("景点", "卫生间", "餐饮", "纪念品商店", "急救", "电动车接驳点", "电动车接驳线")


    /**
     * Counts zoom-status changes that finish at level 15 or above. The full spot layer is restored
     * only once the count passes 2, and it is never reset.
     */
    private var zoomCounter = 0
    /**
     * Marker last tapped whose index extra was not -2.
     */
    lateinit var mMarkerRoute: Marker

    /**
     * posw is the index extra of the tapped marker. poswOld is the index in listJd of the spot
     * whose audio started playing last; the stop branch of onIsPlayingChanged uses it to restore
     * that spot's icon.
     */
    private var posw = 0
    private var poswOld = 0


    private lateinit var mbitmapsd: BitmapDescriptor
    private lateinit var mbitmapsda: BitmapDescriptor
    private lateinit var mbitmapcy: BitmapDescriptor
    private lateinit var mbitmapcya: BitmapDescriptor
    lateinit var mbitmapsten: BitmapDescriptor
    private lateinit var mbitmapjbd: BitmapDescriptor
    private lateinit var mbitmapjbda: BitmapDescriptor
    private lateinit var mbitmapjbx: BitmapDescriptor
    private lateinit var mbitmapjbxa: BitmapDescriptor
    private lateinit var mbitmapjja: BitmapDescriptor
    private lateinit var mbitmapjja2: BitmapDescriptor
    private lateinit var mbitmapjja3: BitmapDescriptor
    private lateinit var mbitmapjjd: BitmapDescriptor
    private lateinit var mbitmapcs: BitmapDescriptor
    lateinit var mbitmapst: BitmapDescriptor
    lateinit var mbitmapbdken: BitmapDescriptor
    private lateinit var mbitmapwsja: BitmapDescriptor

    var lakeSpotPopupWindow: LakePopWindow? = null

    lateinit var mbitmapbdk: BitmapDescriptor

    lateinit var mbitmaplock: BitmapDescriptor
    var shopPopWindow: RoomPopWindow? = null

    /**
     * Flags that keep zoom handling from repeating. minFlag stops the reduced layer from being
     * redrawn at every zoomed-out step. maxFlag lets the full layer be restored only once after a
     * reduction.
     */
    private var maxFlag = false
    private var minFlag = false

    /**
     * Map-status builder holding the default center and zoom set in initBaiDuMap.
     */
    lateinit var builder: MapStatus.Builder

    /**
     * Companion members are shared by every instance. Each new activity overwrites mbitmapNew, and
     * initMarker replaces mMarkers on every draw.
     */
    companion object {
        const val SHARED_DATA_CONST =
            "Hello"
        lateinit var mbitmapNew: BitmapDescriptor
        // 存储插入的点标记物
        var mMarkers: List<Overlay>? = null
    }


    var aiActivity: AiActivity? = null

    private var recyclerView: RecyclerView? = null
    /**
     * Facility lists, one per category. handlePosition draws from a list when it is non-empty and
     * otherwise requests it, and markerClick reads a list by the index stored on the tapped
     * marker.
     */
    var listJbdClass: MutableList<MainJdClassEntity> = mutableListOf()
    var listJbxClass: MutableList<MainJdClassEntity> = mutableListOf()
    var listCyClass: MutableList<MainJdClassEntity> = mutableListOf()
    var listSdClass: MutableList<MainJdClassEntity> = mutableListOf()
    var listJjdClass: MutableList<MainJdClassEntity> = mutableListOf()
    var listWsjClass: MutableList<MainJdClassEntity> = mutableListOf()
    /**
     * Spot tapped most recently. The lake popup's details button passes its image list to the
     * detail page.
     */
    var scData: MainJdEntity? = null

    /**
     * Name and coordinate string of the single marker shown when the map is zoomed out below level
     * 15.
     */
    var nameMin = ""
    var conMin: String = ""


    /**
     * Audio list of the selected spot. markerClick assigns it before showLakeSpotInfo can be
     * reached, so the lake popup's play button always finds it set.
     */
    lateinit var audioUrlsss: MutableList<String>
    val handler = Handler(Looper.getMainLooper())
    /**
     * Runs testPoint and reposts itself on the main looper every 10000 ms. Once posted, it keeps
     * running until it is removed from handler.
     */
    val sendDataRunnable = object : Runnable {
        override fun run() {
            // 调用 testPoint 函数
            testPoint()
            // 设置下一次延迟执行为 10 秒
            handler.postDelayed(this, 10000L)
        }
    }

    /**
     * Turns on the base class's floating button, whose taps arrive in onFloatingButtonClick.
     */
    override val showFloatingButton: Boolean = true

    /**
     * True between onStop and onStart. onLocationUpdate reads it through isActivityStopped to skip
     * spot detection while the screen is stopped.
     */
    private var isStopped = false
    /**
     * Location manager handed over by the bound service's binder. It stays null until
     * onServiceConnected runs.
     */
    var locationManager: GlobalLocationManager? = null
    private var isBound = false

    private var mSensorManager: SensorManager? = null
    /**
     * Location data last pushed to the map. The listeners, onLocationUpdate and onSensorUpdate
     * each overwrite it.
     */
    private var myLocationData: MyLocationData? = null

    // 去抖动：限制频繁请求
    private var lastX = 0.0


    // 后台定位服务的连接
    private val connection = object : ServiceConnection {
        // The manager is stored before the listener is registered, so onDestroy can always reach
        // it to unregister the listener.
        override fun onServiceConnected(name: ComponentName?, service: IBinder?) {

            // The cast throws ClassCastException if the service returns a binder of any other
            // type.
            val binder = service as BackgroundLocationService.LocalBinder
            locationManager = binder.getLocationManager()
            isBound = true
            locationManager?.startContinuous()

            locationManager?.registerListener(this@MainActivity)
        }

        // Only clears isBound. locationManager keeps pointing at the old manager.
        override fun onServiceDisconnected(name: ComponentName?) {
            isBound = false
        }
    }

    /**
     * Id of the spot last announced by processScenicPoints. While the user stays inside a spot,
     * further location updates do not announce that spot again.
     */
    private var currenId: String = ""

    /**
     * Does the same work as listener, but posts it to the UI thread first so that the map is
     * touched only on the main thread.
     */
    private val locationListener: (BDLocation) -> Unit = { location ->
        runOnUiThread {
            LogUtil.e("woshihuidao" + "${location.latitude} == ${location.longitude}")
            if (mMapView == null) {
                return@runOnUiThread
            }
            App.Companion.singleton?.mCurrentLat = location.latitude
            App.Companion.singleton?.mCurrentLon = location.longitude
            App.Companion.singleton?.mCurrentAccracy = location.radius
            myLocationData = MyLocationData.Builder()
                .accuracy(location.radius)
                .direction(App.Companion.singleton?.mCurrentDirection ?: 0f)
                .latitude(location.latitude)
                .longitude(location.longitude).build()
            mMap.setMyLocationData(myLocationData)
        }
    }

    /**
     * Shows a location failure as a short toast on the UI thread.
     */
    private val errorListener: (String) -> Unit = { error ->
        runOnUiThread {
            Toast.makeText(this, "定位失败：$error", Toast.LENGTH_SHORT).show()
        }
    }

    var disw = 0

    /**
     * Stores the device's ANDROID_ID under "DeviceId", sets up the app bar, registers this
     * activity with the player, then builds the map, the layer list and the listeners, and finally
     * collects login updates.
     */
    override fun initData(savedInstanceState: Bundle?) {
        var deviceId = Settings.Secure.getString(
            AppUtil.appContext.getContentResolver(),
            Settings.Secure.ANDROID_ID
        )
        SPUtil.put("DeviceId", deviceId)
        setAppBarView(this@MainActivity, binding.llTitleSec)
        // Privacy consent is given before initBaiDuMap runs, and initBaiDuMap gives it again
        // before creating the map.
        LocationClient.setAgreePrivacy(true)
        // 注册播放状态回调
        ExoPlayerHelper.registerCallback(this)
        ExoPlayerHelper.registerListener(this)
        initBaiDuMap()
        initRightLayout()
        // initListener reads mMap and adapter, so it has to come after both calls. Run earlier,
        // mMap would throw, and adapter's safe call would skip installing the item click listener
        // without any error.
        initListener()
        // 订阅全局状态
        lifecycleScope.launch {
            // collect suspends for the life of lifecycleScope, and each value goes to
            // InitDataFlowCollector.
            viewModel.updateUILogin.collect(InitDataFlowCollector<Int>(this@MainActivity))
        }
    }



    /**
     * 显示音乐信息弹窗，并处理播放暂停逻辑
     */
    private fun showMusicInfo(
        name: String,
        urlImg: String
    ) {
        // 创建弹窗
        musicPopWindow = MusicPopWindow(this).apply {
            // Builds a new popup on every call, replacing any earlier one. The third argument is
            // passed empty, and the image list comes from the spot tapped most recently.
            setData(
                name,
                urlImg,
                "",
                imageUrlsw
            )
        }
        // 获取当前焦点View
        val currentFocus: View? = this.currentFocus
        // The keyboard is hidden through the focused view's window token before the popup appears
        // at the bottom.
        hideKeyboard(currentFocus)
        //更新图标
        musicPopWindow?.setBackgroundResources(R.mipmap.ic_music_bf)
        // 设置弹窗关闭监听
        musicPopWindow?.setOnDismissListener(ShowMusicInfoDone)
        // 设置弹窗点击
        musicPopWindow?.setOnClickListener(object :
            MusicPopWindow.PopupWindowOnClickListener {
            // Only the play button does anything. The navigate and detail callbacks are empty.
            override fun onPlayClick() {
               togglePlayPause()
            }

            override fun onNavigateClick() {
            }

            override fun onViewDetailsClick() {

            }
        })

        // 显示弹窗
        musicPopWindow?.showAtBottom(binding.ivPerson)
    }

   /**
    * Reads the controller's current state and does the opposite. The pause icon is set before
    * pausing and the play icon before playing; onIsPlayingChanged then fires separately and
    * updates the marker icon.
    */
   fun togglePlayPause(){
       if (ExoPlayerHelper.getController().isPlaying()) {
           musicPopWindow?.setBackgroundResources(R.mipmap.ic_music_zt)
           ExoPlayerHelper.pause()
       } else {
           musicPopWindow?.setBackgroundResources(R.mipmap.ic_music_bf)
           ExoPlayerHelper.play()
       }
   }

    /**
     * Goes through mMarkers and gives newIcon to the first spot marker whose index extra equals
     * pos. When playback starts, onIsPlayingChanged calls it with the play icon and isPlay true,
     * which caches the old icon. When playback stops, it passes the cached icon back with isPlay
     * false.
     */
    fun changeMarkerIconByIndex(pos:Int, newIcon: BmBitmapResource,isPlay:Boolean = true) {
        mMarkers?.forEach { overlay ->
            if (overlay is Marker) {
                // 根据extraInfo匹配标记
                val extraInfo = overlay.extraInfo
                // A missing "index" key gives -1, and a null extraInfo gives null. A pos of -1
                // therefore also matches spot markers that carry extraInfo without an index.
                val targetIndex = extraInfo?.getInt("index", -1)
                // 匹配目标标记 (pos is a spot's index, so a facility marker never matches)
                if (targetIndex == pos && extraInfo?.getString("type") == listStr[0]) {
                    // 播放时缓存旧图标
                    if(isPlay){
                        // The icon is cached only on the play call. The restore call passes false,
                        // so restoring never overwrites the cache with the play icon.
                        oldIconTwo = overlay.bmBitmapResource // 读取当前图标
                    }
                    // 更新图标
                    overlay.setBmBitmapResource(newIcon) // 传入新图标
                    // Returning here means only the first matching marker changes. A later marker
                    // with the same index keeps its icon.
                    return
                }
            }
        }
    }


    /**
     * 展示湖泊点信息弹窗
     */
    private fun showLakeSpotInfo() {
        // 创建弹窗
        lakeSpotPopupWindow = LakePopWindow(this).apply {
            // The distance is passed as whole metres, truncated from DistanceUtil's result in
            // markerClick.
            setData(
                namew,
                tipw,
                disw.toString(),
                urlImgw,
                imageUrlsw
            )
        }
        val currentFocus: View? = this.currentFocus
        hideKeyboard(currentFocus)
        // 设置弹窗关闭监听
        lakeSpotPopupWindow?.setOnDismissListener(ShowLakeSpotInfoDone)
        // 设置弹窗点击
        lakeSpotPopupWindow?.setOnClickListener(object : LakePopWindow.PopupWindowOnClickListener {
            // Plays the first audio URL together with the spot's full list. If the floating player
            // is already showing, only its play icon is updated; otherwise it is created. The
            // spot's name, introduction, images and URLs are then copied into the AppUtil fields.
            override fun onPlayClick() {
                ExoPlayerHelper.play(audioUrlw,audioUrlsss)
                if (floatingMusicDialog != null && floatingMusicDialog!!.isShowing()) {
                    floatingMusicDialog?.updateIconPlay(false)
                } else {
                    initFloatingMusicDialog(1)
                }
                floatingMusicDialog?.updateIcon(urlImgw)
                AppUtil.name = namew
                AppUtil.introduction = introductionw
                AppUtil.imageUrl = imageUrlsw.toMutableList();
                AppUtil.urlPos = audioUrlw
                AppUtil.urlPoss = audioUrlsss
            }

            // Opens the detail page with the selected spot's fields. The imageUrls extra is added
            // only when scData has a non-empty image list.
            override fun onViewDetailsClick() {
                val intent = Intent(context, MyWebActivity::class.java)
                intent.putExtra("name", namew);
                intent.putExtra("topImage", urlImgw);
                intent.putExtra("distanceDesc", disw.toString());
                intent.putExtra("tag", tipw);
                intent.putExtra("desc", desw);
                scData?.imageUrls?.takeIf { it.isNotEmpty() }?.let {
                    intent.putStringArrayListExtra("imageUrls", ArrayList(it))
                }
                startActivity(intent)
            }

            // Asks for coarse and fine location. LakeSpotNavigatePermissionCallback handles the
            // result.
            override fun onNavigateClick() {

                XXPermissions.with(this@MainActivity)

                    .permission(PermissionLists.getAccessCoarseLocationPermission())
                    .permission(PermissionLists.getAccessFineLocationPermission())
                    .interceptor(PermissionInterceptor())
                    .description(PermissionDescription())
                    .request(LakeSpotNavigatePermissionCallback(this@MainActivity))

            }
        })

        // 显示弹窗
        lakeSpotPopupWindow?.showAtBottom(binding.ivPerson)
    }

    /**
     * 展示商铺点信息弹窗
     */
    private fun showShopSpotInfo() {
        // 创建弹窗
        shopPopWindow = RoomPopWindow(this).apply {
            // The shop popup shows the category label, the facility name and the distance in
            // metres.
            setData(
                typew,
                namew,
                disw.toString(),
            )
        }
        // 获取当前焦点View
        val currentFocus: View? = this.currentFocus
        hideKeyboard(currentFocus)
        // 设置弹窗关闭监听
        shopPopWindow?.setOnDismissListener(ShopSpotInfoAction)
        // 设置弹窗点击
        shopPopWindow?.setOnClickListener(object :
            RoomPopWindow.PopupWindowOnClickListener {
            // Shows the coordinates as "lat，lng" and, on confirm, copies them as "lat,lng" with a
            // plain comma; for (24.8, 103.3) the clipboard gets "24.8,103.3". Both buttons pause
            // playback.
            override fun onBackGroundClick() {
                AlertDialog.Builder(this@MainActivity)
                    .setTitle("提示")
                    .setCancelable(false)
                    .setMessage(latLngs.latitude.toString() + "，" + latLngs.longitude)
                    .setPositiveButton("确定") { dialog, which ->
                        FinalUtil.copyToClipboard(
                            latLngs.latitude.toString() + "," + latLngs.longitude,
                            this@MainActivity
                        )
                        Toast.makeText(
                            this@MainActivity,
                            getString(R.string.copy_success),
                            Toast.LENGTH_SHORT
                        ).show()
                        ExoPlayerHelper.pause()
                        dialog.dismiss()
                    }
                    .setNegativeButton(getString(R.string.button_qx)) { dialog, which ->
                        ExoPlayerHelper.pause()
                        dialog.dismiss()
                    }
                    .create().show()
            }

            // Asks for coarse and fine location. NavigatePermissionCallback handles the result.
            override fun onNavigateClick() {
                XXPermissions.with(this@MainActivity)

                    .permission(PermissionLists.getAccessCoarseLocationPermission())
                    .permission(PermissionLists.getAccessFineLocationPermission())
                    .interceptor(PermissionInterceptor())
                    .description(PermissionDescription())
                    .request(NavigatePermissionCallback(this@MainActivity))
            }
        })
        // 显示弹窗
        shopPopWindow?.showAtBottom(binding.ivPerson)
    }

    /**
     * 隐藏输入法键盘
     * @param view 当前获取焦点的View
     */
    private fun hideKeyboard(view: View?) {
        // Uses the window token of the given view. The last argument, 0, passes no flags.
        val imm = getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(view?.windowToken, 0)
    }

    /**
     * 初始化右侧图层控制布局
     */
    private fun initRightLayout() {
        // Builds the layer list. Entry i gets urls[i] and names[i], and only entry 0 (spots)
        // starts checked. Positions 0 to 5 match the categories that the item click handler sends
        // to initMarker, and position 5 draws categories 5 and 6 together.
        recyclerView = binding.rvList
        adapter = TypeAdapter(this)
        val layoutManager = LinearLayoutManager(this)
        recyclerView?.setLayoutManager(layoutManager)
        recyclerView?.setAdapter(adapter)
        val datas = ArrayList<TypeEntity?>()
        val names = mutableListOf(
            resources.getString(R.string.poi_scenic_spot),//景点
            resources.getString(R.string.poi_restroom),//厕所
            resources.getString(R.string.poi_restaurant),//餐厅
            resources.getString(R.string.poi_store),//商店
            resources.getString(R.string.poi_sos),//SOS点
            resources.getString(R.string.poi_transfer_point)//摆渡点
        )
        val urls = mutableListOf(
            R.mipmap.ic_home_jd,
            R.mipmap.ic_home_wsj,
            R.mipmap.ic_home_ct,
            R.mipmap.ic_home_sd,
            R.mipmap.ic_home_jj,
            R.mipmap.ic_home_jbd
        )
        // The loop runs over names, so urls must have at least as many entries or urls[i] throws.
        val size = names.size
        for (i in 0 until size) {
            val `typeEntity` = TypeEntity()
            `typeEntity`.url = urls[i]
            `typeEntity`.name = names[i]
            `typeEntity`.isCheck = i == 0
            datas.add(`typeEntity`)
        }
        adapter?.setDatas(datas)
    }





    /**
     * Below API 31 it returns true, because BLUETOOTH_SCAN and BLUETOOTH_CONNECT are runtime
     * permissions only from Android 12. From API 31 both must be granted.
     */
    private fun checkPermissions(): Boolean {
        // 检查Android 12及以上设备是否有所需蓝牙权限
        if (Build.VERSION.SDK_INT < 31) {
            return true
        }
        return checkSelfPermission(Manifest.permission.BLUETOOTH_SCAN) == PackageManager.PERMISSION_GRANTED &&
                checkSelfPermission(Manifest.permission.BLUETOOTH_CONNECT) == PackageManager.PERMISSION_GRANTED
    }

    /**
     * Creates the MapView without zoom controls, adds it to llMap and takes its map. It then
     * applies the copied style file, animates to the default center at zoom 19, turns indoor maps
     * off, and installs the load callback, the locate button and the zoom-change handling.
     */
    private fun initBaiDuMap() {
        mMapView = MapView(
            this,
            BaiduMapOptions().zoomControlsEnabled(false)
        )

        binding.llMap.addView(mMapView)
        mMap = mMapView.map

        LocationClient.setAgreePrivacy(true)
        // The style asset is copied into internal storage because setMapCustomStylePath expects a
        // file path, not an asset.
        val styleFilePath: String = getCustomStyleFilePath(this, CUSTOM_FILE_NAME_CX).toString()
        mMapView.setMapCustomStylePath(styleFilePath)
        mMapView.setMapCustomStyleEnable(true)
        builder = MapStatus.Builder()
        // Default center (latitude 24.821108, longitude 103.332284). splitStr returns the same
        // point when it cannot parse a string.
        center = LatLng(24.821108, 103.332284)
        zoom = 19.0f
        builder
            .target(center)
            .zoom(zoom)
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
        // The locate button asks for coarse and fine location. BaiDuMapPermissionCallback acts on
        // the result.
        binding.ivDw.setOnClickListener {
            // 使用 XXPermissions 动态申请定位权限
            XXPermissions.with(activity)
                .permission(PermissionLists.getAccessCoarseLocationPermission())
                .permission(PermissionLists.getAccessFineLocationPermission())
                .interceptor(PermissionInterceptor())
                .description(PermissionDescription())
                .request(BaiDuMapPermissionCallback(activity))

        }

        mMap.setOnMapStatusChangeListener(object : BaiduMap.OnMapStatusChangeListener {
            override fun onMapStatusChangeStart(status: MapStatus) {
                // 地图状态即将开始改变
                val zoomLevel = status.zoom
            }

            override fun onMapStatusChange(status: MapStatus?) {}

            // Switches the spot layer between its full and reduced forms. Zooming to 14 draws the
            // single reduced marker and sets both flags, and a further finish below 15 returns
            // early. Each finish at 15 or above raises zoomCounter and clears minFlag; once the
            // count passes 2 and maxFlag is set, the full layer is redrawn a single time. Panning
            // also fires this callback and also raises the counter.
            override fun onMapStatusChangeFinish(status: MapStatus) {
                // 地图状态改变完成
                val zoomLevel = status.zoom
                // Only the spot layer reacts. initMarker(0, ...) keeps typeZoom at 0, and any
                // facility category leaves its markers alone.
                if (typeZoom != 0) return
                if (zoomLevel < 15f) {
                    if (minFlag) return
                    minFlag = true
                    maxFlag = true
                    minZoomList.clear()
                    minZoomList.add(
                        MainJdEntity(
                            coordinates = conMin,
                            name = nameMin
                        )
                    )
                    currentAnimatedMarker?.cancelAnimation()
                    currentAnimatedMarker = null
                    lakeSpotPopupWindow?.dismiss()
                    shopPopWindow?.dismiss()
                    // firstType 2 draws minZoomList with index -2, which markerClick ignores.
                    initMarker(0, 2)
                } else {
                    zoomCounter += 1
                    if (zoomCounter > 2) {
                        if (maxFlag) {
                            maxFlag = false
                            //恢复
                            Log.e("ZoomLevel", "当前缩放级别: $zoomLevel")
                            // firstType 0 redraws every spot but skips the camera fit at the end
                            // of initMarker, so the current view stays put.
                            initMarker(0)
                        }
                    }
                    minFlag = false
                }
            }

            override fun onMapStatusChangeStart(status: MapStatus?, reason: Int) {}
        })
    }


    @Override
    override fun onResume() {
        super.onResume()
        // MapView has to receive the activity's resume and pause calls to start and stop its
        // rendering.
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
        // Setting the flag in onStop and clearing it in onStart makes onLocationUpdate skip spot
        // detection while the screen is not visible.
        this.isStopped = true
        LogUtil.e("生命周期stop==================")
    }

    override fun onStart() {
        super.onStart()
        this.isStopped = false
    }

    val isActivityStopped: Boolean
        get() = isStopped

    @Override
    override fun onDestroy() {
        // Requires every descriptor to have been created by initBitmapDescriptors, because
        // recycling an uninitialized lateinit field throws.
        initBitmapDestory()
        mMap.clear()
        mMap.mapRefresh()
        mMapView.onDestroy()
        // The location listener is removed before release, and the player's callbacks after it, so
        // no callback reaches a destroyed activity.
        locationManager?.unregisterListener(this)
        locationManager?.release()
        ExoPlayerHelper.unregisterCallback(this)
        ExoPlayerHelper.unregisterListener(this)
        LogUtil.e("生命周期destroy==================")
        super.onDestroy()
    }

    fun String?.isManufacturer(target: String): Boolean {
        // Compares case-insensitively, so "abc".isManufacturer("ABC") is true. A null receiver
        // gives false.
        return this != null && this.equals(target, ignoreCase = true)
    }

    /**
     * Each descriptor is loaded from resources once per activity. mbitmapNew lives on the
     * companion, so every new activity replaces the shared value.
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

    private fun initBitmapDestory() {
        // Recycles each descriptor made in initBitmapDescriptors.
        mbitmapNew.recycle()
        mbitmapStart.recycle()
        mbitmapPlay.recycle()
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
        mbitmapsten.recycle()
        mbitmapbdken.recycle()
    }

    override fun onFloatingButtonClick() {
        super.onFloatingButtonClick()
        // The floating button opens the AI dialog for this activity.
        AiDialogFragment.showDialog(this@MainActivity)
    }

    override fun initView(savedInstanceState: Bundle?) {
        // The AI dialog opens when the stored flag is false or missing. If true has been stored,
        // this call skips the dialog once and writes false, so the dialog opens on the next
        // launch.
        if (!SPUtil.get("isFirstIn", false)) {
            AiDialogFragment.showDialog(this)
        } else {
            SPUtil.put("isFirstIn", false)
        }
        // 直接更新悬浮按钮的图标
        val gender = SPUtil.get("gender", "男")
        // A missing gender counts as the default, which selects the first animated icon.
        floatingButton.updateIcon(if (gender == "男") {
            R.drawable.gif_nan_one
        } else {
            R.drawable.gif_nv_one
        })
        // Must run before the BitmapHolder calls below and before any marker is drawn, because
        // both read these descriptors.
        initBitmapDescriptors()
        // Sets a default voice value when none is stored yet.
        if (!Tools.isNotEmptyString(SPUtil.get("TimbreType", ""))) {
            SPUtil.put("TimbreType", "kabuleshen_v2")
        }
        // With a login token, the VIP status and the spot list are fetched together and the spots
        // are drawn once both finish. Without one, VIP is stored as false and only the spots are
        // requested.
        if (Tools.isNotEmptyString(SPUtil.get("LogToken", ""))) {
            requestBothAndInitMarker()
        } else {
            SPUtil.put("ISVIP", false)
            requestJd()
        }
        requestNewestAppVersion()
        requestSelectScenicArea()
        BitmapHolder.setBitmap(mbitmap)
        BitmapHolder.setBitmapA(mbitmapTwo)
        BitmapHolder.setBitmapB(mbitmapTwo2)
        BitmapHolder.setBitmapC(mbitmapTwo3)
        mCurrentMode = MyLocationConfiguration.LocationMode.NORMAL
        // Normal location mode with direction enabled (the second argument, true), an arrow at 0.2
        // scale and a marker at 0.1 scale. onMapLoaded applies this configuration only if it has
        // already been built.
        val mCurrentMarker =
            BitmapDescriptorFactory.fromResource(R.drawable.icon_blue)
        val mBitmap =
            BitmapDescriptorFactory.fromResource(R.drawable.icon_arrow)
        mCurrentMode = MyLocationConfiguration.LocationMode.NORMAL
        myLocationConfiguration = MyLocationConfiguration.Builder(
            mCurrentMode, true
        ).setArrow(mBitmap).setArrowSize(0.2f).setCustomMarker(mCurrentMarker)
            .setMarkerSize(0.1f).setAnimation(true).setMarkerRotation(false).build()
        // The service is bound only when fine or coarse location is already granted. Otherwise
        // NMNEW is cleared, so siktActivity treats the next full grant as the first one.
        if (areLocationPermissionsGranted()) {
            initLocationStart()
        } else {
            SPUtil.put("NMNEW", false)
        }
        // The explainer dialog appears once: the flag defaults to true and is set to false as soon
        // as the dialog is shown. Type 3 makes the dialog impossible to cancel.
        if (SPUtil.get("Location", true)) {
            showPermission(this, R.layout.home_pre_dialog, "", 3)
            SPUtil.put("Location", false)
        }
        // Without a token the user goes to login. A logged-in VIP opens TourActivity. Anyone else
        // gets the unlock dialog.
        binding.tvHomeDl.setOnClickListener {
            if (Tools.isNotEmptyString(SPUtil.get("LogToken", ""))) {
                if (SPUtil.get("ISVIP", false)) {
                    this@MainActivity.startActivity(
                        Intent(this@MainActivity, TourActivity::class.java).putExtra("currentItem", "")
                    )
                } else {
                    this@MainActivity.showDialogUnLock()
                }
            } else {
                startActivity(Intent(this@MainActivity, LoginActivity::class.java))
            }
        }
        // Same gate as the button above, but a VIP goes on to siktActivity and its permission
        // request.
        binding.tvHomeZyx.setOnClickListener {
            if (Tools.isNotEmptyString(SPUtil.get("LogToken", ""))) {
                if (SPUtil.get("ISVIP", false)) {
                    siktActivity()
                } else showDialogUnLock()
            } else {
                startActivity(Intent(this@MainActivity, LoginActivity::class.java))
            }
        }

        binding.llPerson.setOnClickListener {
            startActivity(Intent(this@MainActivity, MyInfoActivity::class.java))
        }

        binding.llPersonMsg.setOnClickListener {
            startActivity(Intent(this@MainActivity, MyMsgActivity::class.java))
        }


        lifecycleScope.launch {
            // A true value, sent by siktActivity on the first full grant, binds the location
            // service.
            viewModel.updatePermissions.collect {
                if (it) initLocationStart()
            }
        }
        lifecycleScope.launch {
            // Redraws the floating icon from the gender stored when the event arrives.
            viewModel.updateDragGif.collect {
                floatingButton.updateIcon(
                    if (SPUtil.get("gender", "男") == "男") R.drawable.gif_nan_one
                    else R.drawable.gif_nv_one
                )
            }
        }

        // Loads the stored avatar into ivPerson and shows the default head while loading or when
        // nothing is stored.
        Glide.with(this).load(SPUtil.get("UserHead", ""))
            .placeholder(R.mipmap.ic_mr_head)
            .into(binding.ivPerson)
        initYy()
    }
    /**
     * Asks for coarse, fine and background location. Nothing happens unless all three are granted.
     * On the first full grant, when NMNEW is still false, NMNEW is set and updatePermissions(true)
     * is emitted, which binds the location service. On later grants skipActivity runs.
     */
    fun siktActivity(){

        //申请权限
        XXPermissions.with(this).permission(PermissionLists.getAccessCoarseLocationPermission()).permission(PermissionLists.getAccessFineLocationPermission())
            .permission(PermissionLists.getAccessBackgroundLocationPermission())
            .interceptor(PermissionInterceptor())
            .description(PermissionDescription())
            .request(object : OnPermissionCallback {
                override fun onGranted(
                    permissions: MutableList<IPermission>,
                    allGranted: Boolean
                ) {
                    if (allGranted) {
                        //第一次
                        if (!SPUtil.get("NMNEW", false)) {
                            SPUtil.put("NMNEW", true)
                            viewModel.triggerUpdatePermissions(true)
                            LogUtil.e("我走第一次初始啊111")
                        } else {
                            LogUtil.e("我走第一次初始啊2222")
                            skipActivity()
                        }
                    }
                }
            })

    }

    //跳转开启AI讲解
    fun skipActivity(){
        // pointAll decides whether the tour can start. When it returns false, only a toast is
        // shown.
        if(!viewModel.pointAll()){
            Toast.makeText(this,getString(R.string.ai_outside_scenic),Toast.LENGTH_SHORT).show()
        }else{
            val intent=Intent(this,StartTourActivity::class.java)
            intent.putExtra("type",0)
            startActivity(intent)
        }

    }

    //开启定位服务
    @SuppressLint("SuspiciousIndentation")
    fun initLocationStart(){
        //初始化定位功能
        val channelFromManifest= ChannelUtil.getChannelFromManifest(this@MainActivity)
        //Oppo渠道且isReview为false时隐藏定位按钮
        if(SPUtil.get("isReview",false)==false&&channelFromManifest=="oppo"){
            // Returning here leaves the locate button hidden and the location service unbound.
            binding.ivDw.visibility=View.GONE
           return
        }else{
            binding.ivDw.visibility=View.VISIBLE
        }

       // Binds the service instead of starting it, so with BIND_AUTO_CREATE it runs while bound,
       // and onServiceConnected starts continuous location. The bind happens only when the process
       // counts as foreground.
       if (isAppInForeground()) {
           val serviceIntent = Intent(this, BackgroundLocationService::class.java)
           bindService(serviceIntent, connection, Context.BIND_AUTO_CREATE)
        }else{
           LogUtil.e("禁止后台启动服务！")
       }

    }

    private fun isAppInForeground(): Boolean {
        // getMyMemoryState fills the info object for this process. Only IMPORTANCE_FOREGROUND
        // counts, so a process ranked merely visible returns false.
        val runningAppProcessInfo = ActivityManager.RunningAppProcessInfo()
        ActivityManager.getMyMemoryState(runningAppProcessInfo)
        return runningAppProcessInfo.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND
    }


    override fun onMapLoaded() {
        // Turns on tilt and rotate gestures, the compass and the my-location layer once the map
        // has loaded, and then applies the location configuration if initView has built it.
        mMap.uiSettings.isOverlookingGesturesEnabled=true
        mMap.uiSettings.isRotateGesturesEnabled=true
        mMap.uiSettings.isCompassEnabled=true
        mMap.isMyLocationEnabled=true
        if(myLocationConfiguration!=null){
            mMap.setMyLocationConfiguration(myLocationConfiguration)
        }
    }

    /**
     * Replaces any label on the marker with a white, size-22, single-line LabelUI drawn below it.
     * The label's background depends on the category. Categories 0 and 4 pick a background by name
     * length: 1–4 characters get the short one, 5–7 the medium one, and anything else, including
     * an empty name, the long one; a six-character spot name gets mbitmapTwo2. A type outside 0–6
     * gets no background.
     */
    fun addLabelUI(mMarker: Marker, typeName: String, type:Int) {

        mMarker.clearRichViews()
        mRichView=null
        val ui = LabelUI()
        ui.setText(typeName)
        ui.setMaxLines(1);
        // 设置文字默认行数上限， 超出预设最大行数将不显示
        ui.setClickable(true)
        ui.setPadding(8, 6, 8, 6)
        when(type){
            0->{   ui.setBackground(if(typeName.length==1||typeName.length==2||typeName.length==3||typeName.length==4){
                mbitmapTwo
            }else{
                if(typeName.length==5||typeName.length==6||typeName.length==7){
                    mbitmapTwo2
                }else {
                    mbitmapTwo3
                }
            })        }
            1->{  ui.setBackground(mbitmapwsja)  }
            2->{  ui.setBackground(mbitmapcya)  }
            3->{   ui.setBackground(mbitmapsda) }
            4->{   ui.setBackground(if(typeName.length==1||typeName.length==2||typeName.length==3||typeName.length==4){
                mbitmapjja
            }else{
                if(typeName.length==5||typeName.length==6||typeName.length==7){
                    mbitmapjja2
                }else {
                     mbitmapjja3
                }
            })   }
            5->{   ui.setBackground(mbitmapjbda)  }
            6->{   ui.setBackground(mbitmapjbxa) }
        }
        val style1 = TextStyle()
        // 设置文字颜色
        style1.setTextColor(Color.WHITE)
        // 设置文字大小
        style1.setTextSize(22)
        ui.setTextStyle(style1)
        mRichView = RichView()
        mRichView!!.setView(ui)
        mRichView!!.setLocated(Located.BOTTOM);
        // NOT_COLLIDE keeps the label out of collision handling, so collisions never hide it
        // separately from its marker.
        mRichView!!.setCollisionBehavior(CollisionBehavior.NOT_COLLIDE);
        mMarker.addRichView(mRichView);
        mMarker.setYOffset(-2)
    }

    /**
     * Plain accessors for listStr, count and typeZoom. setCount(0) decides whether the next
     * category-5/6 draw clears the map, and setTypeZoom decides whether zoom changes regroup
     * spots.
     */
    fun getListStr(): List<String> {
        return listStr
    }

    fun setListStr(newListStr: List<String>) {
        listStr = newListStr
    }

    fun getCount(): Int {
        return count
    }

    fun setCount(newCount: Int) {
        count = newCount
    }

    fun getTypeZoom(): Int {
        return typeZoom
    }

    fun setTypeZoom(newTypeZoom: Int) {
        typeZoom = newTypeZoom
    }

    // Stops the previously animated marker and plays a short scale animation on the given one
    private fun startScaleAnimation(currMarker: Marker, animTime: Int = 0) {
        // Runs on the UI thread. Cancelling the previous marker first means at most one marker
        // scales at a time, and forcing display keeps the scaled marker from being hidden by
        // collision.
        this@MainActivity.runOnUiThread {
            currentAnimatedMarker?.cancelAnimation()
            currentAnimatedMarker = currMarker.also {
                it.isForceDisplay = true
                it.setAnimation(getScaleAnimation(it))
                it.startAnimation()

            }
        }
    }

    /**
     * Scales from 1.0 to 1.1 over 1 ms, so the marker jumps to 110% almost at once. All the
     * listener callbacks are empty.
     */
    private fun getScaleAnimation(currMarker: Marker): Animation {
        val scaleAnimation = ScaleAnimation(1.0f, 1.1f)
        scaleAnimation.setDuration(1L)
        scaleAnimation.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart() {
            }

            override fun onAnimationEnd() {
            }

            override fun onAnimationCancel() {
            }

            override fun onAnimationRepeat() {
            }
        })
        return scaleAnimation
    }

    /**
     * Draws category type from its list and stores the resulting overlays in mMarkers. firstType 0
     * redraws without moving the camera, 1 draws and fits the camera, and 2 draws the single
     * reduced spot marker. Category 6 draws polylines and returns before the marker code runs.
     */
    fun initMarker(type: Int, firstType: Int = 0) {
        typeZoom = type
        // Every category except 5 and 6 clears the map. After setCount(0), category 5 brings count
        // to 1 and clears, then category 6 brings it to 2 and does not, so the lines are added on
        // top of the points.
        if (type != 5 && type != 6) {
            clearOverlay()
        } else {
            if (++count ==1)
            clearOverlay()
        }
        // Default icon for the category. For spots it is the normal icon for VIP users and the
        // lock icon for everyone else, and the loop below can still replace it per marker.
        var bdMarker = BmBitmapResource(mbitmap.bitmap)
        val strTitle = listStr[type]
        // For spots, list keeps its default. The spot paths read listJd or minZoomList instead.
        var list = listWsjClass
        when (type) {
            0 -> {
                if (SPUtil.get("ISVIP",false)){
                    bdMarker = (BmBitmapResource(mbitmap.bitmap))
                }else{
                    bdMarker = (BmBitmapResource(mbitmaplock.bitmap))
                }
            }
            1 -> {
                bdMarker = (BmBitmapResource(mbitmapcs.bitmap))
                list = listWsjClass
            }
            2 -> {
                bdMarker = (BmBitmapResource(mbitmapcy.bitmap))
                list = listCyClass
            }
            3 -> {
                bdMarker = (BmBitmapResource(mbitmapsd.bitmap))
                list = listSdClass
            }
            4 -> {
                bdMarker = (BmBitmapResource(mbitmapjjd.bitmap))
                list = listJjdClass
            }
            5 -> {
                bdMarker = (BmBitmapResource(mbitmapjbd.bitmap))
                list = listJbdClass
            }
            6 -> {
                listJbxClass.forEach  {
                    val lngLatList = it.lngLatList
                    val latLngList = mutableListOf<LatLng>()
                    lngLatList.forEach {lng->
                        val latitude = lng.lat.toDouble()
                        val longitude = lng.lng.toDouble()
                        latLngList += LatLng(latitude, longitude)
                    }
                    LogUtil.e(  it.singleOrDoubleLine.toString())
                    if (it.singleOrDoubleLine == 1) {
                        modelTour.initPolyLine(mMap, latLngList, 1, 1)
                    }else{
                        modelTour.initPolyLine(mMap, latLngList, 1)
                    }

                }
                return
            }
        }
        LogUtil.e("总共有多少点${listJd.size} == ${list.size}")
        val listOverlayOptions = CopyOnWriteArrayList<OverlayOptions>()
        val listA = mutableListOf<LatLng>()
        // Number of markers to build: the single reduced entry for firstType 2, listJd's size for
        // spots, otherwise the facility list's size. Drawing 12 spots with firstType 1 loops over
        // i = 0..11.
        val jsize = if (firstType == 2)  minZoomList.size  else if (type == 0) listJd.size else list.size
        for (i in 0 until jsize) {
            val strtus = if (firstType == 2)   minZoomList[i].coordinates  else if (type == 0) listJd[i].coordinates else list[i].coordinates
            // Coordinates are stored as "lng,lat". splitStr swaps them into a LatLng and falls
            // back to the default center when parsing fails.
            val strll = splitStr(strtus)
            LogUtil.e("我是拆分字符串" + strll)
            // When fitting the spot view, the three spots whose ids match the FinalUtil constants
            // are left out of the fit bounds, but they still get markers.
            if (type == 0&&firstType==1) {
                if (listJd[i].id!=FinalUtil.checkInID&&listJd[i].id!=FinalUtil.bigDrainID&&listJd[i].id!=FinalUtil.mushroomID){
                    listA.add(strll)
                }
            }else{
                listA.add(strll)
            }
            // Spots take icon, flags and collision priority from listJd[i]; a facility beyond the
            // end of listJd takes priority 0.
            if (type != 0 || i <= listJd.size - 1) {
                if (listJd.getOrNull(i)?.locateMode == 1 && listJd[i].type == 1) {
                   val bdMakers = if ( SPUtil.get("MainLanguageSel",0) == 0) mbitmapbdk else mbitmapbdken
                    oldIcon = BmBitmapResource(bdMakers.bitmap)
                }
                // Icon choice: the reduced view uses the category icon; a VIP spot of type 1 gets
                // the language-dependent bdk icon (MainLanguageSel 0 picks the first) and other
                // VIP spots the default; a non-VIP spot with isTestListener 0 gets the lock icon
                // and with 1 the language-dependent preview icon, and any other value gets the bdk
                // icon for type 1 or the plain spot icon; facilities get their category icon.
                if (firstType == 2){
                    oldIcon = bdMarker
                }else{
                    if (type == 0) {
                        oldIcon = if(SPUtil.get("ISVIP",false)) {
                            if (listJd[i].type==1){
                                BmBitmapResource((if ( SPUtil.get("MainLanguageSel",0) == 0) mbitmapbdk else mbitmapbdken).bitmap)
                            }else{
                                bdMarker
                            }
                        }
                        else{
                            if (listJd[i].isTestListener==0){
                                bdMarker
                            }else{
                                when (listJd[i].isTestListener) {
                                    1 -> {
                                        val sts = if ( SPUtil.get("MainLanguageSel",0) == 0) mbitmapst else mbitmapsten
                                        BmBitmapResource(sts.bitmap)
                                    }
                                    1 -> {
                                        val sts = if ( SPUtil.get("MainLanguageSel",0) == 0) mbitmapst else mbitmapsten
                                        BmBitmapResource(sts.bitmap)
                                    }
                                    else -> {
                                        if (listJd[i].type == 1) BmBitmapResource((if ( SPUtil.get("MainLanguageSel",0) == 0) mbitmapbdk else mbitmapbdken).bitmap) else BmBitmapResource(
                                            mbitmap.bitmap
                                        )
                                    }
                                }
                            }
                        }
                    } else {
                        oldIcon = bdMarker
                    }
                }
                // All markers share z-index 9. Every category except spots and SOS (0 and 4) is
                // forced to display, so only those two can be hidden by collision.
                val markerOptionBzZxs = MarkerOptions().position(strll).bitmapResource(oldIcon).zIndex(9)
                    .isForceDisPlay(!(type == 0 || type == 4))
                val bundle = Bundle()
                // The reduced marker gets index -2, which markerClick ignores. isVip carries the
                // spot's isTestListener, or -1 for facilities; a value of 0 makes markerClick show
                // the unlock dialog to non-VIP users.
                bundle.putInt("index", if (firstType == 2) -2 else i)
                bundle.putString("type", strTitle)
                bundle.putInt("isVip", if (type == 0) listJd[i].isTestListener else -1)

                val extraInfo = markerOptionBzZxs.extraInfo(bundle)
                // Each marker joins collision using its spot's collisionPriority, and a facility
                // takes priority 0 when no spot sits at the same index.
                extraInfo.isJoinCollision(true).priority(listJd.getOrNull(i)?.collisionPriority ?: 0)
                listOverlayOptions.add(extraInfo)
            }else{
                return
            }
        }
        // With nothing to add, the method returns and the map stays cleared.
        if (listOverlayOptions.size < 1) return
        mMarkers = mMap.addOverlays(listOverlayOptions)
        // Labels are matched by position: the i-th overlay gets the name of the i-th entry in the
        // list that was drawn.
        mMarkers?.forEachIndexed { index, it ->
            if (it is Marker) {
               addLabelUI(it, if (type == 0) (if (firstType == 2) minZoomList else listJd)[index].name else list[index].name,type)
            }
        }
        // Spot draws fit the camera only when firstType is 1. Facility draws always fit it to
        // listA.
        if (type == 0 && firstType != 1) return
        modelTour.adjustMapToFitPolyline(mMap, listA, 0)

    }

    /**
     * Groups spots with a non-zero zoom by that zoom and appends every zoom-0 spot to each group.
     * Zooms 15, 15, 17, 0 for a, b, c, d give {15: [a, b, d], 17: [c, d]}. With no non-zero zooms
     * the result is empty. It also toasts the spot count.
     */
    fun resMap(): Map<Double, List<MainJdEntity>> {
        Toast.makeText(this,listJd.size.toString(), Toast.LENGTH_SHORT).show()
        val grouped = listJd.filter { it.zoom != 0.0 }.groupBy { it.zoom }
        val noZoomList = listJd.filter { it.zoom == 0.0 }
        return grouped.mapValues { it.value + noZoomList }
    }

    fun clearOverlay() {
        // The animated marker reference is dropped before clearing, because the clear removes that
        // marker from the map.
        this.currentAnimatedMarker = null
        mMap.clear()
    }

    /**
     * marker 点击
     * 展示点位信息弹窗
     */
    fun markerClick(marKer: Marker) {

        // Without a login token, any tap sends the user to login first.
        if (!Tools.isNotEmptyString( SPUtil.get("LogToken","")
            )
        ) {
            startActivity(Intent(this, LoginActivity::class.java))
            return
        }
        // Bundle.getInt returns 0 for a missing key. A non-VIP user tapping a spot stored with
        // isVip 0 gets the unlock dialog.
        val isVip: Int? =marKer.extraInfo?.getInt("isVip")
        if (!SPUtil.get(
                "ISVIP",
                false
            ) && isVip != null && isVip == 0
        ) {
            showDialogUnLock()
            return
        }

        val type: String? = marKer.extraInfo?.getString("type")
        // A marker without extras counts as a spot with index 0.
        typew = type ?: listStr[0]
        val index: Int? = marKer.extraInfo?.getInt("index")
        posw = index ?: 0

        if (posw == -2) {
            //index 为 -2 时不执行下面的操作
            return
        }
        mMarkerRoute = marKer

        val ll1 = App.singleton?.mCurrentLat?.let {
            App.singleton?.mCurrentLon?.let { it1 ->
                LatLng(
                    it, it1
                )
            }
        }

        // Straight-line distance in whole metres, truncated: 123.9 becomes 123.
        disw = ((DistanceUtil.getDistance(
            ll1,
            marKer.position
        )) ).toInt() //获取当前位置和点位的距离

        LogUtil.e("=========--- " + posw)

        if (typew == listStr[0]) {
            // posw is the loop index from the draw, so listJd must still have the same order it
            // had when the markers were drawn.
            val mainJdData = listJd[posw]
            if (mainJdData.type == 1) {
                startScaleAnimation(marKer, 0)
            } else {
                startScaleAnimation(marKer)
            }
            ExoPlayerHelper.muId = mainJdData.id
            namew = mainJdData.name
            introductionw = mainJdData.introduction
            tipw = if (mainJdData.tags.isNotEmpty()) {
                mainJdData.tags[0]
            } else {
                ""
            }
            desw = mainJdData.description
            audioUrlsss = ArrayList()
            // audioUrls is cast, so at runtime it has to be an ArrayList; any other List type
            // throws ClassCastException.
            audioUrlsss = mainJdData.audioUrls as ArrayList<String>
            audioUrlw =
                if (mainJdData.audioUrls.isNotEmpty())
                    mainJdData.audioUrls[0]
                else
                    ""
            if (mainJdData.imageUrls.isNotEmpty()) {
                urlImgw = mainJdData.imageUrls[0]
                imageUrlsw = mainJdData.imageUrls
            } else {
                urlImgw = ""
                imageUrlsw = ArrayList()
            }
            scData = mainJdData


//弹窗   景点介绍

            if (Build.VERSION.SDK_INT <= 28) {
                lakeSpotPopupWindow?.dismiss()
                lakeSpotPopupWindow = null
                showLakeSpotInfo()
            } else {
                if (lakeSpotPopupWindow == null || lakeSpotPopupWindow?.isShowing == false) {

                    showLakeSpotInfo()
                } else {

                    lakeSpotPopupWindow?.setData(
                        namew,
                        tipw,
                        disw.toString(),
                        urlImgw,
                        imageUrlsw
                    )
                }
            }

        } else if (typew == listStr[1] || typew == listStr[2] || typew == listStr[3] || typew == listStr[4]
            || typew == listStr[5] || typew == listStr[6]
        ) {
            // Each facility label selects its own list, and posw indexes that list for the
            // coordinate and the name.
            startScaleAnimation(marKer)
            if (typew == listStr[1]) {
                latLngs = modelTour.splitStr(listWsjClass[posw].coordinates)
                namew = listWsjClass[posw].name
            } else if (typew == listStr[2]) {
                latLngs = modelTour.splitStr(listCyClass[posw].coordinates)
                namew = listCyClass[posw].name
            } else if (typew == listStr[3]) {
                latLngs = modelTour.splitStr(listSdClass[posw].coordinates)
                namew = listSdClass[posw].name
            } else if (typew == listStr[4]) {
                latLngs = modelTour.splitStr(listJjdClass[posw].coordinates)
                namew = listJjdClass[posw].name
            } else if (typew == listStr[5]) {
                latLngs = modelTour.splitStr(listJbdClass[posw].coordinates)
                namew = listJbdClass[posw].name
            } else if (typew == listStr[6]) {
                latLngs = modelTour.splitStr(listJbxClass[posw].coordinates)
                namew = listJbxClass[posw].name
            }
//弹窗  基础属性介绍
            if (shopPopWindow == null || shopPopWindow?.isShowing == false) {
                showShopSpotInfo()
            } else {
                shopPopWindow?.setData(
                    typew, namew, disw.toString()
                )
            }

        }
    }


    fun onClickPos(position: Int =0) {
        // Always marks entry 0 as checked, whatever position is, then stores position in posFail
        // and draws or requests the spot layer.
        val adapter1: TypeEntity = adapter?.getDatas()?.get(0) as TypeEntity
        lakeSpotPopupWindow?.dismiss()

        shopPopWindow?.dismiss()
        val typeEntity = adapter1 as? TypeEntity
        typeEntity?.let {
            adapter?.getDatas()?.let { datas ->
                datas.forEach {
                    it.isCheck = it == typeEntity
                }
                adapter?.notifyDataSetChanged()
                posFail = position

                handlePosition(listJd, position) {
                    requestJd()
                }
            }
        }
    }

    private fun initListener() {

        // The error view retries the spot request.
        binding.tvError.setOnClickListener {
            requestJd()
        }

        mMap.setOnMarkerWithBaseUIClickListener(object : BaiduMap.OnMarkerWithBaseUIClickListener {
            // Only taps on a LabelUI reach markerClick. Taps on other BaseUI types are ignored.
            override fun onMarkerClick(marKer: Marker?, baseUI: BaseUI?) {
                if (baseUI is LabelUI) {
                    if (marKer != null) {
                        markerClick(marKer)
                    }
                    Log.d("TAG", "onMarkerClick(LabelUI) " + baseUI.clickAction)
                }
            }

            override fun onMarkerClick(p0: Marker?) {
            }
        })
        // 点击marker，如果有LabelUI点击动作优先响应LabelUI的处理
        mMap.setOnMarkerClickListener {
            // Returning true consumes the tap, so the map does not handle it further.
            markerClick(it!!)
            true
        }
        mMap.setOnMapClickListener(object : BaiduMap.OnMapClickListener {
            override fun onMapClick(point: LatLng) {
                // A tap on empty map stops the marker animation, lets collision hide the marker
                // again, and closes both popups.
                currentAnimatedMarker?.cancelAnimation()
                currentAnimatedMarker?.isForceDisplay = false
                lakeSpotPopupWindow?.dismiss()
                shopPopWindow?.dismiss()
            }

            override fun onMapPoiClick(poi: MapPoi) {
                // A POI tap only records the position and a label. Nothing is drawn until
                // updateMapState runs.
                mTouchType = "单击POI点"

                mCurrentPt = poi.position

            }
        })
        adapter?.setOnItemClickListener(object : BaseRecyclerAdapter.onItemClickListener {
            override fun onItemClick(position: Int, data: Any?) {
                // Every category except spots requires login first.
                if (position != 0){
                    if (Tools.isNotEmptyString( SPUtil.get("LogToken","")
                        ).not()){
                        startActivity(Intent(this@MainActivity, LoginActivity::class.java))
                        return
                    }
                }
                lakeSpotPopupWindow?.dismiss()

                shopPopWindow?.dismiss()
                val typeEntity = data as? TypeEntity
                typeEntity?.let {
                    adapter?.getDatas()?.let { datas ->
                        datas.forEach {
                            // Only the tapped entry stays checked, then the chosen category is
                            // drawn from its cache or requested.
                            it.isCheck = it == typeEntity
                        }
                        adapter?.notifyDataSetChanged()
                        posFail = position
                        when (position) {
                            0 -> {
                                handlePosition(listJd, position) { requestJd() }
                            }
                            1 -> {

                                handlePosition(listWsjClass, position) { requestJdClass(position) }
                            }
                            2 -> {
                                handlePosition( listCyClass,position) { requestJdClass(position) }
                            }
                            3 -> {
                                handlePosition(listSdClass, position) { requestJdClass(position) }

                            }
                            4 -> {

                                handlePosition(listJjdClass, position) { requestJdClass(position) }
                            }
                            5,6 -> {
                                //基础
                                setCount(0)
                                handlePosition(listJbdClass, 5) { requestJdClass(5) }
                                handlePosition(listJbxClass, 6) { requestJdClass(6) }
                            }
                        }
                    }
                }
            }

            override fun onItemLongClick(position: Int, data: Any?) {

            }
        })

    }

    private fun handlePosition(
        list: List<*>,
        position: Int,
        request: () -> Unit
    ) {
        // A non-empty list is drawn right away with camera fit (firstType 1). An empty list runs
        // request instead.
        if (list.isNotEmpty()) {
            initMarker(position, 1)
        } else {
            request()
        }
    }

    private fun updateMapState() {
        // With no POI tapped, it only shows a hint. Otherwise it clears every overlay, drops one
        // marker at the POI and shows its longitude and latitude.
        val state: String = if (mCurrentPt == null) {
            "点击、长按、双击地图以获取经纬度和地图状态"
        } else {
            val text = String.format(
                mTouchType + ",当前经度： %f 当前纬度：%f",
                mCurrentPt!!.longitude, mCurrentPt!!.latitude
            )
            val option: MarkerOptions = MarkerOptions().position(mCurrentPt!!)
            val marker = option.icon(mbitmap)

            mMap.clear()
            mMap.addOverlay(marker)
            text
        }
        Toast.makeText(this, state, Toast.LENGTH_SHORT).show()
    }

    private fun requestSelectScenicArea() {
        // The loading flag starts and stops the base class's request indicator. The other outcomes
        // go to the named handlers.
        launchCollect(
            isShowLoading = { isLoading ->
                if (isLoading) {
                    startRequest()
                } else {
                    finishRequest()
                }
            },
            reqBlock = { model.requestSelectScenicArea()},
            listener = {
                onNetErr = RequestSelectScenicAreaError
                onComp = RequestSelectScenicAreaComplete
                onSucess = RequestSelectScenicAreaData(this@MainActivity)
                onNetFail = RequestSelectScenicAreaFailure
            })
    }

    /**
     * Compares dot-separated numeric parts and pads the shorter version with zeros. "1.2" against
     * "1.10" returns -1, and "1.0" against "1" returns 0. A part that is not a number makes toInt
     * throw NumberFormatException.
     */
    fun compareVersions(version1: String, version2: String): Int {
        // 将字符串拆分为整数列表
        val v1 = version1.split(".").map { it.toInt() }
        val v2 = version2.split(".").map { it.toInt() }

        // 比较长度，如果不相同，较短的版本号可以通过填充 0 来比较
        val maxLength = maxOf(v1.size, v2.size)

        for (i in 0 until maxLength) {
            val part1 = v1.getOrElse(i) { 0 }
            val part2 = v2.getOrElse(i) { 0 }

            if (part1 > part2) return 1
            if (part1 < part2) return -1
        }

        return 0
    }

    private fun requestNewestAppVersion() {
        // Each outcome goes to its handler object, and the data handler gets this activity so it
        // can act on the screen.
        launchCollect(
            isShowLoading = RequestNewestAppVersionFinished,
            reqBlock = { model.requestNewestAppVersion() },
            listener = {
                onNetErr = RequestNewestAppVersionError
                onComp = RequestNewestAppVersionComplete
                onSucess = RequestNewestAppVersionData(this@MainActivity)
                onNetFail = RequestNewestAppVersionFailure
                onEmpty = RequestNewestAppVersionEnd

            })
    }

    fun requestVip() {
        // The only parameter sent is the stored userId. An empty result goes to RequestVipNotVip.
        val params = LinkedHashMap<String,String>()
        params["userId"] = SPUtil.get("UserId","")
        launchCollect(
            isShowLoading = RequestVipFinished,
            reqBlock = { modelYesOrNo.requestInEffectUserVipServByUserIdWhenExistRealName(params) },
            listener = {
                onNetErr = RequestVipError
                onComp = RequestVipComplete
                onSucess = RequestVipData(this@MainActivity)
                onNetFail = RequestVipFailure
                onEmpty = RequestVipNotVip(this@MainActivity)

            })
    }

    /**
     * Starts the base request indicator when loading begins and stops it when loading ends.
     */
    private val requestJdLoading: (Boolean) -> Unit = { isLoading ->
        if (isLoading){
            startRequest()
        }else{
            finishRequest()
        }

    }

    fun requestJd() {
        // Loads the spot list. A network failure shows a toast asking the user to refresh.
        launchCollect(
            isShowLoading = requestJdLoading,
            reqBlock = { model.requestMainJd() },
            listener = {
                onNetErr = JdNetErrorHandler
                onComp = JdCompleteCallback
                onSucess = JdSuccessCallback(this@MainActivity)
                onNetFail = { _, _ ->
                    Toast.makeText(this@MainActivity, "信息获取失败，请重新刷新", Toast.LENGTH_SHORT).show()
                }


            })
    }

    fun requestJdClass(type: Int) {

        // scenicAreaId is always sent. Types 1–6 add their facility class id, and any other type
        // sends only the area id.
        val params = HashMap<String, String>()
        params["scenicAreaId"] = FinalUtil.scenicAreaID  //景区ID
        when (type) {
            1 -> {
                //厕所
                params["facilityClassityId"] = FinalUtil.ToiletClassifyID
            }

            2 -> {
                //饮食
                params["facilityClassityId"] = FinalUtil.FoodClassifyID
            }

            3 -> {
                //购物
                params["facilityClassityId"] = FinalUtil.ShopClassifyID
            }

            4 -> {
                //SOS
                params["facilityClassityId"] = FinalUtil.SOSClassifyID
            }

            5 -> {
                //T位置
                params["facilityClassityId"] = FinalUtil.TPointClassifyID
            }

            6 -> {
                //T路线
                params["facilityClassityId"] = FinalUtil.TLineClassifyID
            }
        }
        launchCollect(
            isShowLoading = JdClassToggleCallback(type, this@MainActivity),
            reqBlock = { model.requestMainJdClass(params) },
            listener = JdClassRequestConfigurer(type, this@MainActivity))
    }

    /**
     * Reads "lng,lat" and returns LatLng(lat, lng): "103.33,24.82" becomes (24.82, 103.33). Parts
     * after the second are ignored. A missing part or bad number is caught, and the default center
     * is returned, as it is for null or empty input.
     */
    fun splitStr(str: String?): LatLng {
        if (!str.isNullOrEmpty()) {
            try {
                val latLng = str.split(",")
                val lngStr = latLng[0]
                val latStr = latLng[1]
                val lng = lngStr.toDouble()
                val lat = latStr.toDouble()
                return LatLng(lat, lng)
            } catch (e: Exception) { // 捕获所有异常
                return LatLng(24.821108, 103.332284)
            }
        } else {
            return LatLng(24.821108, 103.332284)
        }
    }


    override fun onProgressUpdate(position: Long, duration: Long) {
        // Forwards progress in milliseconds to the music popup, narrowed to Int.
        musicPopWindow?.setData(duration.toInt(), position.toInt())
    }

    /**
     * On start, finds the spot whose id matches muId, remembers its index in poswOld and shows the
     * play icon. On stop, restores that marker from oldIconTwo, or the plain spot icon when
     * nothing is cached. When no spot matches the id, the method returns before updating
     * AppUtil.isPlay and the AI dialog.
     */
    override fun onIsPlayingChanged(isPlaying: Boolean) {
        // 切换按钮图片
        LogUtil.e("我是播放音频状态ddddd ${isPlaying} == ${posw} == ${poswOld} 111")
        if (isPlaying) {
            poswOld = listJd.indexOfFirst {
                it.id == ExoPlayerHelper.muId
            }
            if (poswOld == -1) {
                return
            }
            // 使用保存的自定义图标
            changeMarkerIconByIndex(poswOld, BmBitmapResource(mbitmapPlay.bitmap))
        } else {
            changeMarkerIconByIndex(
                poswOld,
                oldIconTwo ?: BmBitmapResource(mbitmap.bitmap),
                false
            )
        }
        AppUtil.isPlay = isPlaying
        onPlayButtonClickTwo(isPlaying, true)
        AiDialogFragment.getInstance().onUpdatePlayState(isPlaying)

    }


    override fun onProgressUpdateNew(position: Long, duration: Long) {
        musicPopWindow?.setData(duration.toInt(), position.toInt())
        // 播放进度改变时
        if (!audioUrlw.contains("tip_audio") && duration > 0) {
            if (cur < 100) {
                if (!ExoPlayerHelper.getController().isPlaying) {
                    return
                }
                cur = viewModel.calculatePercentageStepByStep(position, duration)
                //存储音频id字符串 进度cur
                viewModel.savePlayProgress(ExoPlayerHelper.muId, cur)

            } else if (cur == 100) {
                cur = 0
            }
        }
        LogUtil.e("我是进度更新:${position.toInt()} ==== ${duration.toInt()}")
        // Negative values are kept from the AI dialog, while the popup above still receives them.
        if (duration < 0 || position.toInt() < 0) {
            return
        }
        AiDialogFragment.getInstance().onProgressUpdate(position, duration)

    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // Back is handled here without calling super, so the default back handling never runs. The
        // model decides between exiting and showing the press-again toast.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // 检查是否应该退出应用
            if (model.shouldExitOnBackPress()) {
                exitApp() // 退出应用
            } else {
                Toast.makeText(
                    this,
                    getString(R.string.press_again_to_exit),
                    Toast.LENGTH_SHORT
                ).show()

            }
            return false // 拦截返回键事件
        }
        return super.onKeyDown(keyCode, event)
    }

    private fun exitApp() {
        // Asks the system to kill this package's background processes, then kills the current
        // process and exits the JVM.
        val activityManager = getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        activityManager.killBackgroundProcesses(packageName)
        android.os.Process.killProcess(android.os.Process.myPid()) // 结束当前应用程序
        System.exit(0) // 退出应用
    }


    /**
     * Reads the whole asset into a buffer sized by available(), with a single read. It replaces
     * any earlier copy in filesDir and returns the copy's path. After an IOException during the
     * copy the path is still returned. Null is returned only when closing a stream fails.
     */
    private fun getCustomStyleFilePath(context: Context, customStyleFileName: String?): String? {
        var inputStream: InputStream? = null
        var outputStream: FileOutputStream? = null
        var parentPath: String? = null
        try {
            inputStream = context.getAssets().open(customStyleFileName.toString())

            val buffer = ByteArray(inputStream.available())
            inputStream.read(buffer)
            parentPath = context.getFilesDir().getAbsolutePath()
            val customStyleFile = File(parentPath + "/" + customStyleFileName)
            if (customStyleFile.exists()) {
                customStyleFile.delete()
            }
            customStyleFile.createNewFile()
            outputStream = FileOutputStream(customStyleFile)
            outputStream.write(buffer)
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

        return parentPath + "/" + customStyleFileName
    }


    // 依次把固定的测试坐标写入当前位置
    private fun testPoint() {
        // Each call writes the next of four fixed coordinates into the App singleton, so i runs 0,
        // 1, 2, 3, 0.
        val list = mutableListOf<LatLng>()
        list.add(LatLng(24.826717253381002, 103.3325137555958))
        list.add(LatLng(24.822639205996513, 103.33171794391262))
        list.add(LatLng(24.82172041, 103.33156091))
        list.add(LatLng(24.82092485, 103.33104591))
        App.singleton?.mCurrentLat = list[i].latitude
        App.singleton?.mCurrentLon = list[i].longitude
        if (++i >= list.size) {
            i = 0
        }
    }



    override fun onLocationUpdate(data: GlobalLocationManager.SensorLocationData) {
        // When AppLifecycleFor is true (the default), each update refreshes the App singleton and
        // the my-location layer, and spot detection runs for VIP users while the screen is
        // visible. Afterwards, if isReview is false, continuous location stops, so only the first
        // update arrives.
        if (SPUtil.get("AppLifecycleFor", true)) {
            val location = data.bdLocation
            LogUtil.e("我走了定位：：${location.latitude} == ${location.longitude} ==精度信息 ${location.radius}\n定位类型：${getLocTypeString(location.locType)}")
            if (location == null || mMapView == null) {
                return
            }
            // 更新 App 单例中的位置信息
            App.singleton?.mCurrentLat = location.latitude
            App.singleton?.mCurrentLon = location.longitude
            App.singleton?.mCurrentAccracy = location.getRadius()


            // 构建 MyLocationData，并使用传感器计算出的方向
            myLocationData = MyLocationData.Builder()
                .accuracy(location.radius) // 使用当前位置的半径作为精度
                .direction((App.singleton?.mCurrentDirection ?: 0F))
                .latitude(location.getLatitude())
                .longitude(location.getLongitude())
                .build()

            mMap.setMyLocationData(myLocationData)

            // 检查 VIP 状态，VIP 开启且页面未停止时处理景点
            if (SPUtil.get("ISVIP", false) && !isActivityStopped) {
                processScenicPoints()
            }

        }
        LogUtil.e("isReviewww: ${SPUtil.get("isReview", false)}")
        if (!SPUtil.get("isReview", false)) {
            LogUtil.e("isRevieww: ${SPUtil.get("isReview", false)}")
            locationManager?.stopContinuous()
        }
    }

    /**
     * 辅助函数：将百度定位的 locType 转换为易读的字符串信息
     * @param locType 百度 SDK 返回的定位类型码 (如 61, 161, 66等)
     * @return 对应的定位状态描述字符串
     */
    private fun getLocTypeString(locType: Int): String {
        return when (locType) {
            // 网络定位成功
            BDLocation.TypeNetWorkLocation -> "网络定位"
            // GPS定位成功（卫星定位）
            BDLocation.TypeGpsLocation -> "GPS定位"
            // 离线定位结果
            BDLocation.TypeOffLineLocation -> "离线定位"
            // 定位失败，定位条件不满足
            BDLocation.TypeCriteriaException -> "定位条件不满足"
            // 网络异常，无法获取定位信息
            BDLocation.TypeNetWorkException -> "网络异常"
            // 服务端网络定位失败
            BDLocation.TypeServerError -> "服务端错误"
            else -> "未知类型: $locType" // 返回原始 Code
        }
    }

    override fun onSensorUpdate(event: SensorEvent) {
        // values[0] is the heading. lastX advances only when an update is applied, so drift of 0.5
        // degrees per event is applied once the total passes 1 degree. When App holds no position,
        // the map receives null.
        if (SPUtil.get("AppLifecycleFor", true)) {
            val x = event.values[0].toDouble()

            // 避免频繁刷新地图，只在方向角度变化超过 1.0 度时更新
            if (abs(x - lastX) > 1.0) {
                App.singleton?.mCurrentDirection = x.toFloat()
                val currentPoint = App.singleton?.mCurrentLat?.let { lat ->
                    App.singleton?.mCurrentLon?.let { lon ->
                        MyLocationData.Builder()
                            .accuracy(App.singleton?.mCurrentAccracy ?: 0F)
                            .direction(App.singleton?.mCurrentDirection ?: 0F)
                            .latitude(lat)
                            .longitude(lon)
                            .build()
                    }
                }
                myLocationData = currentPoint
                mMap.setMyLocationData(myLocationData)
                lastX = x
            }
        }
    }

    fun LatLng?.isValid(): Boolean {
        // False for null, or when either coordinate is exactly 0.0.
        return this != null && latitude != 0.0 && longitude != 0.0
    }

    /**
     * Adds one fixed five-vertex polygon with a stroke 5 pixels wide and keeps its vertices in
     * points.
     */
    fun initPolygon() {
        // 构造多边形的顶点列表
       points= mutableListOf(
                LatLng(39.939230, 116.357428),
                LatLng(39.919230, 116.327428),
                LatLng(39.899230, 116.347428),
                LatLng(39.899230, 116.367428),
                LatLng(39.919230, 116.387428)
            )

        // 构造多边形选项
        val polygonOptions = PolygonOptions()
            .points(points) // 设置多边形的顶点
            .fillColor(-0x55000100) // 设置多边形颜色，这里使用ARGB颜色值
            .stroke(Stroke(5, -0x55ff0100))
        // 在地图上添加多边形
        mMap.addOverlay(polygonOptions)
    }


    /**
     * Either fine or coarse location is enough.
     */
    fun Context.areLocationPermissionsGranted(): Boolean {
        // 检查精确位置权限（ACCESS_FINE_LOCATION）
        val isFineLocationGranted = isPermissionGranted(
            Manifest.permission.ACCESS_FINE_LOCATION
        )

        // 检查大概位置权限（ACCESS_COARSE_LOCATION）
        val isCoarseLocationGranted = isPermissionGranted(
            Manifest.permission.ACCESS_COARSE_LOCATION
        )

        // 只要有一个权限被授予，就返回 true
        return isFineLocationGranted || isCoarseLocationGranted
    }

    fun Context.isPermissionGranted(permission: String): Boolean {
        return ContextCompat.checkSelfPermission(
            this, permission
        ) == PackageManager.PERMISSION_GRANTED
    }

    /**
     * Type 3 makes the dialog impossible to cancel. OK asks for location and hands the result to
     * LocationPermissionCallback. Cancel opens the AI dialog, clears NMNEW and closes the dialog.
     */
    fun showPermission(context: Context, layoutId: Int, content: String, type: Int) {
        dialog = CustomDialog(context, R.style.MyDialog, layoutId, content, type)
        if (type == 3) dialog?.setCancelable(false) else dialog?.setCancelable(true)
        dialog?.setOnBtnClickListener(object : CustomDialog.OnBtnClickListener {
            override fun onOkClick() {
                XXPermissions.with(this@MainActivity)
                    .permission(PermissionLists.getAccessCoarseLocationPermission())
                    .permission(PermissionLists.getAccessFineLocationPermission())
                    .interceptor(PermissionInterceptor())
                    .description(PermissionDescription())
                    .request(LocationPermissionCallback(this@MainActivity))
            }

            override fun onCancelClick() {
                AiDialogFragment.showDialog(this@MainActivity)
                SPUtil.put("NMNEW", false)
                dialog?.dismiss()

            }
        })
        dialog?.show()
    }

    private fun resetMarkerAnimation() {
        // Scales the animated marker back from 1.1 to 1.0 over 300 ms on the UI thread.
        // ResetAnimationListener gets the marker and this activity.
        currentAnimatedMarker?.let { marker ->
            runOnUiThread {
                marker.cancelAnimation()
                // 缩小动画效果
                val reverseAnimation = ScaleAnimation(1.1f, 1.0f).apply {
                    duration = 300
                    setAnimationListener(ResetAnimationListener(marker, this@MainActivity))
                }
                marker.setAnimation(reverseAnimation)
                marker.startAnimation()
            }
        }
    }




    private fun requestBothAndInitMarker() {
        // 启动协程，这是所有并发操作的容器
        lifecycleScope.launch {
            try {
                val params = mutableMapOf<String, String>(
                    "userId" to SPUtil.get("UserId", "")
                )

                // 发起第一个请求
                val deferred1 = launchCollectForResult(
                    isShowLoading = StartOrFinishRequest(this@MainActivity),
                    reqBlock = VipInfoFetcher(this@MainActivity, params)::invoke,
                    listener = VipRequestConfigurer
                )

                // 发起第二个请求
               val deferred2 =  launchCollectForResult(
                    isShowLoading = RequestToggleCallback(this@MainActivity),
                    reqBlock = DeferredJdRequest(this@MainActivity)::invoke,
                    listener = JdRequestConfigurer(this@MainActivity)
                )

                // 等待两个请求都完成
                awaitAll(deferred1, deferred2)

                LogUtil.e("9999999999999 最后")
                // Draws every spot and fits the camera (firstType 1).
                initMarker(0,1)

            } catch (e: Exception) {
                // 捕获异常，只记录日志
                LogUtil.e("等待请求过程中发生异常: ${e.message}")
            }
        }
    }



    fun showDialogPhone(content: String, title: String, type: Int) {
        // While the notice is showing, a new call is dropped. Otherwise a new non-cancelable
        // dialog replaces the old one.
        if (dialogAiPhone != null && dialogAiPhone?.isShowing == true) {
            return
        }
        dialogAiPhone?.dismiss()
        dialogAiPhone = AiServiceJhTipDialog(this, R.style.MyDialog, content, type, title)
        dialogAiPhone?.onBtnClickListener = object : AiServiceJhTipDialog.OnBtnClickListener {
            override fun onCancelClick() {
                dialogAiPhone?.dismiss()
            }

            override fun onOkClick() {
                dialogAiPhone?.dismiss()
            }
        }
        dialogAiPhone?.apply {
            setCanceledOnTouchOutside(false)
            setCancelable(false)
        }
        dialogAiPhone?.show()
    }

    fun showDupdataVerDialog(
        content: String,
        title: String,
        type: Int = 0,
        isUp: Int = 0,
        url:String = ""
    ) {
        // Builds a non-cancelable update dialog. OK opens url in the default browser, and either
        // button closes the dialog.
        updataVerDialog =
            UpdataVerDialog(this, R.style.MyDialog, content, type, title, isUp)
        updataVerDialog.onBtnClickListener = object : UpdataVerDialog.OnBtnClickListener {
            override fun onCancelClick() {
                updataVerDialog.dismiss()
            }

            override fun onOkClick() {
//打开手机浏览器下载
                BrowserUtils.openWithDefaultBrowser(this@MainActivity,url)
                updataVerDialog.dismiss()
            }
        }
        updataVerDialog.apply {
            setCanceledOnTouchOutside(false)
            setCancelable(false)
        }
        updataVerDialog.show()
    }

    fun showDialogUnLock() {
        // Builds a new non-cancelable dialog on every call. OK opens AiServiceCodeActivity.
        unLockDialog =
            UnLockDialog(this, R.style.MyDialogUnLock)
        unLockDialog.setOnBtnClickListener(object : UnLockDialog.OnBtnClickListener {
            override fun onCancelClick() {
                unLockDialog.dismiss()
            }

            override fun onOkClick() {
                startActivity(Intent(this@MainActivity, AiServiceCodeActivity::class.java))
                unLockDialog.dismiss()
            }
        })
        unLockDialog.apply {
            setCanceledOnTouchOutside(false)
            setCancelable(false)
        }
        unLockDialog.show()
    }

    override fun onNewIntent(intent: android.content.Intent) {
        super.onNewIntent(intent)
        // setIntent makes later getIntent calls return the new intent.
        setIntent(intent)
        handleIntent(intent)
    }

    private fun handleIntent(intent: android.content.Intent?) {
        // Only the key value "10005" has an effect: it shows the logout notice and emits 2 on
        // updateLogin.
        val key = intent?.getStringExtra("key")

        if(key == "10005"){
            val startCallback = getString(R.string.account_logout_notice)
            val startCallback1 = getString(R.string.logout_notification)
            showDialogPhone(startCallback, startCallback1, 1)
            viewModel.triggerUpdateLogin(2)
        }



    }


    /** 处理整个景点列表 */
    private fun processScenicPoints():Boolean {


        // Checks each spot in list order, first its fences and then its play radius, announces the
        // first match whose id differs from currenId and returns true. Staying inside spot A skips
        // A from then on, but a later spot such as B can still be announced. The non-null
        // assertions throw when App has no position.
        listJd.forEach { point ->

            val mLatLng = LatLng(App.singleton?.mCurrentLat!!,App.singleton?.mCurrentLon!!)


            // Each fence is a list of coordinate strings parsed into one polygon.
            point.pointFences?.forEach {
                val pointsList = ArrayList<LatLng>()
                it.forEach { points ->
                    pointsList.add(modelTour.splitStr(points))
                }

                /**是否在围栏内 */
                val isContainsPoint = SpatialRelationUtil.isPolygonContainsPoint(pointsList, mLatLng)

                if (isContainsPoint && currenId != point.id) {
                    currenId = point.id
                    //放入全局集合调用播放器里面
                    showPointInfo(point)
                    return true
                }
            }

            if (isNearby(point) && currenId != point.id) {
                currenId = point.id
                //放入全局集合调用播放器里面
                showPointInfo(point)
                return true
            }
        }
return false
    }


    /** 显示景点信息面板 */
    private fun showPointInfo(point: MainJdEntity) {
        // 获取第一个可用的音频 URL
        val audioUrl = point.audioUrls.firstOrNull() ?: ""
        ExoPlayerHelper.setAudioUrls(point.audioUrls as ArrayList<String>)
        if (AiDialogFragment.isShowing()) {
            AiDialogFragment.getInstance().showPointInfo(audioUrl,point)
        }
    }

    private fun isNearby(point: MainJdEntity): Boolean {
        // 判断用户与景点的距离是否小于播放距离
        val distance = DistanceUtil.getDistance(LatLng(App.singleton?.mCurrentLat!!,App.singleton?.mCurrentLon!!),
            modelTour.splitStr(point.coordinates))
        return distance.toInt() < point.playAudioDistance
    }

    private fun navigateToSpotDetails(spotId: String) {
    }

    private fun playAudio(audioUrl: String) {
    }

    private fun startNavigation(location: String) {
    }


    fun initYy() {
    }

    fun markerCluster() {
    }

    /**
     * These player events arrive here and are ignored.
     */
    override fun onMediaItemTransition() {
    }


    override fun onError(errorCode: Int, message: String) {
    }

    override fun onPlaybackStateChanged(state: Int) {
    }




}
