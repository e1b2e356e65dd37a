package com.lm.znwl.view.activity

import android.graphics.Color
import android.os.Bundle
import com.baidu.mapapi.map.BaiduMap
import com.baidu.mapapi.map.Circle
import com.baidu.mapapi.map.CircleOptions
import com.baidu.mapapi.map.LineBloomDirection
import com.baidu.mapapi.map.LineBloomType
import com.baidu.mapapi.map.MapStatus
import com.baidu.mapapi.map.OverlayOptions
import com.baidu.mapapi.model.LatLng
import com.baidu.mapapi.utils.DistanceUtil
import com.baidu.mapapi.utils.SpatialRelationUtil
import com.galriTor.basepro.util.LogUtil
import com.galriTor.basepro.view.BaseVBActivity
import com.lm.znwl.App
import com.lm.znwl.commons.music.ExoPlayerHelper
import com.lm.znwl.commons.music.PlayerStateCallback
import com.lm.znwl.commons.music.TimeCheckCallback
import com.lm.znwl.commons.util.dialog.MusicPopWindowTip
import com.lm.znwl.commons.util.location.GlobalLocationManager
import com.lm.znwl.databinding.ActivityTourStartBinding
import com.lm.znwl.entity.MainJdEntity
import com.lm.znwl.entity.TipPointEntity
import com.lm.znwl.view.AiDialogFragment

/**
 * 开始导览
 */
class StartTourActivity : BaseVBActivity<ActivityTourStartBinding>(),
    BaiduMap.OnMapLoadedCallback,
    PlayerStateCallback,
    ExoPlayerHelper.ProgressListener,
    GlobalLocationManager.LocationDataListener,
    TimeCheckCallback {

    lateinit var builder: MapStatus.Builder
    private var distanceb: Double = 0.0
    private var isRecordingStay: Boolean = false
    private var isWl: Boolean = false
    private var leadInAudioUrlBool: Boolean = false
    private var listAllJd: MutableList<MainJdEntity>? = mutableListOf()
    private var listPoint: MutableList<TipPointEntity>? = mutableListOf()
    var mCirclePos: MutableList<Circle>? = ArrayList()
    lateinit var mMap: BaiduMap
    private var musicPopWindow: MusicPopWindowTip? = null
    private var nextPlayAudioPointIdState: Boolean = false
    private var isAutoNarrateOn: Boolean = true
    private var urlImg: String = ""
    private var currenId: String = ""
    private var currenTwoId: String = ""
    private var nextPlayAudioPointId: String = ""
    private val processedPoints: MutableSet<String> = mutableSetOf()
    var latlng: MutableList<LatLng> = ArrayList()
    private var name: String = ""

    /**
     * Checks points in list order and acts on the first match only. Returns true when a new point
     * is entered and its info is shown, and false while still inside the current point. The leave
     * record runs only when no point matches at all.
     */
    private fun processScenicPoints(): Boolean {
        listAllJd?.let {
            for (point in it) {
                // Points with locateMode 1 are judged only by distanceb. The continue skips the
                // fence and coordinate checks, so a GPS fix never triggers them.
                if (point.locateMode == 1) {
                    LogUtil.e("我打印后台返回的蓝牙信息：name:"+point.bluetoothDevice?.name+" rssi:"+point.bluetoothDevice?.rssi+"mac:"+point.bluetoothDevice?.mac)
                    // currenId is not cleared on leaving, so walking back into the point last
                    // shown does not replay it until another point has been shown.
                    if (isNearbyLy(point) && currenId != point.id) {
                        currenId = point.id

                        showPointInfo(point)
                        leadInAudioUrlBool = true
                        return true
                    }
                    continue
                }
                //获取当前定位位置
                val currentLocation = LatLng(App.singleton?.mCurrentLat!!, App.singleton?.mCurrentLon!!)
                //判断坐标点是否在多边形区域内
                val points: MutableList<LatLng> = ArrayList()
                if (!point.pointFences.isNullOrEmpty()) {
                    for (jdFences2: List<String> in point.pointFences!!) {
                        //设置多边形的位置
                        for (st: String in jdFences2) {
                            //构建多边形的坐标集合
                            val needZb: LatLng = model.splitStr(st)
                            points.add(needZb) //经度 维度
                        }
                        val p: Boolean = SpatialRelationUtil
                            .isPolygonContainsPoint(points, currentLocation)
                        if (p && currenId != point.id) {
                            // The set keeps each id once, so the visited count grows only on the
                            // first entry to a point.
                            if (!processedPoints.contains(point.id)) {
                                processedPoints.add(point.id)
                                binding.tvAttractionsValue.text = getProcessedPointsCount().toString()
                            }
                            isWl = true // 表示在景点内行走
                            if (point.nextPlayAudioPointId.isNotEmpty()) {
                                nextPlayAudioPointId = point.nextPlayAudioPointId
                                nextPlayAudioPointIdState=true
                            }

                            // 记录进入景点
                            recordScenicPointStay(point.id, true)

                            currenId = point.id
                            showPointInfo(point)
                            leadInAudioUrlBool = true
                            return true
                        } else if (p) {
                            if (!isRecordingStay) {
                                isWl = true
                                // 记录在景点内停留，但不更新状态
                                recordScenicPointStay(point.id, true)
                            }
                            return false
                        }
                    }
                }
                // Fallback for points with no fence, or whose fence does not contain the location:
                // a radius check around the point's coordinates.
                if (isNearby(point) && currenId != point.id) {
                    // 添加到已处理集合
                    if (!processedPoints.contains(point.id)) {
                        processedPoints.add(point.id)
                        // 更新UI
                        binding.tvAttractionsValue.text = getProcessedPointsCount().toString()
                    }

                    if (point.nextPlayAudioPointId.isNotEmpty()) {
                        nextPlayAudioPointId = point.nextPlayAudioPointId
                        nextPlayAudioPointIdState=true
                    }

                    // 记录进入景点
                    recordScenicPointStay(point.id, true)
                    isWl = true
                    currenId = point.id
                    showPointInfo(point)
                    leadInAudioUrlBool = true
                    return true
                } else if (isNearby(point)) {
                    if (!isRecordingStay) {
                        isWl = true
                        // 记录在景点内停留，但不更新状态
                        recordScenicPointStay(point.id, true)
                    }
                    return false
                }
            }
        }
        // Reached only when no point matched on this pass. If the user was inside one, close the
        // narration popup and record leaving currenId.
        if (isWl) {
            if (musicPopWindow != null&&musicPopWindow?.isShowing==true) {
                musicPopWindow?.dismiss()
                musicPopWindow = null
            }
            LogUtil.e("景点停留本次结束 == ：途径景点"+getProcessedPointsCount()+" == 景点Id "+currenId)
            isWl = false // 标记已处理完景点
            // 记录离开景点
            recordScenicPointStay(currenId, false)
        }
        return false
    }

    /**
     * 距离之K
     */
    private fun isNearby(point: MainJdEntity): Boolean {
        val currentLocation = LatLng(App.singleton?.mCurrentLat!!, App.singleton?.mCurrentLon!!)
        val pointLocation = model.splitStr(point.coordinates) //经度 维度
        // Truncates before comparing. With playAudioDistance 10, 9.8 m becomes 9 and counts as
        // near, while exactly 10 m does not.
        val distance = DistanceUtil.getDistance(currentLocation, pointLocation).toInt()
        return distance < point.playAudioDistance
    }


    /**
     * 距离之B
     */
    private fun isNearbyLy(point: MainJdEntity): Boolean {
        // A distanceb of 0 or less means no reading, so it never counts as near. Values between 0
        // and 1 also truncate to 0 and are rejected.
        return distanceb.toInt() < point.playAudioDistance&&distanceb.toInt()>0
    }
    private fun isNearbyTip(point: TipPointEntity): Boolean {
        val currentLocation = LatLng(App.singleton?.mCurrentLat!!, App.singleton?.mCurrentLon!!)
        val pointLocation = model.splitStr(point.coordinates) //经度 维度
        val distance = DistanceUtil.getDistance(currentLocation, pointLocation).toInt()
        return distance < point.playAudioDistance
    }

    /**
     * 距离之B
     */
    private fun isNearbyTipLy(point: TipPointEntity): Boolean {
        return distanceb.toInt() < point.playAudioDistance&&distanceb.toInt()>0
    }

    /**
     * 显示App的景点信息
     */
    private fun showPointInfo(point: MainJdEntity) {
        name = point.name
        // An empty string is passed on when the point has no audio.
        val audioUrl = point.audioUrls.firstOrNull() ?: ""
        val imageUrls = point.imageUrls as ArrayList<String>
        urlImg = imageUrls.firstOrNull() ?: ""
        ExoPlayerHelper.setAudioUrls(point.audioUrls as ArrayList<String>)
        // An open AI dialog takes the point info instead of the popup. With auto narration off,
        // the popup is skipped, but the audio list is still set above.
        if (AiDialogFragment.isShowing()) {
            AiDialogFragment.getInstance().showPointInfo(audioUrl, point)
        } else {
            if (isAutoNarrateOn) {
                showMusicInfo(
                    point.name,
                    audioUrl,
                    imageUrls,
                    point.introduction,
                    point.id
                )
            }
        }
    }

    /**
     * 和提示点的处理方法封装
     */
    private fun processAlternativePoints(): Boolean {
        listPoint?.let {
            for (point in it) {
                if (point.locateMode == 1) {
                    if (isNearbyTipLy(point) && currenTwoId != point.id) {
                        ExoPlayerHelper.setAudioUrls(point.tipsAudioUrls as ArrayList<String>)
                        currenTwoId = point.id
                        val audioUrl = point.tipsAudioUrls.firstOrNull() ?: ""
                        // Background music stays at full volume while the main channel drops to
                        // 0.3, so the tip is heard over it.
                        ExoPlayerHelper.setBgmVolume(1.0f)
                        ExoPlayerHelper.setMainVolume(0.3f)
                        // With auto narration off, the audio list and volumes still change, but
                        // the tip is not played.
                        if (isAutoNarrateOn) {
                            ExoPlayerHelper.playTip(audioUrl)
                        }
                        leadInAudioUrlBool = true
                        return true
                    }
                    continue
                }
                //获取当前定位位置
                val currentLocation = LatLng(App.singleton?.mCurrentLat!!, App.singleton?.mCurrentLon!!)
                //判断坐标点是否在多边形区域内
                val points: MutableList<LatLng> = ArrayList()
                if (!point.pointFences.isNullOrEmpty()) {
                    for (jdFences2: List<String> in point.pointFences!!) {
                        //设置多边形的位置
                        for (st: String in jdFences2) {
                            //构建多边形的坐标集合
                            val needZb: LatLng = model.splitStr(st)
                            points.add(needZb) //经度 维度
                        }
                        val p: Boolean = SpatialRelationUtil
                            .isPolygonContainsPoint(points, currentLocation)
                        if (p && currenTwoId != point.id) {
                            ExoPlayerHelper.setAudioUrls(point.tipsAudioUrls as ArrayList<String>)
                            currenTwoId = point.id
                            val audioUrl = point.tipsAudioUrls.firstOrNull() ?: ""
                            ExoPlayerHelper.setBgmVolume(1.0f)
                            ExoPlayerHelper.setMainVolume(0.3f)
                            if (isAutoNarrateOn) {
                                ExoPlayerHelper.playTip(audioUrl)
                            }
                            leadInAudioUrlBool = true
                            return true
                        }
                    }
                }
                if (isNearbyTip(point) && currenTwoId != point.id) {
                    ExoPlayerHelper.setAudioUrls(point.tipsAudioUrls as ArrayList<String>)
                    currenTwoId = point.id
                    val audioUrl = point.tipsAudioUrls.firstOrNull() ?: ""
                    ExoPlayerHelper.setBgmVolume(1.0f)
                    ExoPlayerHelper.setMainVolume(0.3f)
                    if (isAutoNarrateOn) {
                        ExoPlayerHelper.playTip(audioUrl)
                    }
                    leadInAudioUrlBool = true
                    return true
                }
            }
        }
        return false
    }

    fun initPointCircle(listPoints: List<TipPointEntity>?) {
        if (!listPoints.isNullOrEmpty()) {
            for (point in listPoints) {
                LogUtil.e(" === ${point.tipsAudioUrls.size}========")
                if (!point.pointFences.isNullOrEmpty()) {
                    for ((index, jdFences2: List<String>) in point.pointFences!!.withIndex()) {
                        LogUtil.e(jdFences2[index] + " ============================= ")
                        model.splitStr(jdFences2[index])
                    }

                    for (jdFences2: List<String> in point.pointFences!!) {
                        // latlng is cleared for each fence, so initPolygon receives only the
                        // coordinates of the last fence.
                        latlng.clear()
                        //设置多边形的位置
                        for (st: String in jdFences2) {
                            //构建多边形的坐标集合
                            latlng.add(model.splitStr(st))
                        }
                    }
                    model.initPolygon(latlng, mMap, 7, point.coordinates, point.tips, point.tipsAudioUrls.firstOrNull() ?: "")
                }
                // The radius equals playAudioDistance, the same threshold isNearbyTip uses, so the
                // circle marks the area where the tip triggers. A fill alpha of 100 out of 255
                // keeps the map visible underneath.
                val options = CircleOptions()
                    .fillColor(Color.argb(100, 255, 0, 0))
                    .center(
                        model.splitStr(point.coordinates)
                    ).zIndex(10)
                    .setClickable(true).radius(point.playAudioDistance)
                    .bloomType(LineBloomType.GradientA)

                // Attached as the circle's extra info for click handling. playUrl is empty when
                // the tip has no audio.
                val bundle = Bundle()
                bundle.putString("content", point.tips)
                bundle.putString("latlng", point.coordinates)
                bundle.putString("playUrl", if (point.tipsAudioUrls.isNotEmpty()) point.tipsAudioUrls[0] else "")
                val circleOptions: OverlayOptions = options.extraInfo(bundle)
                    .lineBloomDirection(LineBloomDirection.BloomUp).bloomAlpha(255)
                    .setBloomGradientASpeed(5f)
                    .bloomWidth(1)
                    .radius(point.playAudioDistance)
                mMap.addOverlay(circleOptions)
            }
        }
    }

}
