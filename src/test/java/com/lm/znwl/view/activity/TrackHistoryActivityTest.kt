/*
 * Robolectric tests for the track-history list and the track-detail screen, using trips uploaded
 * through the repository that Koin holds. recordTrip uploads three points spread over a given
 * number of seconds and returns the new record id. openHistory builds the list, waits for a given
 * row count and lays the RecyclerView out so row can fetch item views by position. One test opens
 * a trip, checks its line and statistics, deletes it and passes the detail screen's result back to
 * the list. The other checks the duration text, select-all and batch delete, and that the deletion
 * holds on a freshly opened list.
 */
package com.lm.znwl.view.activity

import android.app.Activity
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.baidu.mapapi.map.Polyline
import com.google.android.material.tabs.TabLayout
import com.lm.znwl.AppRule
import com.lm.znwl.R
import com.lm.znwl.commons.FinalUtil
import com.lm.znwl.entity.TripPointEntity
import com.lm.znwl.entity.TripRecordEntity
import com.lm.znwl.model.TrackHistoryRepsitory
import com.lm.znwl.view.fragment.TrackDetMapFragment
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class TrackHistoryActivityTest {
    @get:Rule
    val rule = AppRule()

    private val phone = "13800000001"

    /** Signs in on the login screen with the SMS code, as the user does. */
    /** Uploads a walked track as the active tour does; the points are [seconds] apart in all. */
    private fun recordTrip(seconds: Long): Long = runBlocking {
        // A fixed base time, so only the offsets from it decide the durations shown.
        val start = 1_750_000_000_000L
        // For 125 seconds the points fall at 0, 62 (integer halving) and 125 s, so the trip lasts
        // 125 s, shown as 00:02:05. Each step adds 0.001 to both coordinates and 1 to the
        // altitude. createAt is the base plus the offset in milliseconds, as a string.
        val points = listOf(0L to 0.0, seconds / 2 to 0.001, seconds to 0.002).mapIndexed { i, (s, d) ->
            TripPointEntity(longitude = 103.32 + d, latitude = 24.82 + d, altitude = 1700.0 + i, pointOrder = i,
                pointType = 0, createAt = (start + s * 1000).toString())
        }
        // Uploading through the Koin-held repository lets the list screen read the same records
        // later. The answer's data is the new id, and !! fails the test if it is missing.
        GlobalContext.get().get<TrackHistoryRepsitory>().requestUploadTripPointsReturnRecordId(
            TripRecordEntity(scenicAreaId = FinalUtil.scenicAreaID, tripPointList = points.toMutableList())
        ).data!!.toLong()
    }

    private fun openHistory(count: Int): TrackHistoryActivity {
        val history = Robolectric.buildActivity(TrackHistoryActivity::class.java).setup().get()
        rule.waitUntil { history.adapter?.itemCount == count }
        // Measuring and laying the list out at 1080 by 2000 gives it view holders; without them
        // findViewHolderForAdapterPosition in row returns null and the !! there throws.
        history.findViewById<RecyclerView>(R.id.rvListTrack).apply { measure(0, 0); layout(0, 0, 1080, 2000) }
        return history
    }

    private fun row(history: Activity, i: Int): View =
        history.findViewById<RecyclerView>(R.id.rvListTrack).findViewHolderForAdapterPosition(i)!!.itemView

    /**
     * Clicks the confirm button of the most recent dialog, which the delete prompts need before
     * anything is removed.
     */
    private fun confirm() = rule.latestDialog().findViewById<View>(R.id.mCustom_dialogConfrim).performClick()

    @Test
    fun aRecordedTripIsListedOpenedWithItsStatisticsAndDeleted() {
        rule.agree()
        rule.signIn(phone)
        val id = recordTrip(125)
        val history = openHistory(1)
        assertEquals("Duration: 00:02:05", row(history, 0).findViewById<TextView>(R.id.tvTrackTime).text)

        row(history, 0).performClick()
        // The list opens the detail screen for a result. Building it from the same intent lets the
        // test later hand that result back to the list.
        val started = shadowOf(history).nextStartedActivityForResult
        val det = Robolectric.buildActivity(TrackDetActivity::class.java, started.intent).setup().get()
        rule.waitUntil { det.datas != null }
        val map = det.supportFragmentManager.fragments.filterIsInstance<TrackDetMapFragment>().single()
        // Reads the detail map's private currentPolyline by reflection; its three points are the
        // three uploaded.
        val line = map.javaClass.getDeclaredField("currentPolyline").apply { isAccessible = true }.get(map) as Polyline
        assertEquals(3, line.points.size)
        det.findViewById<TabLayout>(R.id.trackDetTabLayout).getTabAt(1)!!.select()
        // The statistics view exists only after the second tab's page appears, hence the safe call
        // inside the wait.
        rule.waitUntil { det.findViewById<TextView>(R.id.tv_total_time)?.text == "00:02:05" }
        assertEquals(det.datas!!.tripRecord.totalDistance.toString(), det.findViewById<TextView>(R.id.tv_total_distance).text)

        det.findViewById<View>(R.id.imgMore).performClick()
        rule.latestDialog().findViewById<View>(R.id.tv_delete).performClick()
        confirm()
        rule.waitUntil { det.isFinishing }
        // The detail screen reports the deleted record under "deletedTrackId"; the -1 default
        // would fail the comparison if the extra were missing.
        assertEquals(id, shadowOf(det).resultIntent.getLongExtra("deletedTrackId", -1))
        // Feeding the result back is what makes the list drop the row, so the adapter is empty
        // right after.
        shadowOf(history).receiveResult(started.intent, Activity.RESULT_OK, shadowOf(det).resultIntent)
        assertEquals(0, history.adapter!!.itemCount)
        // Also waits until the repository itself lists no records for the scenic area, so the
        // delete reached the stored data and not only the adapter.
        rule.waitUntil { runBlocking { GlobalContext.get().get<TrackHistoryRepsitory>()
            .requestSelectTripRecordList(mapOf("scenicAreaId" to FinalUtil.scenicAreaID)).data!!.isEmpty() } }
    }

    @Test
    fun batchDeleteRemovesOnlyTheSelectedAndSelectAllMarksEvery() {
        rule.agree()
        rule.signIn(phone)
        // Newest first, the rows are 90 s, 3725 s and 60 s. Row 1 is the 3725 s trip: 1 h 2 min 5
        // s, shown as 01:02:05.
        val ids = listOf(recordTrip(60), recordTrip(3725), recordTrip(90)) // listed newest first
        val history = openHistory(3)
        assertEquals("Duration: 01:02:05", row(history, 1).findViewById<TextView>(R.id.tvTrackTime).text)

        history.findViewById<View>(R.id.tv_batch_manage).performClick()
        assertEquals(View.VISIBLE, history.findViewById<View>(R.id.llBottom).visibility)
        history.findViewById<View>(R.id.tvSelectAll).performClick()
        assertTrue(history.adapter!!.datas.all { it.isDelete })
        history.findViewById<View>(R.id.tvSelectAll).performClick()
        // Lays the list out again before row(history, 1), since row only sees holders from the
        // latest layout.
        history.findViewById<RecyclerView>(R.id.rvListTrack).apply { measure(0, 0); layout(0, 0, 1080, 2000) }
        row(history, 1).findViewById<View>(R.id.ll_select).performClick()
        history.findViewById<View>(R.id.tvDelete).performClick()
        assertEquals(3, history.adapter!!.itemCount) // nothing goes before the confirm
        confirm()
        rule.waitUntil { history.adapter!!.itemCount == 2 }
        // Deleting row 1 removes the 3725 s trip and keeps the other two in newest-first order.
        assertEquals(listOf(ids[2], ids[0]), history.adapter!!.datas.map { it.id })
        // A new list screen reads the records again, so this shows the batch delete reached the
        // repository.
        assertEquals(listOf(ids[2], ids[0]), openHistory(2).adapter!!.datas.map { it.id })
    }
}
