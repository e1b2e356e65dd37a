package com.lm.znwl.view.activity

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.RectF
import android.os.SystemClock
import android.provider.Settings
import android.view.MotionEvent
import android.widget.CheckBox
import android.widget.EditText
import android.view.View
import androidx.media3.common.Player
import com.baidu.mapapi.map.Marker
import com.galriTor.basepro.util.FloatingMusicDialog
import com.galriTor.basepro.util.SPUtil
import com.lm.znwl.AppRule
import com.lm.znwl.R
import com.lm.znwl.commons.music.ExoPlayerHelper
import com.lm.znwl.view.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.Shadows.shadowOf
import android.os.Looper
import java.time.Duration

// A phone's screen: the map then fits the spots at street zoom, where each spot has its marker.
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
@RunWith(RobolectricTestRunner::class)
class AudioGuideTest {
    @get:Rule
    val rule = AppRule()

    private fun signIn(paid: Boolean) {
        val login = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        login.findViewById<EditText>(R.id.mLogin_mobile).setText("13800000001")
        login.findViewById<View>(R.id.mLogin_smsCode).performClick()
        rule.waitUntil { rule.server.lastCode("13800000001") != null }
        rule.waitUntil { true }
        login.findViewById<EditText>(R.id.mLogin_pwd).setText(rule.server.lastCode("13800000001"))
        login.findViewById<CheckBox>(R.id.cb_agree).isChecked = true
        login.findViewById<View>(R.id.mLogin_submit).performClick()
        rule.waitUntil { login.isFinishing }
        if (paid) rule.server.markPaid(SPUtil.get("UserId", ""))
    }

    private fun home(): MainActivity {
        // A phone has a device id; Robolectric's settings leave it unset.
        Settings.Secure.putString(rule.app.contentResolver, Settings.Secure.ANDROID_ID, "a1b2c3d4e5f60718")
        rule.agree()
        signIn(paid = true)
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        rule.waitUntil { SPUtil.get("ISVIP", false) && !MainActivity.mMarkers.isNullOrEmpty() }
        return main
    }

    private fun tap(main: MainActivity, marker: Marker) {
        val map = main.mMapView
        map.draw(Canvas(Bitmap.createBitmap(map.width.coerceAtLeast(1), map.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)))
        val r = Marker::class.java.getDeclaredField("iconRect").apply { isAccessible = true }.get(marker) as RectF
        val t = SystemClock.uptimeMillis()
        map.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, r.centerX(), r.centerY(), 0))
        map.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, r.centerX(), r.centerY(), 0))
    }

    /** Lets the player work: its thread keeps the clock that only the main looper's idling moves. */
    private fun playUntil(condition: () -> Boolean) =
        rule.waitUntil { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10)); condition() }

    private var sawPlaying = false

    /** Watches the narration player as the screens do, through the session's controller. */
    private fun watchPlayer() = ExoPlayerHelper.getController().addListener(object : Player.Listener {
        override fun onIsPlayingChanged(isPlaying: Boolean) { sawPlaying = sawPlaying || isPlaying }
    })

    @Test
    fun spotCardPlaysTheNarrationWithPauseAndResumeOnTheFloatingPlayer() {
        val main = home()
        watchPlayer()
        val marker = MainActivity.mMarkers!!.filterIsInstance<Marker>().first { it.extraInfo?.getString("type") == main.getListStr()[0] }
        tap(main, marker)
        rule.waitUntil { main.lakeSpotPopupWindow?.isShowing == true }
        main.lakeSpotPopupWindow!!.contentView.findViewById<View>(R.id.jqLlTjj).performClick()
        assertTrue(FloatingMusicDialog.isDialogShowingInActivity(main))
        val playButton = main.window.decorView.findViewById<View>(R.id.ivPlay)
        val controller = ExoPlayerHelper.getController()
        playButton.performClick()
        playUntil { controller.playbackState == Player.STATE_READY }
        repeat(50) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10)) }
        assertFalse(controller.playWhenReady)
        assertFalse(sawPlaying)
        assertEquals(0L, ExoPlayerHelper.player!!.currentPosition)
        playButton.performClick()
        var n = 0
        playUntil { val c = controller; if (n++ % 20 == 0) println("PROBE st=${c.playbackState} pwr=${c.playWhenReady} playing=${c.isPlaying} pos=${ExoPlayerHelper.player?.currentPosition}"); sawPlaying && ExoPlayerHelper.player!!.currentPosition > 0 }
        assertEquals("http://127.0.0.1:${rule.server.port}/media/audio/a1_audioUrls.wav", ExoPlayerHelper.muri)
    }
}
