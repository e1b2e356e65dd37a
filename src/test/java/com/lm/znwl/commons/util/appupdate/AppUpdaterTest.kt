/*
 * Drives the in-app update flow from the home map, using the shared app rule and its local server.
 * The version check decides whether an update dialog appears and whether it can be dismissed.
 * Confirming it hands the download address to the browser. The updater's own download writes the
 * APK under files/updates, reports in a notification and opens the installer through a content
 * URI.
 */
package com.lm.znwl.commons.util.appupdate

import android.app.Notification
import android.app.NotificationManager
import android.content.Intent
import android.net.Uri
import android.view.View
import com.lm.znwl.AppRule
import com.lm.znwl.R
import com.lm.znwl.commons.widget.dialog.UpdataVerDialog
import com.lm.znwl.entity.VersionInfoEntity
import com.lm.znwl.view.RequestNewestAppVersionData
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class AppUpdaterTest {
    @get:Rule
    val rule = AppRule()

    private fun homeMap() = rule.homeMap(signedIn = false)

    /**
     * The most recent update dialog still on screen, or null when none is showing.
     */
    private fun updateDialog() = ShadowDialog.getShownDialogs().filterIsInstance<UpdataVerDialog>().lastOrNull { it.isShowing }

    private val notifications get() = shadowOf(rule.app.getSystemService(NotificationManager::class.java))

    private fun title(id: Int) = notifications.getNotification(id)?.extras?.getString(Notification.EXTRA_TITLE)

    @Test
    fun aNewerVersionIsOfferedThenDownloadedToItsFileAndHandedToTheInstaller() {
        rule.server.setNewestVersion("1.1.0")
        val main = homeMap()
        rule.waitUntil { updateDialog() != null }
        val url = rule.server.mediaBase + "app-1.1.0.apk"
        // The home map's "update now" hands the download on to the browser.
        updateDialog()!!.findViewById<View>(R.id.jh_sure).performClick()
        assertEquals(Uri.parse(url), shadowOf(main).nextStartedActivity.data)

        // Lets the app request package installs, so the finished download goes on to the
        // installer.
        shadowOf(main.packageManager).setCanRequestPackageInstalls(true)
        // A part left by an earlier try is there; the server sends the whole file again.
        File(main.filesDir, "updates").mkdirs()
        // These 1000 stale bytes are replaced, not appended to: afterwards the file holds the
        // server's 4096 bytes, not 5096.
        File(main.filesDir, "updates/update.apk").writeBytes(ByteArray(1000))
        UpdateVersion().downLoad(main, "0", "新版本 1.1.0", url, "1.1.0")
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.tvSure).performClick()
        rule.waitUntil { shadowOf(main).peekNextStartedActivity()?.action == Intent.ACTION_INSTALL_PACKAGE }
        val file = File(main.filesDir, "updates/update.apk")
        assertEquals(4096L, file.length())
        val apk = Uri.parse("content://com.lm.znwl.fileprovider/updates/update.apk")
        assertEquals(apk, shadowOf(main).nextStartedActivity.data)
        assertEquals("下载完成", title(1002))
        assertEquals(apk, shadowOf(notifications.getNotification(1002).contentIntent).savedIntent.data)
        // Notification 1001 is gone once the download finishes; the result is reported under 1002.
        assertNull(notifications.getNotification(1001))
    }

    @Test
    fun onlyANewerVersionShowsTheDialogForcedOrOptional() {
        val main = homeMap()
        val answer = RequestNewestAppVersionData(main)
        // None of these counts as newer than the installed version, so no dialog appears.
        for (v in listOf("1.0.0", "1.0", "0.9.10")) answer(200, "", VersionInfoEntity(version = v, downloadUrl = "u"))
        assertNull(updateDialog())

        // A forced update hides the cancel button and ignores the back key.
        answer(200, "", VersionInfoEntity(version = "1.0.10", isMustUpgrade = 1, downloadUrl = "u"))
        val forced = updateDialog()!!
        assertEquals(View.GONE, forced.findViewById<View>(R.id.jh_cancel).visibility)
        forced.onBackPressed()
        assertTrue(forced.isShowing)
        forced.dismiss()

        answer(200, "", VersionInfoEntity(version = "1.1", isMustUpgrade = 0, downloadUrl = "u"))
        updateDialog()!!.findViewById<View>(R.id.jh_cancel).performClick()
        assertNull(updateDialog())
        // Cancelling an optional update closes the dialog without starting any activity.
        assertNull(shadowOf(main).nextStartedActivity)
    }

    @Test
    fun aFailedDownloadSaysSoInItsNotification() {
        val main = homeMap()
        AppUpdater(main).downloadApk(rule.server.url + "missing/app-9.apk", "update.apk")
        rule.waitUntil { title(1002) != null }
        assertEquals("下载失败", title(1002))
        // A failed download leaves no partial file behind.
        assertFalse(File(main.filesDir, "updates/update.apk").exists())
    }
}
