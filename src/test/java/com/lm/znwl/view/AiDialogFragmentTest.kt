/*
 * Exercises the AI chat dialog end to end from the home map, with the rule's local server
 * streaming the answers. openChat must run first in each test: it fills main and chat, picks a
 * guide and waits for the first message. ask then types, sends and records every text the answer
 * item showed. The tests cover streamed answers with their spot and route cards, narration,
 * loading dots, voice input, spoken replies and muting, the login gate, offline failure, and paid
 * versus unpaid routes. closeChat hides the shared dialog after each test.
 */
package com.lm.znwl.view

import android.Manifest
import android.net.ConnectivityManager
import android.os.Looper
import android.view.MotionEvent
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.galriTor.basepro.util.SPUtil
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.lm.znwl.App
import com.lm.znwl.AppRule
import com.lm.znwl.R
import com.lm.znwl.commons.music.ExoPlayerHelper
import com.lm.znwl.commons.widget.dialog.UnLockDialog
import com.lm.znwl.entity.MessageType
import com.lm.znwl.view.activity.AiServiceCodeActivity
import com.lm.znwl.view.activity.LoginActivity
import com.lm.znwl.view.activity.TourActivity
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAudioRecord
import org.robolectric.shadows.ShadowAudioTrack
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class AiDialogFragmentTest {
    @get:Rule
    val rule = AppRule()

    /**
     * Both are set by openChat; reading them before it runs fails with an uninitialised-property
     * error.
     */
    private lateinit var main: MainActivity
    private lateinit var chat: AiDialogFragment

    /** Starts the app (signed in, and paid, as asked), opens the chat from the map and picks the second guide. */
    private fun openChat(signedIn: Boolean = true, paid: Boolean = false) {
        main = rule.homeMap(signedIn, paid)
        main.floatingButton.findViewById<View>(R.id.floating_button).performClick()
        rule.waitUntil { AiDialogFragment.isShowing() }
        chat = AiDialogFragment.getInstance()
        // getDataNew must hold three entries and the speech recognizer must exist before a guide
        // is picked; page index 1 is the second guide.
        rule.waitUntil { chat.getDataNew().size == 3 && App.speechRecognizer != null }
        chat.binding.llSetRole.viewPager.currentItem = 1
        chat.binding.llSetRole.tvSetRole.performClick()
        rule.waitUntil { chat.isRequestCompleted && chat.messageList.isNotEmpty() }
    }

    /** Types the question and sends it; returns each text the answer showed while it streamed in. */
    private fun ask(question: String): List<String> {
        val shown = mutableListOf<String>()
        // Each streamed chunk updates the answer item in place, so the observer records that
        // item's text on every change notification.
        chat.binding.rvChatList.adapter!!.registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
            override fun onItemRangeChanged(start: Int, count: Int, payload: Any?) {
                shown.add(chat.messageList[start].content)
            }
        })
        chat.binding.tvSetRoleLtInput.setText(question)
        chat.binding.ivSendMes.performClick()
        // Runs the main looper 150 ms ahead so work the send posted with a delay starts before the
        // wait.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(150))
        rule.waitUntil { chat.isRequestCompleted }
        return shown
    }

    @After
    fun closeChat() {
        // The dialog is reached through a static instance, so it is hidden after every test to
        // keep it from carrying into the next.
        AiDialogFragment.hideDialog()
        shadowOf(Looper.getMainLooper()).idle()
    }

    /**
     * Pumps the rule's wait once and sleeps 50 ms per round; 300 ms gives six rounds, letting real
     * threads such as audio output move on.
     */
    private fun idle(ms: Long) = repeat((ms / 50).toInt()) { rule.waitUntil { true }; Thread.sleep(50) }

    @Test
    fun aQuestionIsAnsweredAsItStreamsIn() {
        openChat()
        assertEquals("standin_female", SPUtil.get("TimbreType", ""))
        val shown = ask("九曲桥")
        // More than two distinct texts shows the answer arrived in parts rather than all at once.
        assertTrue(shown.distinct().size > 2)
        rule.waitUntil { chat.messageList.map { it.type }.containsAll(listOf(MessageType.ADDRESS, MessageType.IMAGE_VOICE)) }
        val answer = chat.messageList.last { !it.isFromMe && it.type == MessageType.TEXT }
        assertTrue(answer.content.startsWith("您问的是「九曲桥」。九曲桥："))
        val adapter = chat.binding.rvChatList.adapter!!
        val types = (0 until adapter.itemCount).map { adapter.getItemViewType(it) }
        assertTrue(types.containsAll(listOf(0, 1, 5, 6))) // question, answer, spot with its audio, go there
        chat.binding.tvExpand.performClick()
        assertEquals(View.GONE, chat.binding.ivChatRole.visibility)
        // The map button closes the chat but leaves the home activity running.
        chat.binding.ivMap.performClick()
        assertFalse(AiDialogFragment.isShowing())
        assertFalse(main.isFinishing)
    }

    @Test
    fun aSpotWithoutNarrationStillGetsItsCard() {
        openChat()
        // Reads the server's private data field by reflection and empties the audio list of the
        // third spot before asking.
        val area = rule.server.javaClass.getDeclaredField("data").apply { isAccessible = true }.get(rule.server) as JsonObject
        area.getAsJsonArray("spots")[2].asJsonObject.add("audioUrls", JsonArray()) // 九曲桥
        ask("九曲桥")
        rule.waitUntil { chat.messageList.any { it.type == MessageType.IMAGE_VOICE } }
    }

    @Test
    fun aSpotCardPlaysItsOwnNarrationAndItsRefreshAsksAgain() {
        openChat(paid = true)
        ExoPlayerHelper.audioUrls = listOf("${rule.server.mediaBase}audio/a1_audioUrls.wav") // the spot the map played last
        ask("九曲桥")
        // The card starts its own spot's narration, a3, in place of the a1 the map left queued.
        rule.waitUntil { ExoPlayerHelper.muri == "${rule.server.mediaBase}audio/a3_audioUrls.wav" }
        val list = chat.binding.rvChatList
        val position = chat.messageList.indexOfFirst { it.type == MessageType.IMAGE_VOICE }
        list.scrollToPosition(position)
        rule.waitUntil { list.findViewHolderForAdapterPosition(position) != null }
        list.findViewHolderForAdapterPosition(position)!!.itemView.findViewById<View>(R.id.ivSx).performClick()
        // The card's refresh button sends the same question again, so the user's last message is
        // still 九曲桥.
        assertEquals("九曲桥", chat.messageList.last { it.isFromMe }.content)
    }

    @Test
    fun theLoadingDotsStopOnceTheAnswerReplacesThem() {
        openChat()
        val list = chat.binding.rvChatList
        chat.chatAdapter.showLoading() // as a question is sent
        list.scrollToPosition(chat.chatAdapter.itemCount - 1)
        lateinit var dots: TextView
        rule.waitUntil { list.findViewById<TextView>(R.id.tvProgresss)?.also { dots = it } != null }
        chat.chatAdapter.hideLoading() // as the answer's first words come
        val shown = dots.text.toString()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500))
        // Once hidden, the dots' text no longer changes even as 1.5 s passes.
        assertEquals(shown, dots.text.toString())
    }

    @Test
    fun aHeldUtteranceIsSentAsTheQuestion() {
        openChat()
        shadowOf(rule.app).grantPermissions(Manifest.permission.RECORD_AUDIO)
        var spoken = "湖滨漫步线".toByteArray()
        ShadowAudioRecord.setSource(object : ShadowAudioRecord.AudioRecordSource {
            override fun readInByteArray(data: ByteArray, offset: Int, size: Int, blocking: Boolean): Int {
                // The first read carries the phrase's UTF-8 bytes in a zeroed buffer; each later
                // read is all zeros.
                data.fill(0, offset, offset + size)
                spoken.copyInto(data, offset)
                spoken = ByteArray(0)
                return size
            }
        })
        val talk = chat.binding.rlAiChat
        // Holds the talk button for 300 ms, then releases it. The recognised text fills the input
        // box but is not sent until ivSendMes is clicked.
        talk.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10f, 10f, 0))
        idle(300)
        talk.dispatchTouchEvent(MotionEvent.obtain(0, 300, MotionEvent.ACTION_UP, 10f, 10f, 0))
        rule.waitUntil { chat.binding.tvSetRoleLtInput.text.toString() == "湖滨漫步线" }
        chat.binding.ivSendMes.performClick()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(150))
        rule.waitUntil { chat.isRequestCompleted }
        assertTrue(chat.messageList.any { it.isFromMe && it.content == "湖滨漫步线" })
        assertTrue(chat.messageList.last { it.type == MessageType.TEXT }.content.startsWith("您问的是「湖滨漫步线」"))
    }

    @Test
    fun theAnswerIsSpokenUnlessMuted() {
        var pcm = 0
        // Counts only bytes written to tracks at 16000 Hz, so audio at other rates is left out.
        ShadowAudioTrack.addAudioDataListener { _, data, format -> if (format.sampleRate == 16000) pcm += data.size }
        openChat()
        ask("古樟树")
        rule.waitUntil { pcm > 0 }
        chat.binding.imgLbAi.performClick()
        // The mute toggle is saved as isMuted; after it, a new answer writes no more such audio,
        // so the count stays put.
        assertTrue(SPUtil.get("isMuted", false))
        idle(300)
        val before = pcm
        ask("观鱼池")
        idle(500)
        assertEquals(before, pcm)
    }

    @Test
    fun sendingAsksForLoginFirst() {
        openChat(signedIn = false)
        val asked = chat.messageList.size
        chat.binding.tvSetRoleLtInput.setText("九曲桥")
        chat.binding.ivSendMes.performClick()
        assertEquals(LoginActivity::class.java.name, shadowOf(main).nextStartedActivity.component?.className)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(150))
        // Signed out, sending opens the login screen and adds no message to the chat.
        assertEquals(asked, chat.messageList.size)
    }

    @Test
    fun aBrokenStreamOffLineGivesTheAppsMessages() {
        openChat()
        System.setProperty("server.url", "http://127.0.0.1:1") // nothing answers there
        // With both the stream address and the network broken, the answer item shows ai_fail and a
        // toast reports the missing network.
        shadowOf(rule.app.getSystemService(ConnectivityManager::class.java)).setActiveNetworkInfo(null)
        ask("九曲桥")
        assertEquals(main.getString(R.string.ai_fail), chat.messageList.last().content)
        assertEquals(main.getString(R.string.network_unavailable), ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun aRouteCardAsksUnpaidUsersToUnlock() {
        openChat()
        ask("湖滨漫步线")
        rule.waitUntil { chat.messageList.any { it.type == MessageType.TEXT_CLICK } }
        routeRow().performClick()
        val unlock = rule.latestDialog()
        // An unpaid user's tap on the route row shows the unlock dialog; confirming it opens the
        // service-code screen.
        assertTrue(unlock is UnLockDialog && unlock.isShowing)
        unlock.findViewById<View>(R.id.lock_sure).performClick()
        assertEquals(AiServiceCodeActivity::class.java.name, shadowOf(main).nextStartedActivity.component?.className)
    }

    @Test
    fun aRouteCardOpensThatRouteForPaidUsers() {
        openChat(paid = true)
        ask("湖滨漫步线")
        rule.waitUntil { chat.messageList.any { it.type == MessageType.TEXT_CLICK } }
        routeRow().performClick()
        val tour = shadowOf(main).nextStartedActivity
        assertEquals(TourActivity::class.java.name, tour.component?.className)
        // The route's id travels as the currentItem extra, and the chat is closed once 350 ms have
        // run.
        assertEquals("6910000000000000000000r1", tour.getStringExtra("currentItem"))
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(350))
        assertFalse(AiDialogFragment.isShowing())
    }

    /**
     * RecyclerView binds only visible rows, so the row is scrolled into view and awaited before
     * the first child under llItem is returned.
     */
    private fun routeRow(): View {
        val list = chat.binding.rvChatList
        val position = chat.messageList.indexOfFirst { it.type == MessageType.TEXT_CLICK }
        list.scrollToPosition(position)
        rule.waitUntil { list.findViewHolderForAdapterPosition(position) != null }
        return list.findViewHolderForAdapterPosition(position)!!.itemView.findViewById<LinearLayout>(R.id.llItem).getChildAt(0)
    }
}
