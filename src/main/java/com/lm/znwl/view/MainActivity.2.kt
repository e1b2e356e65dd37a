package com.lm.znwl.view

import android.Manifest
import android.app.AlertDialog
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.Toast
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.baidu.location.BDAbstractLocationListener
import com.baidu.location.LocationClient
import com.baidu.mapapi.map.BaiduMap
import com.baidu.mapapi.map.MapStatus
import com.baidu.mapapi.map.Marker
import com.baidu.mapapi.map.Overlay
import com.baidu.mapapi.model.LatLng
import com.baidu.platform.comapi.bmsdk.style.BmBitmapResource
import com.galriTor.basepro.ext.setAppBarView
import com.galriTor.basepro.util.AppUtil
import com.galriTor.basepro.util.SPUtil
import com.galriTor.basepro.view.BaseVBActivity
import com.hjq.permissions.XXPermissions
import com.hjq.permissions.permission.PermissionLists
import com.lm.znwl.R
import com.lm.znwl.commons.FinalUtil
import com.lm.znwl.commons.music.ExoPlayerHelper
import com.lm.znwl.commons.music.PlayerStateCallback
import com.lm.znwl.commons.util.dialog.LakePopWindow
import com.lm.znwl.commons.util.dialog.MusicPopWindow
import com.lm.znwl.commons.util.dialog.RoomPopWindow
import com.lm.znwl.commons.util.location.GlobalLocationManager
import com.lm.znwl.commons.util.permission.PermissionDescription
import com.lm.znwl.commons.util.permission.PermissionInterceptor
import com.lm.znwl.entity.MainJdEntity
import com.lm.znwl.entity.TypeEntity
import com.lm.znwl.view.activity.MyWebActivity
import com.lm.znwl.view.adapter.TypeAdapter
import kotlinx.coroutines.launch

class MainActivity : BaseVBActivity(), BaiduMap.OnMapLoadedCallback, PlayerStateCallback,
     GlobalLocationManager.LocationDataListener,  ExoPlayerHelper.ProgressListener {
    private var recyclerView: RecyclerView? = null
    private var adapter: TypeAdapter? = null
    // 存储插入的点标记物
    companion object{
        /**
         * This list lives in the companion object, so every instance of this activity shares it,
         * and it outlives any single activity.
         */
        private var mMarkers: MutableList<Overlay>? = null
    }

    // 底部弹窗实例
    private var musicPopWindow: MusicPopWindow? = null
    private var lakeSpotPopupWindow: LakePopWindow? = null
    private var shopPopWindow: RoomPopWindow? = null
    lateinit var builder: MapStatus.Builder
    var center: LatLng? = null
    var zoom: Float = 0f

    override fun initData(savedInstanceState: Bundle?) {
        // On Android 8 and later, ANDROID_ID is scoped to the app signing key and the user. It is
        // stored under "DeviceId" on every start.
        var deviceId = Settings.Secure.getString(
            AppUtil.appContext.getContentResolver(),
            Settings.Secure.ANDROID_ID
        )
        SPUtil.put("DeviceId", deviceId)
        setAppBarView(this@MainActivity, binding.llTitleSec)
        // Privacy consent is set before initBaiDuMap. The Baidu location SDK requires it before a
        // LocationClient is used.
        LocationClient.setAgreePrivacy(true)
        // 注册播放状态回调
        ExoPlayerHelper.registerCallback(this)
        ExoPlayerHelper.registerListener(this)
        initBaiDuMap()
        initRightLayout()
        initListener()
        // 订阅全局状态
        lifecycleScope.launch {
            // The collection runs in lifecycleScope, so it is cancelled when the activity is
            // destroyed.
            viewModel.updateUILogin.collect(UpdateUILoginCollector(this@MainActivity))
        }
    }



    /**
     * 显示音乐信息弹窗，并处理播放暂停逻辑
     */
    private fun showMusicInfo(
        name: String,
        urlImg: String
    ) {
        // 创建弹窗
        musicPopWindow = MusicPopWindow(this).apply {
            setData(
                name,
                urlImg,
                null,
                imageUrlsw
            )
        }
        // 获取当前焦点View
        val currentFocus: View? = this.currentFocus
        // The keyboard is hidden before the popup is shown at the bottom. When nothing has focus,
        // a null token is passed.
        hideKeyboard(currentFocus)
        //更新图标
        musicPopWindow?.setBackgroundResources(R.mipmap.ic_music_bf)
        // 设置弹窗关闭监听
        musicPopWindow?.setOnDismissListener(MusicInfoDismissAction)
        // 设置弹窗点击
        musicPopWindow?.setOnClickListener(object :
            MusicPopWindow.PopupWindowOnClickListener {
            override fun onPlayClick() {
               togglePlayPause()
            }

            override fun onNavigateClick() {
            }

            override fun onViewDetailsClick() {

            }
        })

        // 显示弹窗
        musicPopWindow?.showAtBottom(binding.ivPerson)
    }

   fun togglePlayPause(){
       // The icon is chosen from the playing state read before the toggle, so it always shows the
       // state the player is switched into.
       if (ExoPlayerHelper.getController().isPlaying()) {
           musicPopWindow?.setBackgroundResources(R.mipmap.ic_music_zt)
           ExoPlayerHelper.pause()
       } else {
           musicPopWindow?.setBackgroundResources(R.mipmap.ic_music_bf)
           ExoPlayerHelper.play()
       }
   }

    private var i = 0
    var oldIcon : BmBitmapResource? = null
    var oldIconTwo : BmBitmapResource? = null
    fun changeMarkerIconByIndex(pos:Int, newIcon: BmBitmapResource,isPlay:Boolean = true) {
        mMarkers?.forEach { overlay ->
            if (overlay is Marker) {
                // 根据extraInfo匹配标记
                val extraInfo = overlay.extraInfo
                // A missing "index" key gives -1, and a null extraInfo gives null. A pos of -1
                // therefore also matches markers that carry extraInfo without an index.
                val targetIndex = extraInfo?.getInt("index", -1)
                // 匹配目标标记
                if (targetIndex == pos) {
                    // 播放时缓存旧图标
                    if(isPlay){
                        // The previous icon is cached only when isPlay is true. Calls with isPlay
                        // false swap the icon and leave the earlier cached one in place.
                        oldIconTwo = overlay.bmBitmapResource // 读取当前图标
                    }
                    // 更新图标
                    overlay.setBmBitmapResource(newIcon) // 传入新图标
                    // This is a non-local return out of the inline forEach. Only the first marker
                    // whose index matches is changed; later duplicates keep their icons.
                    return
                }
            }
        }
    }


    /**
     * These lateinit fields must be assigned before showLakeSpotInfo or showShopSpotInfo runs.
     * Reading them unassigned throws UninitializedPropertyAccessException.
     */
    lateinit var urlImgw:String
    var imageUrlsw:List<String>? = null
    lateinit var namew:String
    lateinit var scData:MainJdEntity
    /**
     * 展示湖泊点信息弹窗
     */
    private fun showLakeSpotInfo() {
        // 创建弹窗
        lakeSpotPopupWindow = LakePopWindow(this).apply {
            setData(
                namew,
                tipw,
                disw.toString(),
                urlImgw,
                imageUrlsw
            )
        }
        val currentFocus: View? = this.currentFocus
        hideKeyboard(currentFocus)
        // 设置弹窗关闭监听
        lakeSpotPopupWindow?.setOnDismissListener(LakeSpotDismissAction)
        // 设置弹窗点击
        lakeSpotPopupWindow?.setOnClickListener(object : LakePopWindow.PopupWindowOnClickListener {
            override fun onPlayClick() {
                ExoPlayerHelper.play(audioUrlw,audioUrlsss)
                // If the floating dialog is already visible, only its play icon is updated.
                // Otherwise a new one is created. Either way its image is refreshed afterwards.
                if (floatingMusicDialog != null && floatingMusicDialog!!.isShowing()) {
                    floatingMusicDialog?.updateIconPlay(false)
                } else {
                    initFloatingMusicDialog(1)
                }
                floatingMusicDialog?.updateIcon(urlImgw)
                AppUtil.name = namew
                AppUtil.introduction = introductionw
                AppUtil.imageUrl = imageUrlsw;
                AppUtil.urlPos = audioUrlw
                AppUtil.urlPoss = audioUrlsss
            }

            override fun onViewDetailsClick() {
                val intent = Intent(context, MyWebActivity::class.java)
                intent.putExtra("name", namew);
                intent.putExtra("topImage", urlImgw);
                intent.putExtra("distanceDesc", disw.toString());
                intent.putExtra("tag", tipw);
                intent.putExtra("desc", desw);
                // The "imageUrls" extra is added only for a non-empty list. For a null or empty
                // list the receiver gets no extra at all.
                scData?.imageUrls?.takeIf { it.isNotEmpty() }?.let {
                    intent.putStringArrayListExtra("imageUrls", ArrayList(it))
                }
                startActivity(intent)
            }

            override fun onNavigateClick() {

                // Navigation asks for coarse and fine location together. The outcome is handled in
                // LakeNavigateCallback.
                XXPermissions.with(this@MainActivity)

                    .permission(PermissionLists.getAccessCoarseLocationPermission())
                    .permission(PermissionLists.getAccessFineLocationPermission())
                    .interceptor(PermissionInterceptor())
                    .description(PermissionDescription())
                    .request(LakeNavigateCallback(this@MainActivity))

            }
        })

        // 显示弹窗
        lakeSpotPopupWindow?.showAtBottom(binding.ivPerson)
    }

    var typew: String? = null
    var tipw: String? = null
    /**
     * The distance is passed as a plain integer string, for example 350 becomes "350".
     */
    var disw = 0
    /**
     * 展示商铺点信息弹窗
     */
    private fun showShopSpotInfo() {
        // 创建弹窗
        shopPopWindow = RoomPopWindow(this).apply {
            setData(
                typew,
                namew,
                disw.toString(),
            )
        }
        // 获取当前焦点View
        val currentFocus: View? = this.currentFocus
        hideKeyboard(currentFocus)
        // 设置弹窗关闭监听
        shopPopWindow?.setOnDismissListener(ShopSpotDismissAction)
        // 设置弹窗点击
        shopPopWindow?.setOnClickListener(object :
            RoomPopWindow.PopupWindowOnClickListener {
            override fun onBackGroundClick() {
                AlertDialog.Builder(this@MainActivity)
                    .setTitle("提示")
                    .setCancelable(false)
                    .setMessage(latLngs.latitude.toString() + "，" + latLngs.longitude)
                    .setPositiveButton("确定") { dialog, which ->
                        FinalUtil.copyToClipboard(
                            latLngs.latitude.toString() + "," + latLngs.longitude,
                            this@MainActivity
                        )
                        Toast.makeText(
                            this@MainActivity,
                            getString(R.string.copy_success),
                            Toast.LENGTH_SHORT
                        ).show()
                        // Both buttons pause playback, so closing the dialog either way stops the
                        // audio.
                        ExoPlayerHelper.pause()
                        dialog.dismiss()
                    }
                    .setNegativeButton(getString(R.string.button_qx)) { dialog, which ->
                        ExoPlayerHelper.pause()
                        dialog.dismiss()
                    }
                    .create().show()
            }

            override fun onNavigateClick() {
                XXPermissions.with(this@MainActivity)

                    .permission(PermissionLists.getAccessCoarseLocationPermission())
                    .permission(PermissionLists.getAccessFineLocationPermission())
                    .interceptor(PermissionInterceptor())
                    .description(PermissionDescription())
                    .request(ShopNavigateCallback(this@MainActivity))
            }
        })
        // 显示弹窗
        shopPopWindow?.showAtBottom(binding.ivPerson)
    }

    /**
     * 隐藏输入法键盘
     * @param view 当前获取焦点的View
     */
    private fun hideKeyboard(view: View?) {
        val imm = getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
        // Flags 0 means the keyboard is hidden whether it was opened implicitly or explicitly.
        imm.hideSoftInputFromWindow(view?.windowToken, 0)
    }

    /**
     * 初始化右侧图层控制布局
     */
    private fun initRightLayout() {
        recyclerView = binding.rvList
        adapter = TypeAdapter(this)
        val layoutManager = LinearLayoutManager(this)
        recyclerView?.setLayoutManager(layoutManager)
        recyclerView?.setAdapter(adapter)
        val datas = ArrayList<TypeEntity?>()
        // names and urls are paired by index. The loop uses names.size, so a name added without a
        // matching icon throws IndexOutOfBoundsException.
        val names = mutableListOf(
            resources.getString(R.string.poi_scenic_spot),//景点
            resources.getString(R.string.poi_restroom),//厕所
            resources.getString(R.string.poi_restaurant),//餐厅
            resources.getString(R.string.poi_store),//商店
            resources.getString(R.string.poi_sos),//SOS点
            resources.getString(R.string.poi_transfer_point)//摆渡点
        )
        val urls = mutableListOf(
            R.mipmap.ic_home_jd,
            R.mipmap.ic_home_wsj,
            R.mipmap.ic_home_ct,
            R.mipmap.ic_home_sd,
            R.mipmap.ic_home_jj,
            R.mipmap.ic_home_jbd
        )
        val size = names.size
        for (i in 0 until size) {
            val `typeEntity` = TypeEntity()
            `typeEntity`.setUrl(urls[i])
            `typeEntity`.setName(names[i])
            // Only the first entry starts checked.
            `typeEntity`.setCheck(i == 0)
            datas.add(`typeEntity`)
        }
        adapter?.setDatas(datas)
    }




    lateinit var listener: BDAbstractLocationListener

    private fun checkPermissions(): Boolean {
        // 检查Android 12及以上设备是否有所需蓝牙权限
        if (Build.VERSION.SDK_INT < 31) {
            return true
        }
        return checkSelfPermission(Manifest.permission.BLUETOOTH_SCAN) == PackageManager.PERMISSION_GRANTED &&
                checkSelfPermission(Manifest.permission.BLUETOOTH_CONNECT) == PackageManager.PERMISSION_GRANTED
    }
}
