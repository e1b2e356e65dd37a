package com.lm.znwl.view.activity

import android.os.Handler
import android.os.Looper
import androidx.lifecycle.lifecycleScope
import com.baidu.location.LocationClient
import com.baidu.mapapi.map.BaiduMap
import com.baidu.mapapi.map.BaiduMapOptions
import com.baidu.mapapi.map.BitmapDescriptor
import com.baidu.mapapi.map.MapStatus
import com.baidu.mapapi.map.MapStatusUpdateFactory
import com.baidu.mapapi.map.MapView
import com.baidu.mapapi.map.MarkerOptions
import com.baidu.mapapi.model.LatLng
import com.galriTor.basepro.ext.launchCollect
import com.galriTor.basepro.util.LogUtil
import com.galriTor.basepro.util.SPUtil
import com.galriTor.basepro.view.BaseVBActivity
import com.lm.znwl.App
import com.lm.znwl.R
import com.lm.znwl.commons.FinalUtil
import com.lm.znwl.commons.map.ActivityTimer
import com.lm.znwl.commons.map.TrajectoryDrawer
import com.lm.znwl.commons.music.ExoPlayerHelper
import com.lm.znwl.commons.music.PlayerStateCallback
import com.lm.znwl.commons.music.TimeCheckCallback
import com.lm.znwl.commons.util.dialog.LakePopWindow
import com.lm.znwl.commons.util.dialog.MusicPopWindowTip
import com.lm.znwl.commons.util.location.GlobalLocationManager
import com.lm.znwl.databinding.ActivityTourStartBinding
import com.lm.znwl.view.AiDialogFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class StartTourActivity : BaseVBActivity<ActivityTourStartBinding>(),
    BaiduMap.OnMapLoadedCallback,
    PlayerStateCallback, ExoPlayerHelper.ProgressListener, GlobalLocationManager.LocationDataListener
    , TimeCheckCallback {

    override val showFloatingButton: Boolean = false


    lateinit var center: LatLng
    private var lakeSpotPopupWindow: LakePopWindow? = null
    private var id: String = ""
    private lateinit var trajectoryDrawer: TrajectoryDrawer

    val CUSTOM_FILE_NAME_CX = ""
    lateinit var mbitmap: BitmapDescriptor
    private lateinit var mbitmapPlay: BitmapDescriptor
    var boolPlFirst = false

    private var musicPopWindow: MusicPopWindowTip?=null

    private val timer = ActivityTimer()
    private val timeHandler = Handler(Looper.getMainLooper())
    // Reschedules itself every 1000 ms, adding one second per tick; the loop only stops when
    // onDestroy removes the callbacks.
    private val timeUpdateRunnable = object : Runnable {
        override fun run() {
            timer.addTime(1)

            // 每秒更新一次
            timeHandler.postDelayed(this, 1000)
        }
    }


    private var qlBool=false
    private fun initBaiDuMap() {
        mMapView = MapView(this, BaiduMapOptions().compassEnabled(true).zoomControlsEnabled(false))
        binding.llMap.addView(mMapView)

        mMap = mMapView.map
        // The Baidu location SDK requires privacy consent before location clients are used, so it
        // is set before the trajectory drawer is built.
        LocationClient.setAgreePrivacy(true)
        trajectoryDrawer = TrajectoryDrawer(mMapView, mMap)
        trajectoryDrawer.setFilterParameters(2.0, 40.0) // 精度抗插值干扰

        val customStyleFilePath = getCustomStyleFilePath(this, CUSTOM_FILE_NAME_CX).toString()
        mMapView.setMapCustomStylePath(customStyleFilePath)
        mMapView.setMapCustomStyleEnable(true)
        builder = MapStatus.Builder()
        // If either stored coordinate is null, the target passed here is null.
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
        // Recentering also resets qlBool and the label, so the button always returns to the
        // default state.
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

    // Cycles 0 to 3, one index per point in li.
    var ii = 0 // 记录当前使用的点位索引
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

        // Overwrites the global current location so processNearbyPoints and the range checks see
        // the simulated point.
        App.singleton?.mCurrentLat = li[ii].latitude
        App.singleton?.mCurrentLon = li[ii].longitude
        processNearbyPoints()
        val measure = isPointNearPolyline(li[ii], abc, 30.0)
        if (measure) {
            LogUtil.e("模拟打印范围：在范围内")
        } else {
            // pointMeasureTip runs only when pointMeasure is false.
            if (pointMeasure() ||  pointMeasureTip()) {
                LogUtil.e("模拟打印范围：景点或tip点在范围内")
            }else{
                // The tip plays only when a player exists and is idle, so it never interrupts
                // current audio.
                ExoPlayerHelper.player?.let {
                    if (!it.isPlaying) {
                        // The file name is audioPlay + TimbreType + "_" + MainLanguage + ".WAV",
                        // e.g. timbre "A" and the default language give audioPlay +
                        // "A_Chinese.WAV".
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

        ii++
        if (ii > 3) ii = 0 // 重置索引以便循环使用点位
    }

    private fun checkPoint(){
        // The polyline distance check runs off the main thread; the point checks and playback run
        // on Main.
        lifecycleScope.launch(Dispatchers.Default){
            val measure = isPointNearPolyline(LatLng(App.singleton?.mCurrentLat!!,App.singleton?.mCurrentLon!!), abc, 30.0)
            withContext(Dispatchers.Main){
                // 不在路线、景点和tip点范围内时播放提示音
                if (!measure && !pointMeasure() && !pointMeasureTip()) {
                    ExoPlayerHelper.player?.let {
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

    override fun onResume() {
        super.onResume()
        // MapView must receive the activity lifecycle calls.
        mMapView.onResume()

    }


    override fun onPause() {
        super.onPause()

        mMapView.onPause()
    }


    // Popups are dismissed and overlays cleared before the map view is destroyed, and listeners
    // are removed so callbacks stop reaching this activity.
    override fun onDestroy() {
        trajectoryDrawer.clearTrajectory()// 清除轨迹
        // Resets the stored time check to zero when the tour screen closes.
        SPUtil.put("TimeCheck", 0L)

        // After recycling, no marker may use these descriptors.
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

        mMap.clear()
        mMapView.onDestroy()




        locationManager.unregisterListener(this)
        // Pauses only when audio is playing; an idle player is left untouched.
        ExoPlayerHelper.player?.let {
            if(it.isPlaying){
                ExoPlayerHelper.pause()
                ExoPlayerHelper.setPause()
            }
        }

        ExoPlayerHelper.unregisterListener(this) // 取消注册进度监听器
        ExoPlayerHelper.unregisterCallback(this)

        stopTimer()
        timer.reset()
        // Removing the callbacks stops the one-second loop.
        timeHandler.removeCallbacks(timeUpdateRunnable)
        super.onDestroy()
    }



    override fun onFloatingButtonClick() {
        super.onFloatingButtonClick()
        AiDialogFragment.showDialog(this)
    }

    fun requestTourJdLxOne() {
        // A blank id sends no request.
        if(id.isBlank()){
            return
        }
        val map = hashMapOf<String, String>("id" to id)
        launchCollect(loading = { show ->
            if (show) showLoading() else disLoading()
        },
            fd = {
                model.requestTourJdLxOne(map)
            }, st = {
                onNetErr = {

                }
                onComp = {

                }
                onSucess = { data, _, _ ->
                    data?.let {

                        // This tip uses the fixed code "JT12" instead of TimbreType, e.g.
                        // audioPlay + "JT12_Chinese.WAV" for the default language.
                        var tp = "JT12"

                        ExoPlayerHelper.playTip(
                            FinalUtil.audioPlay + tp + "_" +
                                (SPUtil.get("MainLanguage", "Chinese") as String) + ".WAV"
                        )
                        if (mbitmap != null) {
                            val markerOptions = MarkerOptions()
                                .position(LatLng(it.annoLat, it.annoLon)) // 设置标记点的位置
                                .icon(mbitmapPlay) // 打卡点

                            // The added overlay is passed to textTwo together with the spot name
                            // and coordinates.
                            val overlay = mMap.addOverlay(markerOptions)
                            textTwo(it.scenicName, it.annoLat, it.annoLon, overlay)

                        }
                    }
                }
                onNetFail = {

                }
            })
    }
}
