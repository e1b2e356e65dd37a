package com.lm.znwl.view.activity

import android.animation.ValueAnimator
import android.content.ClipboardManager
import android.content.Context
import android.media.AudioTrack
import android.os.Looper
import android.os.SystemClock
import android.view.View
import android.widget.SeekBar
import android.widget.TextView
import androidx.media3.common.MediaItem
import androidx.media3.common.Player
import androidx.recyclerview.widget.RecyclerView
import com.baidu.mapapi.map.Marker
import com.galriTor.basepro.util.FloatingMusicDialog
import com.galriTor.basepro.util.SPUtil
import com.lm.znwl.AppRule
import com.lm.znwl.overlays
import com.lm.znwl.tapAtCentre
import com.lm.znwl.R
import com.lm.znwl.commons.music.ExoPlayerHelper
import com.lm.znwl.commons.widget.dialog.UnLockDialog
import com.lm.znwl.view.MainActivity
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.ExternalResource
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.annotation.RealObject
import org.robolectric.shadows.ShadowAudioTrack
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/**
 * The host's audio output: a track plays its frames as the clock goes (Robolectric's own counts
 * every frame written as played at once, so a narration would end the moment it starts).
 */
@Implements(AudioTrack::class)
class PacedAudioTrack : ShadowAudioTrack() {
    @RealObject private lateinit var track: AudioTrack
    private var played = 0L
    private var since = -1L

    private fun frames() = played + if (since < 0) 0 else (SystemClock.uptimeMillis() - since) * track.sampleRate / 1000

    @Implementation override fun play() { super.play(); if (since < 0) since = SystemClock.uptimeMillis() }

    @Implementation protected fun native_pause() { played = frames(); since = -1 }

    @Implementation override fun flush() { super.flush(); played = 0 }

    @Implementation override fun getPlaybackHeadPosition() = minOf(super.getPlaybackHeadPosition().toLong(), frames()).toInt()
}

// A phone's screen: the map then fits the spots at street zoom, where each spot has its marker.
@Config(qualifiers = "w411dp-h891dp-xxhdpi", shadows = [PacedAudioTrack::class])
@RunWith(RobolectricTestRunner::class)
class AudioGuideTest {
    /**
     * Each test is a new process: the players a past test's service released are gone. Animations
     * are off, as on a test phone: Robolectric plays the cover's endless spin as two whole turns,
     * each frame moving the clock on, so the narration would jump ahead by seconds.
     */
    @get:Rule(order = 0)
    val newProcess = object : ExternalResource() {
        override fun before() {
            ValueAnimator.setDurationScale(0f)
            for (name in listOf("exoPlayer", "bgmPlayer"))
                ExoPlayerHelper::class.java.getDeclaredField(name).apply { isAccessible = true }.set(ExoPlayerHelper, null)
        }
    }

    @get:Rule(order = 1)
    val rule = AppRule()

    private val player get() = ExoPlayerHelper.player!!

    /** Runs the main looper and the clock, which the player's own thread keeps time by. */
    private fun playUntil(condition: () -> Boolean) =
        rule.waitUntil { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10)); condition() }

    /** Waits until the player's own thread has handled every command given so far and reported back. */
    private fun settled() {
        var reached = false
        player.createMessage { _, _ -> reached = true }.send()
        playUntil { reached }
    }

    /** From the launcher to the home map of a signed-in user, the area's spots on it. */
    private fun home(paid: Boolean): MainActivity {
        val main = rule.homeMap(paid = paid)
        rule.waitUntil { SPUtil.get("ISVIP", false) == paid && main.listJd.isNotEmpty() && MainActivity.mMarkers?.size == main.listJd.size }
        return main
    }

    /** Pans the first spot (a free one) to the middle, taps it and plays it from its card. */
    private fun playSpot(main: MainActivity) {
        tapAtCentre(main, MainActivity.mMarkers!![0] as Marker)
        rule.waitUntil { main.lakeSpotPopupWindow?.isShowing == true }
        main.lakeSpotPopupWindow!!.contentView.findViewById<View>(R.id.jqLlTjj).performClick()
    }

    /** The player screen, reached through the floating player. */
    private fun musicScreen(main: MainActivity): MusicActivity {
        main.window.decorView.findViewById<View>(R.id.ivDet).performClick()
        return rule.next(main, MusicActivity::class.java)
    }

    @Test
    fun spotCardPlaysTheNarrationAndTheFloatingPlayerPausesAndResumesIt() {
        val main = home(paid = false)
        playSpot(main)
        assertTrue(FloatingMusicDialog.isDialogShowingInActivity(main))
        // The play buttons go by what the controller has heard from the session.
        playUntil { player.isPlaying && player.currentPosition > 200 && ExoPlayerHelper.controller.isPlaying }
        assertEquals("${rule.server.mediaBase}audio/a1_audioUrls.wav", ExoPlayerHelper.muri)

        val playButton = main.window.decorView.findViewById<View>(R.id.ivPlay)
        playButton.performClick()
        playUntil { !player.isPlaying }
        settled()
        val pausedAt = player.currentPosition
        repeat(30) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10)) }
        assertEquals(pausedAt, player.currentPosition)

        playButton.performClick()
        playUntil { player.playbackState == Player.STATE_ENDED }
        assertTrue(player.currentPosition > pausedAt)
    }

    @Test
    fun whileASpotPlaysTheFacilityMarkersKeepTheirIcons() {
        val main = home(paid = false)
        playSpot(main)
        playUntil { player.isPlaying && ExoPlayerHelper.controller.isPlaying }
        main.binding.rvList.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        rule.waitUntil { main.mMap.overlays().count { it is Marker } == 2 }
        main.window.decorView.findViewById<View>(R.id.ivPlay).performClick()
        playUntil { !ExoPlayerHelper.controller.isPlaying }
        assertEquals(1, main.mMap.overlays().filterIsInstance<Marker>().map { it.bmBitmapResource.bitmap }.distinct().size)
    }

    @Test
    fun playerScreenPlaysPausesSeeksCopiesPreviewsAndLocksTheListForUnpaidUsers() {
        val main = home(paid = false)
        playSpot(main)
        val music = musicScreen(main)
        assertEquals("南门游客中心", music.findViewById<TextView>(R.id.ivMusicTitle).text)
        val bar = music.findViewById<SeekBar>(R.id.sb)
        playUntil { player.isPlaying && bar.max == 1000 && bar.progress > 0 && ExoPlayerHelper.controller.isPlaying }

        music.findViewById<View>(R.id.iv_play).performClick()
        playUntil { !player.isPlaying }
        shadowOf(bar).onSeekBarChangeListener.run {
            onStartTrackingTouch(bar)
            bar.progress = 800
            onStopTrackingTouch(bar)
        }
        playUntil { player.currentPosition == 800L }
        music.findViewById<View>(R.id.iv_play).performClick()
        playUntil { player.isPlaying && player.currentPosition > 800 }

        // With a second narration queued, next moves on to it and previous comes back.
        player.addMediaItem(MediaItem.fromUri("${rule.server.mediaBase}audio/a2_audioUrls.wav"))
        music.findViewById<View>(R.id.iv_xia).performClick()
        playUntil { player.currentMediaItemIndex == 1 }
        music.findViewById<View>(R.id.iv_shang).performClick()
        playUntil { player.currentMediaItemIndex == 0 }
        player.removeMediaItem(1)

        // One narration is queued: next and previous are at the ends and leave it playing.
        music.findViewById<View>(R.id.iv_shang).performClick()
        music.findViewById<View>(R.id.iv_xia).performClick()
        playUntil { player.playbackState == Player.STATE_ENDED }
        assertEquals(1, player.mediaItemCount)
        assertEquals("${rule.server.mediaBase}audio/a1_audioUrls.wav", player.currentMediaItem!!.localConfiguration!!.uri.toString())

        music.findViewById<View>(R.id.tv_jjc).performClick()
        val clipboard = music.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        assertEquals("南门游客中心是游览的起点，这里可以领取地图、租借讲解器。", clipboard.primaryClip!!.getItemAt(0).text)
        assertEquals(music.getString(R.string.copy_success), ShadowToast.getTextOfLatestToast())

        music.findViewById<View>(R.id.ivMusicImg).performClick()
        assertTrue(ShadowDialog.getLatestDialog().isShowing)

        music.findViewById<View>(R.id.iv_list).performClick()
        assertTrue(ShadowDialog.getLatestDialog() is UnLockDialog)
    }

    @Test
    fun narrationListPlaysAnItemAndRestoresItsSavedProgress() {
        val main = home(paid = true)
        playSpot(main)
        val music = musicScreen(main)
        music.findViewById<View>(R.id.iv_list).performClick()
        var list = rule.next(music, MusicListActivity::class.java)
        fun row(list: MusicListActivity): View {
            val rows = list.findViewById<RecyclerView>(R.id.rvList)
            playUntil { rows.findViewHolderForAdapterPosition(2) != null }
            return rows.findViewHolderForAdapterPosition(2)!!.itemView
        }
        assertEquals("九曲桥", row(list).findViewById<TextView>(R.id.ivMusicTitle).text)

        row(list).findViewById<View>(R.id.ivMusicBf).performClick()
        // Played to its end: the list and the home map save progress only while the controller says it plays.
        val id = "6900000000000000000000a3"
        playUntil { player.playbackState == Player.STATE_ENDED && ExoPlayerHelper.muId == id && !ExoPlayerHelper.controller.isPlaying }
        val saved = main.viewModel.loadLastPlayProgress()!![id]!!
        assertTrue(saved > 0)

        list.finish()
        assertEquals("九曲桥", music.findViewById<TextView>(R.id.ivMusicTitle).text)
        music.findViewById<View>(R.id.tv_jjc).performClick()
        val clipboard = music.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        assertEquals("九曲桥横跨湖心，九道弯折让游人在桥上步步换景。", clipboard.primaryClip!!.getItemAt(0).text)
        music.findViewById<View>(R.id.iv_list).performClick()
        list = rule.next(music, MusicListActivity::class.java)
        val restored = row(list).findViewById<TextView>(R.id.tvMusicTimeBf)
        assertEquals(View.VISIBLE, restored.visibility)
        assertEquals("$saved%", restored.text)
    }
}
