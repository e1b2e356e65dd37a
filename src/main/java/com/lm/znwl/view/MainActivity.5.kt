package com.lm.znwl.view

import android.annotation.SuppressLint
import android.app.ActivityManager
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.view.View
import android.widget.Toast
import com.baidu.mapapi.map.BaiduMap
import com.baidu.mapapi.map.BitmapDescriptor
import com.baidu.mapapi.map.CollisionBehavior
import com.baidu.mapapi.map.Marker
import com.baidu.mapapi.map.MyLocationConfiguration
import com.baidu.mapapi.map.TextStyle
import com.baidu.mapapi.map.bmsdk.ui.LabelUI
import com.baidu.mapapi.map.bmsdk.ui.Located
import com.baidu.mapapi.map.bmsdk.ui.RichView
import com.galriTor.basepro.util.LogUtil
import com.galriTor.basepro.util.SPUtil
import com.galriTor.basepro.view.BaseVBActivity
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.XXPermissions
import com.hjq.permissions.permission.PermissionLists
import com.hjq.permissions.permission.base.IPermission
import com.lm.znwl.R
import com.lm.znwl.commons.channe.ChannelUtil
import com.lm.znwl.commons.music.ExoPlayerHelper
import com.lm.znwl.commons.music.PlayerStateCallback
import com.lm.znwl.commons.util.location.BackgroundLocationService
import com.lm.znwl.commons.util.location.GlobalLocationManager
import com.lm.znwl.commons.util.permission.PermissionDescription
import com.lm.znwl.commons.util.permission.PermissionInterceptor
import com.lm.znwl.databinding.ActivityMainBinding
import com.lm.znwl.view.activity.StartTourActivity

/**
 * Map screen that receives map-load, player-state, location and playback-progress callbacks.
 */
class MainActivity : BaseVBActivity<ActivityMainBinding, SharedViewModel>(R.layout.activity_main,R.id.root_layout), BaiduMap.OnMapLoadedCallback
    , PlayerStateCallback, GlobalLocationManager.LocationDataListener
    , ExoPlayerHelper.ProgressListener{

    private var listStr= listOf<String>()

    private var count=0

    private var mRichView: RichView?=null
    private lateinit var mbitmapTwo: BitmapDescriptor
    private lateinit var mbitmapTwo2: BitmapDescriptor
    private lateinit var mbitmapTwo3: BitmapDescriptor
    private lateinit var mbitmapcya: BitmapDescriptor
    private lateinit var mbitmapjbda: BitmapDescriptor
    private lateinit var mbitmapjbxa: BitmapDescriptor
    private lateinit var mbitmapjja: BitmapDescriptor
    private lateinit var mbitmapjja2: BitmapDescriptor
    private lateinit var mbitmapjja3: BitmapDescriptor
    private lateinit var mbitmapsda: BitmapDescriptor
    private lateinit var mbitmapwsja: BitmapDescriptor
    private var myLocationConfiguration: MyLocationConfiguration? = null

    private var typeZoom=0

    // 后台定位服务的连接
    private val connection = MainActivityConnection()

    // Requests coarse, fine and background location together; nothing happens unless every one of
    // them is granted.
    fun siktActivity(){

        //申请权限
        XXPermissions.with(this).permission(PermissionLists.getAccessCoarseLocationPermission()).permission(PermissionLists.getAccessFineLocationPermission())
            .permission(PermissionLists.getAccessBackgroundLocationPermission())
            .interceptor(PermissionInterceptor())
            .description(PermissionDescription())
            .request(object : OnPermissionCallback {
                override fun onGranted(
                    permissions: MutableList<IPermission>,
                    allGranted: Boolean
                ) {
                    if (allGranted) {
                        //第一次
                        if (!SPUtil.get("NMNEW", false)) {
                            SPUtil.put("NMNEW", true)
                            viewModel.triggerUpdatePermissions(true)
                            LogUtil.e("我走第一次初始啊111")
                        } else {
                            LogUtil.e("我走第一次初始啊2222")
                            skipActivity()
                        }
                    }
                }
            })

    }

    //跳转开启AI讲解
    fun skipActivity(){
        // When pointAll() is false, the user gets a toast and no activity is started.
        if(!viewModel.pointAll()){
            Toast.makeText(this,getString(R.string.ai_outside_scenic),Toast.LENGTH_SHORT).show()
        }else{
            val intent=Intent(this,StartTourActivity::class.java)
            // Type 0 is passed to StartTourActivity for this entry point.
            intent.putExtra("type",0)
            startActivity(intent)
        }

    }

    //开启定位服务
    @SuppressLint("SuspiciousIndentation")
    fun initLocationStart(){
        //初始化定位功能
        val channelFromManifest= ChannelUtil.getChannelFromManifest(this@MainActivity)
        //Oppo渠道且isReview为false时隐藏定位按钮
        if(SPUtil.get("isReview",false)==false&&channelFromManifest=="oppo"){
            binding.ivDw.visibility=View.GONE
           return
        }else{
            binding.ivDw.visibility=View.VISIBLE
        }

       // The service is bound only when the process importance is foreground; otherwise the
       // attempt is logged and skipped.
       if (isAppInForeground()) {
           val serviceIntent = Intent(this, BackgroundLocationService::class.java)
           bindService(serviceIntent, connection, Context.BIND_AUTO_CREATE)
        }else{
           LogUtil.e("禁止后台启动服务！")
       }

    }

    private fun isAppInForeground(): Boolean {
        // getMyMemoryState fills this object with the calling process's state.
        val runningAppProcessInfo = ActivityManager.RunningAppProcessInfo()
        ActivityManager.getMyMemoryState(runningAppProcessInfo)
        return runningAppProcessInfo.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND
    }


    override fun onMapLoaded() {
        getMMap().uiSettings.isOverlookingGesturesEnabled=true
        getMMap().uiSettings.isRotateGesturesEnabled=true
        getMMap().uiSettings.isCompassEnabled=true
        getMMap().isMyLocationEnabled=true
        // The location configuration is applied only if it was set before the map finished
        // loading.
        if(myLocationConfiguration!=null){
            getMMap().setMyLocationConfiguration(myLocationConfiguration)
        }
    }

    fun addLabelUI(mMarker: Marker, typeName: String, type:Int) {

        // Old rich views are removed first, so the marker always carries only the label built
        // here.
        mMarker.clearRichViews()
        mRichView=null
        val ui = LabelUI()
        ui.setText(typeName)
        ui.setMaxLines(1);
        // 设置文字默认行数上限， 超出预设最大行数将不显示
        ui.setClickable(true)
        ui.setPadding(8, 6, 8, 6)
        // A type outside 0..6 leaves the label with no background.
        when(type){
            // The background is chosen by text length: 1–4 characters uses mbitmapTwo, 5–7 uses
            // mbitmapTwo2, and any other length uses mbitmapTwo3, including 0 and 8 or more. For
            // example, a 6-character name gets mbitmapTwo2.
            0->{   ui.setBackground(if(typeName.length==1||typeName.length==2||typeName.length==3||typeName.length==4){
                mbitmapTwo
            }else{
                if(typeName.length==5||typeName.length==6||typeName.length==7){
                    mbitmapTwo2
                }else {
                    mbitmapTwo3
                }
            })        }
            1->{  ui.setBackground(mbitmapwsja)  }
            2->{  ui.setBackground(mbitmapcya)  }
            3->{   ui.setBackground(mbitmapsda) }
            // This uses the same length buckets as type 0, with the jja images.
            4->{   ui.setBackground(if(typeName.length==1||typeName.length==2||typeName.length==3||typeName.length==4){
                mbitmapjja
            }else{
                if(typeName.length==5||typeName.length==6||typeName.length==7){
                    mbitmapjja2
                }else {
                     mbitmapjja3
                }
            })   }
            5->{   ui.setBackground(mbitmapjbda)  }
            6->{   ui.setBackground(mbitmapjbxa) }
        }
        val style1 = TextStyle()
        // 设置文字颜色
        style1.setTextColor(Color.WHITE)
        // 设置文字大小
        style1.setTextSize(22)
        ui.setTextStyle(style1)
        mRichView = RichView()
        mRichView!!.setView(ui)
        mRichView!!.setLocated(Located.BOTTOM);
        // NOT_COLLIDE keeps this label from taking part in collision handling with other map
        // elements.
        mRichView!!.setCollisionBehavior(CollisionBehavior.NOT_COLLIDE);
        mMarker.addRichView(mRichView);
        mMarker.setYOffset(-2)
    }

    fun getListStr(): List<String> {
        return listStr
    }

    fun setListStr(newListStr: List<String>) {
        listStr = newListStr
    }

    fun getCount(): Int {
        return count
    }

    fun setCount(newCount: Int) {
        count = newCount
    }

    fun getTypeZoom(): Int {
        return typeZoom
    }

    fun setTypeZoom(newTypeZoom: Int) {
        typeZoom = newTypeZoom
    }

}
