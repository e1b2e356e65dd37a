/*
 * Shows a track detail screen with two tabs (map and info) over a non-swipeable ViewPager2, plus a
 * bottom "more" dialog with edit and delete. initView first fills listJdLx and the TabLayout in
 * initbtmContent, and tracks the selected tab in currentPos. About 200 ms later a posted task
 * builds the pager adapter from that same list, jumps to currentPos and links tabs to pages.
 * Delete opens a confirmation CustomDialog whose buttons both just dismiss it. The first access of
 * binding inflates the layout and sets it as the content view.
 */
package com.lm.znwl.view.activity

import android.app.Activity
import android.os.Bundle
import android.os.Handler
import android.widget.Toast
import androidx.viewpager2.widget.ViewPager2
import com.galriTor.basepro.ext.setAppBarView
import com.galriTor.basepro.view.BaseVBActivity
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.lm.znwl.App
import com.lm.znwl.R
import com.lm.znwl.commons.widget.BottomTrackDialog
import com.lm.znwl.commons.widget.CustomDialog
import com.lm.znwl.databinding.ActivityTrackDetBinding
import com.lm.znwl.view.adapter.TrackDetViewPagerAdapter

class TrackDetEditActivity : BaseVBActivity() {

    private val binding: ActivityTrackDetBinding by TrackDetBindingLazy(this)

    private val viewModel by lazy { (applicationContext as App).appViewModel }

    /**
     * The Koin lookup runs on first access with no qualifier, extras or parameters, and without
     * locking.
     */
    private val trackHistoryModel by lazy(LazyThreadSafetyMode.NONE, TrackHistoryModelProvider(this, null, null, null))

    var dialog: BottomTrackDialog? = null
    lateinit var dialogExit: CustomDialog
    /**
     * Only the tab listener updates this, and the delayed pager setup reads it, so a tab picked
     * during the 200 ms wait becomes the starting page.
     */
    var currentPos = 0

    /**
     * Holds the tab titles, and it is the same list handed to the adapter. Its size sets the page
     * count.
     */
    var listJdLx: MutableList<String> = ArrayList()


    override fun initData(savedInstanceState: Bundle?) {
        setAppBarView(binding.llTitleSec)
    }

    override fun initView(savedInstanceState: Bundle?) {
        binding.imgBack.setOnClickListener {
            finish()
        }
        binding.imgMore.setOnClickListener {
            showMapsSelectionDialog(this)
        }

        initbtmContent()
        // The pager is configured from a task posted 200 ms later on this thread's looper, after
        // initbtmContent has replaced listJdLx.
        Handler().postDelayed({
                // 创建适配器
                val adapter = TrackDetViewPagerAdapter(this@TrackDetEditActivity, listJdLx)
                // 设置Adapter
                binding.vpTrackDetPager.offscreenPageLimit = 1
                binding.vpTrackDetPager.adapter = adapter
                binding.vpTrackDetPager.orientation = ViewPager2.ORIENTATION_HORIZONTAL
                binding.vpTrackDetPager.setCurrentItem(currentPos, false)
                // Swiping is off, so pages change only through the tabs.
                binding.vpTrackDetPager.isUserInputEnabled = false
                // 配置TabLayout和ViewPager2的联动
                TabLayoutMediator(binding.trackDetTabLayout, binding.vpTrackDetPager) { tab, position ->
                    tab.text = listJdLx[position]
                }.attach()

        }, 200)
    }

    fun showMapsSelectionDialog(activity: Activity) {
        // A new dialog is built on every call. Each button handler dismisses it and clears the
        // field.
        dialog = BottomTrackDialog(
            activity,
            R.style.BottomDialogAnimationNew,
            R.layout.bottom_more_dialog
        )


        dialog!!.onBtnClickListener = (object : BottomTrackDialog.OnBtnClickListener {
            override fun onCancelClick() {
                dialog?.dismiss()
                dialog = null
            }

            override fun onEditClick() {
                Toast.makeText(this@TrackDetEditActivity,"编辑",Toast.LENGTH_SHORT).show()
                dialog?.dismiss()
                dialog = null

            }

            override fun onDeleteClick() {
                // The confirmation is shown before the bottom dialog is dismissed.
                dialogInit()
                dialog?.dismiss()
                dialog = null
            }
        })

        dialog!!.show()
    }

    /**
     * 初始化删除确认对话框
     */
    fun dialogInit() {
        // An earlier confirmation is dismissed before the field is replaced, so at most one stays
        // on screen.
        if (::dialogExit.isInitialized) {
            dialogExit.dismiss() // 关闭已有的对话框
        }

        dialogExit = CustomDialog(
            this,
            R.style.MyDialog,
            R.layout.exit_dialog,
            "删除后将无法找回",
            4
        )

        dialogExit.setCancelable(true)
        dialogExit.onBtnClickListener = (object : CustomDialog.OnBtnClickListener {
            override fun onOkClick() {
                dialogExit.dismiss()
            }

            override fun onCancelClick() {
                dialogExit.dismiss()
            }
        })

        dialogExit.show()
    }
    private fun initbtmContent() {
        val tabLayout = binding.trackDetTabLayout
        // This assigns a new list, which the delayed adapter picks up. With these two titles the
        // pager gets positions 0 (map) and 1 (info).
        listJdLx = mutableListOf(getString(R.string.ai_map),getString(R.string.pw_info))
        // 添加Tabs
        listJdLx.forEach { jdlx ->
            tabLayout.addTab(tabLayout.newTab().setText(jdlx))
        }
        // Tab 0 starts selected, matching the initial currentPos of 0.
        tabLayout.selectTab(tabLayout.getTabAt(0))
        // 监听Tab选择事件
        tabLayout.addOnTabSelectedListener(object :
            TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                currentPos = tab.position
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {}
            override fun onTabReselected(tab: TabLayout.Tab) {}
        })
    }
}
