package com.lm.znwl

import android.app.Activity
import android.app.Dialog
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.baidu.mapapi.map.BaiduMap
import com.baidu.mapapi.map.MapView
import com.lm.znwl.view.activity.SplashActivity
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog

/**
 * The app's start (README): the launcher activity under Robolectric with the stand-in server, as a
 * phone starts it. The user agrees to the privacy dialog; the host hands on each activity the app
 * starts and binds the services it binds; each screen's texts are printed. Not a test: the build's
 * test run leaves it out unless it is named.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp-xxhdpi") // a phone's screen
class Start {
    @get:Rule
    val app = AppRule()

    @Test
    fun start() {
        println("stand-in server: ${app.server.url}")
        var screen: Activity = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        show(screen)
        println("-- the user agrees")
        app.agree(screen as SplashActivity)
        var shown = true
        while (true) {
            // The screen's own requests answer within seconds; then its next screen, if it starts one.
            val end = System.currentTimeMillis() + 10_000
            while (shadowOf(screen).peekNextStartedActivity() == null && System.currentTimeMillis() < end) {
                shadowOf(Looper.getMainLooper()).idle()
                Thread.sleep(20)
            }
            if (!shown) show(screen)
            val intent = shadowOf(screen).nextStartedActivity ?: break
            shown = false
            @Suppress("UNCHECKED_CAST")
            screen = Robolectric.buildActivity(Class.forName(intent.component!!.className) as Class<Activity>, intent).setup().get()
        }
    }

    // What the map shows: the stand-in map's overlays.
    private val overlays = BaiduMap::class.java.getDeclaredField("overlays").apply { isAccessible = true }

    private fun show(activity: Activity) {
        println("== ${activity.javaClass.simpleName}")
        texts(activity.window.decorView)
        (ShadowDialog.getLatestDialog() as Dialog?)?.takeIf { it.isShowing }?.let {
            println("   [dialog]")
            texts(it.window!!.decorView)
        }
    }

    private fun texts(view: View) {
        if (view.visibility != View.VISIBLE) return
        when (view) {
            is MapView -> println("   [map] ${overlays.get(view.map).let { it as List<*> }.size} overlays")
            is TextView -> view.text?.toString()?.trim()?.takeIf { it.isNotEmpty() }?.let { println("   $it") }
            is ViewGroup -> for (i in 0 until view.childCount) texts(view.getChildAt(i))
        }
    }
}
