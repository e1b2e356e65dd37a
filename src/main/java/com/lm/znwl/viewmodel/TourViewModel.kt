/*
 * Draws a tour's scenic spots on a map passed in by the caller and wraps a few device-settings
 * checks. The suspend methods forward request maps to the repository. initMarker and
 * initAllJdMarker turn "lng,lat" strings into points with splitStr, add all markers in one batch,
 * keep the returned overlays in mMarkers, and then attach rich-view labels to each marker by its
 * index. clearOffOverlay removes only those tracked markers, while clearOverlay wipes the whole
 * map. The rest of the class shows a dialog, opens system settings pages, and reads power,
 * job-scheduler and manufacturer state.
 */
package com.lm.znwl.viewmodel

import android.app.job.JobScheduler
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.PowerManager
import android.provider.Settings
import android.util.Log

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.baidu.mapapi.map.BaiduMap
import com.baidu.mapapi.map.BitmapDescriptor
import com.baidu.mapapi.map.BitmapDescriptorFactory
import com.baidu.mapapi.map.Circle
import com.baidu.mapapi.map.CircleOptions
import com.baidu.mapapi.map.CollisionBehavior
import com.baidu.mapapi.map.LineBloomDirection
import com.baidu.mapapi.map.LineBloomType
import com.baidu.mapapi.map.MapStatus
import com.baidu.mapapi.map.MapStatusUpdateFactory
import com.baidu.mapapi.map.Marker
import com.baidu.mapapi.map.MarkerOptions
import com.baidu.mapapi.map.Overlay
import com.baidu.mapapi.map.OverlayOptions
import com.baidu.mapapi.map.PolygonOptions
import com.baidu.mapapi.map.Polyline
import com.baidu.mapapi.map.PolylineOptions
import com.baidu.mapapi.map.Stroke
import com.baidu.mapapi.map.TextStyle
import com.baidu.mapapi.map.ThinAndSmoothAlgorithm
import com.baidu.mapapi.map.bmsdk.ui.LabelUI
import com.baidu.mapapi.map.bmsdk.ui.Located
import com.baidu.mapapi.map.bmsdk.ui.RichView
import com.baidu.mapapi.model.LatLng
import com.baidu.mapapi.model.LatLngBounds
import com.baidu.platform.comapi.bmsdk.style.BmBitmapResource
import com.galriTor.basepro.net.response.BaseResponse
import com.galriTor.basepro.util.LogUtil
import com.galriTor.basepro.viewmodel.BaseViewModel
import com.lm.znwl.R
import com.lm.znwl.commons.BitmapHolder
import com.lm.znwl.commons.widget.CustomDialog
import com.lm.znwl.entity.MainJdEntity
import com.lm.znwl.entity.RouteTrackEntity
import com.lm.znwl.entity.TourJdLxClassEntity
import com.lm.znwl.model.TourRepsitory
import com.lm.znwl.net.ApiService
import com.lm.znwl.view.MainActivity
import com.lm.znwl.view.activity.TourActivity

import java.io.Serializable
import java.util.concurrent.CopyOnWriteArrayList

/**
 * Keeps map state such as the marker batch, the last polyline, the scratch rich views and the
 * per-marker maps across calls, so later calls depend on what earlier calls left here.
 */
class TourViewModel (
    private val repository: TourRepsitory,
    private val apiService: ApiService
) : BaseViewModel() {

    /**
     * Set by showPermission and reset to null after an OK click, so it refers to at most the last
     * dialog shown.
     */
    var dialog: CustomDialog? = null
    /**
     * Written only through setUserList and observed through the read-only userList.
     */
    private val _userList = MutableLiveData<List<TourJdLxClassEntity>>()
    val userList: LiveData<List<TourJdLxClassEntity>> get() = _userList

    /**
     * These three are scratch references that every label call overwrites, so they point only at
     * the views of the most recently labelled marker.
     */
    private var mRichViewOne: RichView? = null
    private var mRichViewTwo: RichView? = null
    private var mRichView: RichView? = null
    //定义绿色texture
    private val mGreenTexture = BitmapDescriptorFactory.fromResource(R.mipmap.ic_home_zxa)
    var mScenicSpotAlls: MutableList<LatLng> = ArrayList()
    /**
     * Replaced by each initMarker or initAllJdMarker call, so markers from an earlier batch are no
     * longer tracked here and clearOffOverlay cannot reach them.
     */
    var mMarkers: MutableList<Overlay>? = null
    /**
     * Mutated only by addPoint and clearPoints; points exposes the same list as read-only.
     */
    private val _points = mutableListOf<LatLng>()
    val points: List<LatLng> get() = _points
    /**
     * Holds the polyline added last by initPolyLine or initPolyLineImg; reading it before either
     * has run throws UninitializedPropertyAccessException.
     */
    private lateinit var mTexturePolyline: Polyline
    /**
     * initPolyLine picks between these two textures by typePolyline.
     */
    private val mbitmap= BitmapDescriptorFactory.fromResource(R.mipmap.ic_router_new)
    private val mbitmapTwo= BitmapDescriptorFactory.fromResource(R.mipmap.ic_router_new_two)
    /**
     * Filled by the numbered addLabelUI with the marker's number view; only adds happen here, and
     * clearOverlay leaves both maps as they are.
     */
    val markerRichViewMap = mutableMapOf<Marker, RichView>()
    // 记录Marker显示状态
    val markerVisibleState = mutableMapOf<Marker, Boolean>()

    var mCircles: List<Circle>? = null
    /**
     * LiveData.setValue, so this must be called on the main thread.
     */
    fun setUserList(list: List<TourJdLxClassEntity>) {
        _userList.value = list
    }
    /**
     * Suspends until the repository answers, so it must be called from a coroutine.
     */
    suspend fun requestTourJdLx(map:Map<String,String>): BaseResponse<List<TourJdLxClassEntity>> {
        return repository.requestTourJdLxClass(map)
    }
    //线路轨迹
    suspend fun requestTrackInfo(map:Map<String,String>): BaseResponse<RouteTrackEntity> {
        return repository.requestTrackInfo(map)
    }

    /**
     * Same forwarding pattern as requestTourJdLx, but it returns a single entity.
     */
    suspend fun requestTourJdLxOne(map:Map<String,String>): BaseResponse<TourJdLxClassEntity> {
        return repository.requestTourJdLxOne(map)
    }
    fun clearPoints(){
        _points.clear()
    }
    // 通过ViewModel添加数据
    fun addPoint(point: LatLng) {
        _points.add(point)
    }

    //连线光带
    fun initPolyLineImg(mMap: BaiduMap, mScenicSpots: MutableList<LatLng>) {
        val colorList: MutableList<BitmapDescriptor> = ArrayList()
        colorList.add(mGreenTexture)
        val customTextureIndex: MutableList<Int> = ArrayList()
        customTextureIndex.add(0)
        customTextureIndex.add(1)
        customTextureIndex.add(2)
        val mPolylineOptions: PolylineOptions = PolylineOptions().width(6).dottedLine(true)
            .points(mScenicSpots)
            .thinAlgorithm(ThinAndSmoothAlgorithm.DOUGLAS_PEUCKER)
            .thinFactor(4f)
            .smoothAlgorithm(ThinAndSmoothAlgorithm.BEZIER_SMOOTH)
            .smoothFactor(16f).color(R.color.color_7FA7BC)
            .customTextureList(colorList).textureIndex(customTextureIndex)
        // addOverlay returns Overlay, so the cast is needed to reach the polyline setters;
        // thinning and smoothing are applied again on the live polyline.
        mTexturePolyline = mMap.addOverlay(mPolylineOptions) as Polyline
        mTexturePolyline.setThined(true)
        mTexturePolyline.setThinAlgorithm(ThinAndSmoothAlgorithm.DOUGLAS_PEUCKER)
        mTexturePolyline.setThinFactor(4f)
        mTexturePolyline.setSmoothAlgorithm(ThinAndSmoothAlgorithm.BEZIER_SMOOTH)
        mTexturePolyline.setSmoothFactor(16f)
        // Type 1 has no case of its own in adjustMapToFitPolyline, so the camera fits with a
        // bottom margin of 100.
        adjustMapToFitPolyline(mMap,mScenicSpots,1)
    }



    //连线
    fun initPolyLine(mMap: BaiduMap, mScenicSpots: MutableList<LatLng>,type:Int,typePolyline:Int=0) {
        // With no points nothing is drawn, and mTexturePolyline keeps the previous polyline.
        if(mScenicSpots.size<1){
            return
        }
        val colorList: MutableList<BitmapDescriptor> = ArrayList()
        // typePolyline 1 selects the second texture and width 14; any other value uses the first
        // texture and width 12.
        colorList.add(if(typePolyline==1) mbitmapTwo else mbitmap)

        val customTextureIndex: MutableList<Int> = ArrayList()
        customTextureIndex.add(0)
        customTextureIndex.add(1)
        customTextureIndex.add(2)

        val mPolylineOptions: PolylineOptions = PolylineOptions().width(if(typePolyline==1) 14 else 12).dottedLine(false)
            .points(mScenicSpots)
            .thinAlgorithm(ThinAndSmoothAlgorithm.DOUGLAS_PEUCKER)
            .thinFactor(4f)
            .smoothAlgorithm(ThinAndSmoothAlgorithm.BEZIER_SMOOTH)
            .smoothFactor(16f)
            .customTextureList(colorList)
            .textureIndex(customTextureIndex).color(R.color.color_7FA7BC)

        mTexturePolyline = mMap.addOverlay(mPolylineOptions) as Polyline
        mTexturePolyline.setThined(true)
        mTexturePolyline.setThinAlgorithm(ThinAndSmoothAlgorithm.DOUGLAS_PEUCKER)
        mTexturePolyline.setThinFactor(1f)
        mTexturePolyline.setSmoothAlgorithm(ThinAndSmoothAlgorithm.BEZIER_SMOOTH)
        mTexturePolyline.setSmoothFactor(16f)
        // Types 1 and 2 leave the camera where it is; for example, type 3 fits the camera with a
        // bottom margin of 300, and type 0 fits it with 100.
        if(type != 1 && type !=2){
            adjustMapToFitPolyline(mMap,mScenicSpots,type)
        }
    }
    /**
     * Builds bounds that hold every point and animates the camera to them, with margins of 100 on
     * the left, top and right. The bottom margin is 600 for type 2, 300 for type 3 and 100 for
     * anything else.
     */
    fun adjustMapToFitPolyline(mMap: BaiduMap,mScenicSpots:MutableList<LatLng>,type:Int) {
        // With no points there are no bounds to build, so the camera is not moved.
        if (mScenicSpots.isEmpty()) return
        val boundsBuilder = LatLngBounds.Builder()
        for (point in mScenicSpots) {
            boundsBuilder.include(point)
        }
        var typeInt=100
        when(type){
            2->typeInt=600
            3->typeInt=300
        }
        val bounds = boundsBuilder.build()
        val update = MapStatusUpdateFactory.newLatLngBounds(
            bounds,
            100,  // 左边距
            100,  // 上边距
            100,  // 右边距
            typeInt   // 下边距
        )
        mMap.animateMapStatus(update)
    }
    //添加线路景点标注
    fun initMarker(mMap: BaiduMap,listJds: MutableList<TourJdLxClassEntity>,builder: MapStatus.Builder,pos:Int,type:Int=0,resourcess:BitmapDescriptor) {
        // Logs the route index that was passed in.
        LogUtil.e("我是播放音频状态a == $pos")
        var bitmap=resourcess

        // pos must be a valid index into listJds, or this throws IndexOutOfBoundsException.
        val entity: TourJdLxClassEntity = listJds[pos]
        val scenicPoints: List<MainJdEntity> = entity.scenicPoints

        val mScenicSpots: MutableList<LatLng> = ArrayList()
        // Type 0 clears every overlay on the map first, including polylines, polygons and circles
        // drawn by other methods.
        if(type==0){
            clearOverlay(mMap)
        }

        val overlayOptions = CopyOnWriteArrayList<OverlayOptions>()
        // Adds one marker per scenic point. The bundle stores the point's index and a type tag so
        // a click handler can map the marker back to scenicPoints; markers join collision at
        // priority 9 and are force-displayed.
        repeat(scenicPoints.size) { index ->
            val itemCircle  = MarkerOptions().position(splitStr(scenicPoints[index].coordinates))
                .bitmapResource(BmBitmapResource(bitmap.bitmap))
                .zIndex(9).isForceDisPlay(true)
            val bundle =  Bundle() //传递额外信息
            bundle.putInt("index", index)
            bundle.putString("type", "景点")
            overlayOptions.add(itemCircle.extraInfo(bundle).isJoinCollision(true).priority(9))
            mScenicSpots.add(splitStr(scenicPoints[index].coordinates))
        }
        // Drops the first point before fitting, so the camera frames the others. With 5 points,
        // for example, bounds come from points 2 to 5, with the bottom margin of 600 that type 2
        // gives.
        if (type==0 &&  mScenicSpots.size>0) {
            mScenicSpots.removeAt(0)
            adjustMapToFitPolyline(mMap,mScenicSpots,2)
        }

        // The label loop relies on the returned overlays matching the options order: marker index
        // 0 gets scenicPoints[0].name and the number 1.
        val markers=mMap.addOverlays(overlayOptions)
        mMarkers=markers
        markers?.forEachIndexed { index, overlay ->
            if (overlay is Marker) {
                addLabelUI(overlay,scenicPoints[index].name,index+1)
            }
        }

    }

    // 拆分字符串为坐标点
    fun splitStr(str: String?): LatLng {
        // A null or empty string gives LatLng(0.0, 0.0) instead of throwing.
        if (str.isNullOrEmpty()) return LatLng(0.0, 0.0)

        // The input order is longitude then latitude, so "116.4,39.9" becomes LatLng(39.9, 116.4).
        // A string without a comma throws IndexOutOfBoundsException, and non-numeric parts throw
        // NumberFormatException.
        val latlngStr = str.split(",")
        val lng = latlngStr[0].toDouble()  // 第一个元素是经度
        val lat = latlngStr[1].toDouble()  // 第二个元素是纬度

        // 百度地图API的LatLng构造函数需要纬度和经度
        return LatLng(lat, lng)
    }

    //添加标注名称
    fun addLabelUI(mMarker: Marker, typeName: String) {

        // Removes the rich views already on the marker so that repeated calls do not stack labels.
        mMarker.clearRichViews()
        mRichView=null
        val labelUI = LabelUI()
        labelUI.setText(typeName)
        labelUI.setMaxLines(1)
        labelUI.setClickable(true)
        labelUI.setPadding(8, 6, 8, 6)
        // Picks the background by name length: 1 to 4 characters get A, 5 to 7 get B, and
        // everything else gets C, including an empty name and names of 8 or more. "abcde"
        // therefore gets B.
        val bitmapA = when (typeName.length) {
            1, 2, 3, 4 -> BitmapHolder.getBitmapA()
            5, 6, 7 -> BitmapHolder.getBitmapB()
            else -> BitmapHolder.getBitmapC()
        }
        labelUI.setBackground(bitmapA)
        val textStyle = TextStyle()
        textStyle.setTextColor(-0x1)
        textStyle.setTextSize(22)
        labelUI.setTextStyle(textStyle)

        mRichView = RichView()
        mRichView!!.setView(labelUI)
        mRichView?.setLocated(Located.BOTTOM)
        // NOT_COLLIDE here, while the numbered variant uses ALWAYS_SHOW.
        mRichView?.setCollisionBehavior(CollisionBehavior.NOT_COLLIDE)

        mMarker.addRichView(mRichView)

        val extraInfo = Bundle()
        extraInfo.putSerializable("richView", mRichViewTwo as Serializable?)
        extraInfo.putBoolean("richViewVisible", true)
        mMarker.setExtraInfo(extraInfo)

    }

    //添加标注名称
    fun addLabelUI(mMarker: Marker, typeName: String,i:Int) {
        // Unlike the two-argument version, this one adds two rich views to the marker: a name
        // label below it and a number centred on it.
        mMarker.clearRichViews()
        mRichViewOne=null
        mRichViewTwo=null
        val labelUI = LabelUI()
        val bitmapLxA = when (typeName.length) {
            1, 2, 3, 4 -> BitmapHolder.getBitmapLxA()
            5, 6, 7 -> BitmapHolder.getBitmapLxA()
            else -> {
                BitmapHolder.getBitmapLxA()
            }
        }
        labelUI.setBackground(bitmapLxA)

        labelUI.setText(typeName)
        labelUI.setMaxLines(1)
        labelUI.setPadding(8, 6, 8, 6)
        labelUI.setClickable(true)

        val textStyle = TextStyle()
        textStyle.setTextColor(-0x1)
        textStyle.setTextSize(22)
        labelUI.setTextStyle(textStyle)



        mRichViewOne = RichView()
        mRichViewOne!!.setView(labelUI)
        mRichViewOne?.setLocated(Located.BOTTOM)
        // ALWAYS_SHOW keeps the name visible even when other labels collide with it.
        mRichViewOne?.setCollisionBehavior(CollisionBehavior.ALWAYS_SHOW)

        mMarker.addRichView(mRichViewOne)



        // The number label has no background or padding, so only the digits of i are drawn over
        // the marker icon.
        val labelUILx = LabelUI()
        labelUILx.setClickable(true)
        labelUILx.setText(i.toString())
        labelUILx.setMaxLines(1)
        val textStyleLx = TextStyle()
        textStyleLx.setTextColor(-0x1)
        textStyleLx.setTextSize(22)
        labelUILx.setTextStyle(textStyleLx)

        mRichViewTwo  = RichView()
        mRichViewTwo!!.setView(labelUILx)
        mRichViewTwo?.setLocated(Located.CENTER)
        mRichViewTwo?.setCollisionBehavior(CollisionBehavior.ALWAYS_SHOW)

        mMarker.addRichView(mRichViewTwo)
        // Records the number view and marks it visible so that callers can later look up and
        // toggle each marker's number.
        markerRichViewMap[mMarker] = mRichViewTwo as RichView
        markerVisibleState[mMarker] = true


    }


    //清空所有覆图层
    fun clearOverlay(mMap: BaiduMap) {
        // Removes every overlay on the map, not only the markers in mMarkers.
        mMap.clear()
    }

    //清空当前覆图层
    fun clearOffOverlay() {
        // Removes only Marker overlays from the last tracked batch and then empties the list;
        // nothing happens when no batch was tracked.
        mMarkers?.forEachIndexed { index, overlay ->
            if (overlay is Marker) {
                overlay.remove()
            }
        }
        mMarkers?.clear()
    }

    //添加所有区域标注
    fun initAllJdMarker(mMap: BaiduMap, listJd: List<MainJdEntity>) {

        // One shared bitmap resource is built once and reused for every marker in this batch.
        val bitmap = BitmapHolder.getBitmap()
        val bmBitmapResource = BmBitmapResource(bitmap?.bitmap)
        val mScenicSpots: MutableList<LatLng> = ArrayList()
        val overlayOptions = CopyOnWriteArrayList<OverlayOptions>()
        repeat(listJd.size) { index ->
            mScenicSpots.add(splitStr(listJd[index].coordinates))
            val itemCircle  = MarkerOptions().position(splitStr(listJd[index].coordinates))
                .bitmapResource(bmBitmapResource) // Marker图标
                .zIndex(9).isForceDisPlay(true)

            val bundle =  Bundle() //传递额外信息
            bundle.putInt("index", index)
            // This type tag differs from the one initMarker uses, so a click handler can tell
            // which batch a marker came from.
            bundle.putString("type", "景点余")
            overlayOptions.add( itemCircle.extraInfo(bundle).isJoinCollision(true).priority(9))

        }
        // Unlike initMarker, this neither clears the map nor moves the camera, and labels get
        // names only, with no numbers.
        val markers=mMap.addOverlays(overlayOptions)
        mMarkers=markers
        markers?.forEachIndexed { index, overlay ->
            if (overlay is Marker) {
                addLabelUIAll(overlay,  listJd[index].name)
            }
        }
    }

    //添加标注名称
    fun addLabelUIAll(mMarker: Marker, typeName: String) {

        // Same label as the two-argument addLabelUI, but the marker's extra info is left
        // untouched.
        mRichView=null
        mMarker.clearRichViews()
        val labelUI = LabelUI()
        labelUI.setText(typeName)
        labelUI.setMaxLines(1)
        labelUI.setClickable(true)
        labelUI.setPadding(8, 6, 8, 6)
        val bitmapA = when (typeName.length) {
            1, 2, 3, 4 -> BitmapHolder.getBitmapA()
            5, 6, 7 -> BitmapHolder.getBitmapB()
            else -> BitmapHolder.getBitmapC()
        }
        labelUI.setBackground(bitmapA)
        val textStyle = TextStyle()
        textStyle.setTextColor(-0x1)
        textStyle.setTextSize(22)
        labelUI.setTextStyle(textStyle)

        mRichView = RichView()
        mRichView!!.setView(labelUI)
        mRichView?.setLocated(Located.BOTTOM)
        mRichView?.setCollisionBehavior(CollisionBehavior.NOT_COLLIDE)

        mMarker.addRichView(mRichView)
    }

    /**
     * initJdCircle gives this a new list for each fence before passing it to initPolygon, so each
     * polygon gets its own point list.
     */
    var latlng=mutableListOf<LatLng>()
    //绘制多边形
    fun initPolygon(points:MutableList<LatLng>,baiduMap: BaiduMap,pos:Int=9,latlng:String="",content:String="",playUrl:String="") {

        // The bundle uses the same latlng, content and playUrl keys as the circles in
        // initJdCircle, so one click handler can read either overlay.
        val mPolygonOptions: PolygonOptions = PolygonOptions()
            .points(points)
        val bundle =  Bundle() //传递额外信息
        bundle.putString("latlng", latlng)
        bundle.putString("content", content)
        bundle.putString("playUrl", playUrl)

        // pos becomes the z-index, and pos 3 chooses the resource fill. initJdCircle passes 7, so
        // its polygons use the fixed fill colour.
        val mPolygon  = mPolygonOptions.extraInfo(bundle).setClickable(true)
            .zIndex(pos).fillColor(if(pos==3) R.color.tE6FFFFFF else 0xAAFFFF00.toInt())
            .stroke(Stroke(5, 0xAA00FF00.toInt()))
        baiduMap.addOverlay(mPolygon)
    }

    /**
     * For each entity, draws a polygon for every fence and then one clickable circle at its
     * coordinates; a null or empty list draws nothing.
     */
    fun initJdCircle(listPoints: MutableList<MainJdEntity>?,baiduMap: BaiduMap) {
        listPoints?.forEach{ entity ->
            entity.pointFences?.takeIf { it.isNotEmpty() }?.let { fences ->
                    fences.forEachIndexed { index, item ->
                        LogUtil.e(item.getOrNull(index)+" ============================= ")
                        splitStr(item.getOrNull(index))
                    }

                // Each fence is a list of "lng,lat" strings that becomes one polygon.
                fences.forEach { fence ->
                    latlng = mutableListOf()
                    fence.forEach {
                        latlng.add(splitStr(it))
                    }
                    // Passes the first audio URL, or an empty string when there is none.
                    initPolygon(latlng, baiduMap,7,entity.coordinates,entity.introduction, entity.audioUrls.firstOrNull() ?: "")
                }
            }
            // 创建 CircleOptions 对象
            val ponits = splitStr(entity.coordinates)
            // The radius is playAudioDistance, or 15 when that is 0: 0 gives 15 and 30 gives 30.
            val mCircleOptions: CircleOptions = CircleOptions().fillColor(
                Color.argb(128, 0, 0, 255)
            ).center(ponits) // 圆心
                .setClickable(true).radius(if(entity.playAudioDistance==0) 15 else entity.playAudioDistance).bloomType(LineBloomType.GradientA)
                .lineBloomDirection(LineBloomDirection.BloomUp)
                .bloomAlpha(255)
                .setBloomGradientASpeed(5f)
                .bloomWidth(1)
            val bundle =  Bundle() //传递额外信息
            bundle.putString("content", entity.introduction)
            bundle.putString("latlng", entity.coordinates)
            // Same first-URL-or-empty rule as the fence polygons.
            bundle.putString("playUrl", if(entity.audioUrls.isNotEmpty()) entity.audioUrls[0] else "")


            // Sets the same radius again when the bundle is attached.
            val mCircleMark  = mCircleOptions.extraInfo(bundle).radius(if(entity.playAudioDistance==0) 15 else entity.playAudioDistance)
            baiduMap.addOverlay(mCircleMark)
        }
    }

    /**
     * Builds a new CustomDialog each time, replacing the reference in dialog; every type is made
     * cancelable.
     */
    fun showPermission(context: Context,layoutId: Int,content: String,type: Int){
        dialog = CustomDialog(context, R.style.MyDialog, layoutId, content, type)
        if(type==1){
            dialog?.setCancelable(true)
        }else{
            dialog?.setCancelable(true)
        }

        // On OK, type 1 opens the settings page and clears TourActivity's isPermissionRequested
        // when the context is that activity; other types dismiss. Either way the dialog reference
        // is then cleared.
        dialog?.setOnBtnClickListener(object : CustomDialog.OnBtnClickListener {
            override fun onOkClick() {
                if(type==1){
                    openAppPermissionSettings(context)
                    if(context as? TourActivity!=null){
                        LogUtil.e("我是权限：dialog TourActivity")
                        (context as TourActivity).isPermissionRequested = false
                    }
                }else{
                    dialog?.dismiss()
                }
                if(context as? MainActivity!=null){
                }
                dialog = null

            }
            // Cancel dismisses only for type 3.
            override fun onCancelClick() {
                if(type==3){
                    dialog?.dismiss()
                }

            }

        })
        dialog?.show()
    }



     /**
      * Chooses a settings screen by manufacturer. The first two branches start explicit activity
      * classes, and any other device opens this app's details page.
      */
     fun openAppPermissionSettings(context: Context) {
        if (isVivoDevice()) {
            // vivo 设备跳转到i管家
            val intent = android.content.Intent()
            intent.setClassName("com.iqoo.secure", "com.iqoo.secure.MainActivity")
            context.startActivity(intent)
        } else if (isOppoDevice()) {
            // OPPO 设备跳转到权限应用列表
            val intent = android.content.Intent()
            intent.setClassName("com.oppo.safe", "com.oppo.safe.permission.PermissionAppListActivity")
            context.startActivity(intent)
        } else {
            // 其他设备直接跳转到应用详情页
            val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS).apply {
                data = Uri.parse("package:${context.packageName}")
                // NEW_TASK is added only on this branch, which lets it start from a context that
                // is not an activity.
                addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            context.startActivity(intent)
        }
    }
    private fun isVivoDevice(): Boolean {
        // Case-insensitive substring match on Build.MANUFACTURER.
        return android.os.Build.MANUFACTURER.contains("vivo", ignoreCase = true)
    }
    private fun isOppoDevice(): Boolean {
        // Matches either of two manufacturer substrings.
        return android.os.Build.MANUFACTURER.contains("oppo", ignoreCase = true) ||
                android.os.Build.MANUFACTURER.contains("realme", ignoreCase = true)
    }

    /**
     * Returns false for other manufacturers. Otherwise it reflects on each class path in turn and
     * calls a static method with a null receiver: a missing class moves on to the next path, any
     * other exception or a non-Boolean result gives true, and true is also returned when no path
     * exists.
     */
    fun checkAutoManageStatus(context: Context): Boolean {
        if (!Build.MANUFACTURER.equals("HUAWEI", ignoreCase = true)) return false

        // 反射调用隐藏API（需处理不同版本）
        val paths = arrayOf(
            "com.huawei.systemmanager.appcontrol.AutoStartController",
            "com.huawei.permissionmanager.servicecontrol.AutoStartController"
        )

        for (path in paths) {
            try {
                val clazz = Class.forName(path)
                val method = clazz.getMethod("isAutoStartEnable", String::class.java)
                return method.invoke(null, context.packageName) as? Boolean ?: true
            } catch (e: ClassNotFoundException) {
                Log.e("AutoStart", "反射调用失败: ${e.message}")
                continue
            } catch (e: Exception) {
                Log.e("AutoStart", "反射调用失败: ${e.message}")
                return true
            }
        }
        return true // 默认返回允许
    }
    // 跳转华为自启动管理页面
    fun openHuaweiAutoStartSettings(context: Context) {
        // Tries an explicit settings activity first; any exception falls back to this app's
        // details page.
        try {
            // 华为自启动管理界面
            Intent().apply {
                setClassName(
                    "com.huawei.systemmanager",
                    "com.huawei.systemmanager.appcontrol.activity.StartupAppControlActivity"
                )
                context.startActivity(this)
            }
        } catch (e: Exception) {
            // 降级到应用详情页
            Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS).apply {
                data = Uri.parse("package:${context.packageName}")
                context.startActivity(this)
            }
        }
    }
    fun isHuaweiDevice(): Boolean {
        return Build.MANUFACTURER.equals("HUAWEI", ignoreCase = true)
    }
    fun isHuaweiRyDevice(): Boolean {
        return Build.MANUFACTURER.equals("HUAWEI", ignoreCase = true)
    }
    fun isHuaweiOrHonorDevice(): Boolean {
        // Lowercases both fields (a null field becomes an empty string) and requires an exact
        // match on either of two values, so both manufacturer and brand are checked.
        val manufacturer = Build.MANUFACTURER?.lowercase() ?: ""
        val brand = Build.BRAND?.lowercase() ?: ""
        return manufacturer == "huawei" || brand == "huawei"||manufacturer == "honor" || brand == "honor"
    }
    fun isIgnoringBatteryOptimizations(context: Context): Boolean {
        // True when the system exempts this package from battery optimizations.
        val powerManager = context.getSystemService(Context.POWER_SERVICE) as PowerManager
        return powerManager.isIgnoringBatteryOptimizations(context.packageName)
    }

    fun checkHuaweiBackgroundPermission(context: Context): Boolean {
        // Starting the activity is a side effect of this check. The result is true when the start
        // succeeds and false on any exception, such as when no activity handles the action.
        return try {
            val intent = Intent("com.huawei.systemmanager.hsmgr.HuaweiBackgroundStart").apply {
                putExtra("package", context.packageName)
            }
            context.startActivity(intent)
            true
        } catch (e: Exception) {
            false
        }
    }

    // 检查是否没有待处理的后台任务
    fun checkHmsAutoStart(context: Context): Boolean {
        // allPendingJobs lists only this app's scheduled jobs, so the result is true when the app
        // has none pending.
        val jobScheduler = context.getSystemService(Context.JOB_SCHEDULER_SERVICE) as JobScheduler
        val isRestricted = jobScheduler.allPendingJobs.isEmpty() // 通过待处理任务数量判断
        return isRestricted
    }

    // 打开系统安全中心（Android 13+）
    fun openSafetyCenter(context: Context) {
        // Does nothing below API 33.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            context.startActivity(Intent("android.intent.action.SAFETY_CENTER"))
        }
    }


}
