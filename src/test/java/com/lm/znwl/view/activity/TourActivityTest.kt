/*
 * Robolectric tests for the guided-tour screen, reached from the home map. They cover the route
 * tabs and the map drawn for the chosen route, a spot card's distance, details link and walking
 * route with its map-app choice, the in-area check before a tour starts, the download prompt when
 * no map app is installed, and how many location clients GlobalLocationManager leaves reporting.
 * openTours walks from a paid home map to a loaded TourActivity, and the other tests start from
 * it. standAt feeds a GPS fix through the shadow LocationManager. tap draws the map once so a
 * marker's icon has a place on screen, then taps it.
 */
package com.lm.znwl.view.activity

import android.Manifest
import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.content.pm.PackageInfo
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.RectF
import android.hardware.SensorEvent
import android.location.Location
import android.location.LocationManager
import android.os.Looper
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.baidu.mapapi.map.MapView
import com.baidu.mapapi.map.Marker
import com.baidu.mapapi.map.Polyline
import com.google.android.material.tabs.TabLayout
import com.lm.znwl.App
import com.lm.znwl.AppRule
import com.lm.znwl.overlays
import com.lm.znwl.tapAt
import com.lm.znwl.R
import com.lm.znwl.commons.util.location.GlobalLocationManager
import com.lm.znwl.commons.util.location.GlobalLocationManager.SensorLocationData
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class TourActivityTest {
    @get:Rule
    val rule = AppRule()

    @Test
    fun routesAreListedAsTabsAndTheChosenOneIsDrawn() {
        val tour = openTours()
        val tabs = tour.findViewById<TabLayout>(R.id.tabLayout)
        // The tab order is the route order, and selecting tab 1 further down picks the second
        // route.
        assertEquals(listOf("湖滨漫步线", "山林探幽线"), (0 until tabs.tabCount).map { tabs.getTabAt(it)!!.text })
        // The route line appears some time after the screen opens, so the markers are counted only
        // once a polyline is on the map.
        rule.waitUntil { tour.mMap.overlays().any { it is Polyline } }
        assertEquals(4, tour.mMap.overlays().count { it is Marker })
        val page = tour.findViewById<ViewPager2>(R.id.vp_MainPager)
        assertEquals(tour.getString(R.string.tour_km) + "1.6km", page.findViewById<TextView>(R.id.lxTotalKm).text.toString())
        assertEquals(4 + 1, page.findViewById<RecyclerView>(R.id.recyclerViewFg).adapter!!.itemCount) // header + spots

        // Switching to the second route redraws the map. The wait itself is the check: three
        // markers and a polyline must both be present.
        tabs.getTabAt(1)!!.select()
        rule.waitUntil { tour.mMap.overlays().count { it is Marker } == 3 && tour.mMap.overlays().any { it is Polyline } }
    }

    @Test
    fun aSpotsNavigateShowsTheWalkingRouteToItWithItsDistanceAndOffersTheMapApps() {
        val tour = openTours()
        standAt(tour, 30.2480, 120.1450)
        // The fix from standAt reaches the app's stored position only through the location
        // updates, so the test waits for mCurrentLat before checking where the map is centred.
        tour.findViewById<View>(R.id.iv_dw).performClick() // re-centre on the visitor
        rule.waitUntil { (tour.application as App).mCurrentLat == 30.2480 }
        assertEquals(30.2480, tour.mMap.mapStatus.target.latitude, 1e-6)

        // Waits for the four markers of the first route again, since the map may have been redrawn
        // after re-centring.
        rule.waitUntil { tour.mMap.overlays().count { it is Marker } == 4 }
        tap(tour.mMapView, tour.mMap.overlays().filterIsInstance<Marker>()[1]) // 听雨亭, 222 m away
        val card = tour.lakeSpotPopupWindow!!
        assertEquals("听雨亭", card.getName())
        assertEquals(tour.getString(R.string.list_km) + "222.0 m", card.contentView.findViewById<TextView>(R.id.jpTvJl).text.toString())
        card.contentView.findViewById<View>(R.id.jqLlJdxq).performClick()
        val details = shadowOf(tour).nextStartedActivity
        // Pairing the class name with the "name" extra checks both in one assertion.
        assertEquals(MyWebActivity::class.java.name to "听雨亭", details.component?.className to details.getStringExtra("name"))
        card.contentView.findViewById<View>(R.id.jqLlGoHere).performClick()

        val route = rule.next(tour, RouteYdActivity::class.java)
        rule.waitUntil { route.mMap.overlays().any { it is Polyline } }
        // The route screen's distance is its own text, 222.4 m, checked apart from the card's
        // 222.0 m.
        assertEquals(route.getString(R.string.ro_jln) + "222.4 m", route.findViewById<TextView>(R.id.tour_km).text.toString())
        assertEquals(View.VISIBLE, route.findViewById<View>(R.id.tour_time).visibility)

        // Installing a package under this name makes the map choice list it, so the first child of
        // llMaps is expected to be that app's entry.
        shadowOf(route.packageManager).installPackage(PackageInfo().apply { packageName = "com.autonavi.minimap" })
        route.findViewById<View>(R.id.tour_go).performClick()
        val choice = rule.latestDialog().findViewById<LinearLayout>(R.id.llMaps).getChildAt(0) as TextView
        assertEquals(route.getString(R.string.map_gaode), choice.text.toString())
        choice.performClick()
        assertEquals("com.autonavi.minimap", shadowOf(route).nextStartedActivity.`package`)
    }

    @Test
    fun startingTheTourNeedsTheVisitorInsideTheScenicArea() {
        val tour = openTours()
        // Background location is granted as well, so the start button gets as far as the in-area
        // check.
        shadowOf(tour.application).grantPermissions(Manifest.permission.ACCESS_BACKGROUND_LOCATION)
        val app = tour.application as App
        // 30.3000 lies north of the area, so the tap ends in a toast and starts nothing.
        app.mCurrentLat = 30.3000 // north of the area
        app.mCurrentLon = 120.1500
        tour.findViewById<View>(R.id.ll_home_dl).performClick()
        assertEquals(tour.getString(R.string.ai_outside_scenic), ShadowToast.getTextOfLatestToast())
        assertNull(shadowOf(tour).nextStartedActivity)

        // 30.2500 lies inside the area. Selecting tab 1 first makes the started tour the second
        // route, with that route's id and type 1.
        app.mCurrentLat = 30.2500
        tour.findViewById<TabLayout>(R.id.tabLayout).getTabAt(1)!!.select()
        tour.findViewById<View>(R.id.ll_home_dl).performClick()
        val start = shadowOf(tour).nextStartedActivity
        assertEquals(StartTourActivity::class.java.name, start.component?.className)
        assertEquals("6910000000000000000000r2", start.getStringExtra("id"))
        assertEquals(1, start.getIntExtra("type", 0))
    }

    @Test
    fun withNoMapAppInstalledGoOffersTheDownload() {
        // Agreeing comes first because the route screen is built directly here rather than reached
        // through the home map.
        rule.agree()
        // As a spot card's navigate button opens it.
        val route = Robolectric.buildActivity(RouteYdActivity::class.java, Intent(rule.app, RouteYdActivity::class.java)
            .putExtra("name", "听雨亭").putExtra("type", "景点").putExtra("lat", 30.2500).putExtra("lng", 120.1450)).setup().get()
        route.findViewById<View>(R.id.tour_go).performClick()
        // No map package is installed in this test, so the go button shows an AlertDialog instead
        // of the map choice.
        val prompt = rule.latestDialog() as AlertDialog
        assertEquals(route.getString(R.string.map_no_install), shadowOf(prompt).message.toString())
        prompt.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        // The positive button's start is only seen after the main looper runs what the click
        // posted.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("market://details?id=com.autonavi.minimap", shadowOf(route).nextStartedActivity.dataString)
    }

    @Test
    fun aLocationServiceMadeAfterTheTourStartedLocatingLeavesOneClientReporting() {
        shadowOf(rule.app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        // Clears the static INSTANCE so getInstance below builds a new manager, not one kept from
        // an earlier test in the same run.
        GlobalLocationManager::class.java.getDeclaredField("INSTANCE").apply { isAccessible = true }.set(null, null)
        val manager = GlobalLocationManager.getInstance(rule.app)
        // The order matters: start before the service exists, then agree, then startContinuous
        // reproduces the case the test name describes.
        manager.start() // as the tour screen does once location is granted
        rule.agree() // makes the background service
        manager.startContinuous() // as the home map does once the service is bound
        val fixes = mutableListOf<SensorLocationData>()
        val listener = object : GlobalLocationManager.LocationDataListener {
            override fun onLocationUpdate(data: SensorLocationData) { fixes.add(data) }
            override fun onSensorUpdate(event: SensorEvent) {}
            override fun onError(errorCode: Int, message: String) {}
        }
        manager.registerListener(listener)
        standAt(rule.app, 30.2500, 120.1450)
        shadowOf(Looper.getMainLooper()).idle()
        // A single fix from one simulated location shows that one client reported it, not two.
        assertEquals(1, fixes.size)
    }

    /** A signed-in, paid visitor taps the home map's guided-tour button (that gate is the home map's). */
    private fun openTours(): TourActivity {
        shadowOf(rule.app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        // Location is granted before the home map is built, so the tour screen it opens can locate
        // at once.
        val main = rule.homeMap(paid = true)
        // The guided-tour button is tapped only once the view model's fence list is loaded.
        rule.waitUntil { (main.application as App).appViewModel.pointFencesList != null }
        main.findViewById<View>(R.id.tv_home_dl).performClick()
        val tour = rule.next(main, TourActivity::class.java)
        // Waits for the route list, then lets 200 ms of main-looper time pass so the pages exist
        // before any test reads them.
        rule.waitUntil { tour.listJdLx.isNotEmpty() }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200)) // the pages follow 200 ms later
        return tour
    }

    private fun standAt(context: Context, lat: Double, lng: Double) {
        val lm = context.getSystemService(Context.LOCATION_SERVICE) as LocationManager
        // Accuracy 5 m and the current time make the fix look fresh and precise.
        shadowOf(lm).simulateLocation(Location(LocationManager.GPS_PROVIDER).apply {
            latitude = lat; longitude = lng; accuracy = 5f; time = System.currentTimeMillis()
        })
    }

    /** Draws the map once, as a frame does, and taps the marker's icon. */
    private fun tap(view: MapView, marker: Marker) {
        // Drawing into a bitmap the size of the view gives each marker its icon rectangle, which
        // is empty before a frame is drawn.
        view.draw(Canvas(Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)))
        // Reads the private iconRect by reflection, and 171 taps its centre in view coordinates.
        val icon = Marker::class.java.getDeclaredField("iconRect").apply { isAccessible = true }.get(marker) as RectF
        view.tapAt(icon.centerX(), icon.centerY())
    }
}
