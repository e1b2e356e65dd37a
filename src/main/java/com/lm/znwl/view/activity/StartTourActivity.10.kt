package com.lm.znwl.view.activity

import android.content.Intent
import com.baidu.mapapi.map.BaiduMap
import com.baidu.mapapi.map.Marker
import com.baidu.mapapi.map.Overlay
import com.baidu.platform.comapi.bmsdk.style.BmBitmapResource
import com.galriTor.basepro.ext.launchCollect
import com.galriTor.basepro.util.AppUtil
import com.galriTor.basepro.util.LogUtil
import com.galriTor.basepro.view.BaseVBActivity
import com.lm.znwl.R
import com.lm.znwl.commons.FinalUtil
import com.lm.znwl.commons.music.ExoPlayerHelper
import com.lm.znwl.commons.music.PlayerStateCallback
import com.lm.znwl.commons.music.TimeCheckCallback
import com.lm.znwl.commons.util.dialog.MusicPopWindowTip
import com.lm.znwl.commons.util.location.GlobalLocationManager
import com.lm.znwl.commons.widget.CustomDialog
import com.lm.znwl.commons.widget.dialog.NotesDialog
import com.lm.znwl.view.MainActivity

/*
 * Excerpt of StartTourActivity. This part covers ending a trip record, the exit
 * and notes dialogs, the music info popup, marker icon switching and the scenic
 * point record type. Members used here but declared elsewhere:
 *   val model: TourViewModel
 *   private val trackHistoryModel: TrackHistoryModel
 *   val binding: ActivityTourStartBinding
 *   private fun hideKeyboard(view: View?)
 *   fun adjustFlTopMargin(marginTop: Int)
 */
class StartTourActivity : BaseVBActivity(), BaiduMap.OnMapLoadedCallback,
    PlayerStateCallback, ExoPlayerHelper.ProgressListener, GlobalLocationManager.LocationDataListener,
    TimeCheckCallback {

    lateinit var dialogExit: CustomDialog
    private var mMarkers: MutableList<Overlay>? = null
    private var musicPopWindow: MusicPopWindowTip? = null
    var oldIcon: BmBitmapResource? = null
    private var recordId: String? = null

    internal fun requestFinishTripRecordById() {
        // With no record id, nothing is sent, so the "" fallback below is never used.
        if (!recordId.isNullOrEmpty()) {
            val map = mutableMapOf<String, String>()
            map["id"] = recordId ?: ""
            launchCollect({

            }, {
                trackHistoryModel.requestFinishTripRecordById(map)
            }, {

            })
        }
    }

    private var exitTime: Long = 0

    fun dialogExit() {
        dialogNotes = NotesDialog(
            this,
            R.style.MyDialog,
            R.layout.notes_dialog, ""
        )
        // The dialog cannot be dismissed by back or outside touch. Its cancel button ends the trip
        // record, opens MainActivity and finishes this screen.
        dialogNotes.setCancelable(false)
        dialogNotes.setOnBtnClickListener(object : NotesDialog.OnBtnClickListener {
            override fun onCancelClick() {
                requestFinishTripRecordById()
                startActivity(Intent(this@StartTourActivity, MainActivity::class.java))
                finish()
                dialogNotes.dismiss()
            }
        })
        dialogNotes.show()
    }

    lateinit var dialogNotes: NotesDialog


    /*** 弹出窗口提示音频  */
    private fun showMusicInfoTip(
        name: String,
        nextName: String,
        km: String,
        urlImg: String,
        imageUrls: MutableList<String>
    ) {
        // Each call builds a new popup and replaces the stored reference.
        musicPopWindow = MusicPopWindowTip(this@StartTourActivity)
        musicPopWindow?.setData(name, nextName, km, urlImg, imageUrls)
        hideKeyboard(currentFocus)

        musicPopWindow?.setOnDismissListener {
        }
        musicPopWindow?.setOnClickListener(object : MusicPopWindowTip.PopupWindowOnClickListener {
            override fun onViewDetailsClick() {
            }

            override fun onNavigateClick() {
                // Moves the top layout down by 80dp.
                adjustFlTopMargin(FinalUtil.dpToPx(80))
            }

            override fun onPlayClick() {
            }

        })
        musicPopWindow?.showAtBottom(binding.llTop)
    }

    /**
     * 根据编号改变 Marker 图标
     */
    fun changeMarkerIconByIndex(pos: Int, newIcon: BmBitmapResource, isPlay: Boolean = true) {
        // Returns without changing anything when model.mMarkers is null. Only the first marker
        // whose "index" equals pos is changed.
        for (overlay in model.mMarkers ?: return) {
            if (overlay is Marker) {
                val extraInfo = overlay.extraInfo
                // A marker with no extra info gives null and never matches. One without an "index"
                // key gives -1, so a pos of -1 matches it.
                val index: Int? =extraInfo?.getInt("index", -1)

                LogUtil.e("我是播放音频状态" + "ccc == " + index + " == " + AppUtil.poswOld)

                if (index != null && index == pos) {
                    // The current icon is saved only when starting play, so the restoring call
                    // (isPlay false) does not overwrite the saved icon with the playing one.
                    if (isPlay) {
                        oldIcon = overlay.bmBitmapResource
                    }
                    overlay.bmBitmapResource = newIcon
                    // isPlay true hides the marker's rich view, and false shows it again.
                    toggleMarkerRichView(overlay, isPlay)
                    LogUtil.e(
                        "我是播放音频状态" + "b  == " + pos + " == " + AppUtil.poswOld
                    )
                    break
                }
            }
        }
    }

    /**
     * 切换 Marker 弹窗显示状态
     *
     * @param marker Marker 覆盖物
     */
    private fun toggleMarkerRichView(marker: Marker,isVisible: Boolean) {
        // Markers with no rich view in markerRichViewMap are left as they are.
        val richView = model.markerRichViewMap[marker] ?: return
        // isVisible true removes the rich view and records it as hidden in markerVisibleState.
        if (isVisible) {
            marker.removeRichView(richView)
            model.markerVisibleState[marker] = false
        } else {
            marker.addRichView(richView)
            model.markerVisibleState[marker] = true
        }
    }

    override fun onError(errorCode: Int, message: String) {

    }

    override fun onProgressUpdateNew(position: Long, duration: Long) {

    }


    // 定义数据类来存储景区访问记录
    data class ScenicPointRecord(
        val pointId: String,  // 景点编号
        var enterTime: Long = 0,  // 进入时间
        var exitTime: Long = 0,   // 离开时间
        var isInside: Boolean = false  // 标记是否在区域内
    )
}
