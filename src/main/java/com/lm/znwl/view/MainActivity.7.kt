package com.lm.znwl.view

import android.content.Intent
import android.os.Build
import android.util.Log
import com.baidu.mapapi.map.BaiduMap
import com.baidu.mapapi.map.BitmapDescriptor
import com.baidu.mapapi.map.MapPoi
import com.baidu.mapapi.map.Marker
import com.baidu.mapapi.map.Overlay
import com.baidu.mapapi.map.bmsdk.ui.BaseUI
import com.baidu.mapapi.map.bmsdk.ui.LabelUI
import com.baidu.mapapi.model.LatLng
import com.baidu.mapapi.utils.DistanceUtil
import com.galriTor.basepro.util.LogUtil
import com.galriTor.basepro.util.SPUtil
import com.galriTor.basepro.view.BaseVBActivity
import com.lm.znwl.App
import com.lm.znwl.commons.music.ExoPlayerHelper
import com.lm.znwl.commons.music.PlayerStateCallback
import com.lm.znwl.commons.util.Tools
import com.lm.znwl.commons.util.dialog.LakePopWindow
import com.lm.znwl.commons.util.dialog.RoomPopWindow
import com.lm.znwl.commons.util.location.GlobalLocationManager
import com.lm.znwl.databinding.ActivityMainBinding
import com.lm.znwl.entity.MainJdClassEntity
import com.lm.znwl.entity.MainJdEntity
import com.lm.znwl.entity.TypeEntity
import com.lm.znwl.view.activity.LoginActivity
import com.lm.znwl.view.adapter.TypeAdapter
import com.whr.baseui.adapter.BaseRecyclerAdapter

// 主界面
class MainActivity : BaseVBActivity<ActivityMainBinding>(), BaiduMap.OnMapLoadedCallback,
    PlayerStateCallback, GlobalLocationManager.LocationDataListener, ExoPlayerHelper.ProgressListener {
    var currentAnimatedMarker: Marker? = null
    private var adapter: TypeAdapter? = null
    //地图覆盖物
    companion object {
        /**
         * These live in the companion object, so all instances share them and they outlive a
         * single activity instance.
         */
        var mMarkers: MutableList<Overlay>? = null
        lateinit var mbitmapNew: BitmapDescriptor
    }

    private var mTouchType: String?=  null
    private var mCurrentPt:  LatLng?= null
    lateinit var audioUrlsss: List<String>
    lateinit var tipw: String
    lateinit var mMarkerRoute: Marker

    var disw = 0
    var posFail = 0

    private lateinit var scData: MainJdEntity

    private lateinit var namew: String
    lateinit var typew: String
    private lateinit var introductionw: String
    private lateinit var desw: String
    private lateinit var audioUrlw: String
    private lateinit var urlImgw: String
    private lateinit var imageUrlsw: List<String>
    var posw  = 0
        var poswOld  = 0

    lateinit var listJd: List<MainJdEntity>
    lateinit var listWsjClass: List<MainJdClassEntity>
    lateinit var listCyClass: List<MainJdClassEntity>
    lateinit var listSdClass: List<MainJdClassEntity>

    lateinit var listJjdClass: List<MainJdClassEntity>
    lateinit var listJbdClass: List<MainJdClassEntity>
    lateinit var listJbxClass: List<MainJdClassEntity>
    private lateinit var listStr: List<String> //景点、文史廊、传媒、食堂、基建队、街拍点、路径

    private var lakeSpotPopupWindow: LakePopWindow? = null

    private var shopPopWindow: RoomPopWindow? = null

    private var latLngs: LatLng? = null
    /**
     * marker 点击
     * 展示点位信息弹窗
     */
    fun markerClick(marKer: Marker) {

        // When a non-empty "LogToken" is stored, this opens LoginActivity and no popup is shown.
        if (!Tools.isEmptyString( SPUtil.get("LogToken","")
            )
        ) {
            startActivity(Intent(this, LoginActivity::class.java))
            return
        }
        // Null only when the marker has no extraInfo. A Bundle without "isVip" yields 0, so such
        // markers are locked for users whose "ISVIP" flag is false.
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
        typew = type ?: listStr[0]
        // A Bundle without "index" yields 0. Only a missing extraInfo gives null, which also falls
        // back to 0.
        val index: Int? = marKer.extraInfo?.getInt("index")
        posw = index ?: 0

        // Returning here skips mMarkerRoute, the distance and the popup, so a -2 marker changes
        // only typew and posw.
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

        // The distance is truncated toward zero, so 12.8 becomes 12, and that whole number is what
        // the popups show.
        disw = ((DistanceUtil.getDistance(
            ll1,
            marKer.position
        )) ).toInt() //获取当前位置和点位的距离

        LogUtil.e("=========--- " + posw)

        // listStr[0] is the scenic-spot type and listStr[1] to listStr[6] map to listWsjClass to
        // listJbxClass. posw must be a valid index into the matching list.
        if (typew == listStr[0]) {
            val mainJdData = listJd[posw]
            // Spots of type 1 use the scale animation variant that takes 0. All other spots use
            // the default one.
            if (mainJdData.type == 1) {
                startScaleAnimation(marKer, 0)
            } else {
                startScaleAnimation(marKer)
            }
            // The player's current id is switched to this spot before the popup is built.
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
        // This always selects the first tab and loads listJd, whatever position is. The position
        // is only stored in posFail and passed on to initMarker.
        val adapter1: TypeEntity = adapter?.getDatas()?.get(0) as TypeEntity
        lakeSpotPopupWindow?.dismiss()

        shopPopWindow?.dismiss()
        val typeEntity = adapter1 as? TypeEntity
        typeEntity?.let {
            adapter?.getDatas()?.let { datas ->
                datas.forEach {
                    // Only the tapped entry stays checked, so exactly one tab is selected.
                    it.check = it == typeEntity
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

        binding.tvError.setOnClickListener {
            requestJd()
        }

        mMap.setOnMarkerWithBaseUIClickListener(object : BaiduMap.OnMarkerWithBaseUIClickListener {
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
            // A null marker throws here.
            markerClick(it!!)
            true
        }
        mMap.setOnMapClickListener(object : BaiduMap.OnMapClickListener {
            override fun onMapClick(point: LatLng) {
                // A tap on empty map stops the marker animation, drops its forced display and
                // closes both popups.
                currentAnimatedMarker?.cancelAnimation()
                currentAnimatedMarker?.isForceDisplay = false
                lakeSpotPopupWindow?.dismiss()
                shopPopWindow?.dismiss()
            }

            override fun onMapPoiClick(poi: MapPoi) {
                // A POI tap only records the point and opens no popup.
                mTouchType = "单击POI点"

                mCurrentPt = poi.position

            }
        })
        adapter?.setOnItemClickListener(object : BaseRecyclerAdapter.onItemClickListener {
            override fun onItemClick(position: Int, data: Any?) {
                // Tab 0 skips the "LogToken" check. Every other tab opens LoginActivity when a
                // token is stored.
                if (position != 0){
                    if (Tools.isEmptyString( SPUtil.get("LogToken","")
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
                            it.check = it == typeEntity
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
                            // Tabs 5 and 6 both load both lists, so either tab draws the
                            // listJbdClass and listJbxClass markers after the count is reset to 0.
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

    /**
     * A non-empty list means the data is already loaded, so markers are drawn straight away. An
     * empty list triggers the request instead.
     */
    private fun handlePosition(
        list: List<*>,
        position: Int,
        request: () -> Unit
    ) {
        if (list.isNotEmpty()) {
            initMarker(position, 1)
        } else {
            request()
        }
    }
}
