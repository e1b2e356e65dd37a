package com.lm.znwl.view.activity

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.core.view.GravityCompat
import androidx.lifecycle.lifecycleScope
import com.baidu.location.BDLocation
import com.baidu.mapapi.map.BaiduMap
import com.baidu.mapapi.map.BitmapDescriptor
import com.baidu.mapapi.map.BitmapDescriptorFactory
import com.baidu.mapapi.map.MyLocationConfiguration
import com.galriTor.basepro.ext.launchCollect
import com.galriTor.basepro.ext.permissionsLaunch
import com.galriTor.basepro.ext.setAppBarView
import com.galriTor.basepro.util.SPUtil
import com.galriTor.basepro.view.BaseVBActivity
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.lm.znwl.App
import com.lm.znwl.commons.FinalUtil
import com.lm.znwl.commons.map.TrajectoryDrawer
import com.lm.znwl.commons.music.ExoPlayerHelper
import com.lm.znwl.commons.music.PlayerStateCallback
import com.lm.znwl.commons.music.TimeCheckCallback
import com.lm.znwl.commons.util.location.GlobalLocationManager
import com.lm.znwl.entity.MainJdEntity
import com.lm.znwl.entity.TipPointEntity
import com.lm.znwl.entity.TourJdLxClassEntity
import java.lang.reflect.Type
import kotlinx.coroutines.launch

class StartTourActivity : BaseVBActivity(), BaiduMap.OnMapLoadedCallback, PlayerStateCallback,
    ExoPlayerHelper.ProgressListener, GlobalLocationManager.LocationDataListener, TimeCheckCallback {

    lateinit var mbitmap: BitmapDescriptor
    private lateinit var mbitmapPlay: BitmapDescriptor

    private lateinit var mCurrentMode // 定位图标显示方式
            : MyLocationConfiguration.LocationMode
    private lateinit var myLocationConfiguration: MyLocationConfiguration

    private var listAllJd: List<MainJdEntity>? = null

    private var typePos: Int = 0

    private var audioUrl: String = ""
    private var id: String = ""

    private var off: Boolean = false

    private var qlBool = false

    private lateinit var trajectoryDrawer: TrajectoryDrawer

    val listJds: List<TourJdLxClassEntity> = mutableListOf()

    var leadInAudioUrl: String? = null

    var excludedLists: List<MainJdEntity>? = null

    override fun initData(savedInstanceState: Bundle?) {
        // Any playback still running is paused when this screen opens.
        ExoPlayerHelper.pause()
        setAppBarView(binding.startTourMapBack)
        setAppBarView(binding.llSetting)
        setAppBarView(binding.flTop)

        mbitmapPlay =
            BitmapDescriptorFactory.fromResource(com.lm.znwl.R.mipmap.ic_marker_play)
        mbitmap = BitmapDescriptorFactory.fromResource(com.lm.znwl.R.mipmap.ic_lxjd_bg)
        ExoPlayerHelper.registerCallback(this)
        ExoPlayerHelper.registerListener(this)
        initBaiDuMap()
        initListener()
        // The lead-in file name is built from the scenic area, voice and language. For example,
        // area 12, voice "A" and the default language give "routeGo/12_A_Chinese.WAV" after
        // welcomPlay.
        leadInAudioUrl =
            FinalUtil.welcomPlay + "routeGo/" + FinalUtil.scenicAreaID + "_" + "${SPUtil["TimbreType", ""]}" + "_" + "${
                SPUtil["MainLanguage",
                    "Chinese"]
            }" + ".WAV"
        val mCurrentMarker = BitmapDescriptorFactory
            .fromResource(com.lm.znwl.R.drawable.icon_blue)
        val arrowMarker = BitmapDescriptorFactory.fromResource(com.lm.znwl.R.drawable.icon_arrow)
        mCurrentMode = MyLocationConfiguration.LocationMode.NORMAL
        // The location icon keeps a fixed orientation, while a small arrow shows the heading.
        myLocationConfiguration = MyLocationConfiguration.Builder(
            mCurrentMode, true
        ).setArrow(arrowMarker).setArrowSize(0.2f).setCustomMarker(mCurrentMarker)
            .setMarkerSize(0.1f).setAnimation(true).setMarkerRotation(false).build()


        // Location tracking starts only from the first callback; the second callback does nothing.
        permissionsLaunch(
            arrayOf(
                android.Manifest.permission.ACCESS_COARSE_LOCATION,
                android.Manifest.permission.ACCESS_FINE_LOCATION
            ), {
                initLocationStart()
            }, {
            }
        )


        binding.llJjlb.setOnClickListener {
            val intent = Intent(this, MusicListActivity::class.java)
            intent.putExtra("uri", audioUrl)
            intent.putExtra("typePos", typePos)
            startActivity(intent)
        }
        // The route id and type must be read before the requests below, because
        // requestSelectTipsPoint sends this id. A missing extra gives an empty id and type 0.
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


        var listAllJdstr =
            App.singleton?.mmkv?.decodeString("listjd_data", "")

        // A null store or an empty saved string skips parsing, so listAllJd stays null.
        if (listAllJdstr?.isNotEmpty() == true) {
            // 定义类型（List<MainJdEntity>）
            val typeToken: Type =
                TypeToken.getParameterized(MutableList::class.java, MainJdEntity::class.java).type
            // 反序列化
            val dataList: List<MainJdEntity>? = Gson().fromJson(listAllJdstr, typeToken)
            listAllJd = dataList
            // In mode 0 all spots are drawn at once. In mode 1 they are drawn only when the switch
            // is used.
            if (typePos == 0) {
                dataList?.let { it1 -> model.initAllJdMarker(mMap, it1) }
                binding.tvTitle.text = getString(com.lm.znwl.R.string.map_zyx)
            }
        }

        // Each tap flips the mode. Turning it on redraws markers from listAllJd in mode 0 or
        // excludedLists otherwise. If that list is null, nothing is drawn. Turning it off clears
        // those markers. The icon follows the saved language.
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

        // Each tap alternates between fitting the whole polyline into view and recentring.
        binding.llQl.setOnClickListener {
            if (qlBool) {
                qlBool = false
                binding.tvQl.text = getString(com.lm.znwl.R.string.dl_ql)
                initCenter()
            } else {
                qlBool = true
                binding.tvQl.text = getString(com.lm.znwl.R.string.dl_ql_exit)
                model.adjustMapToFitPolyline(mMap, abc, 3)
            }
        }

        // This has to run after typePos is read, because it decides whether the route-out row is
        // shown.
        initDrawer()


    }

    var isAutoNarrateOn = false
    var isAutoRouteOn = false
    var isAutoRouteOutOn = false
    private var zkFlag = false
    fun initDrawer() {
        if (typePos == 1) {
            // The route-out row is shown only in mode 1.
            binding.llRouteOut.visibility = View.VISIBLE
            binding.vvRouteOut.visibility = View.VISIBLE
        } else {
            binding.llRouteOut.visibility = View.GONE
            binding.vvRouteOut.visibility = View.GONE
        }
        binding.switchClose.setOnClickListener {
            binding.drawerLayout.closeDrawer(GravityCompat.START)
        }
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
            // If excludedLists is null, turning this on draws nothing.
            if (isAutoRouteOutOn) {
                excludedLists?.let {
                    model.initAllJdMarker(mMap, it)
                }
            } else {
                model.clearOffOverlay()
            }
        }

        binding.llMileage.setOnClickListener {
            if (zkFlag) {
                // 收缩动画
                binding.llMileageGone.animate()
                    .scaleX(0f)
                    .alpha(0f)
                    .setDuration(300)
                    .withEndAction {
                        // The view is hidden only after the fade ends, so the collapse stays
                        // visible.
                        binding.llMileageGone.visibility = View.GONE
                        // 重置缩放，便于下次展开
                        binding.llMileageGone.scaleX = 1f
                    }
            } else {
                // 展开动画
                binding.llMileageGone.apply {
                    visibility = View.VISIBLE
                    // The view starts at zero width and transparent so the animation can grow it
                    // to full size.
                    scaleX = 0f
                    alpha = 0f
                    pivotX = 0f // 从左边缩放展开，可根据需求调整（如pivotX=width/2 居中展开）
                    animate()
                        .scaleX(1f)
                        .alpha(1f)
                        .setDuration(300)
                }
            }
            // The flag flips on the tap itself, not when the animation ends. A second tap during
            // an animation therefore starts the opposite animation.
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
     * anything; error, failure and completion are ignored.
     */
    internal fun requestSelectTipsPoint() {
        val map: MutableMap<String, String> = mutableMapOf()
        map["scenicAreaRouteId"] = id
        launchCollect(
            {
            },
            block1 = {
                mainViewModel.requestSelectTipsPoint(map)
            },
            block2 = {
                onNetErr = {
                }
                onComp = {
                }
                onSucess = { data, _, _ ->
                    handleSuccessData(data)
                }
                onNetFail = { _, _ ->
                }
            },
        )
    }

    /**
     * Null data is treated as an empty list, so no follow-up request is made.
     */
    private fun handleSuccessData(data: List<TipPointEntity>?) {
        // 获取所有父节点 ID
        val parentIds = data?.map { it.taskId }?.distinct() ?: emptyList()

        // 提取排除父项后的数据（父节点不存在或存在但不被其他节点引用）
        val excludedNodes = data?.filter { node ->
            // 情况1：节点自己就是父节点（自己是别人的父），且自己不被其他节点引用为父
            val isSelfParentNotExcluded = parentIds.contains(node.taskId) &&
                    data?.none { it.taskId == node.taskId } == true

            // 情况2：节点有父节点，但父节点不存在于数据集中
            val hasExternalParent = node.taskId != null && data?.none { it.id == node.taskId } == true

            // 满足任一情况即保留
            isSelfParentNotExcluded || hasExternalParent
        } ?: emptyList()

        // The follow-up request is made only when at least one node is kept.
        if (excludedNodes.isNotEmpty()) {
            val map: MutableMap<String, String> = mutableMapOf()
            // The kept nodes are sent as one comma-joined string. For example, nodes with ids "3"
            // and "7" give ids = "3,7".
            map["ids"] = excludedNodes.joinToString(",") { entity -> entity.id }
            requestPdList(map)
        }
    }
}
