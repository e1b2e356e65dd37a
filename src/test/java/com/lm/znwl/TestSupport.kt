package com.lm.znwl

import android.app.Activity
import android.app.Application
import android.app.Dialog
import android.app.Service
import android.graphics.Bitmap
import android.graphics.Canvas
import android.content.ComponentName
import android.content.Intent
import android.os.Bundle
import android.os.Looper
import android.os.SystemClock
import android.provider.Settings
import android.view.MotionEvent
import android.view.View
import android.widget.CheckBox
import android.widget.EditText
import android.widget.TextView
import androidx.activity.ComponentActivity
import androidx.lifecycle.lifecycleScope
import androidx.media3.session.MediaSessionService
import androidx.startup.InitializationProvider
import com.baidu.mapapi.map.BaiduMap
import com.baidu.mapapi.map.MapStatus
import com.baidu.mapapi.map.MapStatusUpdateFactory
import com.baidu.mapapi.map.Marker
import com.baidu.mapapi.map.Overlay
import com.lm.znwl.commons.util.ButtonOnClickUtil
import com.lm.znwl.commons.util.location.BackgroundLocationService
import com.galriTor.basepro.util.SPUtil
import com.lm.znwl.view.MainActivity
import com.lm.znwl.view.service.PlaybackService
import com.lm.znwl.view.activity.LoginActivity
import com.lm.znwl.view.activity.SplashActivity
import kotlinx.coroutines.cancel
import kotlinx.coroutines.job
import org.junit.rules.ExternalResource
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.android.controller.ServiceController
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import standin.server.StandInServer

/**
 * What the tests share: the stand-in server on 127.0.0.1 with the app pointed at it (the
 * `server.url` setting), the user's consent given as the privacy dialog takes it, and Koin, which
 * keeps one context per JVM, stopped after each test.
 */
class AppRule : ExternalResource() {
    lateinit var server: StandInServer
    private val services = mutableListOf<ServiceController<*>>()
    private val screens = mutableListOf<ComponentActivity>()

    override fun before() {
        app.registerActivityLifecycleCallbacks(object : Application.ActivityLifecycleCallbacks {
            override fun onActivityCreated(activity: Activity, state: Bundle?) { if (activity is ComponentActivity) screens.add(activity) }
            override fun onActivityStarted(activity: Activity) {}
            override fun onActivityResumed(activity: Activity) {}
            override fun onActivityPaused(activity: Activity) {}
            override fun onActivityStopped(activity: Activity) {}
            override fun onActivitySaveInstanceState(activity: Activity, state: Bundle) {}
            override fun onActivityDestroyed(activity: Activity) {}
        })
        server = StandInServer().start()
        System.setProperty("server.url", server.url)
        // The app-wide click guard keeps its last click, also one an earlier test made.
        ButtonOnClickUtil.lastClickTime = 0
        // A phone has an ANDROID_ID; Robolectric's has none.
        Settings.Secure.putString(app.contentResolver, Settings.Secure.ANDROID_ID, "9774d56d682e549c")
        // The host creates the manifest's providers; Robolectric leaves that to the test.
        Robolectric.setupContentProvider(InitializationProvider::class.java, "com.lm.znwl.androidx-startup")
        // The narration player binds its session service as soon as the app starts its parts.
        hostBinds(PlaybackService::class.java, Intent(MediaSessionService.SERVICE_INTERFACE))
    }

    /** Creates the service and answers the app's bindService with it, as the host does. */
    fun <T : Service> hostBinds(type: Class<T>, intent: Intent = Intent()): T {
        val controller = Robolectric.buildService(type, intent).create()
        services.add(controller)
        val service = controller.get()
        shadowOf(app).setComponentNameAndServiceForBindService(ComponentName(app, type), service.onBind(intent))
        return service
    }

    override fun after() {
        // Answers the screens still wait for end with the test instead of landing in the next one.
        screens.forEach { it.lifecycleScope.cancel(); it.viewModelStore.clear() }
        // A request already on another thread ends before Koin stops, or its late failure ends the JVM.
        waitUntil { screens.all { it.lifecycleScope.coroutineContext.job.isCompleted } }
        services.forEach { it.destroy() }
        stopKoin()
        System.clearProperty("server.url")
        server.stop()
    }

    /** Launches the app as the phone does and agrees to the privacy dialog; returns the splash. */
    fun agree(splash: SplashActivity = Robolectric.buildActivity(SplashActivity::class.java).setup().get()): SplashActivity {
        val dialog = ShadowDialog.getLatestDialog()
        dialog.findViewById<TextView>(R.id.private_dialog_agree_btn).performClick()
        hostBinds(BackgroundLocationService::class.java)
        return splash
    }

    /**
     * After agree(): signs a user in on the login screen against the stand-in (asks for a code,
     * reads it from the server, logs in), which stores LogToken, UserId, UserName, UserHead and
     * UserPhone; returns the user id.
     */
    fun signIn(phone: String = "13800138000"): String {
        val login = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        login.findViewById<EditText>(R.id.mLogin_mobile).setText(phone)
        val getCode = login.findViewById<TextView>(R.id.mLogin_smsCode)
        val before = getCode.text
        getCode.performClick()
        waitUntil { getCode.text != before }
        login.findViewById<EditText>(R.id.mLogin_pwd).setText(server.lastCode(phone))
        login.findViewById<CheckBox>(R.id.cb_agree).isChecked = true
        login.findViewById<View>(R.id.mLogin_submit).performClick()
        waitUntil { login.isFinishing }
        return SPUtil.get("UserId", "")
    }

    /**
     * From the launcher to the home map: agrees, signs a user in when asked (paid for the guide
     * service when asked), and returns the map once a paid user's service is known.
     */
    fun homeMap(signedIn: Boolean = true, paid: Boolean = false): MainActivity {
        val splash = agree()
        waitUntil { splash.isFinishing }
        if (signedIn) signIn().let { if (paid) server.markPaid(it) }
        val main = next(splash, MainActivity::class.java)
        if (paid) waitUntil { SPUtil.get("ISVIP", false) }
        return main
    }

    /**
     * Runs the main looper until the condition holds (network calls answer on other threads); a
     * busy machine may take a while.
     */
    fun waitUntil(timeoutMs: Long = 30_000, condition: () -> Boolean) {
        val end = System.currentTimeMillis() + timeoutMs
        while (!condition()) {
            check(System.currentTimeMillis() < end) { "condition not met in $timeoutMs ms" }
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
    }

    /** Starts the activity that the given one started last, as the host hands on its intent. */
    fun <T : Activity> next(from: Activity, type: Class<T>): T {
        val intent = shadowOf(from).nextStartedActivity
        check(intent.component?.className == type.name) { "started ${intent.component}" }
        return Robolectric.buildActivity(type, intent).setup().get()
    }

    fun latestDialog(): Dialog = ShadowDialog.getLatestDialog()

    /**
     * The user taps the view where it shows in its window (a dialog's or a screen's): the touch
     * lands only if the view is laid out there with room for its label on one line.
     */
    fun touch(view: View) {
        shadowOf(Looper.getMainLooper()).idle()
        check(view.isShown && (view !is TextView || view.layout?.lineCount == 1)) { "${view.javaClass.simpleName} can't be read" }
        val at = IntArray(2).also { view.getLocationInWindow(it) }
        val x = at[0] + view.width / 2f
        val y = at[1] + view.height / 2f
        view.rootView.tapAt(x, y)
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** Hands the finished child's result back to the screen that started it, as the host does. */
    fun returnResult(parent: Activity, child: Activity) =
        shadowOf(parent).receiveResult(child.intent, shadowOf(child).resultCode, shadowOf(child).resultIntent)

    val app get() = RuntimeEnvironment.getApplication()
}

/** The overlays the stand-in map keeps. */
@Suppress("UNCHECKED_CAST")
fun BaiduMap.overlays() =
    BaiduMap::class.java.getDeclaredField("overlays").apply { isAccessible = true }.get(this) as List<Overlay>

/** A finger's tap at (x, y) of the view: down, and up 50 ms later. */
fun View.tapAt(x: Float, y: Float) {
    val t = SystemClock.uptimeMillis()
    dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0))
    dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0))
}

/** The user pans the marker to the middle of the home map and taps it. */
fun tapAtCentre(main: MainActivity, marker: Marker) {
    val map = main.mMap
    map.animateMapStatus(MapStatusUpdateFactory.newMapStatus(MapStatus.Builder().target(marker.position).zoom(map.mapStatus.zoom).build()))
    shadowOf(main.mainLooper).idle()
    val view = main.mMapView
    view.draw(Canvas(Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)))
    view.tapAt(view.width / 2f, view.height / 2f - 10)
    shadowOf(main.mainLooper).idle()
}
