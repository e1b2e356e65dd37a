/*
 * Robolectric tests that drive the app from the launcher to the home map through AppRule and then
 * check what the map and its controls do for signed-in, signed-out and unpaid users. Each test
 * first calls home, which waits until the spot list has loaded and the static
 * MainActivity.mMarkers holds one marker per spot. Only after that may markers() be read. The
 * tests tap markers, tabs and buttons, then inspect the spot card, dialogs, started intents,
 * toasts, stored flags and process state.
 */
package com.lm.znwl.view

import android.Manifest.permission.ACCESS_FINE_LOCATION
import android.os.Process
import android.view.KeyEvent
import android.view.View
import android.widget.TextView
import com.galriTor.basepro.util.SPUtil
import com.baidu.mapapi.map.Marker
import com.lm.znwl.AppRule
import com.lm.znwl.overlays
import com.lm.znwl.tapAtCentre
import com.lm.znwl.R
import com.lm.znwl.commons.widget.CustomDialog
import com.lm.znwl.commons.widget.dialog.UnLockDialog
import com.lm.znwl.view.activity.LoginActivity
import com.lm.znwl.view.activity.MyWebActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowProcess
import org.robolectric.shadows.ShadowToast
import java.security.Permission

// A phone-sized screen: the map frames the area's spots at a zoom that shows them one by one.
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
class MainActivityTest {
    /**
     * The rule's homeMap, waitUntil, touch and latestDialog helpers are what these tests use to
     * start the app and wait for its background work.
     */
    @get:Rule
    val rule = AppRule()

    /** From the launcher to the home map with the area's spots on it. */
    private fun home(signedIn: Boolean): MainActivity {
        val main = rule.homeMap(signedIn)
        // Both conditions are needed: with no spots loaded, a null-free empty marker list would
        // give 0 == 0 and pass early. Equal sizes let later tests pair markers()[i] with
        // listJd[i].
        rule.waitUntil { MainActivity.mMarkers?.size == main.listJd.size && main.listJd.isNotEmpty() }
        return main
    }

    /**
     * The static list is read as it is now. A null list fails with a NullPointerException, and any
     * non-Marker entry fails the cast.
     */
    private fun markers() = MainActivity.mMarkers!!.map { it as Marker }


    @Test
    fun theAreasSpotsShowOnTheMapAndATapOpensTheSpotCard() {
        val main = home(signedIn = true)
        // The order matters: index 0, 南门游客中心, is the spot that later taps and card checks expect.
        assertEquals(listOf("南门游客中心", "听雨亭", "九曲桥", "古樟树", "观鱼池", "北山塔"), main.listJd.map { it.name })
        assertTrue(markers().all { it.extraInfo.getString("type") == "景点" })

        tapAtCentre(main, markers()[0])
        val card = main.lakeSpotPopupWindow!!
        assertTrue(card.isShowing)
        assertEquals("南门游客中心", card.getName())
        // The details row should start MyWebActivity and carry the spot name in the "name" extra.
        card.contentView.findViewById<View>(R.id.jqLlJdxq).performClick()
        val details = shadowOf(main).nextStartedActivity
        assertEquals(MyWebActivity::class.java.name, details.component?.className)
        assertEquals("南门游客中心", details.getStringExtra("name"))
    }

    @Test
    fun aFacilityTabShowsItsPlacesWhileTheSpotsAreNotLoaded() {
        val main = home(signedIn = true)
        // Emptying the spot list makes the tab switch run as though the spots had not loaded.
        main.listJd = mutableListOf()
        main.binding.rvList.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        // Exactly two markers are expected for the facility tab at adapter position 1. mMarkers,
        // read next, must then hold those two.
        rule.waitUntil { main.mMap.overlays().count { it is Marker } == 2 }
        assertTrue(markers().all { it.extraInfo.getString("type") == "卫生间" })
    }

    @Test
    fun onFirstStartTheLocationNoticeShowsOnceAndItsOkAsksForLocation() {
        val main = home(signedIn = false)
        // single() fails on zero or on two showing CustomDialogs, which is how "shows once" is
        // checked.
        val notice = ShadowDialog.getShownDialogs().single { it is CustomDialog && it.isShowing }
        assertEquals(main.getString(R.string.home_pre_dialog_content), notice.findViewById<TextView>(R.id.mCustom_dialogContent).text.toString())
        rule.touch(notice.findViewById(R.id.mCustom_dialogConfrim))
        assertFalse(notice.isShowing)
        assertTrue(ACCESS_FINE_LOCATION in shadowOf(main).lastRequestedPermission.requestedPermissions)
        // The "Location" flag reads true when unset. Confirming the notice must have stored false.
        assertFalse(SPUtil.get("Location", true))
    }

    @Test
    fun anUnpaidUserSeesLocksOnAllButTheTrialSpots() {
        val main = home(signedIn = true)
        markers().forEachIndexed { i, marker ->
            val icon = if (main.listJd[i].isTestListener == 0) main.mbitmaplock else main.mbitmapst
            // assertSame compares bitmap identity, and the spot name serves as the failure
            // message.
            assertSame(main.listJd[i].name, icon.bitmap, marker.bmBitmapResource.bitmap)
        }
        // Tapping the first locked spot must bring up UnLockDialog and open no card.
        tapAtCentre(main, markers()[main.listJd.indexOfFirst { it.isTestListener == 0 }])
        assertTrue(rule.latestDialog() is UnLockDialog && rule.latestDialog().isShowing)
        assertNull(main.lakeSpotPopupWindow)
    }

    @Test
    fun signedOutTheTourButtonsAndTheMarkersLeadToLogin() {
        val main = home(signedIn = false)
        for (id in listOf(R.id.tv_home_dl, R.id.tv_home_zyx)) {
            // nextStartedActivity consumes the intent it returns, so each loop pass checks only
            // its own click.
            main.findViewById<View>(id).performClick()
            assertEquals(LoginActivity::class.java.name, shadowOf(main).nextStartedActivity.component?.className)
        }
        tapAtCentre(main, markers()[0])
        assertEquals(LoginActivity::class.java.name, shadowOf(main).nextStartedActivity.component?.className)
        assertNull(main.lakeSpotPopupWindow)
    }

    @Test
    fun backOnceWarnsAndTwiceEndsTheApp() {
        val main = home(signedIn = false)
        // The first back press only warns with a toast and leaves the process alive.
        main.onKeyDown(KeyEvent.KEYCODE_BACK, null)
        assertEquals(main.getString(R.string.press_again_to_exit), ShadowToast.getTextOfLatestToast())
        assertFalse(ShadowProcess.wasKilled(Process.myPid()))

        // The app ends its process with System.exit; the test's JVM must survive it.
        val exited = mutableListOf<Int>()
        // checkPermission allows every other check. checkExit records the status and throws, so
        // System.exit never ends the JVM.
        System.setSecurityManager(object : SecurityManager() {
            override fun checkPermission(perm: Permission) {}
            override fun checkExit(status: Int) {
                exited.add(status)
                throw SecurityException("exit")
            }
        })
        try {
            main.onKeyDown(KeyEvent.KEYCODE_BACK, null)
        } catch (e: SecurityException) {
        } finally {
            // Removing the manager in finally keeps later tests free of it even when this one
            // fails.
            System.setSecurityManager(null)
        }
        assertTrue(ShadowProcess.wasKilled(Process.myPid()))
        // Exactly one exit, with status 0, must have been attempted after the process was killed.
        assertEquals(listOf(0), exited)
    }
}
