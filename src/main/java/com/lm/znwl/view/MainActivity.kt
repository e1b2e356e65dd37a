package com.lm.znwl.view

import android.content.ComponentName
import android.content.ServiceConnection
import android.hardware.SensorManager
import android.os.Handler
import android.os.IBinder
import android.os.Looper
import android.widget.Toast

import androidx.recyclerview.widget.RecyclerView

import com.baidu.location.BDAbstractLocationListener
import com.baidu.location.BDLocation
import com.baidu.mapapi.map.BaiduMap
import com.baidu.mapapi.map.BitmapDescriptor
import com.baidu.mapapi.map.BitmapDescriptorFactory
import com.baidu.mapapi.map.MapStatus
import com.baidu.mapapi.map.MapView
import com.baidu.mapapi.map.Marker
import com.baidu.mapapi.map.MyLocationConfiguration
import com.baidu.mapapi.map.MyLocationData
import com.baidu.mapapi.map.Overlay
import com.baidu.mapapi.map.bmsdk.ui.RichView
import com.baidu.mapapi.model.LatLng
import com.baidu.platform.comapi.bmsdk.style.BmBitmapResource
import com.galriTor.basepro.util.LogUtil
import com.galriTor.basepro.view.BaseVBActivity
import com.lm.znwl.App
import com.lm.znwl.R
import com.lm.znwl.baidu.clusterutil.clustering.ClusterItem
import com.lm.znwl.baidu.clusterutil.clustering.ClusterManager
import com.lm.znwl.commons.music.ExoPlayerHelper
import com.lm.znwl.commons.music.PlayerStateCallback
import com.lm.znwl.commons.util.dialog.LakePopWindow
import com.lm.znwl.commons.util.dialog.MusicPopWindow
import com.lm.znwl.commons.util.dialog.RoomPopWindow
import com.lm.znwl.commons.util.location.BackgroundLocationService
import com.lm.znwl.commons.util.location.GlobalLocationManager
import com.lm.znwl.commons.widget.CustomDialog
import com.lm.znwl.commons.widget.dialog.AiServiceJhTipDialog
import com.lm.znwl.commons.widget.dialog.UnLockDialog
import com.lm.znwl.commons.widget.dialog.UpdataVerDialog
import com.lm.znwl.databinding.ActivityMainBinding
import com.lm.znwl.entity.MainJdClassEntity
import com.lm.znwl.entity.MainJdEntity
import com.lm.znwl.view.activity.AiActivity
import com.lm.znwl.view.adapter.TypeAdapter
import com.lm.znwl.viewmodel.MainViewModel
import com.lm.znwl.viewmodel.SharedViewModel
import com.lm.znwl.viewmodel.TourViewModel
import com.lm.znwl.viewmodel.YesOrNOServiceModel
import org.koin.androidx.viewmodel.ext.android.viewModel

class MainActivity : BaseVBActivity<ActivityMainBinding>(),
    BaiduMap.OnMapLoadedCallback, PlayerStateCallback, GlobalLocationManager.LocationDataListener,
    ExoPlayerHelper.ProgressListener {
    lateinit var mMap: BaiduMap
    private var mTouchType: String? = null
    private var posFail = 0

    lateinit var mMapView: MapView
    private var typeZoom = 0

    val listJd: MutableList<MainJdEntity> = mutableListOf<MainJdEntity>()
    var musicPopWindow: MusicPopWindow? = null
    /**
     * Resolved on first access. The cast throws if the application class is not App. The model
     * lives on App, so every activity sees the same instance.
     */
    internal val viewModel: SharedViewModel by lazy {
        (this.applicationContext as App).appViewModel
    }
    /**
     * Koin scopes these to this activity, so they survive configuration changes but not finishing
     * the activity.
     */
    internal val model: MainViewModel by viewModel()
    internal val modelYesOrNo: YesOrNOServiceModel by viewModel()
    private val modelTour: TourViewModel by viewModel()

    internal val binding: ActivityMainBinding by createBinding()

    lateinit var unLockDialog: UnLockDialog

    private lateinit var mCurrentPt: LatLng
    private var center: LatLng? = null
    private lateinit var mCurrentMode: MyLocationConfiguration.LocationMode
    val CUSTOM_FILE_NAME_CX = "c60eae27dd1b83d23d91ebe771e69dba.sty"//景区沉浸样式地址

    var myLocationConfiguration: MyLocationConfiguration? = null

    /**
     * Same update as locationListener, but without runOnUiThread, so it runs on whatever thread
     * delivers the callback. Both write the shared myLocationData field.
     */
    private var listener: BDAbstractLocationListener? = object : BDAbstractLocationListener() {
        override fun onReceiveLocation(location: BDLocation) {
            LogUtil.e(" " + location.longitude + "=====99999======" + location.latitude)
            if (mMapView == null) {
                return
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

    class MyItem private constructor(
        private val mPosition: LatLng
    ) : ClusterItem {

        override fun getPosition(): LatLng {
            return mPosition
        }

        /**
         * Builds a new descriptor from the resource on every call instead of caching one.
         */
        override fun getBitmapDescriptor(): BitmapDescriptor {
            val mbitmapss = BitmapDescriptorFactory.fromResource(R.drawable.icon_gcoding)
            return mbitmapss
        }
    }

    var desw = ""


    var audioUrlw = ""

    var urlImgw = ""

    var imageUrlsw = mutableListOf<String>()
    var namew = ""

    var introductionw = ""

    var latLngs = LatLng(0.0, 0.0)
    lateinit var points: MutableList<LatLng>
    var cur = 0
    var tipw = ""
    var typew = ""
    private var adapter: TypeAdapter? = null

    var mbitmap: BitmapDescriptor? = null
    private var mbitmapPlay: BitmapDescriptor? = null
    private var mbitmapStart: BitmapDescriptor? = null
    private var mbitmapTwo: BitmapDescriptor? = null
    private var mbitmapTwo2: BitmapDescriptor? = null
    private var mbitmapTwo3: BitmapDescriptor? = null
    private var oldIcon: BmBitmapResource? = null
    private var oldIconTwo: BmBitmapResource? = null
    private var dialog: CustomDialog? = null

    private var dialogAiPhone: AiServiceJhTipDialog? = null
    var currentAnimatedMarker: Marker? = null
    private var mClusterManager: ClusterManager<MyItem>? = null

    private var mRichView: RichView? = null
    private var count = 0
    private var i = 0
    private var zoom = 0f
    private var mZoom: Map<Double, MutableList<MainJdEntity>>? = null
    private var minZoomList: MutableList<MainJdEntity> = mutableListOf<MainJdEntity>()
    lateinit var updataVerDialog: UpdataVerDialog

    var listStr = mutableListOf<String>("景点", "卫生间", "餐饮", "纪念品商店", "急救", "电动车接驳点", "电动车接驳线")


    private var zoomCounter = 0
    lateinit var mMarkerRoute: Marker

    private var posw = 0
    private var poswOld = 0


    private var mbitmapsd: BitmapDescriptor? = null
    private var mbitmapsda: BitmapDescriptor? = null
    private var mbitmapcy: BitmapDescriptor? = null
    private var mbitmapcya: BitmapDescriptor? = null
    var mbitmapsten: BitmapDescriptor? = null
    private var mbitmapjbd: BitmapDescriptor? = null
    private var mbitmapjbda: BitmapDescriptor? = null
    private var mbitmapjbx: BitmapDescriptor? = null
    private var mbitmapjbxa: BitmapDescriptor? = null
    private var mbitmapjja: BitmapDescriptor? = null
    private var mbitmapjja2: BitmapDescriptor? = null
    private var mbitmapjja3: BitmapDescriptor? = null
    private var mbitmapjjd: BitmapDescriptor? = null
    private var mbitmapcs: BitmapDescriptor? = null
    var mbitmapst: BitmapDescriptor? = null
    var mbitmapbdken: BitmapDescriptor? = null
    private var mbitmapwsja: BitmapDescriptor? = null

    var lakeSpotPopupWindow: LakePopWindow? = null

    internal var mbitmapbdk: BitmapDescriptor? = null

    var mbitmaplock: BitmapDescriptor? = null
    var shopPopWindow: RoomPopWindow? = null

    private var maxFlag = false
    private var minFlag = false

    lateinit var builder: MapStatus.Builder

    /**
     * Companion fields are shared by every MainActivity instance and outlive any single one.
     * Reading mbitmapNew before it is assigned throws UninitializedPropertyAccessException.
     */
    companion object {
        const val SHARED_DATA_CONST =
            "Hello"
        lateinit var mbitmapNew: BitmapDescriptor
        var mMarkers: MutableList<Overlay>? = null
    }


    var aiActivity: AiActivity? = null

    private var recyclerView: RecyclerView? = null
    var listJbdClass: MutableList<MainJdClassEntity> = mutableListOf()
    var listJbxClass: MutableList<MainJdClassEntity> = mutableListOf()
    var listCyClass: MutableList<MainJdClassEntity> = mutableListOf()
    var listSdClass: MutableList<MainJdClassEntity> = mutableListOf()
    var listJjdClass: MutableList<MainJdClassEntity> = mutableListOf()
    var listWsjClass: MutableList<MainJdClassEntity> = mutableListOf()
    var scData: MainJdEntity? = null

    var nameMin = ""
    var conMin: String = ""


    lateinit var audioUrlsss: MutableList<String>
    /**
     * Tied to the main looper, so everything posted here runs on the UI thread.
     */
    val handler = Handler(Looper.getMainLooper())
    /**
     * Reposts itself after each run, so testPoint repeats every 10 s on the main thread until the
     * runnable is removed from handler; posting it again while a chain is running starts a second,
     * parallel chain.
     */
    val sendDataRunnable = object : Runnable {
        override fun run() {
            // 调用 testPoint 函数
            testPoint()
            // 设置下一次延迟执行为 10 秒
            handler.postDelayed(this, 10000L)
        }
    }
    val showFloatingButton = true

    private var isStopped = false
    var locationManager: GlobalLocationManager? = null
    /**
     * True only between onServiceConnected and onServiceDisconnected. It starts false before any
     * connection.
     */
    private var isBound = false

    private var mSensorManager: SensorManager? = null
    /**
     * Holds the most recent fix, built from radius, direction, latitude and longitude, and is
     * replaced on every location update.
     */
    private var myLocationData: MyLocationData? = null

    private var lastX = 0.0


    private val connection = object : ServiceConnection {
        // The cast assumes the same-process LocalBinder; any other binder throws
        // ClassCastException here. Continuous updates start before this activity registers, so
        // fixes arriving in between are not delivered to it.
        override fun onServiceConnected(name: ComponentName?, service: IBinder?) {

            val binder = service as BackgroundLocationService.LocalBinder
            locationManager = binder.getLocationManager()
            isBound = true
            locationManager?.startContinuous()

            locationManager?.registerListener(this@MainActivity)
        }

        // Only the flag is cleared: locationManager keeps its last value and this activity stays
        // registered with it.
        override fun onServiceDisconnected(name: ComponentName?) {
            isBound = false
        }
    }

    private var currenId: String = ""

    /**
     * Map calls must run on the UI thread, hence runOnUiThread. The fix is also written to the App
     * singleton for other screens; if the singleton is null those writes are skipped and direction
     * falls back to 0f.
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
     * The error callback may arrive off the main thread, and a Toast must be shown on the UI
     * thread.
     */
    private val errorListener: (String) -> Unit = { error ->
        runOnUiThread {
            Toast.makeText(this, "定位失败：$error", Toast.LENGTH_SHORT).show()
        }
    }

    private var disw = 0
}
