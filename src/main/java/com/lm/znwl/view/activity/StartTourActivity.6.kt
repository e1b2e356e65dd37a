package com.lm.znwl.view.activity

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.view.View
import android.view.animation.AccelerateInterpolator
import android.view.animation.DecelerateInterpolator
import android.view.animation.OvershootInterpolator
import androidx.core.animation.doOnEnd
import androidx.media3.common.Player
import com.baidu.location.BDLocation
import com.baidu.mapapi.map.BaiduMap
import com.baidu.mapapi.map.BitmapDescriptor
import com.baidu.mapapi.map.BitmapDescriptorFactory
import com.baidu.mapapi.map.MyLocationConfiguration
import com.baidu.mapapi.map.MyLocationData
import com.baidu.mapapi.model.LatLng
import com.baidu.mapapi.utils.DistanceUtil
import com.baidu.mapapi.utils.SpatialRelationUtil
import com.baidu.platform.comapi.bmsdk.style.BmBitmapResource
import com.galriTor.basepro.util.AppUtil
import com.galriTor.basepro.util.LogUtil
import com.galriTor.basepro.view.BaseVBActivity
import com.lm.znwl.App
import com.lm.znwl.R
import com.lm.znwl.commons.music.ExoPlayerHelper
import com.lm.znwl.commons.music.PlayerStateCallback
import com.lm.znwl.commons.music.TimeCheckCallback
import com.lm.znwl.commons.util.location.GlobalLocationManager
import com.lm.znwl.databinding.ActivityTourStartBinding
import com.lm.znwl.entity.MainJdEntity
import com.lm.znwl.entity.TipPointEntity

class StartTourActivity : BaseVBActivity<ActivityTourStartBinding?>(), BaiduMap.OnMapLoadedCallback,
    PlayerStateCallback, ExoPlayerHelper.ProgressListener,
    GlobalLocationManager.LocationDataListener, TimeCheckCallback {
    private lateinit var mbitmapPlay: BitmapDescriptor
    lateinit var mbitmap: BitmapDescriptor
    private var oldIcon: BmBitmapResource? = null
    var myLocationConfiguration: MyLocationConfiguration? = null
    var isFirstLoc = false
    var isWl = false
    private var mCurrentLatCen = 0.0
    private var mCurrentLonCen = 0.0
    private var mCurrentLatCen10 = 0.0
    private var mCurrentLonCen10 = 0.0
    private var typePos = 0
    var currenId: String = ""
    var currenTwoId: String = ""
    private lateinit var id: String
    private lateinit var tip: String
    var audioUrl: String = ""
    var urlImg: String = ""
    var leadInAudioUrlBool = false
    var leadInAudioUrlBoolFirst = false
    var urlImgs: MutableList<String> = ArrayList()
    var strJjc: String = ""
    var description: String = ""
    var ids: String = ""
    private var name: String = ""
    private var leadInAudioUrl: String? = null
    private var nextPlayAudioPointId = ""
    private var listPoint: MutableList<TipPointEntity>? = null
    private var listAllJd: MutableList<MainJdEntity>? = null
    private var listLxJd: MutableList<MainJdEntity>? = null
    private var isLakeSpotTop = false
    private val processedPoints: MutableSet<String> = mutableSetOf()
    var dis = 0
    var cur = 0
    override fun onMapLoaded() {
        //渲染完毕后执行
        initDingweiMarker()
        setAreaMarker()
    }

    private fun startAnimalView() {
        binding.lvTip.show()
        // The card starts at 80% size and half opacity. The overshoot tension of 2 makes it bounce
        // briefly past full size.
        binding.cardMusic.scaleX = 0.8f
        binding.cardMusic.scaleY = 0.8f
        binding.cardMusic.alpha = 0.5f
        binding.cardMusic.animate()
            .scaleX(1f)
            .scaleY(1f)
            .alpha(1f)
            .setDuration(300)
            .setInterpolator(OvershootInterpolator(2f))
            .start()
    }

    private fun setAreaMarker() {
        if (listAllJd.isNullOrEmpty()) return

        // The listener is installed only when listAllJd has entries, but clicks are resolved
        // against listLxJd.
        mMap.setOnMarkerClickListener { marker ->
            val position = marker.zIndex - 9000000
            if(position< listLxJd?.size ?: 0){
                val bean = listLxJd!![position]
                startAnimalView()
                showMusicInfo(bean.name ?:"", bean.audioUrl ?:"", bean.imageUrls ?:ArrayList<String>(), bean.introduction ?:"", bean.id ?:"",true)
                if(typePos == 1){
                    //指点模式
                    model.changeCur(bean.id ?: "")
                }
            }
            // Returning true consumes the click, so the map does not run its default marker
            // handling.
            true
        }
    }

    fun View.showFromBottom(duration: Long = 300) {
        val translationY = ObjectAnimator.ofFloat(//平移动画
            this,
            "translationY",
            height.toFloat(),
            0f
        )
        val alpha = ObjectAnimator.ofFloat(//透明度动画
            this,
            "alpha",
            0f,
            1f
        )
        AnimatorSet().apply {//动画组合
            playTogether(translationY, alpha)
            setDuration(duration)
            interpolator = DecelerateInterpolator()
            start()
        }.also {
            // Visibility is set right after start, so the view appears already transparent and
            // shifted down by its own height.
            visibility = View.VISIBLE
        }
    }

    fun View.hideToBottom(duration: Long = 300) {
        val translationY = ObjectAnimator.ofFloat(
            this,
            "translationY",
            0f,
            height.toFloat()
        )
        val alpha = ObjectAnimator.ofFloat(
            this,
            "alpha",
            1f,
            0f
        )
        AnimatorSet().apply {
            playTogether(translationY, alpha)
            setDuration(duration)
            interpolator = AccelerateInterpolator()
            start()
            // The view becomes GONE only after the animation ends, so it stays visible while it
            // fades out.
            doOnEnd {
                this@hideToBottom.visibility = View.GONE
            }
        }

    }

    override fun onProgressUpdate(position: Long, duration: Long) {
        LogUtil.e("=================" + position + " === " + duration)
    }

    override fun onPlaybackStateChanged(state: Int) {
        val bufferedPosition: Long = (ExoPlayerHelper.player?.currentPosition ?: 0)
        val duration: Long = ExoPlayerHelper.player?.duration ?: 0
        val duration1: Long = duration - 100
        LogUtil.e("ExoPlayerddddddddddddddddddddddddmei" + bufferedPosition + " ==  " + duration1)
        // Reaching the end only advances when the lake-spot flag is set and a next point has been
        // queued.
        if (state == Player.STATE_ENDED) {
            if (!isLakeSpotTop) {
                return
            }
            if (nextPlayAudioPointId.isEmpty()) {
                return
            }
            LogUtil.e("ExoPlayerdddddddddddddddddddddddd" + bufferedPosition + " ==  " + duration1)
            // Auto-advance happens only when the duration is known (greater than zero) and the
            // position is within 100 ms of it. With a 60000 ms track the threshold is 59900 ms.
            if (duration > 0 && bufferedPosition >= duration1) {
                LogUtil.e("ExoPlayerdddddddddddddddddddddddd真正播放到结尾")
                val tip = listAllJd?.firstOrNull { it.id == nextPlayAudioPointId }

                name = tip?.name ?: ""
                val lng = LatLng(App.singleton?.mCurrentLat!!, App.singleton?.mCurrentLon!!)
                dis = DistanceUtil.getDistance(
                    lng,
                    model.splitStr(tip?.coordinates)
                ).toInt()

                this.tip = tip?.tags?.firstOrNull() ?: ""
                audioUrl = tip?.audioUrls?.firstOrNull() ?: ""
                urlImg = tip?.imageUrls?.firstOrNull() ?: ""
                urlImgs = tip?.imageUrls ?: ArrayList<String>()
                strJjc = tip?.introduction ?: ""
                description = tip?.description ?: ""
                var strJjc1 = tip?.introduction
                var lsTemp: ArrayList<String> = tip?.audioUrls as ArrayList<String>
                ExoPlayerHelper.setAudioUrls(lsTemp)
                val id = tip.id
                // The set makes the visited counter count each point once, however often its audio
                // finishes.
                if (!processedPoints.contains(nextPlayAudioPointId)) {
                    processedPoints.add(nextPlayAudioPointId)
                    binding.tvAttractionsValue.text = processedPointsCount.toString()
                }
                // Clearing the queued id stops a later end-of-playback event from replaying the
                // same point.
                nextPlayAudioPointId = ""
                showMusicInfo(
                    name, audioUrl, urlImgs, strJjc1 ?: "", id ?: ""
                )
            }
        }

    }

    override fun onMediaItemTransition() {
        LogUtil.e("播放完成哦tate顶顶顶顶")
    }

    override fun onIsPlayingChanged(isPlaying: Boolean) {
        // The marker to highlight is found by matching the playing item's id in listLxJd. -1 means
        // the item is not on this route, so no icon changes.
        if (isPlaying) {
            listLxJd?.let { list ->
                AppUtil.poswOld = list.indexOfFirst { it.id == ExoPlayerHelper.muId }
            }
            if (AppUtil.poswOld == -1) {
                return
            }
            changeMarkerIconByIndex(
                AppUtil.poswOld,
                BmBitmapResource(mbitmapPlay.getBitmap())
            )
        } else {
            // On pause the index kept from the last play is reused, and the saved icon is
            // preferred over the default bitmap.
            changeMarkerIconByIndex(
                AppUtil.poswOld,
                if (oldIcon != null) oldIcon!! else BmBitmapResource(mbitmap.getBitmap()),
                false
            )
        }
    }

    fun initLocationStart() {
        mMap.setMyLocationEnabled(true)
        locationManager.registerListener(this)
    }

    override fun onReceiveLocation(p0: BDLocation?) {

    }

    override fun onConnectHotSpotMessage(p0: String?, p1: Int) {

    }

    override fun onReceiveDirection(p0: BDDirection?) {
        if (mMap == null) return
        val data = MyLocationData.Builder()
            .direction((p0?.mDirection ?: 0).toFloat())
            .longitude(App.singleton?.mCurrentLon!!)
            .latitude(App.singleton?.mCurrentLat!!)
            .accuracy(100F)
            .build()
        mMap.setMyLocationData(data)
        /**
         * 备注：
         * 1、MyLocationConfigeration.LocationMode.FOLLOWING， 定位跟随态
         * 2、MyLocationConfigeration.LocationMode.NORMAL， 普通定位态
         * 3、MyLocationConfigeration.LocationMode.COMPASS， 定罗盘态
         */
        val customMarker = BitmapDescriptorFactory.fromResource(R.mipmap.map_loc_his_arriow)
        // The configuration is rebuilt on every direction update. COMPASS mode turns the location
        // arrow with the heading.
        myLocationConfiguration = MyLocationConfiguration(
            MyLocationConfiguration.LocationMode.COMPASS, true, customMarker
        )
        mMap.setMyLocationConfiguration(myLocationConfiguration)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Unregistering first stops further direction callbacks from reaching the map after it is
        // destroyed.
        locationManager.unregisterListener(this)
        mMap.setMyLocationEnabled(false)
        mapView.onDestroy()
        mbitmap.recycle()
        mbitmapPlay.recycle()
        // A null token removes every pending callback and message on this handler.
        handler.removeCallbacksAndMessages(null)
    }

    private fun isNearCentenerby(): Boolean {
        val distance = DistanceUtil.getDistance(
            LatLng(App.singleton?.mCurrentLat!!, App.singleton?.mCurrentLon!!),
            LatLng(mCurrentLatCen, mCurrentLonCen)
        ).toInt()
        // Returns true once the device is 5 m or more from the stored centre. The distance is
        // truncated to whole metres, so 5.9 m counts as 5.
        return distance >= 5
    }

    private fun isNearCentenerby10(): Boolean {
        //定位精度半径10米
        val distance = DistanceUtil.getDistance(
            LatLng(App.singleton?.mCurrentLat!!, App.singleton?.mCurrentLon!!),
            LatLng(mCurrentLatCen10, mCurrentLonCen10)
        ).toInt()
        // Same check with a 10 m threshold against the second stored centre.
        return distance >= 10
    }

    fun processNearbyPoints() {
        // Scenic points are tried first. Only in mode 1 are alternative points tried next, and
        // only after both fail does the lead-in audio play.
        if (!processScenicPoints()&&typePos==1) {//指点
            if(!processAlternativePoints()){
                //判断是否播放过第一个点位
                if(!leadInAudioUrlBool&&!leadInAudioUrlBoolFirst){
                    // The flag is set before playing, so the lead-in plays at most once.
                    leadInAudioUrlBoolFirst = true
                    leadInAudioUrl?.let { ExoPlayerHelper.playTip(it) }
                }

            }
        }
    }
    /**
     * Returns true as soon as the current location lies inside any fence of any attraction. Each
     * inner list is one polygon of coordinate strings. An empty or null list gives false.
     */
    internal fun pointMeasure(): Boolean {
        var cur = 1
        listAllJd?.forEach {
            val lng = LatLng(App.singleton?.mCurrentLat!!, App.singleton?.mCurrentLon!!)
            if (it.pointFences != null && !it.pointFences.isNullOrEmpty()) {
                it.pointFences!!.forEach {
                    // each fence is its own polygon
                    val locations: ArrayList<LatLng> = ArrayList()
                    it.forEach {
                        locations.add(model.splitStr(it))
                    }
                    if (SpatialRelationUtil.isPolygonContainsPoint(locations, lng)) {
                        return true
                    }
                }
            }
            LogUtil.e("走了多少遍呢啊哈" + cur + " false")
            cur++
        }
        return false
    }
    /**
     * Same containment test as pointMeasure, run over the tip points instead of attractions.
     */
    internal fun pointMeasureTip(): Boolean {
        var cur = 1
        listPoint?.forEach {
            val lng = LatLng(App.singleton?.mCurrentLat!!, App.singleton?.mCurrentLon!!)
            if (it.pointFences != null && !it.pointFences.isNullOrEmpty()) {
                it.pointFences!!.forEach {
                    // each fence is its own polygon
                    val locations: ArrayList<LatLng> = ArrayList()
                    it.forEach {
                        locations.add(model.splitStr(it))
                    }
                    if (SpatialRelationUtil.isPolygonContainsPoint(locations, lng)) {
                        return true
                    }
                }
            }
            LogUtil.e("走了多少遍呢啊哈" + cur + " false")
            cur++
        }
        return false
    }
}
