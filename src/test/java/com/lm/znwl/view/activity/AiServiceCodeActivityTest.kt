/*
 * Robolectric tests of the activation-code screen. open builds the screen and waits until its list
 * holds two buy items. The tests check a refused code and the links to history and traveller
 * screens, an empty code, the WeChat buy link, the web link, and that a user the test server marks
 * paid becomes VIP once the home map's start queries it. Only the refused-code and paid tests sign
 * in.
 */
package com.lm.znwl.view.activity

import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.galriTor.basepro.util.SPUtil
import com.lm.znwl.AppRule
import com.lm.znwl.R
import com.lm.znwl.view.MainActivity
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class AiServiceCodeActivityTest {
    @get:Rule
    val rule = AppRule()

    private fun open(): AiServiceCodeActivity {
        val screen = Robolectric.buildActivity(AiServiceCodeActivity::class.java).setup().get()
        // The two list items come from the test server, so the wait stops any test from tapping an
        // empty list.
        rule.waitUntil { (screen.findViewById<RecyclerView>(R.id.code_recycler).adapter?.itemCount ?: 0) == 2 }
        return screen
    }

    @Test
    fun aCodeIsRefusedAndTheServiceStaysLocked() {
        rule.agree()
        rule.signIn()
        val screen = open()
        // The tip dialog is opened and closed before the code is typed.
        screen.findViewById<View>(R.id.code_tip).performClick()
        rule.waitUntil { rule.latestDialog().findViewById<TextView>(R.id.by_title)?.text == "激活码说明" }
        rule.latestDialog().findViewById<View>(R.id.by_close).performClick()
        screen.findViewById<EditText>(R.id.et_tour_code).setText("123456789012")
        screen.findViewById<TextView>(R.id.code_submit).performClick()
        // A 12-digit code is refused with this toast.
        rule.waitUntil { ShadowToast.getTextOfLatestToast() == "激活码无效或已被使用" }
        assertFalse(screen.isFinishing)
        // The screen stays open and the ISVIP flag keeps its false default.
        assertFalse(SPUtil.get("ISVIP", false))
        screen.findViewById<TextView>(R.id.code_record).performClick()
        // rule.next checks that the record link started the history screen.
        rule.next(screen, AiServiceCodeGHistoryActivity::class.java)
        screen.findViewById<TextView>(R.id.tvBindCard).performClick()
        rule.next(screen, AiServiceActivity::class.java)
    }

    @Test
    fun anEmptyCodeAsksForOne() {
        rule.agree()
        val screen = open()
        screen.findViewById<TextView>(R.id.code_submit).performClick()
        // No wait is used, so the empty-code toast must appear directly on the click.
        assertEquals("请输入激活码", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun theBuyLinkWithoutWeChatAsksToInstallIt() {
        rule.agree()
        val list = open().findViewById<RecyclerView>(R.id.code_recycler)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
        Thread.sleep(1000) // the list lets one tap through a second, app-wide
        list.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        // The toast comes only after the tap is handled, so the test waits until one exists.
        rule.waitUntil { ShadowToast.getTextOfLatestToast() != null }
        assertEquals("请先安装微信客户端", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun theWebLinkOpensTheItemsOwnPage() {
        rule.agree()
        val screen = open()
        val list = screen.findViewById<RecyclerView>(R.id.code_recycler)
        // Scrolling, then idling, gives row 1 a view holder to click.
        list.scrollToPosition(1)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
        Thread.sleep(1000) // the list lets one tap through a second, app-wide
        list.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        // The item's own page is passed in the "uri" extra as mediaBase plus "buy.html".
        assertEquals(rule.server.mediaBase + "buy.html", shadowOf(screen).nextStartedActivity.getStringExtra("uri"))
    }

    @Test
    fun aUserMarkedPaidIsPaidOnceTheVipQueryRuns() {
        rule.agree()
        // The value signIn returns names the user whom the server is told to treat as paid.
        rule.server.markPaid(rule.signIn())
        // The home map's start runs the VIP query.
        Robolectric.buildActivity(MainActivity::class.java).setup()
        // The VIP flag is written after the query returns, so the test waits for it.
        rule.waitUntil { SPUtil.get("ISVIP", false) }
        assertTrue(SPUtil.get("ISVIP", false))
    }
}
