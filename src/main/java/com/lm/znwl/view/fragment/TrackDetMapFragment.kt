/*
 * Shows a trip's track on a Baidu map inside a fragment, together with labeled markers for entries
 * read from MMKV storage. initView loads the bitmap descriptors and builds the MapView. Once the
 * map reports it is loaded, onMapLoaded decodes the stored JSON into listJd, places the markers
 * and fits the view to them. It then copies the host activity's trip points with pointType 0 into
 * trajectoryPoints and draws the polyline with start and end markers. mMapView and mMap are
 * lateinit, so initView has to run before the resume, pause and destroy callbacks touch them.
 */
package com.lm.znwl.view.fragment

import android.content.Context
import android.graphics.Color
import android.os.Bundle
import com.baidu.mapapi.map.BaiduMap
import com.baidu.mapapi.map.BaiduMapOptions
import com.baidu.mapapi.map.BitmapDescriptor
import com.baidu.mapapi.map.BitmapDescriptorFactory
import com.baidu.mapapi.map.CollisionBehavior
import com.baidu.mapapi.map.MapStatus
import com.baidu.mapapi.map.MapStatusUpdate
import com.baidu.mapapi.map.MapStatusUpdateFactory
import com.baidu.mapapi.map.MapView
import com.baidu.mapapi.map.Marker
import com.baidu.mapapi.map.MarkerOptions
import com.baidu.mapapi.map.Overlay
import com.baidu.mapapi.map.OverlayOptions
import com.baidu.mapapi.map.Polyline
import com.baidu.mapapi.map.PolylineOptions
import com.baidu.mapapi.map.TextStyle
import com.baidu.mapapi.map.bmsdk.ui.LabelUI
import com.baidu.mapapi.map.bmsdk.ui.Located
import com.baidu.mapapi.map.bmsdk.ui.RichView
import com.baidu.mapapi.model.LatLng
import com.baidu.mapapi.model.LatLngBounds
import com.baidu.platform.comapi.bmsdk.style.BmBitmapResource
import com.galriTor.basepro.util.LogUtil
import com.galriTor.basepro.util.SPUtil
import com.galriTor.basepro.view.BaseVBFragment
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.lm.znwl.App
import com.lm.znwl.R
import com.lm.znwl.commons.FinalUtil
import com.lm.znwl.databinding.FragmentTrackDetMapBinding
import com.lm.znwl.entity.MainJdEntity
import com.lm.znwl.view.activity.TrackDetActivity
import java.util.concurrent.CopyOnWriteArrayList

/**
 * Implementing OnMapLoadedCallback lets initBaiDuMap register this fragment, so onMapLoaded runs
 * once the map is ready.
 */
class TrackDetMapFragment :BaseVBFragment<FragmentTrackDetMapBinding>(),BaiduMap.OnMapLoadedCallback {
    lateinit var mMapView: MapView
    var  trackDetActivity: TrackDetActivity?=null
    lateinit var mMap: BaiduMap
    lateinit var builder: MapStatus.Builder
    /**
     * Read from the "POS" argument and passed to addLabelUI, where 0 is the only value that gives
     * labels a background image.
     */
    private var type=0
    /**
     * Filled by initMarker with one overlay per listJd entry, in the same order, so an index maps
     * back to its entry.
     */
    private var mMarkers: List<Overlay>? = null
    private lateinit var mbitmap: BitmapDescriptor
    private lateinit var mbitmaplock: BitmapDescriptor
    private lateinit var mbitmapst: BitmapDescriptor
    private lateinit var mbitmapsten: BitmapDescriptor
    private lateinit var mbitmapbdk: BitmapDescriptor
    private lateinit var mbitmapbdken: BitmapDescriptor
    /**
     * Replaced as a whole in onMapLoaded whenever stored JSON is present.
     */
    private  var listJd = mutableListOf<MainJdEntity>()
    private lateinit var mbitmapTwo: BitmapDescriptor
    private lateinit var mbitmapTwo2: BitmapDescriptor
    private lateinit var mbitmapTwo3: BitmapDescriptor
    /**
     * Holds only the most recent label; each addLabelUI call resets it.
     */
    private var mRichView: RichView? = null
    // 当前轨迹线
    private var currentPolyline: Polyline? = null
    /**
     * One shared options object; each draw sets its points again before adding the overlay.
     */
    private val polylineOptions = PolylineOptions()
        .width(8)
        .color(Color.parseColor("#ee6d53"))
        .zIndex(5)
    // 轨迹点列表
    private  var trajectoryPoints: MutableList<LatLng> = mutableListOf()

    companion object {
        fun newInstance(pos: Int): TrackDetMapFragment {
            val newInstance = TrackDetMapFragment()
            val bundle = Bundle()
            bundle.putInt("POS", pos) // 将位置传递给fragment
            newInstance.setArguments(bundle)
            return newInstance
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Defaults to 0 when the fragment was created without arguments.
        type = arguments?.getInt("POS") ?: 0
    }
    override fun lazyLoad() {

    }
    override fun initView() {
        // Null when the host is not a TrackDetActivity, and then onMapLoaded draws no track.
        trackDetActivity= context as? TrackDetActivity
        // The descriptors must exist before the map loads, because initMarker and addLabelUI read
        // them from onMapLoaded.
        initBitmapDescriptors()
        initBaiDuMap()
    }

    private fun initBaiDuMap() {
        val mapOptions = BaiduMapOptions()
            .compassEnabled(true)
            .zoomControlsEnabled(false)

        // The MapView is created in code and placed inside the llMap container of the layout.
        mMapView = MapView(requireActivity(), mapOptions)
        mBinding.llMap.addView(mMapView)
        mMap = mMapView.map
        mMap.setIndoorEnable(false)
        mMapView.setMapCustomStyleEnable(true)
        mMap.setOnMapLoadedCallback(this)
        mMap.showMapPoi(true)

    }
    // 模拟多个位置更新
    private fun simulateMultipleLocations() {
        // Replaces any existing points with a fixed loop of ten coordinates, then redraws.
        trajectoryPoints = mutableListOf(
            LatLng(39.995185, 116.500261),
            LatLng(39.995685, 116.500261),
            LatLng(39.996185, 116.500761),
            LatLng(39.996685, 116.501261),
            LatLng(39.996185, 116.50176099999999),
            LatLng(39.995185, 116.50176099999999),
            LatLng(39.994685, 116.501261),
            LatLng(39.994185, 116.500761),
            LatLng(39.994185, 116.500261),
            LatLng(39.994685, 116.49976099999999)
        )
        drawTrajectory()
    }

    private fun drawTrajectory() {
        // Only the previous polyline is removed; start and end markers from an earlier call stay
        // on the map.
        currentPolyline?.remove()

        // A line needs two points, so with zero or one point nothing is drawn and the viewport is
        // left unchanged.
        if (trajectoryPoints.isEmpty() || trajectoryPoints.size < 2) {
            return
        }

        trajectoryPoints.forEach {
            LogUtil.e("latLngdddddd: ${it}")
        }

        // 添加起点和终点标记
         mMap.addOverlay(
            MarkerOptions()
                .position( trajectoryPoints.first())
                .icon(BitmapDescriptorFactory.fromResource(R.mipmap.ic_start_ic))
                .zIndex(15)
        )
         // zIndex 15 keeps both end markers above the polyline at 5 and the entry markers at 10.
         mMap.addOverlay(
            MarkerOptions()
                .position( trajectoryPoints.last())
                .icon(BitmapDescriptorFactory.fromResource(R.mipmap.ic_end_ic))
                .zIndex(15)
        )

        // 添加新的轨迹线
        val overlay =  mMap.addOverlay(polylineOptions.points(trajectoryPoints))
        // The reference is kept so the next drawTrajectory call can remove this line.
        if (overlay is Polyline) {
            currentPolyline = overlay
        }

        // 调整地图视野以显示所有点
        adjustMapViewport()
    }

    private fun adjustMapViewport() {
        // The bounds cover every track point, and the map animates to them with a 100 px margin on
        // every side.
        val bounds = LatLngBounds.Builder()
            .include(trajectoryPoints)
            .build()

        // 添加边距
        val padding = 100
        val update = MapStatusUpdateFactory.newLatLngBounds(
            bounds, padding, padding, padding, padding
        )

        mMap.animateMapStatus(update)
    }

    override fun onResume() {
        super.onResume()
        mMapView.onResume()
        // 重新调整视野
        if (::mMap.isInitialized && trajectoryPoints.isNotEmpty()) {
            adjustMapViewport()
        }
    }

    override fun onPause() {
        super.onPause()
        mMapView.onPause()
    }

    override fun onDestroy() {
        // The descriptors are recycled and the overlays cleared before the MapView itself is
        // destroyed.
        initBitmapDestory()
        mMap.clear()
        mMapView.onDestroy()
        super.onDestroy()
    }
    override fun onMapLoaded() {
        // A missing key, or a null App or mmkv, gives an empty string, which skips the marker
        // step.
        val jdDataStr = App.singleton?.mmkv?.decodeString("listjd_data", "")?:""
        if (jdDataStr.isNotEmpty()) {
            val type = object : TypeToken<List<MainJdEntity>>() {}.type
            listJd = Gson().fromJson(jdDataStr, type)
            initMarker()
        }
        // Only points with pointType 0 become track points; for types [0, 1, 0], two LatLngs are
        // added.
        trackDetActivity?.datas?.let {
            val latLngList = it.tripPointList.filter { point ->
                point.pointType == 0
            }.map { point ->
                LatLng(point.latitude, point.longitude)
            }
            // addAll appends to any points already held rather than replacing them.
            trajectoryPoints.addAll(latLngList)
            drawTrajectory()
        }
    }
    fun clearOverlay() {
        // Removes every overlay, including the track and the markers; currentPolyline and mMarkers
        // still hold their old references.
        mMap.clear()
    }
    fun getMMarkers(): List<Overlay>? {
        return mMarkers
    }

    fun setMMarkers(mMarkers: List<Overlay>?) {
        this.mMarkers = mMarkers
    }
    /**
     * 添加景区Marker
     */

    private fun initMarker() {
        // 场景图标
        val bitmapToUse: BmBitmapResource
        // The fallback icon is mbitmap for VIP users and the lock icon for everyone else.
        if (SPUtil.get("ISVIP",false)) {
           bitmapToUse = BmBitmapResource(mbitmap.bitmap)
        }else{
            bitmapToUse = BmBitmapResource(mbitmaplock.bitmap)
        }

        val optionsList: MutableList<OverlayOptions> = CopyOnWriteArrayList<OverlayOptions>()
        val listTemp= mutableListOf<LatLng>()
        for (i in listJd.indices) {
            val ll: LatLng= splitStr(listJd[i].coordinates)
            // Entries whose id equals FinalUtil.checkInID still get a marker, but they are left
            // out of the points used to fit the view.
            if(listJd[i].id!= FinalUtil.checkInID){
                listTemp.add(ll)
            }
            val options :MarkerOptions = MarkerOptions().position(ll)
            // For VIP users, type 1 gets the must-visit icon chosen by language (0 uses
            // mbitmapbdk, any other value uses mbitmapbdken), and other types get the fallback.
            // For non-VIP users, isTestListener 1 gets the language-specific st icon, any other
            // non-zero value gets mbitmap, and 0 gets the lock icon.
            val markerBitmap: BmBitmapResource = if (SPUtil.get("ISVIP",false)) {
                if(listJd[i].type==1){
                    val  bitmap = if ((SPUtil.get("MainLanguageSel", 0) as Int) == 0) {
                        mbitmapbdk
                    }else{
                        mbitmapbdken
                    }
                    BmBitmapResource(bitmap.bitmap)
                } else {
                    bitmapToUse
                }
            } else if (listJd[i].isTestListener!=0) {
                val  bitmap = if (listJd[i].isTestListener==1) {
                    if ((SPUtil.get("MainLanguageSel", 0) as Int) == 0) {
                        mbitmapst
                    }else{
                        mbitmapsten
                    }
                }else{
                    mbitmap
                }
                BmBitmapResource(bitmap.bitmap)
            } else {
                bitmapToUse
            }

            val optionsTemp =options.bitmapResource(markerBitmap)
                .zIndex(10)
                .isForceDisPlay(false)
                .extraInfo(Bundle().apply {
                    // The index stored in extraInfo lets a later marker lookup find its listJd
                    // entry.
                    putInt("index", i)
                    putString("type", "")
                    putInt("isVip",listJd[i].isTestListener)
                })
            // Markers join collision handling, and the entry's collisionPriority decides which one
            // stays visible when markers overlap.
            optionsList.add(optionsTemp.isJoinCollision(true)
                .priority(listJd[i].collisionPriority)
            )
        }

        // With no entries, no markers are added and the view is not fitted.
        if (optionsList.size < 1) {
            return
        }
        mMarkers = mMap.addOverlays(optionsList)
        //绑定文字标签
        mMarkers?.forEachIndexed { index, overlay ->
            if (overlay is Marker) {
                // This index matches listJd because optionsList was built with one option per
                // entry, in the same order.
                addLabelUI(overlay, listJd[index].name,type)
            }
        }

        // Passing 0 selects a 100 px bottom margin.
        adjustMapToFitPolyline(
            mMap, listTemp,0
        )
    }
    fun splitStr(locationStr: String?): LatLng {
        if (locationStr.isNullOrEmpty()) {
            return LatLng(0.0, 0.0)
        }
        // Expects "longitude,latitude"; for example, "116.5,39.99" becomes LatLng(39.99, 116.5).
        // Text with no comma throws on parts[1], and non-numeric text throws
        // NumberFormatException.
        val parts = locationStr.split(",")
        val longitudeStr = parts[0]
        val latitudeStr = parts[1]
        var longitude = 0.0
        var latitude = 0.0
        longitude = longitudeStr.toDouble()
        latitude = latitudeStr.toDouble()
        return LatLng(latitude, longitude)
    }
    fun addLabelUI(mMarker: Marker, typeName: String,type:Int) {
        // Old rich views are cleared first, so each marker keeps a single label.
        mMarker.clearRichViews()
        mRichView = null
        val ui = LabelUI()
        ui.setText(typeName)
        ui.setMaxLines(1) // 最大多展示行数
        ui.setClickable(true)

        ui.setPadding(8, 6, 8, 6)
        // The background widens with the text: lengths 1–4 use mbitmapTwo, 5–7 use mbitmapTwo2,
        // and 8 or more (or an empty name) use mbitmapTwo3.
        if(type==0) {
            // 根据文字长度选择背景图
            ui.setBackground(
                when (typeName.length) {
                    in 1..4 -> mbitmapTwo
                    in 5..7 -> mbitmapTwo2
                    else -> mbitmapTwo3
                }
            )
        }
        val ts = TextStyle()
        ts.setTextColor(Color.WHITE)
        ts.setTextSize(22)
        ui.setTextStyle(ts)
        mRichView = RichView()
        mRichView!!.setView(ui)
        mRichView!!.setLocated(Located.BOTTOM)
        // The label is drawn at the bottom of the marker and is excluded from collision checks.
        mRichView!!.setCollisionBehavior(CollisionBehavior.NOT_COLLIDE)
        mMarker.addRichView(mRichView)
        mMarker.setYOffset(-2)
    }

    private fun initBitmapDescriptors() {
        mbitmap = BitmapDescriptorFactory.fromResource(R.mipmap.ic_pop_jd)
        mbitmaplock = BitmapDescriptorFactory.fromResource(R.mipmap.ic_home_lock)
        mbitmapst = BitmapDescriptorFactory.fromResource(R.mipmap.ic_st_new)
        mbitmapsten = BitmapDescriptorFactory.fromResource(R.mipmap.ic_preview)
        mbitmapbdk = BitmapDescriptorFactory.fromResource(R.mipmap.ic_bdk)
        mbitmapbdken = BitmapDescriptorFactory.fromResource(R.mipmap.ic_must_visit)
        mbitmapTwo = BitmapDescriptorFactory.fromResource(R.mipmap.ic_home_bg_jd_3)
        mbitmapTwo2 =  BitmapDescriptorFactory.fromResource(R.mipmap.ic_home_bg_jd_2)
        mbitmapTwo3 =  BitmapDescriptorFactory.fromResource(R.mipmap.ic_home_bg_jd)

    }
    private fun initBitmapDestory() {
        // All nine descriptors made in initBitmapDescriptors are recycled here.
        mbitmap.recycle()
        mbitmaplock.recycle()
        mbitmapst.recycle()
        mbitmapbdk.recycle()
        mbitmapTwo.recycle()
        mbitmapTwo2.recycle()
        mbitmapTwo3.recycle()
        mbitmapsten.recycle()
        mbitmapbdken.recycle()
    }

    /**
     * 调整地图视角辅助方法
     * 目标是让所有点都可见
     * @param mMap 百度地图实例
     * @param mScenicSpots 景区集合
     */
    fun adjustMapToFitPolyline(
        mMap: BaiduMap, mScenicSpots: MutableList<LatLng>,type:Int
    ) {
        if (mScenicSpots.isEmpty()) {
            return
        }


        // 创建包含所有点的边界
        val boundsBuilder: LatLngBounds.Builder = LatLngBounds.Builder()
        for (point in mScenicSpots) {
            boundsBuilder.include(point)
        }
        val bounds: LatLngBounds = boundsBuilder.build()

        // 设置合适的边距（避免点太靠近屏幕边缘）
        val paddingPx: Int = 100
        // Only the bottom margin varies: type 2 gives 600 px, type 3 gives 300 px, and any other
        // value gives 100 px.
        val paddingBottomPx = when(type){
            2-> {
                600
            }
            3->{
                300
            }
            else->{
                100
            }
        }
        // 移动地图视角以展示整个范围
        val cameraUpdate: MapStatusUpdate =
            MapStatusUpdateFactory.newLatLngBounds(bounds, paddingPx, paddingPx, paddingPx, paddingBottomPx)

        mMap.animateMapStatus(cameraUpdate)
    }
}
