package com.lm.znwl.view.activity

import android.app.AlertDialog
import android.content.Intent
import android.os.Build
import android.view.View
import android.widget.Toast
import com.baidu.mapapi.map.BaiduMap
import com.baidu.mapapi.map.MapPoi
import com.baidu.mapapi.map.Marker
import com.baidu.mapapi.map.bmsdk.ui.BaseUI
import com.baidu.mapapi.map.bmsdk.ui.LabelUI
import com.baidu.mapapi.model.LatLng
import com.baidu.mapapi.utils.DistanceUtil
import com.galriTor.basepro.view.BaseVBActivity
import com.lm.znwl.App
import com.lm.znwl.R
import com.lm.znwl.commons.FinalUtil
import com.lm.znwl.commons.music.ExoPlayerHelper
import com.lm.znwl.commons.music.PlayerStateCallback
import com.lm.znwl.commons.music.TimeCheckCallback
import com.lm.znwl.commons.util.dialog.LakePopWindow
import com.lm.znwl.commons.util.dialog.MusicPopWindowTip
import com.lm.znwl.commons.util.location.GlobalLocationManager
import com.lm.znwl.commons.widget.CustomDialog
import com.lm.znwl.entity.MainJdEntity
import com.lm.znwl.entity.TourJdLxClassEntity

class StartTourActivity : BaseVBActivity(), BaiduMap.OnMapLoadedCallback, PlayerStateCallback,
    ExoPlayerHelper.ProgressListener, GlobalLocationManager.LocationDataListener, TimeCheckCallback {

    lateinit var mMarkerRoute: Marker
    private var listAllJd: List<MainJdEntity?>? = null
    private var excludedLists: List<MainJdEntity?>? = null

    var tip = ""

    private var audioUrl = ""
    private var urlImg = ""// 图片
    private var urlImgs: List<String> = listOf()// 图片
    private var strJjc = ""//介绍
    private var description: String = ""//文档
    private var ids = ""// id
    private var nextPlayAudioPointId: String? = null// id
    private var name = ""

    private var tourJd: TourJdLxClassEntity? = null
    private var musicPopWindow: MusicPopWindowTip? = null
    private var lakeSpotPopupWindow: LakePopWindow? = null
    var scData: MainJdEntity? = null
    private var id: String? = null
    var pos = 0
    private var dis = 0
    private var totalDistance = 0.0
    private var mTouchType: String? = null
    private var mCurrentPt: LatLng? = null
    private var typePos = 0

    private fun initListener() {
        mMap.setOnCircleClickListener { circle ->
            val content = circle.extraInfo?.getString("content")
            val type: Int? = circle.extraInfo?.getInt("latlng")
            val playUrl: String? = circle.extraInfo?.getString("playUrl")
            playUrl?.let { ExoPlayerHelper.playTip(it) }
            // The dialog cannot be cancelled, so one of its two buttons must close it, and both
            // pause the tip audio started above.
            AlertDialog.Builder(this).setTitle("提示").setCancelable(false).setMessage("${circle.center.latitude},${circle.center.longitude}\n$content").setPositiveButton("确定") { dialog, _ ->
                FinalUtil.copyToClipboard("${circle.center.latitude},${circle.center.longitude}\n$content", this)
                Toast.makeText(this, getString(R.string.copy_success), Toast.LENGTH_SHORT).show()
                ExoPlayerHelper.pause()
                dialog.dismiss()
            }.setNegativeButton(getString(R.string.button_qx)) { dialog, _ ->
                ExoPlayerHelper.pause()
                dialog.dismiss()

            }.create().show()
            false
        }

        mMap.setOnMarkerWithBaseUIClickListener(object : BaiduMap.OnMarkerWithBaseUIClickListener {
            override fun onMarkerClick(marKer: Marker?) {
            }

            // Only label clicks open a spot. Other BaseUI kinds and the single-argument overload
            // are ignored.
            override fun onMarkerClick(marKer: Marker?, baseUI: BaseUI?) {
                if (baseUI is LabelUI && marKer != null) {
                    initMarkerNew(marKer)
                }
            }
        })

        mMap.setOnMarkerClickListener { marKer ->
            initMarkerNew(marKer)
            // Returning true marks the marker click as handled.
            true
        }

        mMap.setOnMapClickListener(object : BaiduMap.OnMapClickListener {
            /**
             * 地图单击事件回调函数
             *
             * @param point 地图经纬度坐标
             */
            override fun onMapClick(point: LatLng) {
                // A plain map click closes the spot popup. A POI click only records the position
                // and leaves the popup open.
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

        mMap.setOnPolygonClickListener { polygon ->
            val content = polygon.extraInfo?.getString("content")
            val type: Int? = polygon.extraInfo?.getInt("latlng")
            val playUrl: String? = polygon.extraInfo?.getString("playUrl")
            playUrl?.let { ExoPlayerHelper.playTip(it) }
            // The first vertex stands for the polygon's coordinate, so a polygon must have at
            // least one point.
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
        binding.imgBack.setOnClickListener(View.OnClickListener {
            initDialogExit()
        })
    }


    fun initDialogExit(type: Int = 0, routeId: String = "") {
        // Each call builds a new dialog and replaces dialogExit.
        dialogExit = CustomDialog(this, R.style.MyDialog, R.layout.exit_dialog, "")
        dialogExit.setOnBtnClickListener(object : CustomDialog.OnBtnClickListener {
            override fun onOkClick() {
                // Cleanup runs before TourActivity is started and before this screen finishes.
                extracted()
                // Only type 1 reopens TourActivity, passing routeId as "currentItem".
                if (type == 1) {
                    startActivity(Intent(this@StartTourActivity, TourActivity::class.java).putExtra("currentItem", routeId))
                }
                finish()
            }

            override fun onCancelClick() {
                dialogExit.dismiss()
            }
        })

        // 显示Dialog
        dialogExit.show()
    }

    private fun extracted() {
        // The trip points are uploaded first, before any popup is torn down.
        requestUploadTripPointsReturnRecordId(1)

        musicPopWindow?.let {
            if (it.isShowing) {
                it.dismiss()
            }
            // The reference is cleared so that a later marker click builds a fresh popup.
            musicPopWindow = null
        }
        lakeSpotPopupWindow?.let {
            if (it.isShowing) {
                it.dismiss()
            }
            lakeSpotPopupWindow = null
        }

        // Below 50 the toast is shown, but the activity still finishes.
        if (totalDistance < 50) {
            Toast.makeText(this, getString(R.string.ai_km), Toast.LENGTH_SHORT).show()
        }

    }

    fun initMarkerNew(marKer: Marker) {
        mMarkerRoute = marKer
        // Without extraInfo a marker counts as "景点" with index 0. Any other tag matches no branch,
        // but pos and mMarkerRoute are still updated.
        val tag = marKer.extraInfo?.getString("type") ?: "景点"
        pos = marKer.extraInfo?.getInt("index") ?: 0
        when (tag) {
            "景点" -> {
                // pos indexes scenicPoints, so an index outside that list throws.
                val dd: MainJdEntity? = tourJd?.scenicPoints?.get(pos)
                name = dd?.name ?: ""
                // Throws if the current latitude or longitude is still null. DistanceUtil gives
                // metres, and toInt() truncates them, so 123.9 becomes 123.
                dis = DistanceUtil.getDistance(LatLng(App.singleton?.mCurrentLat!!, App.singleton?.mCurrentLon!!), marKer.position).toInt()


                tip = dd?.tags?.firstOrNull() ?: ""
                audioUrl = dd?.audioUrls?.firstOrNull() ?: ""
                urlImg = dd?.imageUrls?.firstOrNull() ?: ""
                urlImgs = dd?.imageUrls ?: arrayListOf()
                strJjc = dd?.introduction ?: ""
                description = dd?.description ?: ""
                ids = dd?.id ?: ""
                // Only a non-empty id overwrites the field, so a spot without one keeps the
                // previous spot's value.
                if (dd?.nextPlayAudioPointId != null && dd.nextPlayAudioPointId!!.isNotEmpty()) {
                    nextPlayAudioPointId = dd.nextPlayAudioPointId
                }
                // dd and its audioUrls must be non-null and a runtime ArrayList, or this cast
                // throws.
                val playUrls = dd?.audioUrls as ArrayList<String>
                ExoPlayerHelper.setAudioUrls(playUrls)
                startScaleAnimation(marKer)
                scData = dd
                // On API 28 and below the popup is always dismissed and rebuilt. Above that, a
                // popup that is already showing only gets new data.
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
                            // Returning here skips showLakeSpotInfo, so the showing popup is
                            // reused instead of being stacked with a new one.
                            return
                        }
                    }
                    showLakeSpotInfo()
                }
            }

            "景点余" -> {

                // typePos picks the list that pos indexes: 0 means listAllJd, any other value
                // means excludedLists.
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
                ExoPlayerHelper.setAudioUrls(playUrls)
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


}
