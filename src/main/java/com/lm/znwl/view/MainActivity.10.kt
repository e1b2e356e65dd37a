package com.lm.znwl.view

import android.content.Context
import android.content.Intent
import androidx.lifecycle.lifecycleScope
import com.baidu.mapapi.animation.ScaleAnimation
import com.baidu.mapapi.map.BaiduMap
import com.baidu.mapapi.map.BitmapDescriptor
import com.baidu.mapapi.map.BitmapDescriptorFactory
import com.baidu.mapapi.map.Marker
import com.baidu.mapapi.map.Overlay
import com.baidu.mapapi.model.LatLng
import com.baidu.mapapi.utils.DistanceUtil
import com.baidu.mapapi.utils.SpatialRelationUtil
import com.galriTor.basepro.ext.launchCollectForResult
import com.galriTor.basepro.util.LogUtil
import com.galriTor.basepro.util.SPUtil
import com.galriTor.basepro.view.BaseVBActivity
import com.hjq.permissions.XXPermissions
import com.hjq.permissions.permission.PermissionLists
import com.lm.znwl.App
import com.lm.znwl.R
import com.lm.znwl.baidu.clusterutil.clustering.ClusterItem
import com.lm.znwl.commons.music.ExoPlayerHelper
import com.lm.znwl.commons.music.PlayerStateCallback
import com.lm.znwl.commons.util.BrowserUtils
import com.lm.znwl.commons.util.location.GlobalLocationManager
import com.lm.znwl.commons.util.permission.PermissionDescription
import com.lm.znwl.commons.util.permission.PermissionInterceptor
import com.lm.znwl.commons.widget.CustomDialog
import com.lm.znwl.commons.widget.dialog.AiServiceJhTipDialog
import com.lm.znwl.commons.widget.dialog.UnLockDialog
import com.lm.znwl.commons.widget.dialog.UpdataVerDialog
import com.lm.znwl.databinding.ActivityMainBinding
import com.lm.znwl.entity.MainJdEntity
import com.lm.znwl.view.activity.AiServiceCodeActivity
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.launch

// Part of MainActivity: its dialogs, the permission and intent handling, the
// marker and map helpers, and the nested companion and MyItem types.
// Members used here, declared elsewhere:
//   val viewModel: SharedViewModel
//   private val modelTour: TourViewModel
//   fun initMarker(type: Int, firstType: Int)
class MainActivity : BaseVBActivity<ActivityMainBinding>() ,BaiduMap.OnMapLoadedCallback,
    PlayerStateCallback, GlobalLocationManager.LocationDataListener, ExoPlayerHelper.ProgressListener{

    // 景点数据集合
    var currentAnimatedMarker: Marker? = null // 当前正在执行缩放动画的Marker
    var listJd = mutableListOf<MainJdEntity>()

    private var dialog: CustomDialog? = null
    var dialogAiPhone: AiServiceJhTipDialog? = null
    lateinit var unLockDialog: UnLockDialog
    lateinit var updataVerDialog: UpdataVerDialog
    var currenId = ""

    class MyItem private constructor(private val mPosition: LatLng) : ClusterItem {
        override fun getPosition(): LatLng {
            return mPosition
        }

        override fun getBitmapDescriptor(): BitmapDescriptor {
            return BitmapDescriptorFactory
                .fromResource(R.drawable.icon_gcoding)
        }
    }

    fun showPermission(context: Context, layoutId: Int, content: String, type: Int) {
        dialog = CustomDialog(context, R.style.MyDialog, layoutId, content, type)
        // Type 3 cannot be dismissed with back. The user must pick OK or cancel.
        if (type == 3) dialog?.setCancelable(false) else dialog?.setCancelable(true)
        dialog?.setOnBtnClickListener(object : CustomDialog.OnBtnClickListener {
            override fun onOkClick() {
                XXPermissions.with(this@MainActivity)
                    .permission(PermissionLists.getAccessCoarseLocationPermission())
                    .permission(PermissionLists.getAccessFineLocationPermission())
                    .interceptor(PermissionInterceptor())
                    .description(PermissionDescription())
                    .request(OkPermissionCallback(this@MainActivity))
            }

            override fun onCancelClick() {
                AiDialogFragment.showDialog(this@MainActivity)
                // Cancelling stores NMNEW as false and opens the AI dialog instead of requesting
                // location.
                SPUtil.put("NMNEW", false)
                dialog?.dismiss()

            }
        })
        dialog?.show()
    }

    private fun resetMarkerAnimation() {
        currentAnimatedMarker?.let { marker ->
            runOnUiThread {
                marker.cancelAnimation()
                // 缩小动画效果
                val reverseAnimation = ScaleAnimation(1.1f, 1.0f).apply {
                    duration = 300
                    setAnimationListener(ResetAnimationListener(marker, this@MainActivity))
                }
                marker.setAnimation(reverseAnimation)
                marker.startAnimation()
            }
        }
    }




    private fun requestBothAndInitMarker() {
        // 启动协程，这是所有并发操作的容器
        lifecycleScope.launch {
            try {
                val params = mutableMapOf<String, Any?>(
                    "userId" to SPUtil.get("UserId", "")
                )

                // 发起第一个请求
                val deferred1 = launchCollectForResult(
                    startCallback = VipStartCallback(this@MainActivity),
                    collectCallback = VipCollectCallback(this@MainActivity, params),
                    errorCallback = VipErrorCallback
                )

                // 发起第二个请求
               val deferred2 =  launchCollectForResult(
                    startCallback = JdStartCallback(this@MainActivity),
                    collectCallback = JdCollectCallback(this@MainActivity),
                    errorCallback = JdErrorCallback(this@MainActivity)
                )

                // 等待两个请求都完成
                awaitAll(deferred1, deferred2)

                LogUtil.e("9999999999999 最后")
                initMarker(0,1)

            } catch (e: Exception) {
                // 捕获异常，只记录日志
                LogUtil.e("等待请求过程中发生异常: ${e.message}")
            }
        }
    }



    fun showDialogPhone(content: String, title: String, type: Int) {
        // Keeps a dialog that is already on screen rather than replacing it. A hidden old instance
        // is dismissed and rebuilt with the new text.
        if (dialogAiPhone != null && dialogAiPhone?.isShowing == true) {
            return
        }
        dialogAiPhone?.dismiss()
        dialogAiPhone = AiServiceJhTipDialog(this, R.style.MyDialog, content, type, title)
        dialogAiPhone?.setOnBtnClickListener(object : AiServiceJhTipDialog.OnBtnClickListener {
            override fun onCancelClick() {
                dialogAiPhone?.dismiss()
            }

            override fun onOkClick() {
                dialogAiPhone?.dismiss()
            }
        })
        dialogAiPhone?.apply {
            setCanceledOnTouchOutside(false)
            setCancelable(false)
        }
        dialogAiPhone?.show()
    }

    fun showDupdataVerDialog(
        content: String,
        title: String,
        type: Int = 0,
        isUp: Int = 0,
        url:String = ""
    ) {
        // Each call builds a new dialog that cannot be cancelled by touch or back. OK opens url in
        // the default browser.
        updataVerDialog =
            UpdataVerDialog(this, R.style.MyDialog, content, type, title, isUp)
        updataVerDialog.setOnBtnClickListener(object : UpdataVerDialog.OnBtnClickListener {
            override fun onCancelClick() {
                updataVerDialog.dismiss()
            }

            override fun onOkClick() {
//打开手机浏览器下载
                BrowserUtils.openWithDefaultBrowser(this@MainActivity,url)
                updataVerDialog.dismiss()
            }
        })
        updataVerDialog.apply {
            setCanceledOnTouchOutside(false)
            setCancelable(false)
        }
        updataVerDialog.show()
    }
    fun showDialogUnLock() {
        // Cannot be cancelled by touch or back. OK opens AiServiceCodeActivity before dismissing.
        unLockDialog =
            UnLockDialog(this, R.style.MyDialogUnLock)
        unLockDialog.setOnBtnClickListener(object : UnLockDialog.OnBtnClickListener {
            override fun onCancelClick() {
                unLockDialog.dismiss()
            }

            override fun onOkClick() {
                startActivity(Intent(this@MainActivity, AiServiceCodeActivity::class.java))
                unLockDialog.dismiss()
            }
        })
        unLockDialog.apply {
            setCanceledOnTouchOutside(false)
            setCancelable(false)
        }
        unLockDialog.show()
    }
    override fun onNewIntent(intent: android.content.Intent) {
        super.onNewIntent(intent)
        // Replacing the stored intent makes later getIntent calls see this one, not the launch
        // intent.
        setIntent(intent)
        handleIntent(intent)
    }

    private fun handleIntent(intent: android.content.Intent?) {
        val key = intent?.getStringExtra("key")

        // This key shows the non-cancelable notice dialog and passes 2 to triggerUpdateLogin.
        if(key == "10005"){
            val startCallback = getString(R.string.account_logout_notice)
            val startCallback1 = getString(R.string.logout_notification)
            showDialogPhone(startCallback, startCallback1, 1)
            viewModel.triggerUpdateLogin(2)
        }



    }


    /** 处理整个景点列表 */
    private fun processScenicPoints():Boolean {


        // Scans points in list order and stops at the first match, so an earlier point wins when
        // several qualify. Returns true only when a point other than currenId is found.
        // mCurrentLat and mCurrentLon must already be set, because the !! throws on null.
        listJd.forEach { point ->

            val mLatLng = LatLng(App.singleton?.mCurrentLat!!,App.singleton?.mCurrentLon!!)


            point.pointFences?.forEach {
                val pointsList = ArrayList<LatLng>()
                it.forEach { points ->
                    pointsList.add(modelTour.splitStr(points))
                }

                /**是否在围栏内 */
                val isContainsPoint = SpatialRelationUtil.isPolygonContainsPoint(pointsList, mLatLng)

                // The fence test runs before the distance test. Comparing against currenId keeps
                // the same point from triggering again while the user stays inside it.
                if (isContainsPoint && currenId != point.id) {
                    currenId = point.id
                    //放入全局集合调用播放器里面
                    showPointInfo(point)
                    return true
                }
            }

            // Reached only when no fence of this point matched. A point with null pointFences is
            // judged by distance alone.
            if (isNearby(point) && currenId != point.id) {
                currenId = point.id
                //放入全局集合调用播放器里面
                showPointInfo(point)
                return true
            }
        }
return false
    }


    /** 显示景点信息面板 */
    private fun showPointInfo(point: MainJdEntity) {
        // 获取第一个可用的音频 URL
        val audioUrl = point.audioUrls.firstOrNull() ?: ""
        // The player gets the point's full URL list. The panel only gets the first URL, or an
        // empty string when the list is empty.
        ExoPlayerHelper.setAudioUrls(point.audioUrls as ArrayList<String>)
        // Only updates the panel if the dialog is already open. Nothing is shown otherwise.
        if (AiDialogFragment.isShowing()) {
            AiDialogFragment.instance.showPointInfo(audioUrl,point)
        }
    }

    private fun isNearby(point: MainJdEntity): Boolean {
        // 判断用户与景点的距离是否小于播放距离
        val distance = DistanceUtil.getDistance(LatLng(App.singleton?.mCurrentLat!!,App.singleton?.mCurrentLon!!),
            modelTour.splitStr(point.coordinates))
        // The distance is truncated before comparing, so 49.9 m counts as 49 and passes a limit of
        // 50, while 50.0 m does not.
        return distance.toInt() < point.playAudioDistance
    }

    private fun navigateToSpotDetails(spotId: String) {
    }

    private fun playAudio(audioUrl: String) {
    }

    private fun startNavigation(location: String) {
    }


    fun initYy() {
    }

    fun markerCluster() {
    }

    override fun onMediaItemTransition() {
    }


    override fun onError(errorCode: Int, message: String) {
    }

    override fun onPlaybackStateChanged(state: Int) {
    }



    /**
     * These fields are shared by every MainActivity instance. mbitmapNew must be assigned before
     * it is read, or access throws.
     */
    companion object {




        lateinit var mbitmapNew : BitmapDescriptor
        var mMarkers: List<Overlay>? = null
    }

}
