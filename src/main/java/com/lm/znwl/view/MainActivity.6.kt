package com.lm.znwl.view

import android.annotation.SuppressLint
import android.os.Bundle
import android.widget.Toast
import com.baidu.mapapi.animation.Animation
import com.baidu.mapapi.animation.ScaleAnimation
import com.baidu.mapapi.map.BaiduMap
import com.baidu.mapapi.map.BitmapDescriptor
import com.baidu.mapapi.map.Marker
import com.baidu.mapapi.map.MarkerOptions
import com.baidu.mapapi.map.Overlay
import com.baidu.mapapi.map.OverlayOptions
import com.baidu.mapapi.model.LatLng
import com.baidu.platform.comapi.bmsdk.style.BmBitmapResource
import com.galriTor.basepro.util.LogUtil
import com.galriTor.basepro.util.SPUtil
import com.galriTor.basepro.view.BaseVBActivity
import com.lm.znwl.MainApp
import com.lm.znwl.R
import com.lm.znwl.commons.FinalUtil
import com.lm.znwl.commons.music.ExoPlayerHelper
import com.lm.znwl.commons.music.PlayerStateCallback
import com.lm.znwl.commons.util.location.GlobalLocationManager
import com.lm.znwl.databinding.MainLayoutBinding
import com.lm.znwl.entity.MainJdClassEntity
import com.lm.znwl.entity.MainJdEntity
import com.lm.znwl.viewmodel.TourViewModel
import java.util.concurrent.CopyOnWriteArrayList

@Suppress("DEPRECATION")
@SuppressLint("NewApi", "CheckResult")
class MainActivity : BaseVBActivity<MainLayoutBinding>(), BaiduMap.OnMapLoadedCallback, PlayerStateCallback,
    GlobalLocationManager.LocationDataListener, ExoPlayerHelper.ProgressListener {

    private val modelTour: TourViewModel by lazy { TourViewModel(this) }

    private var count = 0

    companion object{
        /**
         * Kept in the companion, so it is shared by every MainActivity instance; it holds the
         * overlays from the latest addOverlays call, in the same order as their options.
         */
        private var mMarkers: List<Overlay>? = null
    }
    private var i = 0
    var mZoom: Map<Double,List<MainJdEntity>>? = mutableMapOf()
    /**
     * 缩放动画过程中的动画实例重置
     * */
    private var currentAnimatedMarker: Marker? = null
    val mMap by lazy { binding.mapView.map }
    lateinit var mbitmap: BitmapDescriptor
    lateinit var mbitmapbdk: BitmapDescriptor
    lateinit var  mbitmapbdken: BitmapDescriptor
    private lateinit var mbitmapcs: BitmapDescriptor
    private lateinit var mbitmapcy: BitmapDescriptor
    private lateinit var mbitmapjbd: BitmapDescriptor
    private lateinit var mbitmapjjd: BitmapDescriptor
    lateinit var mbitmaplock: BitmapDescriptor
    private lateinit var mbitmapsd:  BitmapDescriptor
    lateinit var mbitmapst: BitmapDescriptor
    lateinit var mbitmapsten: BitmapDescriptor
    private var oldIcon: BmBitmapResource? = null
    var scData: MainJdEntity? = null


    private var typeZoom: Int = 0
    private val listStr: List<String> = MainApp.getContext().resources.getStringArray(R.array.main_map_tab).toList()
    var desw: String = ""
    var audioUrlw: String = ""
    var urlImgw: String = ""
    var imageUrlsw: List<String> = listOf()
    var namew: String = ""
    var introductionw: String = ""
    var latLngs: LatLng = LatLng(0.0, 0.0)
    var tipw: String? = null
    var listJd:  List<MainJdEntity> = mutableListOf()
    private var minZoomList: List<MainJdEntity> = mutableListOf()

    var listWsjClass: List<MainJdClassEntity> = mutableListOf()
    var listCyClass: List<MainJdClassEntity> = mutableListOf()
    var listSdClass: List<MainJdClassEntity> = mutableListOf()
    var listJjdClass: List<MainJdClassEntity> = mutableListOf()
    var listJbdClass: List<MainJdClassEntity> = mutableListOf()
    var listJbxClass: List<MainJdClassEntity> = mutableListOf()

    // Stops the previously animated marker and plays a short scale animation on the given one
    private fun startScaleAnimation(currMarker: Marker, animTime: Int = 0) {
        this@MainActivity.runOnUiThread {
            // Only one marker animates at a time; the previous one is cancelled first.
            currentAnimatedMarker?.cancelAnimation()
            currentAnimatedMarker = currMarker.also {
                it.isForceDisplay = true
                it.setAnimation(getScaleAnimation(it))
                it.startAnimation()

            }
        }
    }

    private fun getScaleAnimation(currMarker: Marker): Animation {
        // Scales from 1.0 to 1.1 with a duration of 1, so the marker appears to jump to the larger
        // size.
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

    fun initMarker(type: Int, firstType: Int) {
        typeZoom = type
        if (type != 5 && type != 6) {
            clearOverlay()
        } else {
            // Types 5 and 6 clear the map only on the first such call, because count is never
            // reset here; later calls draw on top of what is already shown.
            if (++count ==1)
            clearOverlay()
        }
        var bdMarker = BmBitmapResource(mbitmap.bitmap)
        // type must be a valid index into main_map_tab, or this throws before anything is drawn.
        val strTitle = listStr[type]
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
                // Type 6 draws only polylines and returns before any marker code; a
                // singleOrDoubleLine of 1 passes the extra argument.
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
        // firstType 2 always takes minZoomList, whatever the type; otherwise type 0 uses listJd
        // and the other types use their class list.
        val jsize = if (firstType == 2)  minZoomList.size  else if (type == 0) listJd.size else list.size
        for (i in 0 until jsize) {
            val strtus = if (firstType == 2)   minZoomList[i].coordinates  else if (type == 0) listJd[i].coordinates else list[i].coordinates
            val strll = splitStr(strtus)
            LogUtil.e("我是拆分字符串" + strll)
            if (type == 0&&firstType==1) {
                // For type 0 on the first load, these three ids still get markers but are left out
                // of the points used to fit the camera.
                if (listJd[i].id!=FinalUtil.checkInID&&listJd[i].id!=FinalUtil.bigDrainID&&listJd[i].id!=FinalUtil.mushroomID){
                    listA.add(strll)
                }
            }else{
                listA.add(strll)
            }
            // Every type reads listJd[i] for icon, flags and collision priority; once i passes the
            // end of listJd the method returns and nothing gathered so far is added.
            if (i <= listJd.size - 1) {
                if (listJd[i].locateMode == 1 && listJd[i].type == 1) {
                   val bdMakers = if ( SPUtil.get("MainLanguageSel",0) == 0) mbitmapbdk else mbitmapbdken
                    oldIcon = BmBitmapResource(bdMakers.bitmap)
                }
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
                            // A flag of 0 keeps the category icon; 1 uses the language-specific st
                            // icon; any other value uses the landmark icon for type 1 spots, else
                            // the default icon.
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
                val markerOptionBzZxs = MarkerOptions().position(strll).bitmapResource(oldIcon).zIndex(9)
                    .isForceDisPlay(!(type == 0 || type == 4))
                val bundle = Bundle()
                // -2 marks markers built from minZoomList instead of a real index.
                bundle.putInt("index", if (firstType == 2) -2 else i)
                bundle.putString("type", strTitle)
                // -1 means the marker is not a type 0 spot, so no listener flag applies.
                bundle.putInt("isVip", if (type == 0) listJd[i].isTestListener else -1)

                val extraInfo = markerOptionBzZxs.extraInfo(bundle)
                extraInfo.isJoinCollision(true).priority(listJd[i].collisionPriority)
                listOverlayOptions.add(extraInfo)
            }else{
                return
            }
        }
        // With no options the map stays cleared and the camera is not moved.
        if (listOverlayOptions.size < 1) return
        mMarkers = mMap.addOverlays(listOverlayOptions)
        mMarkers?.forEachIndexed { index, it ->
            if (it is Marker) {
               addLabelUI(it, if (type == 0) (if (firstType == 2) minZoomList else listJd)[index].name else list[index].name,type)
            }
        }
        // Type 0 refits the camera only when firstType is 1.
        if (type == 0 && firstType != 1) return
        modelTour.adjustMapToFitPolyline(mMap, listA, 0)

    }

    fun resMap(): Map<Double, List<MainJdEntity>> {
        Toast.makeText(this,listJd.size.toString(), Toast.LENGTH_SHORT).show()
        // Spots with zoom 0.0 belong to every level. Example: A and B at 15, D at 17, C at 0.0
        // gives {15: [A, B, C], 17: [D, C]}. If every spot has zoom 0.0, the map is empty.
        val grouped = listJd.filter { it.zoom != 0.0 }.groupBy { it.zoom }
        val noZoomList = listJd.filter { it.zoom == 0.0 }
        return grouped.mapValues { it.value + noZoomList }
    }

    fun clearOverlay() {
        // mMap.clear removes the marker, so the reference is dropped to keep startScaleAnimation
        // from cancelling a removed marker.
        this.currentAnimatedMarker = null
        mMap.clear()
    }
}
