/*
 * Application subclass that registers a router service, publishes itself and the application
 * context through companion fields, and sets up language handling on every start. The SDK setup in
 * initAppInfo runs from initApp only when StatusRecordBiz.ifAgree is true, so the Koin modules,
 * MMKV, the Baidu map SDK, the ExoPlayerHelper, the location manager, crash reporting and both
 * lifecycle trackers stay off until then. Activity callbacks keep a started count per class name
 * that isActivityVisible reads. A process-wide observer writes the foreground flag
 * "AppLifecycleFor" to SPUtil.
 */
package com.lm.znwl

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.util.Log
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.multidex.MultiDex
import com.baidu.mapapi.CoordType
import com.baidu.mapapi.SDKInitializer
import com.galriTor.basepro.BaseApp
import com.galriTor.basepro.ServiceLocator
import com.galriTor.basepro.util.SPUtil
import com.hjq.language.MultiLanguages
import com.lm.znwl.commons.ai.SpeechRecognizerUtil
import com.lm.znwl.commons.music.ExoPlayerHelper
import com.lm.znwl.commons.router.AppActivityRouter
import com.lm.znwl.commons.util.location.GlobalLocationManager
import com.lm.znwl.commons.util.sp.StatusRecordBiz
import com.lm.znwl.commons.widget.weixin.WeChatMiniProgramUtil
import com.lm.znwl.viewmodel.SharedViewModel
import com.tencent.bugly.crashreport.CrashReport
import com.tencent.mmkv.MMKV
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin

class App : BaseApp() {
    companion object {
        /**
         * Assigned in initApp; reading it before then throws UninitializedPropertyAccessException.
         */
        lateinit var mContext: Context
        var singleton: App? = null
        var speechRecognizer: SpeechRecognizerUtil? = null

    }

    /**
     * Built on first access and then reused for the life of this App instance.
     */
    val appViewModel by lazy {
        SharedViewModel()
    }

    var appLifecycleFor = false


    var mCurrentDirection = 0f

    var mCurrentAccracy = 0f

    /**
     * Assigned only inside initAppInfo, so it stays uninitialized while the consent flag is false.
     */
    lateinit var mmkv: MMKV

    var mCurrentLat = 39.915291
    var mCurrentLon = 116.403857
    /**
     * The router is registered and the companion fields are set before initAppInfo can run, so SDK
     * setup code can already read singleton and mContext.
     */
    override fun initApp() {
        ServiceLocator.registerAppService(
            AppActivityRouter()
        )
        singleton = this
        mContext = applicationContext

        SPUtil.put("DeviceTokens", "qwer")

        MultiLanguages.init(this)

        // initAppInfo is public, so it can also be called from outside once the flag changes.
        if (StatusRecordBiz.ifAgree) {
            initAppInfo()
        }
    }
    fun initAppInfo() {
        // Tracking starts here, so activities started before initAppInfo runs are not counted.
        registerActivityLifecycleCallbacks(createLifecycleCallbacks())

        WeChatMiniProgramUtil.init(this, "YOUR_WECHAT_APP_ID")
        startKoin {
            androidContext(applicationContext)
            modules(appModule)
        }
        // Must come before mmkvWithID below, which needs an initialized MMKV.
        MMKV.initialize(this)
        //百度地图初始化
        MultiDex.install(this)
        initBaiDu()
        mmkv = MMKV.mmkvWithID("large_data")
        ExoPlayerHelper.initialize(applicationContext)
        ExoPlayerHelper.initializes(applicationContext)

        GlobalLocationManager.getInstance(applicationContext)
        //bugly初始化
        CrashReport.initCrashReport(this, "YOUR_BUGLY_APP_ID", true)

        // 添加 ProcessLifecycleOwner 来监听整个应用的前后台切换
        ProcessLifecycleOwner.get().lifecycle.addObserver(AppLifecycleObserver())
    }

    private fun initBaiDu() {
        // Privacy consent is set before initialize, as the Baidu SDK expects.
        SDKInitializer.setAgreePrivacy(this, true)
        //百度地图SDK初始化
        SDKInitializer.initialize(this)
        //设置地图坐标类型，要使用百度地图，请使用 com.baidu.mapapi.CoordType 中定义的坐标系。
        SDKInitializer.setCoordType(CoordType.BD09LL)
    }
    /**
     * attach跟着系统的locale变化而变化
     */
    override fun attachBaseContext(base: Context) {
        // Wraps the base context so the locale chosen through MultiLanguages applies to the
        // application context.
        super.attachBaseContext(MultiLanguages.attach(base))
    }

    /**
     * 每个可见界面类当前已 start 的实例数
     */
    private val visibleActivities = mutableMapOf<String, Int>()

    /**
     * 通过 ActivityLifecycleCallbacks 来跟踪 Activity 的生命周期
     */
    private fun createLifecycleCallbacks() = object : ActivityLifecycleCallbacks {
        override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}
        override fun onActivityStarted(activity: Activity) {
            // Keyed by class name. Instances of one activity share an entry, which is removed
            // only when the last of them stops.
            val name = activity.javaClass.name
            // Two instances of one class started give a count of 2.
            visibleActivities[name] = (visibleActivities[name] ?: 0) + 1
        }

        override fun onActivityResumed(activity: Activity) {

        }

        override fun onActivityPaused(activity: Activity) {}
        override fun onActivityStopped(activity: Activity) {
            val name = activity.javaClass.name
            // Stopping one of those two instances leaves a count of 1 and the class stays visible.
            // Stopping the last one gives 0 and removes the key. A missing key counts as 1, so it
            // becomes 0 and the remove does nothing.
            val count = (visibleActivities[name] ?: 1) - 1
            if (count > 0) {
                visibleActivities[name] = count
            } else {
                visibleActivities.remove(name)
            }
        }
        override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
        override fun onActivityDestroyed(activity: Activity) {}
    }

    /**
     *  检查某个界面是否可见
     */
    fun isActivityVisible(activityClass: Class<*>): Boolean {
        // True while any instance of exactly this class is between onStart and onStop. A subclass
        // is tracked under its own name.
        return visibleActivities.contains(activityClass.name)
    }


    /**
     * 监听整个应用的生命周期变化
     */
    private inner class AppLifecycleObserver : DefaultLifecycleObserver {
        override fun onStart(owner: LifecycleOwner) {
            super.onStart(owner)
            Log.e("AppLifecycleObserver", "onStart")
        }

        override fun onPause(owner: LifecycleOwner) {
            super.onPause(owner)
            // 应用退到后台时触发的代码
            Log.e("AppLifecycleObserver", "onPause")
            SPUtil.put("AppLifecycleFor", false)
        }

        override fun onResume(owner: LifecycleOwner) {
            super.onResume(owner)
            Log.e("AppLifecycleObserver", "onResume")
            // 应用回到前台时触发的代码
            SPUtil.put("AppLifecycleFor", true)
        }
    }
}
