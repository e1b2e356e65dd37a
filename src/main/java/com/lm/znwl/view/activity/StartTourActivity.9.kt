package com.lm.znwl.view.activity

import android.os.Handler
import android.os.Looper
import android.util.Log
import com.baidu.location.BDLocation
import com.baidu.mapapi.map.BaiduMap
import com.galriTor.basepro.ext.launchCollect
import com.galriTor.basepro.util.LogUtil
import com.galriTor.basepro.util.SPUtil
import com.galriTor.basepro.view.BaseVBActivity
import com.lm.znwl.commons.FinalUtil
import com.lm.znwl.commons.map.ActivityTimer
import com.lm.znwl.commons.map.TrajectoryDrawer
import com.lm.znwl.commons.music.ExoPlayerHelper
import com.lm.znwl.commons.music.PlayerStateCallback
import com.lm.znwl.commons.music.TimeCheckCallback
import com.lm.znwl.commons.util.location.GlobalLocationManager
import com.lm.znwl.entity.TripPointEntity
import com.lm.znwl.entity.TripRecordEntity

class StartTourActivity : BaseVBActivity(), BaiduMap.OnMapLoadedCallback, PlayerStateCallback, ExoPlayerHelper.ProgressListener,
    GlobalLocationManager.LocationDataListener,
    TimeCheckCallback {


    private lateinit var trajectoryDrawer: TrajectoryDrawer

    private var nextPlayAudioPointId: String = ""

    //处理轨迹点记录
    private val cachedTripPoints: MutableList<TripPointEntity> = mutableListOf()

    //请求VIP
    private fun requestVip() {
        val params: MutableMap<String, String> = mutableMapOf()
        params["userId"] = SPUtil["UserId", ""]
        launchCollect({ }, {
            modelYesOrNo.requestInEffectUserVipServByUserIdWhenExistRealName(
                params
            )
        }, {
            onNetErr = { }
            onComp = { }
            onSucess = { _, _, _ -> }
            onNetFail = { _, msg -> // 请求失败时显示错误消息
                showErrorToast(msg)
            }
            onEmpty = { // 没有返回数据时显示无数据提示
                showInfoToast("没有数据")
            }
        })
    }

    // 模拟多次定位
    private fun simulateMultipleLocations() {
        // 定义要模拟的坐标列表
        val coordinates = arrayOf<BDLocation>(
            createMockLocation(39.987265, 116.498183, 10f),
            createMockLocation(39.98731, 116.498183, 12f),
            createMockLocation(39.9872785, 116.498165, 14f),
            createMockLocation(
                39.987283,
                116.49814024999999,
                16f
            ),
            createMockLocation(
                39.9872515,
                116.498156,
                14f
            ),
            createMockLocation(
                39.987247,
                116.49814024999999,
                12f
            ),
            createMockLocation(39.9872425, 116.498183, 10f),
            createMockLocation(39.987247,
                116.49822575,
                12f
            ),
            createMockLocation(39.9872785, 116.49821, 14f),
            createMockLocation(
                39.987283,
                116.49822575,
                16f
            ),
            createMockLocation(39.9872875, 116.498183, 14f),
            createMockLocation(
                39.98731,
                116.498183,
                12f
            ),
            createMockLocation(39.987265, 116.498183, 10f)
        )

        // 依次发送每个位置更新
        coordinates.forEachIndexed { index, location ->
            Handler(Looper.getMainLooper()).postDelayed({
                // Point i fires i seconds after the call, so the 13 points span 12 seconds.
                updateDistanceDisplay()
                Log.e("Simulate", "发送第${index + 1}个点: ${location.latitude}, ${location.longitude}")
            }, index * 1000L) // 每1000毫秒1个点
        }
    }

    // 创建模拟位置
    private fun createMockLocation(lat: Double, lng: Double, accuracy: Float): BDLocation {
        return BDLocation().apply {
            latitude = lat
            longitude = lng
            locType = BDLocation.TypeGpsLocation  // 设置为GPS定位类型
            radius = accuracy  // 设置定位精度
            @Suppress("DEPRECATION")
            time = System.currentTimeMillis().toString()
        }
    }

    var totalDistanceUpdate: Double = 0.0
    var totalDistance: Double = 0.0

    private fun updateDistanceDisplay() {
        // 更新总里程（米）
        totalDistance = trajectoryDrawer.trajectoryLength

        // 格式化距离显示：以公里为单位，保留2位小数
        val totalDistanceKilometers: String = String.format("%.2f", totalDistance / 1000)
        binding.tvMileageValue.text = totalDistanceKilometers
        binding.tvMileageValueBig.text = totalDistanceKilometers

        // An upload fires each time the trajectory grows by at least 50 m since the last trigger,
        // e.g. baseline 120 m and length now 172 m sends one upload and moves the baseline to 172
        // m.
        if (totalDistance - totalDistanceUpdate >= 50) {
            totalDistanceUpdate = totalDistance
            requestUploadTripPointsReturnRecordId()
        }
    }

    // 用户活动计时器
    private val timer = ActivityTimer()

    // 计时器更新
    private val timeHandler = Handler(Looper.getMainLooper())

    private val timeUpdateRunnable = object : Runnable {
        override fun run() {
            updateTimerDisplay()
            // Reposts itself every second until stopTimer removes it from timeHandler.
            timeHandler.postDelayed(this, 1000) // 每秒更新一次
        }
    }

    // 启动计时器
    private fun startTimer() {
        timer.start()
        // Posted at once so the display updates without waiting a second.
        timeHandler.post(timeUpdateRunnable)
        Log.d("Timer", "计时开始")
    }

    // 停止计时器
    private fun stopTimer() {
        timer.stop()
        // Without this removal, the runnable keeps rescheduling itself after the timer stops.
        timeHandler.removeCallbacks(timeUpdateRunnable)
        Log.d("Timer", "计时停止")
    }

    // 更新计时显示
    private fun updateTimerDisplay() {
        runOnUiThread {
            binding.tvDurationValue.text = timer.formattedTime
        }
    }

    // 记录每个景点的停留时间
    var startTime: Long = 0L
    var exitTime: Long = 0L
    private var isRecordingStay = false

    //游览点ID 和 播放状态
    private fun recordScenicPointStay(pointId: String, isInPlaybackZone: Boolean) {
        val currentTime = System.currentTimeMillis()
        // Each entry overwrites startTime, so a repeated entry restarts the stay from that moment.
        if (isInPlaybackZone) {
            isRecordingStay = true
            startTime = currentTime
        } else {
            // A leave event is recorded only after a matching entry, so a leave without an entry
            // adds nothing.
            if (isRecordingStay) {
                isRecordingStay = false
                exitTime = currentTime
                // Whole seconds, truncated, e.g. 12,500 ms gives 12.
                val stayDuration = (exitTime - startTime) / 1000 // 停留时长（秒）
                LogUtil.e("离开景点范围: $pointId, 停留时长: ${stayDuration}秒")

                // 缓存停留时间，随轨迹点一并上传
                var tripPointEntity = TripPointEntity()
                tripPointEntity.scenicPointId = pointId
                tripPointEntity.pointType = 1
                tripPointEntity.createAt = currentTime.toString()
                tripPointEntity.scenicPointPlayTime = stayDuration.toInt()
                cachedTripPoints.add(tripPointEntity)

                // When a next audio point is set, it gets a second stay record with the same
                // duration and time.
                if (nextPlayAudioPointId.isNotEmpty()){
                    var tripPointEntityNext = TripPointEntity()
                    tripPointEntityNext.scenicPointId = nextPlayAudioPointId
                    tripPointEntityNext.pointType = 1
                    tripPointEntityNext.createAt = currentTime.toString()
                    tripPointEntityNext.scenicPointPlayTime = stayDuration.toInt()
                    cachedTripPoints.add(tripPointEntityNext)
                }

                // 重置时间戳
                startTime = 0L
                exitTime = 0L
            }
        }
    }

    private fun uploadStayDuration(pointId: String, start: Long, end: Long, duration: Long) {
        LogUtil.e("上传景点停留时间 - 景点ID: $pointId, 进入时间: $start, 离开时间: $end, 停留时长: ${duration}秒")
    }

    // 用于跟踪已处理过的景点ID
    private val processedPoints = mutableSetOf<String>()

    // 在需要时获取已处理的景点数量
    fun getProcessedPointsCount(): Int {
        return processedPoints.size
    }


    /**
     * 记录ID
     */
    var recordId: String? = null

    /**
     * 请求上传轨迹点 并返回记录Id
     */
    private fun requestUploadTripPointsReturnRecordId(skipDistance: Int = 0) {
        // Nothing is sent until the whole trip is at least 50 m long.
        if (totalDistance >= 50) {
            val tripRecordTime = TripRecordEntity()
            tripRecordTime.userId = SPUtil["UserId", ""]
            tripRecordTime.scenicAreaId = FinalUtil.scenicAreaID
            // Null until an upload succeeds; later uploads send the id returned by the first one.
            tripRecordTime.tripRecordId = recordId
            tripRecordTime.tripPointList = mutableListOf()
            // Cached stay points are moved into this request and the cache is emptied before the
            // trajectory points are read.
            tripRecordTime.tripPointList?.addAll(cachedTripPoints)
            cachedTripPoints.clear()

            val trajectoryData: TrajectoryDrawer.TrajectoryData =
                trajectoryDrawer.getNewPointsForUpload()
            LogUtil.e("未上传轨迹的点前一步: ${trajectoryData.latLngPoints.size}")

            if (trajectoryData.upPosEntities.isNotEmpty()) {
                LogUtil.e("未上传轨迹的点: ${trajectoryData.latLngPoints.size}")
                LogUtil.e("轨迹点高度: ${trajectoryData.upPosEntities.size}")
                // 检查是否有足够的轨迹点
                if (skipDistance == 0) {
                    // A regular upload needs at least two new points; with a non-zero
                    // skipDistance, even a single point is sent.
                    if (trajectoryData.latLngPoints.size < 2) {
                        return
                    }
                }
                trajectoryData.latLngPoints.forEachIndexed { index, point ->
                    // 创建并填充 TripPointEntity 对象
                    val tripPoint = TripPointEntity().apply {
                        // 设置高度（altitude）
                        if (trajectoryData.upPosEntities.isNotEmpty()) {
                            // Altitude and time are read from upPosEntities at the same index as
                            // latLngPoints, so both lists must have an entry for every index.
                            altitude =
                                trajectoryData.upPosEntities[index].altitude
                            // 注意：这里需要将时间戳转换为字符串

                            createAt =
                                trajectoryData.upPosEntities[index].timestamp.toString()
                        }
                        longitude = point.longitude // 设置经度
                        latitude = point.latitude // 设置纬度
                        // 0 marks a trajectory point; stay records in recordScenicPointStay use 1.
                        pointType = 0        // 设置点类型
                    }
                    // 将 tripPoint 添加到列表中
                    tripRecordTime.tripPointList?.add(tripPoint)
                }

                LogUtil.e("走了上传111:")

                uploadTripPoints(tripRecordTime, skipDistance)
            } else {
                LogUtil.e("走了上传222:")
                // With no new points, a regular call does nothing, while a non-zero skipDistance
                // finishes the record without uploading.
                if (skipDistance == 0) {
                    return
                }
                requestFinishTripRecordById()
            }
        }
    }

    /**
     * 用户上传行程点
     * 行程完成
     */
    fun uploadTripPoints(tripPointEntity: TripRecordEntity, skip: Int = 0) {

        launchCollect({ }, {
            trackHistoryModel.requestUploadTripPointsReturnRecordId(
                tripPointEntity
            )
        }, {
            onNetErr = { }
            onComp = { }
            onSucess = { _, data, _ ->
                recordId = data
                if (skip != 0) {
                    requestFinishTripRecordById()
                }
            }
            onNetFail = { _, _ -> }
        })
    }

}
