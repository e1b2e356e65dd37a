/*
 * Shows the details of one trip track, chosen by the "trackId" intent extra, and lets the user
 * delete it. initData builds the two tab titles, registers a share-result callback and requests
 * the track record; only a successful response stores it in datas and builds the ViewPager that
 * pairs those titles with pages. The more button opens a bottom sheet whose delete option leads to
 * a confirmation dialog; confirming sends a delete request, and on success the id is returned to
 * the caller with RESULT_OK before the activity finishes. trackId, listJdLx and currentPos are
 * shared across these steps.
 */
package com.lm.znwl.view.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.widget.Toast
import androidx.viewpager2.widget.ViewPager2
import com.galriTor.basepro.ext.launchCollect
import com.galriTor.basepro.ext.setAppBarView
import com.galriTor.basepro.net.error.ExceptionHandler
import com.galriTor.basepro.util.LogUtil
import com.galriTor.basepro.view.BaseVBActivity
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.lm.znwl.App
import com.lm.znwl.R
import com.lm.znwl.commons.widget.BottomTrackDialog
import com.lm.znwl.commons.widget.CustomDialog
import com.lm.znwl.commons.widget.weixin.WeChatMiniProgramUtil
import com.lm.znwl.commons.widget.weixin.WeChatShareCallback
import com.lm.znwl.databinding.ActivityTrackDetBinding
import com.lm.znwl.entity.IdsEntity
import com.lm.znwl.entity.TripHistoryDetEntity
import com.lm.znwl.view.adapter.TrackDetViewPagerAdapter
import com.lm.znwl.viewmodel.SharedViewModel
import com.lm.znwl.viewmodel.TrackHistoryModel
import org.koin.androidx.viewmodel.ext.android.viewModel

class TrackDetActivity : BaseVBActivity() {

    /**
     * Stays null until the record request succeeds.
     */
    var datas: TripHistoryDetEntity? = null

    /**
     * Index of the selected tab; it is updated by the tab listener and applied when the pager is
     * built.
     */
    var currentPos = 0

    /**
     * Holds the open bottom sheet so its click callbacks can dismiss it and clear the reference.
     */
    var dialog: BottomTrackDialog? = null

    /**
     * Whichever call touches binding first inflates the layout, applies the status bar style and
     * sets it as the content view.
     */
    private val binding by lazy {
        ActivityTrackDetBinding.inflate(layoutInflater).also {
            setStatusBar()
            setContentView(it.root)
        }
    }

    // SharedViewModel using app-level instance
    private val sharedViewModel: SharedViewModel by lazy {
        (applicationContext as App).appViewModel
    }

    // TrackHistoryModel resolved through Koin
    private val trackHistoryModel: TrackHistoryModel by viewModel()

    var trackId:String=""

    override fun initData(savedInstanceState: Bundle?) {
        setAppBarView(binding.llTitleSec)

        // A missing extra becomes an empty string, so trackId is never null.
        trackId = intent.getStringExtra("trackId")?:""

        initbtmContent()

        // The callback turns each share outcome into a short toast on this screen.
        WeChatMiniProgramUtil.setShareCallback(object : WeChatShareCallback {
            override fun onSuccess() {
                Toast.makeText(this@TrackDetActivity, "操作成功", Toast.LENGTH_SHORT).show()
            }

            override fun onCancel() {
                Toast.makeText(this@TrackDetActivity, "操作取消", Toast.LENGTH_SHORT).show()
            }

            override fun onDenied() {
                Toast.makeText(this@TrackDetActivity, "操作被拒绝", Toast.LENGTH_SHORT).show()
            }

            override fun onFailed(error: String) {
                Toast.makeText(this@TrackDetActivity, "操作失败: $error", Toast.LENGTH_SHORT).show()
            }
        })

        // Runs last, so the tab titles already exist when a successful response builds the pager.
        requestSelectTripRecordList()
    }

    override fun initView(savedInstanceState: Bundle?) {
        binding.imgBack.setOnClickListener {
            finish()
        }
        binding.imgMore.setOnClickListener {
            showMapsSelectionDialog(this)
        }
    }

    /**
     * Tab titles; the adapter and the mediator both read them by position, so their order sets
     * page order.
     */
    var listJdLx: List<String> = mutableListOf()
    fun initViewPager() {
        val adapter = TrackDetViewPagerAdapter(this, listJdLx)
        binding.vpTrackDetPager.apply {
            // Keeps one page on each side of the current one in memory.
            offscreenPageLimit = 1
            setAdapter(adapter)
            orientation = ViewPager2.ORIENTATION_HORIZONTAL
            // Restores a tab picked before the data arrived, without animating.
            setCurrentItem(currentPos, false)
            // Swiping is off, so pages change only through the tabs.
            isUserInputEnabled = false
        }

        // attach() rebuilds the tabs from the adapter's pages and labels each one from listJdLx,
        // replacing the tabs added in initbtmContent.
        TabLayoutMediator(binding.trackDetTabLayout, binding.vpTrackDetPager) { tab, position ->
            tab.text = listJdLx[position]
        }.attach()
    }

    private fun initbtmContent() {
        binding.trackDetTabLayout.apply {
            listJdLx = mutableListOf(
                getString(R.string.ai_map),
                getString(R.string.pw_info)
            )

            listJdLx.forEach {
                addTab(newTab().setText(it))
            }
            // The first tab starts selected, matching currentPos = 0.
            selectTab(getTabAt(0))
            addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
                override fun onTabSelected(tab: TabLayout.Tab) {
                    currentPos = tab.position
                }

                override fun onTabUnselected(tab: TabLayout.Tab) {

                }

                override fun onTabReselected(tab: TabLayout.Tab?) {

                }
            })
        }
    }

    lateinit var dialogExit: CustomDialog

    /**
     * Each call builds a new bottom sheet and stores it in the dialog field before showing it; the
     * callbacks dismiss it through that field.
     */
    fun showMapsSelectionDialog(activity: Activity) {
        val dialog = BottomTrackDialog(
            activity, R.style.BottomDialogAnimationNew, R.layout.bottom_more_dialog
        )

        dialog.onBtnClickListener = (object : BottomTrackDialog.OnBtnClickListener {
            override fun onCancelClick() {
                this@TrackDetActivity.dialog?.dismiss()
                this@TrackDetActivity.dialog = null
            }

            override fun onEditClick() {
                Toast.makeText(this@TrackDetActivity, "编辑", Toast.LENGTH_SHORT).show()
                this@TrackDetActivity.dialog?.dismiss()
                this@TrackDetActivity.dialog = null
            }

            override fun onDeleteClick() {
                // The confirmation dialog is opened before the bottom sheet is dismissed and its
                // reference is cleared.
                dialogInit()
                this@TrackDetActivity.dialog?.dismiss()
                this@TrackDetActivity.dialog = null
            }
        })

        this.dialog = dialog
        dialog.show()
    }

    fun dialogInit() {
        // A new confirmation dialog is created on each delete, so dialogExit is set before its
        // listener and show() use it.
        dialogExit = CustomDialog(
            this, R.style.MyDialog, R.layout.exit_dialog, "删除后将无法找回", 4
        )
        dialogExit.setCancelable(true)
        dialogExit.onBtnClickListener = (object : CustomDialog.OnBtnClickListener {
            override fun onOkClick() {
                requestDeleteBatchTripRecordByIds()
                dialogExit.dismiss()
            }

            override fun onCancelClick() {
                dialogExit.dismiss()
            }

        })
        dialogExit.show()
    }

    private fun requestSelectTripRecordList() {
        val hashMap = mutableMapOf<String, String>().apply {
            put("id", trackId)
        }
        // The loading indicator follows the request: startRequest when shown, finishRequest when
        // hidden.
        launchCollect(
            isShowLoading = { shouldShow -> if (shouldShow) startRequest() else finishRequest() },
            reqBlock = { trackHistoryModel.requestSelectTripRecordAndPointById(hashMap) }) {
            setOnNetErr { exception ->
                val exceptionReason = ExceptionHandler.handleException(exception!!)
                LogUtil.e("轨迹详情：" + exceptionReason.errMsg)
            }
            setOnComp { }
            // The pager is built only here, so it does not appear after a network error or
            // failure.
            setOnSucess { _, _, data ->
                datas = data
                initViewPager()
            }
            setOnNetFail { errCode, errMsg ->

            }
        }
    }

    data class DeleteEvent(val trackId: Long)

    /**
     * Sends a one-id batch delete for this track.
     */
    private fun requestDeleteBatchTripRecordByIds() {
        val entity = IdsEntity()
        /**
         * trackId.toLong() throws NumberFormatException unless trackId is a valid Long; if
         * entity.ids is null, nothing is added.
         */
        entity.ids?.add(trackId.toLong())
        /**
         * This request has no loading indicator.
         */
        launchCollect(
            isShowLoading = {  },
            reqBlock = { trackHistoryModel.requestDeleteBatchTripRecordByIds(entity) }) {
            setOnNetErr { exception ->
                val exceptionReason = ExceptionHandler.handleException(exception!!)
                LogUtil.e("删除轨迹哦：" + exceptionReason.errMsg)
            }
            setOnComp { }
            setOnSucess { _, _, data ->
                if (data == true) {
                    Toast.makeText(this@TrackDetActivity, getString(R.string.ai_delete_success), Toast.LENGTH_SHORT).show()

                    // Send result back to the caller
                    val intent = Intent()
                    // The caller reads "deletedTrackId" from the result intent.
                    intent.putExtra("deletedTrackId", trackId.toLong())
                    setResult(RESULT_OK, intent)
                    finish()
                }
            }
            setOnNetFail { errCode, errMsg ->
                Toast.makeText(this@TrackDetActivity, "删除失败: $errMsg", Toast.LENGTH_SHORT).show()
            }
        }
    }
}
