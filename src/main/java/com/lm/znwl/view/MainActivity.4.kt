package com.lm.znwl.view

import android.content.Intent
import android.os.Bundle
import com.baidu.mapapi.map.BaiduMap
import com.baidu.mapapi.map.BitmapDescriptor
import com.baidu.mapapi.map.BitmapDescriptorFactory
import com.baidu.mapapi.map.MyLocationConfiguration
import com.baidu.mapapi.map.Overlay
import com.bumptech.glide.Glide
import com.galriTor.basepro.util.SPUtil
import com.galriTor.basepro.view.BaseVBActivity
import com.lm.znwl.R
import com.lm.znwl.commons.BitmapHolder
import com.lm.znwl.commons.music.ExoPlayerHelper
import com.lm.znwl.commons.music.PlayerStateCallback
import com.lm.znwl.commons.util.Tools
import com.lm.znwl.commons.util.location.GlobalLocationManager
import com.lm.znwl.databinding.ActivityMainBinding
import com.lm.znwl.view.activity.LoginActivity
import com.lm.znwl.view.activity.MyInfoActivity
import com.lm.znwl.view.activity.MyMsgActivity
import com.lm.znwl.view.activity.TourActivity
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch

class MainActivity : BaseVBActivity<ActivityMainBinding>(),
    BaiduMap.OnMapLoadedCallback,
    PlayerStateCallback,
    GlobalLocationManager.LocationDataListener,
    ExoPlayerHelper.ProgressListener {
    /**
     * These belong to the class, not to one screen, so they outlive this activity. Any instance
     * calling initBitmapDestory recycles the one shared mbitmapNew.
     */
    companion object {
        var mMarkers: List<Overlay>? = null
        lateinit var mbitmapNew: BitmapDescriptor
    }

    private var mCurrentMode: MyLocationConfiguration.LocationMode? = null
    lateinit var mbitmap: BitmapDescriptor
    private lateinit var mbitmapPlay: BitmapDescriptor
    private lateinit var mbitmapStart: BitmapDescriptor
    private lateinit var mbitmapTwo: BitmapDescriptor
    private lateinit var mbitmapTwo2: BitmapDescriptor
    private lateinit var mbitmapTwo3: BitmapDescriptor
    lateinit var mbitmapbdk: BitmapDescriptor
    lateinit var mbitmapbdken: BitmapDescriptor
    private lateinit var mbitmapcs: BitmapDescriptor
    private lateinit var mbitmapcy: BitmapDescriptor
    private lateinit var mbitmapcya: BitmapDescriptor
    private lateinit var mbitmapjbd: BitmapDescriptor
    private lateinit var mbitmapjbda: BitmapDescriptor
    private lateinit var mbitmapjbx: BitmapDescriptor
    private lateinit var mbitmapjbxa: BitmapDescriptor
    private lateinit var mbitmapjja: BitmapDescriptor
    private lateinit var mbitmapjja2: BitmapDescriptor
    private lateinit var mbitmapjja3: BitmapDescriptor
    private lateinit var mbitmapjjd: BitmapDescriptor
    lateinit var mbitmaplock: BitmapDescriptor
    private lateinit var mbitmapsd: BitmapDescriptor
    private lateinit var mbitmapsda: BitmapDescriptor
    lateinit var mbitmapst: BitmapDescriptor
    lateinit var mbitmapsten: BitmapDescriptor
    private lateinit var mbitmapwsja: BitmapDescriptor
    private lateinit var myLocationConfiguration: MyLocationConfiguration

    override val showFloatingButton: Boolean = true

    /**
     * Every descriptor here must already be set, or the lateinit read throws. This includes the
     * shared mbitmapNew, and BitmapHolder still holds the same objects after they are recycled.
     */
    private fun initBitmapDestory() {
        mbitmapNew.recycle()
        mbitmapStart.recycle()
        mbitmapPlay.recycle()
        mbitmap.recycle()
        mbitmaplock.recycle()
        mbitmapst.recycle()
        mbitmapbdk.recycle()
        mbitmapcs.recycle()
        mbitmapcy.recycle()
        mbitmapsd.recycle()
        mbitmapjjd.recycle()
        mbitmapjbd.recycle()
        mbitmapjbx.recycle()
        mbitmapTwo.recycle()
        mbitmapTwo2.recycle()
        mbitmapTwo3.recycle()
        mbitmapwsja.recycle()
        mbitmapcya.recycle()
        mbitmapjja.recycle()
        mbitmapjja2.recycle()
        mbitmapjja3.recycle()
        mbitmapsda.recycle()
        mbitmapjbda.recycle()
        mbitmapjbxa.recycle()
        mbitmapsten.recycle()
        mbitmapbdken.recycle()
    }

    override fun onFloatingButtonClick() {
        super.onFloatingButtonClick()
        AiDialogFragment.showDialog(this@MainActivity)
    }

    override fun initView(savedInstanceState: Bundle?) {
        if (!SPUtil.get("isFirstIn", false)) {
            AiDialogFragment.showDialog(this)
        } else {
            SPUtil.put("isFirstIn", false)
        }
        // 直接更新悬浮按钮的图标
        val gender = SPUtil.get("gender", "男")
        floatingButton.updateIcon(if (gender == "男") {
            R.drawable.gif_nan_one
        } else {
            R.drawable.gif_nv_one
        })
        // This must run before the BitmapHolder assignments below and before initBitmapDestory,
        // because those read lateinit descriptors.
        initBitmapDescriptors()
        if (!Tools.isEmptyString(SPUtil.get("TimbreType", ""))) {
            SPUtil.put("TimbreType", "kabuleshen_v2")
        }
        // With an empty LogToken, markers load through requestBothAndInitMarker. Otherwise ISVIP
        // is reset to false first, so the buttons below treat the user as not VIP.
        if (Tools.isEmptyString(SPUtil.get("LogToken", ""))) {
            requestBothAndInitMarker()
        } else {
            SPUtil.put("ISVIP", false)
            requestJd()
        }
        requestNewestAppVersion()
        requestSelectScenicArea()
        // The holders get references to these descriptors, not copies, so recycling here affects
        // every user of BitmapHolder.
        BitmapHolder.bitmap = mbitmap
        BitmapHolder.bitmapA = mbitmapTwo
        BitmapHolder.bitmapB = mbitmapTwo2
        BitmapHolder.bitmapC = mbitmapTwo3
        mCurrentMode = MyLocationConfiguration.LocationMode.NORMAL
        val mCurrentMarker =
            BitmapDescriptorFactory.fromResource(R.drawable.icon_blue)
        val mBitmap =
            BitmapDescriptorFactory.fromResource(R.drawable.icon_arrow)
        mCurrentMode = MyLocationConfiguration.LocationMode.NORMAL
        // The arrow is drawn at 0.2 scale and the marker at 0.1, and the marker does not rotate.
        // This is built before either location start path below can run.
        myLocationConfiguration = MyLocationConfiguration.Builder(
            mCurrentMode, true
        ).setArrow(mBitmap).setArrowSize(0.2f).setCustomMarker(mCurrentMarker)
            .setMarkerSize(0.1f).setAnimation(true).setMarkerRotation(false).build()
        if (areLocationPermissionsGranted()) {
            initLocationStart()
        } else {
            SPUtil.put("NMNEW", false)
        }
        // The flag defaults to true and is then stored as false, so this permission dialog appears
        // only once per install.
        if (SPUtil.get("Location", true)) {
            showPermission(this, R.layout.home_pre_dialog, "", 3)
            SPUtil.put("Location", false)
        }
        // With an empty LogToken, a VIP user opens TourActivity and anyone else gets the unlock
        // dialog. A non-empty token leads to LoginActivity.
        binding.tvHomeDl.setOnClickListener {
            if (Tools.isEmptyString(SPUtil.get("LogToken", ""))) {
                if (SPUtil.get("ISVIP", false)) {
                    this@MainActivity.startActivity(
                        Intent(this@MainActivity, TourActivity::class.java).putExtra("currentItem", "")
                    )
                } else {
                    this@MainActivity.showDialogUnLock()
                }
            } else {
                startActivity(Intent(this@MainActivity, LoginActivity::class.java))
            }
        }
        // This follows the same token and VIP rules as the button above, but the VIP path opens
        // siktActivity.
        binding.tvHomeZyx.setOnClickListener {
            if (Tools.isEmptyString(SPUtil.get("LogToken", ""))) {
                if (SPUtil.get("ISVIP", false)) {
                    siktActivity()
                } else showDialogUnLock()
            } else {
                startActivity(Intent(this@MainActivity, LoginActivity::class.java))
            }
        }

        binding.llPerson.setOnClickListener {
            startActivity(Intent(this@MainActivity, MyInfoActivity::class.java))
        }

        binding.llPersonMsg.setOnClickListener {
            startActivity(Intent(this@MainActivity, MyMsgActivity::class.java))
        }


        // These collectors are cancelled with the activity's lifecycle. Every true emission starts
        // location again.
        lifecycleScope.launch {
            viewModel.updatePermissions.collect {
                if (it) initLocationStart()
            }
        }
        lifecycleScope.launch {
            // Gender is read again on each emission, so a changed preference shows without a
            // restart.
            viewModel.updateDragGif.collect {
                floatingButton.updateIcon(
                    if (SPUtil.get("gender", "男") == "男") R.drawable.gif_nan_one
                    else R.drawable.gif_nv_one
                )
            }
        }

        Glide.with(this).load(SPUtil.get("UserHead", ""))
            .placeholder(R.mipmap.ic_mr_head)
            .into(binding.ivPerson)
        initYy()
    }
}
