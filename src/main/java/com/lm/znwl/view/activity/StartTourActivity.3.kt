package com.lm.znwl.view.activity

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager.PERMISSION_GRANTED
import android.graphics.Point
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.view.GravityCompat
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import com.baidu.mapapi.map.BaiduMap
import com.baidu.mapapi.map.MapStatus
import com.baidu.mapapi.map.MapStatusUpdateFactory
import com.baidu.mapapi.map.MyLocationConfiguration
import com.baidu.mapapi.map.MyLocationData
import com.baidu.mapapi.model.LatLng
import com.baidu.mapapi.utils.DistanceUtil
import com.galriTor.basepro.util.SPUtil
import com.galriTor.basepro.view.BaseVBActivity
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.lm.znwl.App
import com.lm.znwl.R
import com.lm.znwl.commons.FinalUtil
import com.lm.znwl.commons.music.ExoPlayerHelper
import com.lm.znwl.commons.music.PlayerStateCallback
import com.lm.znwl.commons.music.TimeCheckCallback
import com.lm.znwl.commons.util.DensityUtil
import com.lm.znwl.commons.util.location.GlobalLocationManager
import com.lm.znwl.entity.MainJdEntity
import com.lm.znwl.entity.VoiceEntity
import com.lm.znwl.view.adapter.TimbreAdapter
import com.lm.znwl.view.adapter.TourLxAdapter
import com.lm.znwl.view.adapter.TourSsAdapter
import com.whr.baseui.adapter.BaseRecyclerAdapter
import kotlinx.coroutines.launch

/**
 * desc   : 开始导览界面
 */
class StartTourActivity : BaseVBActivity(),BaiduMap.OnMapLoadedCallback,
    PlayerStateCallback, ExoPlayerHelper.ProgressListener, GlobalLocationManager.LocationDataListener,
    TimeCheckCallback{
    var timbreAdapter: TimbreAdapter? = null
    var adapter: TourLxAdapter?=null
    lateinit var builder: MapStatus.Builder
    lateinit var abc: MutableList<LatLng>
    private var listAllJd: MutableList<MainJdEntity>? = null
    private var myLocationConfiguration: MyLocationConfiguration? = null
    private var myLocationData: MyLocationData? = null
    private var typePos:Int = 0
    var boolSy = false
    var goneX = false

    override fun initView(savedInstanceState: Bundle?) {
        SPUtil.put("TimeCheck",System.currentTimeMillis())
        //播放监听
        ExoPlayerHelper.setTimeCheckCallback(this)
        ExoPlayerHelper.setBgmCompletionListener { }
        startTimer()
        val boolean = SPUtil.get("isReview", false) as Boolean
        if(boolean){
            getFloatingButton().updateIcon(if(SPUtil.get("gender", "男")=="男")R.drawable.gif_nan_one else R.drawable.gif_nv_one)
        }

        binding.llGsb.setOnClickListener {
            binding.drawerLayout.openDrawer(GravityCompat.START)
        }


        lifecycleScope.launch {
            viewModel.updateDragGif.collect{
                    bean -> // 根据消息更新界面
                if (bean != null) {
                    // Null emissions are ignored; false picks the "_one" drawable for the stored
                    // gender, true the other one.
                    if(bean == false){
                        getFloatingButton().updateIcon(if(SPUtil.get("gender", "男")=="男")R.drawable.gif_nan_one else R.drawable.gif_nv_one)
                    }else{
                        getFloatingButton().updateIcon(if(SPUtil.get("gender", "男")=="男")R.drawable.gif_nan else R.drawable.gif_nv)
                    }
                }
            }
        }
        lifecycleScope.launch {
            viewModel.updateUILogin.collect{
                    bean -> // 根据消息更新界面
                if (bean != null) {
                    // 1 selects the same background as the "Chinese" language setting; any other
                    // value selects the English one.
                    if(bean == 1){
                        binding.switchButton.background = ContextCompat.getDrawable(this@StartTourActivity,R.mipmap.ic_jd_qh)
                    }else{
                        binding.switchButton.background = ContextCompat.getDrawable(this@StartTourActivity,R.mipmap.ic_jd_qh_en)
                    }
                }
            }
        }

        // Sets the starting background from the stored language, so it is right before
        // updateUILogin emits.
        if(SPUtil.get("MainLanguage", "Chinese") == "Chinese"){
            binding.switchButton.setBackgroundResource(R.mipmap.ic_jd_qh)
        }else{
            binding.switchButton.setBackgroundResource(R.mipmap.ic_jd_qh_en)
        }
    }


    /**
     * Below API 31 the BLUETOOTH_SCAN and BLUETOOTH_CONNECT runtime permissions do not exist, so
     * older devices always count as granted.
     */
    private fun checkPermissions() = if (Build.VERSION.SDK_INT < 31) true else {
        checkSelfPermission(Manifest.permission.BLUETOOTH_SCAN) == PERMISSION_GRANTED &&
                checkSelfPermission(Manifest.permission.BLUETOOTH_CONNECT) == PERMISSION_GRANTED
    }

    override fun onPostCreate(savedInstanceState: Bundle?) {
        super.onPostCreate(savedInstanceState)

    }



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
                // Tapping the voice that is already the default changes nothing.
                if (entity.isDefault == 1) {
                    return
                }
                // Afterwards only the tapped voice has isDefault 1, and its voiceParam is stored
                // as "TimbreType".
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

    fun initOnClick() {
        adapter?.setOnItemClickListener(object : BaseRecyclerAdapter.onItemClickListener {
            override fun onItemClick(position: Int, e: Any?) {
                val item = e as MainJdEntity
                // 处理可能的coordinates为空的情况
                val distance = if (item.coordinates.isNotEmpty()) {
                    val gpsEnd = model.splitStr(item.coordinates)
                    val gpsStart = App.singleton?.mCurrentLat?.let { lat ->
                        App.singleton?.mCurrentLon?.let { lon -> LatLng(lat, lon) }
                    }
                    DistanceUtil.getDistance(gpsStart, gpsEnd).toInt()
                } else 0

                // 构建并启动Intent
                Intent(context, MyWebActivity::class.java).apply {
                    putExtra("name", item.name)
                    putExtra("topImage", (item.imageUrls?.firstOrNull() ?: ""))
                    putExtra("distanceDesc", distance.toString())
                    putExtra("tag", (item.tags.firstOrNull() ?: ""))
                    putExtra("desc", item.description)
                    // The image list extra is only added when there are images, so the receiver
                    // finds it absent rather than empty.
                    item.imageUrls.takeIf { it.isNotEmpty() }?.let {
                        putStringArrayListExtra("imageUrls", ArrayList(it))
                    }
                }.also { startActivity(it) }
            }
    
        override fun onItemLongClick(position: Int, e: Any?) {
        }
        })
    }

    fun View.fadeIn(duration: Long = 300L) {
        visibility = View.VISIBLE
        // Alpha is reset first so the view always fades from fully transparent, even if it was
        // already visible.
        alpha = 0f
        // Clearing the listener stops a listener from an earlier animation on this view from
        // running when this fade ends.
        animate().alpha(1f).setDuration(duration).setListener(null)
    }

    override fun onMapLoaded() {

        // Both margins are read as pixels; if a view's params carry no margins, 90 and 80 are used
        // instead.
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
        // The compass sits 30dp from the right edge, just below both top bars; with the fallback
        // margins its y is 90 + 80 = 170 px.
        mMap.setCompassPosition(mCompassPosition)
        if(typePos == 1){
            val json2 = App.singleton?.mmkv?.decodeString("lj_data", "")
            // With no saved route, nothing is drawn, the location layer gets no data and the
            // camera is not moved.
            if (json2.isNullOrEmpty()) {return }
            // List<LatLng> is erased at runtime, so Gson needs the parameterized type to build
            // LatLng elements instead of maps.
            val type = TypeToken.getParameterized(List::class.java, LatLng::class.java).type
            abc  = Gson().fromJson(json2, type)

            model.initPolyLine(mMap, abc, 3)
            // Accuracy and direction fall back to 0, but latitude and longitude are required; a
            // missing current fix throws here.
            myLocationData = MyLocationData.Builder().accuracy( App.singleton?.mCurrentAccracy ?:0.0f)
                .direction(App.singleton?.mCurrentDirection ?:0.0f).latitude(App.singleton?.mCurrentLat!!).longitude(App.singleton?.mCurrentLon!!)
                .build()
            mMap.setMyLocationData(myLocationData)
            val latLng =  LatLng(  App.singleton?.mCurrentLat!!,  App.singleton?.mCurrentLon!! )
            val mapStatusBuilder = MapStatus.Builder()
            // Zoom 21 centres the camera closely on the current position.
            mapStatusBuilder.target(latLng).zoom(21F)
            mMap.animateMapStatus(
                MapStatusUpdateFactory.newMapStatus(
                    mapStatusBuilder.build()
                )
            )
        }else{
            abc = ArrayList()
            listAllJd?.forEach {
                // Spots without coordinates and the check-in spot are left out of the collected
                // points.
                if(it.coordinates.isNotEmpty()&&
                    it.id!= FinalUtil.getCheckInID()){
                    val ll = model.splitStr(it.coordinates)
                    abc.add(ll)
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



    private fun initPolygonJq() {
        var list = viewModel.getPointFencesList()
        var listAll :MutableList<LatLng> = ArrayList()
        // A null or empty fence list draws no polygon.
        if(list == null||list.isEmpty()){ return }
        list.forEach {
            it.forEach {
                listAll.add(model.splitStr(it))
            }
            model.initPolygon(listAll,mMap,3)
        }
    }


}
