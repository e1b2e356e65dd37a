/*
 * Checks the first-launch consent on SplashActivity. Agreeing stores ifAgree, starts the Koin
 * context and, once the splash finishes, leads to MainActivity. Refusing keeps the dialog up,
 * starts nothing and leaves Koin unset.
 */
package com.lm.znwl.view.activity

import android.widget.TextView
import com.galriTor.basepro.util.SPUtil
import com.lm.znwl.App
import com.lm.znwl.AppRule
import com.lm.znwl.R
import com.lm.znwl.view.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class SplashActivityTest {
    @get:Rule
    val rule = AppRule()

    @Test
    fun agreeingStartsTheAppThenTheLaunchSwitchLeadsToTheHomeMap() {
        // rule.agree() returns the splash whose consent was accepted.
        val splash = rule.agree()
        assertTrue(SPUtil.get("ifAgree", false))
        // Koin is started only after consent; the refusal test sees it still null.
        assertTrue(GlobalContext.getOrNull() != null)
        rule.waitUntil { splash.isFinishing }
        // isReview is already set when the splash finishes, before MainActivity is taken.
        assertTrue(SPUtil.get("isReview", false))
        rule.next(splash, MainActivity::class.java)
        // Screens shown after the consent are tracked, as on every later start.
        assertTrue(App.singleton!!.isActivityVisible(MainActivity::class.java))
    }

    @Test
    fun refusingKeepsTheConsentDialogUp() {
        // Built without rule.agree(), so the consent dialog is showing and nothing is accepted
        // yet.
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        val dialog = rule.latestDialog()
        dialog.findViewById<TextView>(R.id.private_dialog_not_agree_btn).performClick()
        assertEquals(splash.getString(R.string.not_agree_private), ShadowToast.getTextOfLatestToast())
        assertTrue(dialog.isShowing)
        assertFalse(splash.isFinishing)
        // Refusing starts no Koin context, unlike agreeing.
        assertNull(GlobalContext.getOrNull())
        assertNull(shadowOf(splash).nextStartedActivity)
    }
}
