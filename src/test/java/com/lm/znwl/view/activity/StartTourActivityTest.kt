package com.lm.znwl.view.activity

import android.Manifest.permission.ACCESS_BACKGROUND_LOCATION
import android.Manifest.permission.ACCESS_COARSE_LOCATION
import android.Manifest.permission.ACCESS_FINE_LOCATION
import android.Manifest.permission.BLUETOOTH_CONNECT
import android.Manifest.permission.BLUETOOTH_SCAN
import android.app.Activity
import android.bluetooth.BluetoothManager
import android.bluetooth.le.ScanRecord
import android.bluetooth.le.ScanResult
import android.content.Intent
import android.location.Location
import android.location.LocationManager
import android.os.Looper
import android.os.SystemClock
import android.view.View
import android.widget.TextView
import com.baidu.mapapi.map.Polyline
import com.galriTor.basepro.util.SPUtil
import com.lm.znwl.AppRule
import com.lm.znwl.overlays
import com.lm.znwl.R
import com.lm.znwl.commons.FinalUtil
import com.lm.znwl.commons.ble.BluetoothScannerServiceNew
import com.lm.znwl.commons.music.ExoPlayerHelper
import com.lm.znwl.commons.widget.dialog.NotesDialog
import com.lm.znwl.model.TrackHistoryRepsitory
import com.lm.znwl.view.MainActivity
import java.time.Duration
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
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
class StartTourActivityTest {
    @get:Rule
    val rule = AppRule()

    private lateinit var scanner: BluetoothScannerServiceNew

    private fun audio(spot: String) = rule.server.mediaBase + "audio/${spot}_audioUrls.wav"

    /**
     * The phone's GPS puts the visitor at lng, lat (as the area data writes them): 1.5 s later on
     * the wall clock (the track's speed filter) and 2 s on the device's (the location interval).
     */
    private fun walkTo(lng: Double, lat: Double) {
        Thread.sleep(1500)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        shadowOf(rule.app.getSystemService(LocationManager::class.java)).simulateLocation(
            Location(LocationManager.GPS_PROVIDER).apply {
                longitude = lng; latitude = lat; accuracy = 5f
                time = System.currentTimeMillis(); elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos()
            })
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** A visitor with the guide service on the home map by the lake, Bluetooth on. */
    private fun homeMap(): MainActivity {
        shadowOf(rule.app).grantPermissions(ACCESS_FINE_LOCATION, ACCESS_COARSE_LOCATION, ACCESS_BACKGROUND_LOCATION,
            BLUETOOTH_SCAN, BLUETOOTH_CONNECT)
        shadowOf(rule.app.getSystemService(BluetoothManager::class.java).adapter).setEnabled(true)
        val splash = rule.agree()
        rule.server.markPaid(rule.signIn())
        walkTo(120.1500, 30.2500)
        rule.waitUntil { splash.isFinishing }
        val main = rule.next(splash, MainActivity::class.java)
        // The tour reads the area's fence and the spots the home map has cached.
        rule.waitUntil { SPUtil.get("ISVIP", false) && main.viewModel.pointFencesList != null && main.listJd.isNotEmpty() }
        // The host answers the tour's bindService of the beacon scanner with that service.
        scanner = Robolectric.buildService(BluetoothScannerServiceNew::class.java).create().get()
        val bind = Intent(rule.app, BluetoothScannerServiceNew::class.java)
        shadowOf(rule.app).setComponentNameAndServiceForBindServiceForIntent(bind, bind.component, scanner.onBind(bind))
        return main
    }

    /** The tour the given screen started; the host hands its start of the beacon scanner on. */
    private fun tourFrom(screen: Activity): StartTourActivity {
        rule.waitUntil { shadowOf(screen).peekNextStartedActivity() != null }
        val tour = rule.next(screen, StartTourActivity::class.java)
        val start = generateSequence { shadowOf(rule.app).nextStartedService }
            .first { it.component?.className == BluetoothScannerServiceNew::class.java.name }
        scanner.onStartCommand(start, 0, 1)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)) // the map is laid out and loaded
        return tour
    }

    /** The route list's first route (南门, 听雨亭, 九曲桥, 观鱼池), started once its line is drawn. */
    private fun guidedTour(): StartTourActivity {
        val main = homeMap()
        main.findViewById<View>(R.id.tv_home_dl).performClick()
        val routes = rule.next(main, TourActivity::class.java)
        rule.waitUntil { routes.listJdLx.isNotEmpty() }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200)) // the pages follow 200 ms later
        rule.waitUntil { routes.mMap.overlays().any { it is Polyline } }
        routes.findViewById<View>(R.id.ll_home_dl).performClick()
        return tourFrom(routes).also { tour -> rule.waitUntil { tour.listLxJd != null } }
    }

    private fun freeTour(): StartTourActivity {
        val main = homeMap()
        // The first tap only asks for location (once per install); the next one starts the tour.
        main.findViewById<View>(R.id.tv_home_zyx).performClick()
        main.findViewById<View>(R.id.tv_home_zyx).performClick()
        return tourFrom(main)
    }

    /** The scanner hears 观鱼池's iBeacon: the area's UUID, major 1, minor 5, at -65 dBm (about 2 m). */
    private fun hearTheFishPondBeacon() {
        val adapter = rule.app.getSystemService(BluetoothManager::class.java).adapter
        val uuid = "05FB3B8FD8BC58388D67A9B5968A6759".chunked(2).map { it.toInt(16).toByte() }.toByteArray()
        val advert = byteArrayOf(0x1A, 0xFF.toByte(), 0x4C, 0x00, 0x02, 0x15) + uuid + byteArrayOf(0, 1, 0, 5, 0xC5.toByte())
        shadowOf(adapter.bluetoothLeScanner).addScanResult(
            ScanResult(adapter.getRemoteDevice("00:00:00:00:00:A5"), ScanRecord.parseFromBytes(advert), -65, 0L))
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(7))
    }

    private fun trip(id: String?) = runBlocking {
        GlobalContext.get().get<TrackHistoryRepsitory>().requestSelectTripRecordList(
            mapOf("scenicAreaId" to FinalUtil.scenicAreaID, "pageNum" to "1", "pageSize" to "10")
        ).data!!.single { it.id.toString() == id }
    }

    @Test
    fun aGuidedTourNarratesTheSpotWhoseFenceIsEnteredAndRecordsTheFinishedTrip() {
        val tour = guidedTour()
        walkTo(120.1450, 30.2494) // south of 听雨亭's fence, then into it
        walkTo(120.1450, 30.2498)
        assertEquals(audio("a2"), ExoPlayerHelper.muri)
        val next = tour.musicPopWindow!!.contentView.findViewById<TextView>(R.id.ivMusicTip).text.toString()
        assertTrue(next, next.contains("九曲桥"))
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        assertNull(tour.recordId) // 44 m walked: nothing goes up before 50 m

        walkTo(120.1450, 30.2502)
        rule.waitUntil { tour.recordId != null }
        assertEquals(0, trip(tour.recordId).status)
        walkTo(120.1450, 30.2506) // out of 听雨亭's fence; 观鱼池, the route's last spot, is told by its beacon
        hearTheFishPondBeacon()
        assertEquals(tour.getString(R.string.ai_reached_last_scenic_spot),
            tour.musicPopWindow!!.contentView.findViewById<TextView>(R.id.ivMusicTip).text.toString())
        tour.findViewById<View>(R.id.imgBack).performClick()
        rule.latestDialog().findViewById<View>(R.id.mCustom_dialogConfrim).performClick()
        assertTrue(tour.isFinishing)
        rule.waitUntil { trip(tour.recordId).status == 1 }
    }

    @Test
    fun aBeaconOfTheAreaSeenByTheScannerNarratesItsSpot() {
        val tour = freeTour()
        hearTheFishPondBeacon()
        assertEquals(audio("a5"), ExoPlayerHelper.muri)
        assertEquals(5, tour.getMinorb())
    }

    @Test
    fun aTourLeftOutsideTheAreaSaysSoAndReturnsToTheHomeMap() {
        val tour = freeTour()
        walkTo(120.1380, 30.2500)
        val notes = rule.latestDialog()
        assertTrue(notes is NotesDialog && notes.isShowing)
        notes.findViewById<View>(R.id.mDialogClose).performClick()
        assertTrue(tour.isFinishing)
        assertEquals(MainActivity::class.java.name, shadowOf(tour).nextStartedActivity.component?.className)
    }

    @Test
    fun aGuideServiceRunOutDuringTheTourSendsTheVisitorBack() {
        val tour = freeTour()
        rule.server.markUnpaid(SPUtil.get("UserId", ""))
        // The service is checked again once narration has gone on for a quarter of an hour.
        SPUtil.put("TimeCheck", System.currentTimeMillis() - Duration.ofMinutes(16).toMillis())
        walkTo(120.1450, 30.2498)
        rule.waitUntil { ShadowToast.getTextOfLatestToast() == tour.getString(R.string.service_expired) }
        assertEquals(false, SPUtil.get("ISVIP", true))
        assertEquals(MainActivity::class.java.name, shadowOf(tour).nextStartedActivity.component?.className)
    }
}
