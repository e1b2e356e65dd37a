/*
 * Exercises the profile hub and the screens it leads to through Robolectric and AppRule: profile
 * editing, narration voice, language, news, feedback, version and legal pages, the spot web page
 * and the intro guide. Every test but the first calls start() so consent and the splash are past;
 * the first begins from rule.homeMap(). Lists, refresh layouts and animations post work to the
 * paused main looper, so settle() advances it one second. row() settles before asking a
 * RecyclerView for a view holder, which is null until bound. Server answers arrive asynchronously
 * and are awaited with rule.waitUntil rather than a fixed idle.
 */
package com.lm.znwl.view.activity

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.os.Looper
import android.view.View
import android.webkit.WebView
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.galriTor.basepro.util.SPUtil
import com.hjq.language.LocaleContract
import com.hjq.language.MultiLanguages
import com.lm.znwl.AppRule
import com.lm.znwl.R
import com.lm.znwl.commons.FinalUtil
import com.lm.znwl.view.MainActivity
import com.luck.picture.lib.config.SelectorProviders
import com.luck.picture.lib.entity.LocalMedia
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.constant.RefreshState
import java.io.File
import java.net.URL
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class MyInfoActivityTest {
    @get:Rule
    val rule = AppRule()

    private fun Activity.click(id: Int) = findViewById<View>(id).performClick()
    private fun Activity.text(id: Int) = findViewById<TextView>(id).text.toString()
    /** Lets the frames due in the next second run (layout passes, list and refresh animations). */
    private fun settle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))

    /**
     * The default list id is rvList; the !! makes the test fail at once if the row is still not
     * bound after settling.
     */
    private fun Activity.row(position: Int, list: Int = R.id.rvList): View {
        settle()
        return findViewById<RecyclerView>(list).findViewHolderForAdapterPosition(position)!!.itemView
    }

    /** Starts the app and lets the splash hand over to the home map (its start is not looked at). */
    private fun start() = rule.agree().let { splash -> rule.waitUntil { splash.isFinishing }; shadowOf(splash).nextStartedActivity }

    /**
     * Builds a fresh hub on each call, so a hub made after a language change reads its strings in
     * the new locale.
     */
    private fun hub(): MyInfoActivity = Robolectric.buildActivity(MyInfoActivity::class.java).setup().get()

    @Test
    fun editNameAndAvatarFromTheHubOfTheHomeMap() {
        // The hub reached from this home map already shows 游客8000 rather than the signed-out
        // label, so a visitor is signed in here.
        val main = rule.homeMap()
        main.click(R.id.ll_person)
        val hub = rule.next(main, MyInfoActivity::class.java)
        assertEquals("游客8000", hub.text(R.id.perName))

        hub.click(R.id.tvEdit)
        val edit = rule.next(hub, EditMyInfoActivity::class.java)
        edit.findViewById<EditText>(R.id.et_name_input).setText("湖边散步")
        // Lets the name field's change be handled before the avatar tap opens the picker.
        settle()
        edit.click(R.id.iv_avatar)
        // The picker hands back the picked (and cropped) picture.
        val picked = File(edit.cacheDir, "picked.png")
        // An 8×8 PNG written to the cache directory gives the screen a real image file to decode
        // and encode.
        picked.outputStream().use { Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        // The test calls the selector's result listener itself, handing over one LocalMedia whose
        // realPath is that file.
        SelectorProviders.getInstance().selectorConfig.onResultCallListener
            .onResult(arrayListOf(LocalMedia().apply { realPath = picked.path }))
        // The screen fills base64String from the picked file asynchronously; submitting before
        // then would send no picture.
        rule.waitUntil { edit.base64String != null }
        edit.click(R.id.tv_submit)
        rule.waitUntil { edit.isFinishing }
        rule.returnResult(hub, edit)
        rule.waitUntil { hub.text(R.id.perName) == "湖边散步" }
        // The stored head picture must lie under the server's media base plus upload/, so the
        // image was uploaded and its served address kept.
        assertTrue(SPUtil.get("UserHead", "").startsWith(rule.server.mediaBase + "upload/"))
    }

    @Test
    fun theChosenNarrationVoiceIsStoredAndReturned() {
        start()
        rule.signIn()
        val hub = hub()
        hub.click(R.id.perYsSetting)
        val timbre = rule.next(hub, TimbreActivity::class.java)
        // The voice list fills from the server; three rows mean the answer has been bound.
        rule.waitUntil { timbre.findViewById<RecyclerView>(R.id.rvList).adapter!!.itemCount == 3 }
        // Tapping the second voice's llTimBf stores TimbreType at once, before the screen is left.
        timbre.row(1).findViewById<View>(R.id.llTimBf).performClick()
        assertEquals("standin_female", SPUtil.get("TimbreType", ""))
        timbre.click(R.id.imgBack)
        // The hub shows the voice name only after the voice screen's result reaches it.
        rule.returnResult(hub, timbre)
        assertEquals("女声导游", hub.text(R.id.perYsName))
        assertEquals("女声导游", SPUtil.get("VoiceName", ""))
    }

    @Test
    fun aLanguageIsStoredAppliedAndTheAppRestartsOnTheHomeMap() {
        start()
        val hub = hub()
        hub.click(R.id.perLanSetting)
        val language = rule.next(hub, LanguageActivity::class.java)
        language.row(1).performClick()
        assertEquals("English", SPUtil.get("MainLanguage", ""))
        assertEquals(LocaleContract.getEnglishLocale(), MultiLanguages.getAppLanguage(language))
        val restart = shadowOf(language).nextStartedActivity
        assertEquals(MainActivity::class.java.name, restart.component?.className)
        assertTrue(restart.flags and Intent.FLAG_ACTIVITY_CLEAR_TASK != 0)
        assertTrue(language.isFinishing)
    }

    @Test
    fun languagesAfterEnglishKeepItsLocaleButStillRestartAndChineseSwitchesBack() {
        start()
        val language = Robolectric.buildActivity(LanguageActivity::class.java).setup().get()
        language.row(1).performClick()
        language.row(2).performClick()
        assertEquals("Japanese", SPUtil.get("MainLanguage", ""))
        // The chosen row's position is kept alongside the name, here 2 for the third row.
        assertEquals(2, SPUtil.get<Int>("MainLanguageSel", 0))
        assertEquals(LocaleContract.getEnglishLocale(), MultiLanguages.getAppLanguage(language))
        // Drains every start queued so far: one restart per tap, so two after the English and
        // Japanese taps.
        assertEquals(2, generateSequence { shadowOf(language).nextStartedActivity }.count())
        language.row(0).performClick()
        // The Chinese row switches the locale back, unlike the Japanese row, which left English in
        // place.
        assertEquals(LocaleContract.getSimplifiedChineseLocale(), MultiLanguages.getAppLanguage(language))
        // After the restart the home map and the hub speak Chinese.
        val main = rule.next(language, MainActivity::class.java)
        assertEquals("景点", main.row(0, R.id.rv_list).findViewById<TextView>(R.id.tv_home_type_name).text.toString())
        // Both labels come from a hub built after the switch, so they are read in Chinese.
        assertEquals("简体中文" to "意见反馈", hub().run { text(R.id.perLanName) to text(R.id.tvFeedbackSetting) })
    }

    @Test
    fun newsListRefreshesPagesAndOpensAnItem() {
        start()
        val news = Robolectric.buildActivity(MyMsgActivity::class.java).setup().get()
        val list = news.findViewById<RecyclerView>(R.id.msgList)
        // The first page gives three items.
        rule.waitUntil { list.adapter!!.itemCount == 3 }
        val refresh = news.findViewById<SmartRefreshLayout>(R.id.refreshLayout)
        // Asking for more requests page 2; the screen answers with the toast 没有更多数据了 and keeps
        // page at 2.
        refresh.autoLoadMore()
        // SmartRefreshLayout's footer animation needs looper time, so each poll settles before
        // checking the toast.
        rule.waitUntil { settle(); ShadowToast.getTextOfLatestToast() == "没有更多数据了" }
        assertEquals(2, news.page)
        // Waits for the load-more cycle to end before asking for a refresh.
        rule.waitUntil { settle(); refresh.state == RefreshState.None }
        refresh.autoRefresh()
        rule.waitUntil { settle(); news.page == 1 }
        // After the refresh the list again holds the first page's three items, so a refresh
        // replaces the rows and does not append to them.
        assertEquals(3, list.adapter!!.itemCount)
        settle()
        list.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        val page = shadowOf(news).nextStartedActivity
        assertEquals(MyWebActivity::class.java.name, page.component?.className)
        // The item opens MyWebActivity with type 3 in its extras.
        assertEquals(3, page.getIntExtra("type", 0))
        // The newest item, 北山塔维护通知: the web screen loads the page the stand-in serves for it.
        val web = Robolectric.buildActivity(MyWebActivity::class.java, page).setup().get()
        val url = shadowOf(web.findViewById<WebView>(R.id.webView)).lastLoadedUrl
        // The page address is the server's media base plus the item's own file name.
        assertEquals(rule.server.mediaBase + "news_n3.html", url)
        // Reading the address over HTTP shows the server actually serves that page with the item's
        // title and text.
        assertTrue(URL(url).readText().contains("<h1>北山塔维护通知</h1><p>7月1日北山塔例行维护，暂停登塔一天。</p>"))
    }

    @Test
    fun feedbackIsSavedAndCountsItsLength() {
        start()
        rule.signIn("13900005555")
        val hub = hub()
        hub.click(R.id.perFeedbackSetting)
        val feed = rule.next(hub, FeedActivity::class.java)
        feed.click(R.id.tv_submit)
        assertEquals("请输入内容", ShadowToast.getTextOfLatestToast())
        val input = feed.findViewById<EditText>(R.id.et_mood_input)
        // At 181 characters the counter shows the exact length and turns red; the shorter text
        // below brings the count back to 5.
        input.setText("好".repeat(181))
        assertEquals("181", feed.text(R.id.tv_word_count))
        assertEquals(Color.RED, feed.findViewById<TextView>(R.id.tv_word_count).currentTextColor)
        input.setText("讲解很好听")
        assertEquals("5", feed.text(R.id.tv_word_count))
        feed.click(R.id.tv_submit)
        rule.waitUntil { feed.isFinishing }
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast())
        // single() fails on zero or several records, so exactly one feedback was sent. It carries
        // the stored user id, the signed-in phone as contact, and the text.
        assertEquals(mapOf("userId" to SPUtil.get("UserId", ""), "contact" to "13900005555", "content" to "讲解很好听"),
            rule.server.feedbacks.single())
    }

    @Test
    fun versionAndLegalPagesOpenInTheWebScreen() {
        start()
        val hub = hub()
        hub.click(R.id.perBbInfo)
        val version = rule.next(hub, VersionInfoActivity::class.java)
        // The version label is the ver_no string followed by V and the version.
        assertTrue(version.text(R.id.verNo).startsWith(version.getString(R.string.ver_no) + "V"))
        version.click(R.id.verYszc)
        val web = rule.next(version, MyWebActivity::class.java)
        // The privacy link loads FinalUtil.privacy and sets the screen title to
        // web_agreement_yszc.
        assertEquals(FinalUtil.privacy, shadowOf(web.findViewById<WebView>(R.id.webView)).lastLoadedUrl)
        assertEquals(version.getString(R.string.web_agreement_yszc), web.findViewById<TextView>(R.id.tv_title).text.toString())
        // The hub stayed open under the version screen, so its About entry can be tapped directly
        // and loads FinalUtil.aboutus.
        hub.click(R.id.perAbout)
        val about = rule.next(hub, MyWebActivity::class.java)
        assertEquals(FinalUtil.aboutus, shadowOf(about.findViewById<WebView>(R.id.webView)).lastLoadedUrl)
    }

    @Test
    fun theSpotPageIsTheBundledAssetFilledFromTheExtras() {
        start()
        // The spot page takes name, distance, tag, description and image addresses from these
        // extras.
        val intent = Intent(rule.app, MyWebActivity::class.java)
            .putExtra("name", "湖心亭").putExtra("distanceDesc", "1500").putExtra("tag", "古建")
            .putExtra("desc", "湖中央的亭子").putStringArrayListExtra("imageUrls", arrayListOf("http://img/1.png"))
        val web = Robolectric.buildActivity(MyWebActivity::class.java, intent).setup().get()
        val view = web.findViewById<WebView>(R.id.webView)
        val url = "file:///android_asset/AttractionDetailPage.html"
        assertEquals(url, shadowOf(view).lastLoadedUrl)
        // The bundled asset defines receiveDataFromNative, the function the screen calls with the
        // extras.
        assertTrue(web.assets.open("AttractionDetailPage.html").reader().readText().contains("function receiveDataFromNative"))
        // The test calls the page-finished callback itself. That callback is what sends the extras
        // into the page as a javascript: URL.
        shadowOf(view).webViewClient.onPageFinished(view, url)
        rule.waitUntil { shadowOf(view).lastLoadedUrl.startsWith("javascript:receiveDataFromNative(") }
        val js = shadowOf(view).lastLoadedUrl
        // The distance extra 1500 appears as 1.5, and the image address's slash is escaped as \/
        // inside the script string.
        listOf("湖心亭", "1.5", "古建", "湖中央的亭子", "img\\/1.png").forEach { assertTrue(it, js.contains(it)) }

        // A spot without a distance opens too, with none shown.
        val bare = Robolectric.buildActivity(MyWebActivity::class.java, Intent(rule.app, MyWebActivity::class.java).putExtra("name", "湖心亭")).setup().get()
        // With only a name given, the page still gets its data call and shows a distance of 0m.
        val bareView = bare.findViewById<WebView>(R.id.webView)
        shadowOf(bareView).webViewClient.onPageFinished(bareView, url)
        rule.waitUntil { shadowOf(bareView).lastLoadedUrl.startsWith("javascript:receiveDataFromNative(") }
        assertTrue(shadowOf(bareView).lastLoadedUrl.contains("0m"))
    }

    @Test
    fun theIntroGuideEndsOnTheHomeMap() {
        start()
        val guide = Robolectric.buildActivity(GuideActivity::class.java).setup().get()
        val pager = guide.findViewById<ViewPager>(R.id.mGuide_vp)
        // The guide has three pages, and its start button stays hidden until the last one, index
        // 2, is shown.
        assertEquals(3, pager.adapter!!.count)
        assertEquals(View.GONE, guide.findViewById<View>(R.id.mGuide_bt).visibility)
        pager.currentItem = 2
        assertEquals(View.VISIBLE, guide.findViewById<View>(R.id.mGuide_bt).visibility)
        // The button starts MainActivity and finishes the guide.
        guide.click(R.id.mGuide_bt)
        assertEquals(MainActivity::class.java.name, shadowOf(guide).nextStartedActivity.component?.className)
        assertTrue(guide.isFinishing)
    }

    @Test
    fun entriesBehindLoginSendToTheLoginScreenAndTheOthersOpen() {
        start()
        val hub = hub()
        assertEquals(hub.getString(R.string.login_wallet_str), hub.text(R.id.perName))
        // Signed out, each of these six entries starts LoginActivity; rule.next takes each start,
        // so the next click is checked on its own.
        listOf(R.id.llCk, R.id.tvEdit, R.id.perYsSetting, R.id.perMyNoteSetting, R.id.perFeedbackSetting, R.id.perZh)
            .forEach { hub.click(it); rule.next(hub, LoginActivity::class.java) }
        // The language and version entries open without a signed-in user.
        hub.click(R.id.perLanSetting)
        rule.next(hub, LanguageActivity::class.java)
        hub.click(R.id.perBbInfo)
        rule.next(hub, VersionInfoActivity::class.java)
    }
}
