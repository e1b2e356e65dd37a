/*
 * Drives the login, logout and account-deletion screens end to end under Robolectric, with AppRule
 * starting the app, following started activities, waiting on conditions and reporting what its
 * server recorded. Each test first runs start() so consent and the splash are past. It then builds
 * a screen directly or reaches it from the profile hub, and checks toasts, the user fields kept in
 * SPUtil and the hub's name label. The click, type and text helpers look views up by id on any
 * Activity, so a test reads as a sequence of taps. Both tests that confirm a dialog through
 * rule.touch run at a phone screen size.
 */
package com.lm.znwl.view.activity

import android.app.Activity
import android.os.Looper
import android.view.View
import android.widget.CheckBox
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.galriTor.basepro.util.SPUtil
import com.lm.znwl.AppRule
import com.lm.znwl.R
import com.lm.znwl.commons.FinalUtil
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class LoginActivityTest {
    /**
     * JUnit reads rules from public fields or getters, so the annotation is put on the Kotlin
     * property's getter.
     */
    @get:Rule
    val rule = AppRule()

    /** Starts the app and lets the splash hand over to the home map (its start is not looked at). */
    private fun start() = rule.agree().let { splash -> rule.waitUntil { splash.isFinishing }; shadowOf(splash).nextStartedActivity }

    private fun Activity.click(id: Int) = findViewById<View>(id).performClick()
    private fun Activity.type(id: Int, text: String) = findViewById<EditText>(id).setText(text)
    /**
     * Converts the label to a String so it compares directly with expected strings and SPUtil
     * values.
     */
    private fun Activity.text(id: Int) = findViewById<TextView>(id).text.toString()

    @Test
    fun logInByPhoneAndSmsCodeFromTheProfileHub() {
        start()
        // setup() takes the hub through create, start, resume and becoming visible, so its views
        // are bound before the first click.
        val hub = Robolectric.buildActivity(MyInfoActivity::class.java).setup().get()
        // No user is signed in yet, so the hub's login entry leads to LoginActivity.
        hub.click(R.id.perInLogin)
        val login = rule.next(hub, LoginActivity::class.java)

        login.click(R.id.mLogin_get_schems_fw)
        // The agreement link opens WebViewActivity and tells it which page to show through the
        // fromPage extra.
        assertEquals(FinalUtil.agreement, rule.next(login, WebViewActivity::class.java).intent.getStringExtra("fromPage"))

        login.click(R.id.ll_qh)
        val codes = rule.next(login, CodeNoActivity::class.java)
        val list = codes.findViewById<RecyclerView>(R.id.rvList)
        // The picker's list is laid out only after the looper runs, and until then
        // findViewHolderForAdapterPosition returns null.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        list.findViewHolderForAdapterPosition(1)!!.itemView.findViewById<View>(R.id.llLanguageSelect).performClick()
        // Hands the picker's result back to the login screen, which writes the chosen dialling
        // code, here +1 from the second row, into its spinner label.
        rule.returnResult(login, codes)
        assertEquals("+1", login.text(R.id.tv_spinner_text))

        login.type(R.id.mLogin_mobile, "13900001111")
        login.click(R.id.mLogin_smsCode)
        // The code button's label returns to login_cx_smscode only after the request has been
        // answered, so the code exists on the server by then.
        rule.waitUntil { login.text(R.id.mLogin_smsCode) == login.getString(R.string.login_cx_smscode) }
        // The SMS code is read from what rule.server recorded for this number, not from any
        // message on the device.
        login.type(R.id.mLogin_pwd, rule.server.lastCode("13900001111")!!)
        // Without this check, submit stops at the login_tip toast, as the next test shows.
        login.findViewById<CheckBox>(R.id.cb_agree).isChecked = true
        login.click(R.id.mLogin_submit)
        rule.waitUntil { login.isFinishing }

        // The stored user name is 游客 followed by the phone's last four digits: 13900001111 gives
        // 游客1111.
        assertNotEquals("", SPUtil.get("LogToken", ""))
        assertEquals("13900001111", SPUtil.get("UserPhone", ""))
        assertEquals("游客1111", SPUtil.get("UserName", ""))
        // The hub that opened the login is still alive and picks up the new name on its own, so
        // the test waits instead of reading it at once.
        rule.waitUntil { hub.text(R.id.perName) == "游客1111" }
    }

    @Test
    fun aMissingPhoneCodeOrAgreementGetsItsMessageAndAWrongCodeTheServers() {
        start()
        val login = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        login.click(R.id.mLogin_smsCode)
        assertEquals(login.getString(R.string.login_input_mobile_str), ShadowToast.getTextOfLatestToast())
        login.click(R.id.mLogin_submit)
        assertEquals(login.getString(R.string.login_input_mobile_str), ShadowToast.getTextOfLatestToast())
        login.type(R.id.mLogin_mobile, "13900002222")
        login.click(R.id.mLogin_submit)
        assertEquals(login.getString(R.string.n_input_code), ShadowToast.getTextOfLatestToast())
        login.type(R.id.mLogin_pwd, "000000")
        login.click(R.id.mLogin_submit)
        assertEquals(login.getString(R.string.login_tip), ShadowToast.getTextOfLatestToast())
        // No code was ever requested for this number, because the earlier code request stopped at
        // the phone check.
        assertNull(rule.server.lastCode("13900002222"))

        login.findViewById<CheckBox>(R.id.cb_agree).isChecked = true
        login.click(R.id.mLogin_submit)
        // The server's refusal is shown verbatim as a toast, and since the answer arrives
        // asynchronously the test waits for it.
        rule.waitUntil { ShadowToast.getTextOfLatestToast() == "验证码错误或已失效" }
        assertEquals("", SPUtil.get("LogToken", ""))
    }

    @Test
    fun aLoginExpiredAnswerClearsTheUserSoTheHubSendsToLogin() {
        start()
        rule.signIn()
        // Overwrites the real token so the next authorised request gets a login-expired answer
        // from the server.
        SPUtil.put("LogToken", "expired")
        val hub = Robolectric.buildActivity(MyInfoActivity::class.java).setup().get()
        hub.click(R.id.perFeedbackSetting)
        val feed = rule.next(hub, FeedActivity::class.java)
        feed.type(R.id.et_mood_input, "路标很清楚")
        feed.click(R.id.tv_submit)
        // Submitting feedback with that token makes the app clear UserId and LogToken; after that
        // the hub treats the visitor as signed out.
        rule.waitUntil { SPUtil.get("UserId", "") == "" }
        assertEquals("", SPUtil.get("LogToken", ""))
        hub.click(R.id.perFeedbackSetting)
        rule.next(hub, LoginActivity::class.java)
    }

    @Test
    @Config(qualifiers = "w411dp-h891dp-xxhdpi") // a phone's screen: the user taps what shows
    fun logOutFromAccountSafety() {
        start()
        rule.signIn("13900003333")
        val hub = Robolectric.buildActivity(MyInfoActivity::class.java).setup().get()
        hub.click(R.id.perZh)
        val safe = rule.next(hub, SafeActivity::class.java)
        // The account screen masks the phone, keeping the first three and last four digits:
        // 13900003333 shows as 139****3333.
        assertEquals("139****3333", safe.text(R.id.perPhone))
        safe.click(R.id.perOurLogin)
        rule.touch(rule.latestDialog().findViewById(R.id.my_confrim))
        rule.waitUntil { safe.isFinishing }
        assertEquals(safe.getString(R.string.exit_success), ShadowToast.getTextOfLatestToast())
        assertEquals("", SPUtil.get("LogToken", ""))
        assertEquals("", SPUtil.get("UserPhone", ""))
        // Once the account screen's result reaches the hub, its name falls back to
        // login_wallet_str, the label a signed-out hub shows.
        rule.returnResult(hub, safe)
        assertEquals(hub.getString(R.string.login_wallet_str), hub.text(R.id.perName))
    }

    @Test
    @Config(qualifiers = "w411dp-h891dp-xxhdpi")
    fun deletingTheAccountRemovesItOnTheServer() {
        start()
        // Holds what signIn returns for this number, so it can be compared after the account is
        // gone.
        val first = rule.signIn("13900004444")
        val safe = Robolectric.buildActivity(SafeActivity::class.java).setup().get()
        safe.click(R.id.perZxLogin)
        // The dialog's text tells the deletion confirmation apart from the logout one, which uses
        // the same confirm button id.
        assertEquals(safe.getString(R.string.delete_account_content), rule.latestDialog().findViewById<TextView>(R.id.my_content).text.toString())
        rule.touch(rule.latestDialog().findViewById(R.id.my_confrim))
        rule.waitUntil { safe.isFinishing }
        assertEquals(safe.getString(R.string.logout_success), ShadowToast.getTextOfLatestToast())
        assertEquals("", SPUtil.get("UserId", ""))
        // Signing in again with the same number yields a different value, so the server created a
        // new account rather than finding the deleted one.
        assertNotEquals(first, rule.signIn("13900004444"))
    }
}
