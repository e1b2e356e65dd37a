/*
 * Robolectric tests of the traveller screen, run after the user has agreed and signed in.
 * addTraveller opens the screen and waits for its header and credential types. It then adds 张三
 * with an ID card through the add dialog and the credential wheel, and waits until the traveller's
 * two orders are listed. The tests then check the order rows, a refused activation, the masked
 * order detail, and that deleting the traveller clears it from a fresh screen. One-second sleeps
 * come before throttled clicks.
 */
package com.lm.znwl.view.activity

import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.lm.znwl.AppRule
import com.lm.znwl.R
import com.lm.znwl.commons.widget.wheel.WheelsView
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class AiServiceActivityTest {
    @get:Rule
    val rule = AppRule()

    /** Adds 张三 with an ID card through the add dialog and its credential wheel. */
    private fun addTraveller(): AiServiceActivity {
        val screen = Robolectric.buildActivity(AiServiceActivity::class.java).setup().get()
        // The user's (empty) real name and the credential types have come.
        rule.waitUntil { screen.findViewById<TextView>(R.id.perTjOrYg).text == "为您推荐" && screen.listId.isNotEmpty() }
        Thread.sleep(1000) // the screen lets one click through a second (app-wide, so also after a test before)
        screen.findViewById<View>(R.id.perAddCus).performClick()
        // The add dialog is kept here, because latestDialog returns the wheel once it opens.
        val add = rule.latestDialog()
        add.findViewById<EditText>(R.id.addName).setText("张三")
        add.findViewById<View>(R.id.addId).performClick()
        val wheel = rule.latestDialog()
        // The wheel must default to 身份证 before it is confirmed.
        wheel.findViewById<WheelsView>(R.id.idWv).also { assertEquals("身份证", it.seletedItem) }
        wheel.findViewById<View>(R.id.idSure).performClick()
        assertEquals("身份证", add.findViewById<TextView>(R.id.addZjType).text.toString())
        // An 18-digit number. The detail test expects its last two digits, "11", after 16 masking
        // stars.
        add.findViewById<EditText>(R.id.addZjNumber).setText("110101199001010011")
        Thread.sleep(1000)
        add.findViewById<View>(R.id.addSave).performClick()
        // The traveller's two orders must be in the adapter before the rows are read.
        rule.waitUntil { (screen.findViewById<RecyclerView>(R.id.perRlvList).adapter?.itemCount ?: 0) == 2 }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50)) // the list lays out its rows
        return screen
    }

    /**
     * The !! fails if the row has no laid-out view yet, which is why addTraveller idles the looper
     * first.
     */
    private fun row(list: RecyclerView, pos: Int, id: Int) =
        list.findViewHolderForAdapterPosition(pos)!!.itemView.findViewById<TextView>(id).text.toString()

    @Test
    fun aTravellerIsAddedAndTheirOrdersListed() {
        rule.agree()
        rule.signIn()
        val screen = addTraveller()
        assertEquals("张三", screen.findViewById<TextView>(R.id.perAddName).text.toString())
        val list = screen.findViewById<RecyclerView>(R.id.perRlvList)
        assertEquals("全景讲解一日票", row(list, 0, R.id.tvTitle))
        assertEquals("未激活", row(list, 0, R.id.buyJhType))
        assertEquals("去激活", row(list, 0, R.id.buyJh))
        assertEquals(2, list.adapter!!.itemCount)
        // Activating a ticket asks first; the stand-in refuses it, so the order stays as it was.
        list.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.buyJh).performClick()
        // The safe call yields null for dialogs without jh_title, so waiting continues until the
        // confirmation dialog is the latest.
        rule.waitUntil { rule.latestDialog().findViewById<TextView>(R.id.jh_title)?.text == "激活确认" }
        Thread.sleep(1000)
        rule.latestDialog().findViewById<View>(R.id.jh_sure).performClick()
        Thread.sleep(300) // the refusal shows nothing; let it land
        rule.waitUntil { !rule.latestDialog().isShowing }
        // Confirming leads to a refusal, so the first order's status stays 未激活.
        assertEquals("未激活", row(list, 0, R.id.buyJhType))
    }

    @Test
    fun anOrderOpensItsDetailWithNameAndNumberMasked() {
        rule.agree()
        rule.signIn()
        val screen = addTraveller()
        screen.findViewById<RecyclerView>(R.id.perRlvList).findViewHolderForAdapterPosition(0)!!
            .itemView.findViewById<View>(R.id.buyRlt).performClick()
        // rule.next takes the started AiServiceDetActivity, which then loads its order.
        val det = rule.next(screen, AiServiceDetActivity::class.java)
        rule.waitUntil { det.findViewById<TextView>(R.id.tvNum).text.toString() == "QX20250601001" }
        // Every character but the last is masked: "张三" becomes "*三".
        assertEquals("*三", det.findViewById<TextView>(R.id.tvName).text.toString())
        // 18 digits minus the 2 kept gives 16 stars.
        assertEquals("*".repeat(16) + "11", det.findViewById<TextView>(R.id.tvId).text.toString())
        assertEquals("已付款", det.findViewById<TextView>(R.id.tvStatus).text.toString())
        assertEquals("19.9元", det.findViewById<TextView>(R.id.tvMoney).text.toString())
    }

    @Test
    fun anEditedTravellerKeepsTheFormAndADeletedOneIsGoneNextTime() {
        rule.agree()
        rule.signIn()
        val screen = addTraveller()
        // The previous click was the save in addTraveller, so the throttle needs another second.
        Thread.sleep(1000)
        screen.findViewById<View>(R.id.perAddEdit).performClick()
        val edit = rule.latestDialog()
        assertEquals("张三", edit.findViewById<EditText>(R.id.addName).text.toString())
        assertEquals("身份证", edit.findViewById<TextView>(R.id.addZjType).text.toString())
        edit.findViewById<View>(R.id.addDel).performClick()
        Thread.sleep(300) // the deletion shows nothing; let it land
        // A new screen instance shows what the server kept after the deletion.
        val again = Robolectric.buildActivity(AiServiceActivity::class.java).setup().get()
        rule.waitUntil { again.findViewById<TextView>(R.id.perTjOrYg).text == "为您推荐" }
        assertEquals(View.VISIBLE, again.findViewById<View>(R.id.perAddCus).visibility)
        // The add button is visible and the edit section is gone, so no traveller remains.
        assertEquals(View.GONE, again.findViewById<View>(R.id.perAddEditLl).visibility)
    }
}
