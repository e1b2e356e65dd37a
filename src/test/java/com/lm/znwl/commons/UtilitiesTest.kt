/*
 * Checks the app's standalone helpers one area per test under Robolectric: two AES-GCM ciphers,
 * MD5 and request signing, device ids, bitmap watermarks, Base64 with a MIME prefix,
 * point-to-segment distance on the map, local paging, two event buses, text formatters and click
 * throttles. The click and event tests act on shared singletons, so their steps must run in the
 * order written.
 */
package com.lm.znwl.commons

import android.graphics.Bitmap
import android.graphics.Color
import com.baidu.mapapi.model.LatLng
import com.galriTor.basepro.util.SignUtils
import com.lm.znwl.commons.util.ButtonOnClickUtil
import com.lm.znwl.commons.util.CheckDoubleclick
import com.lm.znwl.commons.photos.Base64Utils
import com.lm.znwl.commons.util.GetDeviceId
import com.lm.znwl.commons.util.ImageUtil
import com.lm.znwl.commons.util.Md5Encrypt
import com.lm.znwl.commons.util.RxBus
import com.lm.znwl.commons.util.location.SpatialUtils
import com.lm.znwl.commons.widget.LocalPaginationManager
import com.google.gson.Gson
import com.lm.znwl.entity.MainJdEntity
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.io.File
import unnamed.EventChannel
import com.galriTor.basepro.util.AesGcmEncryption as ResponseCipher
import com.lm.znwl.commons.util.AesGcmEncryption as AppCipher

@RunWith(RobolectricTestRunner::class)
class UtilitiesTest {

    @Test
    fun aesGcmRoundTripsAndRefusesTamperedText() {
        val text = """{"retcode":200,"data":"景区"}"""
        assertEquals(text, ResponseCipher.decrypt(ResponseCipher.encrypt(text)))
        assertEquals(text, AppCipher.decrypt(AppCipher.encrypt(text)))
        // Encrypting the same text twice gives two different sealed strings, so only round trips
        // can be checked, never a fixed ciphertext.
        assertNotEquals(ResponseCipher.encrypt(text), ResponseCipher.encrypt(text))
        // The two ciphers fail differently on altered input: the response cipher returns null,
        // while the app cipher throws, hence the runCatching.
        assertNull(ResponseCipher.decrypt(tamper(ResponseCipher.encrypt(text))))
        assertTrue(runCatching { AppCipher.decrypt(tamper(AppCipher.encrypt(text))) }.isFailure)
    }

    /**
     * Changes the character at index 20: 'A' becomes 'B' and anything else becomes 'A', so the
     * text always differs. The sealed string must be at least 21 characters long.
     */
    private fun tamper(sealed: String) = sealed.substring(0, 20) + (if (sealed[20] == 'A') 'B' else 'A') + sealed.substring(21)

    @Test
    fun digestsAndSignatures() {
        assertEquals("21232f297a57a5a743894a0e4a801fc3", Md5Encrypt.md5("admin"))
        assertEquals("admin", Md5Encrypt.convertMD5(Md5Encrypt.convertMD5("admin")))
        assertEquals("052eddea26d94797cf9fac222db437af82cb34ff76af5adb9e5c94f0464edaf8",
            SignUtils.generateSignature(1700000000000))
    }

    @Test
    fun deviceIdIsKeptOrMadeNewAsAsked() {
        val context = RuntimeEnvironment.getApplication()
        // Passing 2 returns the stored id, the same on every call, while 1 makes a new one. The id
        // is "solve" followed by 32 lowercase hex digits.
        val kept = GetDeviceId.getDeviceId(context, 2)
        assertTrue(kept.matches(Regex("solve[0-9a-f]{32}")))
        assertEquals(kept, GetDeviceId.getDeviceId(context, 2))
        assertNotEquals(kept, GetDeviceId.getDeviceId(context, 1))
    }

    @Test
    fun imagesAreMarkedAndEncoded() {
        val context = RuntimeEnvironment.getApplication()
        val photo = Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.WHITE) }
        val mark = Bitmap.createBitmap(10, 10, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.RED) }
        // With offsets 0, 0 the 10×10 mark lands in the photo's top-right corner, covering x 90–99
        // and y 0–9. So (95, 5) is red and (5, 5) stays white, and the unchanged source pixel
        // shows a new bitmap is returned.
        val marked = ImageUtil.createWaterMaskRightTop(context, photo, mark, 0, 0)
        assertEquals(Color.RED, marked.getPixel(95, 5))
        assertEquals(Color.WHITE, marked.getPixel(5, 5))
        assertEquals(Color.WHITE, photo.getPixel(95, 5))

        // The upper-case .PNG extension still maps to image/png, and the bytes 1, 2, 3 encode to
        // AQID. A path with no file gives null rather than throwing.
        val file = File(context.cacheDir, "Avatar.PNG").apply { writeBytes(byteArrayOf(1, 2, 3)) }
        assertEquals("data:image/png;base64,AQID", Base64Utils.fileToBase64WithMime(file.path))
        assertNull(Base64Utils.fileToBase64WithMime(File(context.cacheDir, "missing.png").path))
    }

    @Test
    fun geometryMeasuresToTheNearestPointOfASegment() {
        val start = LatLng(30.0, 120.0)
        val end = LatLng(30.0, 120.01)
        val beside = LatLng(30.001, 120.005)
        assertEquals(111.0, SpatialUtils.distancePointToSegment(beside, start, end), 1.0)
        assertEquals(SpatialUtils.distancePointToSegment(LatLng(30.0, 120.02), start, end),
            SpatialUtils.distancePointToSegment(LatLng(30.0, 120.02), end, end), 0.01)
        assertTrue(SpatialUtils.isPointNearPolyline(beside, listOf(start, end), 120.0))
        assertFalse(SpatialUtils.isPointNearPolyline(beside, listOf(start, end), 100.0))
        // The point is about 490 m from the lone vertex (111 m north, about 481 m east at 30°
        // latitude), under 1000 m. Yet a single point forms no segment, so it is not near.
        assertFalse(SpatialUtils.isPointNearPolyline(beside, listOf(start), 1000.0))
    }

    @Test
    fun pagingServesWholePagesThenTheRest() {
        val pages = LocalPaginationManager(20)
        pages.initTotalData(List(45) { spot(it) })
        assertEquals((0..19).map { "$it" }, pages.currentPageData.map { it.id })
        assertTrue(pages.loadNextPage())
        assertTrue(pages.loadNextPage())
        // currentPageData holds only the page just loaded, not every page so far, and the short
        // last page keeps its 5 items.
        assertEquals((40..44).map { "$it" }, pages.currentPageData.map { it.id })
        assertFalse(pages.loadNextPage())
    }

    @Test
    fun eventsReachTheirReceivers() {
        val bus = RxBus.instance!!
        val seen = mutableListOf<Any>()
        val observable = bus.register("String", String::class.java)
        observable.subscribe { seen.add(it) }
        bus.post("hello")
        bus.unregister("String", observable)
        bus.post("after")
        assertEquals(listOf<Any>("hello"), seen)

        runBlocking {
            EventChannel.sendEvent(1L)
            EventChannel.sendEvent(2L)
            // A collector starting after both sends gets 2 first, so the earlier 1 is not handed
            // to it.
            assertEquals(2L, EventChannel.events.first())
        }
    }

    @Test
    fun formats() {
        assertEquals("1000.0 m", FinalUtil.toKmIfNeeded(1000.0))
        assertEquals("1.5 km", FinalUtil.toKmIfNeeded(1500.0))
        // 3725 s is 1 h 2 min 5 s; 90000 s gives 25 hours, so hours do not wrap at 24.
        assertEquals("01:02:05", FinalUtil.toHMS(3725))
        assertEquals("25:00:00", FinalUtil.toHMS(90000L))
        assertEquals("123****8901", FinalUtil.hideMiddlePhoneNumber("12345678901"))
        assertEquals("1234", FinalUtil.hideMiddlePhoneNumber("1234"))
        assertEquals("**三", FinalUtil.maskLastName("张小三"))
        assertEquals("", FinalUtil.maskLastName(null))
    }

    @Test
    fun repeatedClicksAreHeldBack() {
        ButtonOnClickUtil.lastClickTime = 0
        assertFalse(ButtonOnClickUtil.isFastClick())
        assertTrue(ButtonOnClickUtil.isFastClick())
        // Each call waits 5 ms first. The first call passes and the second, close behind it, is
        // held back; right after a held-back call the next one passes again.
        val firstFromHere = (1..2).map { Thread.sleep(5); CheckDoubleclick.isFastDoubleClick() }
        assertEquals(listOf(false, true), firstFromHere)
        assertFalse(CheckDoubleclick.isFastDoubleClick())
    }

    private fun spot(i: Int): MainJdEntity = Gson().fromJson("""{"id":"$i"}""", MainJdEntity::class.java)
}
