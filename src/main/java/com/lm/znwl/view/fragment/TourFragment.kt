/*
 * Shows one tour route, picked by the "POS" argument as an index into the route list held by the
 * hosting TourActivity. initView fills in the route's description, time, mileage, stop count and
 * tag chips. The first onResume asks the activity for the route track, caches it and builds a
 * paged list of scenic points. Later resumes hand the cached track back to the activity. Scrolling
 * to the bottom appends the next page, and tapping a point or the description's detail link opens
 * MyWebActivity on a bundled HTML page, passing the data as intent extras.
 */
package com.lm.znwl.view.fragment

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.Typeface
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.text.style.ImageSpan
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.baidu.mapapi.model.LatLng
import com.baidu.mapapi.utils.DistanceUtil
import com.galriTor.basepro.util.LogUtil
import com.galriTor.basepro.util.SPUtil
import com.galriTor.basepro.view.BaseVBFragment
import com.lm.znwl.App
import com.lm.znwl.R
import com.lm.znwl.commons.util.Tools
import com.lm.znwl.commons.widget.LocalPaginationManager
import com.lm.znwl.databinding.FragmentTourBinding
import com.lm.znwl.entity.MainJdEntity
import com.lm.znwl.entity.RouteTrackEntity
import com.lm.znwl.entity.TourJdLxClassEntity
import com.lm.znwl.view.activity.MyWebActivity
import com.lm.znwl.view.activity.TourActivity
import com.lm.znwl.view.adapter.TourLxAdapter
import com.whr.baseui.adapter.BaseRecyclerAdapter

import kotlinx.coroutines.launch

class TourFragment : BaseVBFragment<FragmentTourBinding>() {

    /**
     * Created anew in every refreshData call; it stays null until the first onResume coroutine
     * reaches refreshData.
     */
    private var adapter: TourLxAdapter? = null
    /**
     * Assigned only in refreshData, which also installs the scroll listener that reads it, so the
     * listener never sees it unset.
     */
    private lateinit var paginationManager: LocalPaginationManager

    // 行程类型
    var type = 0
    /**
     * The same list object the activity exposes as listJdLx; type indexes into it everywhere in
     * this class.
     */
    var mList: MutableList<TourJdLxClassEntity>? = null
    var str = ""
    /**
     * Decides whether onResume does the one-time track fetch and list build, or only redraws the
     * cached track.
     */
    var isFirstLoad = true

    var tags = mutableListOf<String>()
    /**
     * The result of the first track request, reused on every later resume.
     */
    var routeTrackEntity : RouteTrackEntity ?= null
    var tourActivity : TourActivity ?= null
    /**
     * A missing argument bundle or a missing "POS" key both fall back to index 0.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        // 获取传递过来的参数
        type = arguments?.getInt("POS") ?: 0

    }
    companion object{
        /**
         * Stores pos under the same "POS" key that onAttach reads back.
         */
        fun newInstance(pos : Int) : TourFragment{
            val args = Bundle()
            args.putInt("POS", pos)
            val fragment = TourFragment()
            fragment.arguments = args
            return fragment
        }
    }

    private fun setupScrollListener(recyclerView: RecyclerView) {
        recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    val layoutManager = recyclerView.layoutManager as LinearLayoutManager
                    val lastVisibleItem = layoutManager.findLastVisibleItemPosition()
                    // With a null adapter the right side becomes 0, so the check then fires only
                    // when the last visible position is 0.
                    if (lastVisibleItem == (adapter?.itemCount?.minus(1) ?: 0)) {
                        // 滑动到底部，加载更多
                        if (paginationManager.loadNextPage()) {
                            adapter?.addDataJbs(paginationManager.currentPageData as ArrayList<MainJdEntity>)
                        }
                    }
                }
            }
        })
    }

    /**
     * Every call replaces both the pagination manager (20 items per page) and the adapter, so
     * earlier pages and listeners are dropped.
     */
    private fun refreshData() {
        // 初始化本地分页 默认显示第一页数据
        paginationManager = LocalPaginationManager(20)
        val recyclerViewFg = mBinding.recyclerViewFg
        adapter = TourLxAdapter(requireContext())
        recyclerViewFg.layoutManager = LinearLayoutManager(context)

        // 添加Header
        val headerView = LayoutInflater.from(context).inflate(R.layout.item_header, recyclerViewFg, false)
        // Inflated with the RecyclerView as parent for layout params but not attached to it; the
        // adapter places it.
        adapter?.setHeader(headerView)

        recyclerViewFg.adapter = adapter
        // If mList or the selected route is null, initTotalData is skipped and the first page is
        // read from an empty manager.
        mList?.get(type)?.scenicPoints?.let { paginationManager.initTotalData(it) }
        adapter?.setDatas(paginationManager.currentPageData as ArrayList<MainJdEntity>)
        initOnClick()
        // 设置滑动监听
        setupScrollListener(recyclerViewFg)
    }
    override fun initView() {
        LogUtil.e("--------- 3333333333333==" + type)
        isFirstLoad = true
        tourActivity = context as? TourActivity

        mList = tourActivity?.listJdLx
        // On a bad index the method returns before any label or tag is set, and mList keeps
        // whatever the activity returned.
        if (mList == null || mList!!.isEmpty() || type < 0 || type >= mList!!.size) {
            LogUtil.e("Invalid mList or type index")
            return
        }
        str = mList!![type]?.description.toString()
        
        val videoUrl = str
        
        // The plain description is assigned on the next line first. The runnable this posts then
        // measures that full text's layout before replacing it with the shortened, clickable
        // version.
        setTextLineWithIcon(mBinding.tvJs, R.mipmap.ic_del_right, videoUrl,"", null)
        mBinding.tvJs.text = str
        mBinding.lxTime.text = mList!![type]?.playTime
        // For example, a totalMileage of 12.5 is shown as the tour_km string followed by "12.5km".
        mBinding.lxTotalKm.text = getString(R.string.tour_km) + mList!![type]?.totalMileage+"km"
        mBinding.lxTotalJd.text = getString(R.string.tour_tj) + mList!![type]?.scenicPoints?.size + getString(R.string.tour_jd)
        initTap()

    }

    override fun onResume() {
        super.onResume()

        if (isFirstLoad) {
            // The track request and refreshData run in order inside one coroutine, so the list is
            // built only after the track has arrived. isFirstLoad turns false only after both
            // finish.
            lifecycleScope.launch {
                // 初始化数据
                routeTrackEntity = mList?.get(type)?.let {
                    tourActivity?.requestTrackInfoNew(it.id)
                }
                refreshData()
                isFirstLoad = false
             }
        } else {
            // Reuses the cached entity, which may be null if the route was missing on the first
            // resume.
            tourActivity?.initPolyLineAct(routeTrackEntity)
        }
    }

    override fun lazyLoad() {
    }
    fun initOnClick(){
        /**
         * item点击事件
         */
        adapter?.setOnItemClickListener(object : BaseRecyclerAdapter.onItemClickListener{
            override fun onItemClick(position: Int, data: Any?) {
                val mainEntity = data as MainJdEntity
                var tvMin = 0
                // An empty coordinates string skips the distance step, so "0" is passed as
                // distanceDesc.
                if (mainEntity.coordinates.length > 0) {
                    val lngAndLats = splitStr(mainEntity.coordinates)
                    // Becomes null when App.singleton or either stored coordinate is null.
                    val cusLatLon = App.singleton?.mCurrentLat?.let { lat ->
                        App.singleton?.mCurrentLon?.let { lon -> LatLng(lat, lon) }
                    }
                    val distance = DistanceUtil.getDistance(cusLatLon, lngAndLats)
                    // The distance is truncated toward zero, for example 1523.8 becomes 1523.
                    tvMin = distance.toInt()
                }
                val intent = Intent(context, MyWebActivity::class.java)
                intent.putExtra("uri", "file:///android_asset/AttractionDetailPage.html")
                intent.putExtra("name", mainEntity.name)
                intent.putExtra("topImage", mainEntity.imageUrls.firstOrNull() ?: "")
                intent.putExtra("distanceDesc", "$tvMin")
                intent.putExtra("tag", mainEntity.tags.firstOrNull() ?: "")
                intent.putExtra("desc", mainEntity.description)
                // The "imageUrls" extra is added only for a non-empty list, so the receiver sees
                // no key at all when there are no images.
                val imageList = mainEntity.imageUrls.takeIf { it.isNotEmpty() }
                imageList?.let {
                    intent.putStringArrayListExtra("imageUrls", ArrayList(it))
                }
                startActivity(intent)
            }

            override fun onItemLongClick(position: Int, data: Any?) {

            }
        })
    }
    /**
     * Reads the first field as longitude and the second as latitude: "120.15,30.28" gives
     * LatLng(30.28, 120.15). A null or empty string gives LatLng(0.0, 0.0).
     */
    fun splitStr(coordStr: String?): LatLng {
        var doubleLon = 0.0
        var doubleLat = 0.0
        if (!coordStr.isNullOrEmpty()) {
            val split = coordStr.split(",")
            val lon = split[0]
            val lat = split[1]
            doubleLon = lon.toDouble()
            doubleLat = lat.toDouble()
        }
        return LatLng(doubleLat, doubleLon)
    }
    fun initTap(){
        tags.clear()
        // tags now holds a copy of the route's own list, and the detail link later copies it into
        // its intent.
        tags = ArrayList(mList?.get(type)?.tags as ArrayList<String>)
        // With no tags the method returns before any chip is added to llTap.
        if (tags.isNullOrEmpty())return

        // Each tag becomes a 12sp TextView with 8dp/4dp padding and an 8dp right margin, added to
        // the end of llTap.
        for (tag in tags) {
            val tagView = TextView(activity).apply {
                text = tag
                textSize = 12f
                setTextColor(Color.parseColor("#336D3D"))
                setPadding(dpToPx(8), dpToPx(4), dpToPx(8), dpToPx(4))
                setBackgroundResource(R.drawable.bg_del_tap)

                // 设置布局参数
                val params = LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT
                ).apply {
                    setMargins(0, 0, dpToPx(8), 0)
                }
                layoutParams = params
            }

            // 添加到标签容器
            mBinding.llTap.addView(tagView)
        }
    }
    /**
     * dp转px
     */
    private fun dpToPx(dp: Int): Int {
        // The product is truncated: at density 2.75, 8dp gives 22px.
        return (dp * resources.displayMetrics.density).toInt()
    }
    fun SpannableStringBuilder.append(
        text: String,
        color: Int? = null,
        isBold: Boolean = false
    ): SpannableStringBuilder {
        // Records the length before appending, so the colour and bold spans cover only the newly
        // added text.
        val start = length
        append(text)
        color?.let { setSpan(ForegroundColorSpan(it), start, length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE) }
        if (isBold) {
            setSpan(StyleSpan(Typeface.BOLD), start, length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        return this
    }

    /**
     * 设置文本，添加换行点击小图标
     * @param textView textView
     * @param icon 图标资源
     * @param text 文本内容
     * @param context 上下文
     */
    fun setTextLineWithIcon(
        textView: TextView,
        icon: Int,
        text: String,
        title: String,
        context: Context?
    ) {
        // Blank text leaves the TextView untouched and adds no link.
        if (text.isBlank()) return
        // Without LinkMovementMethod, the ClickableSpan added below would not receive taps.
        textView.movementMethod = LinkMovementMethod.getInstance()
        // Posting waits until the TextView has been laid out, so layout and lineCount describe the
        // text as it is displayed.
        textView.post {
            val layout = textView.layout
            val lineCount = layout.lineCount
            if (lineCount == 0) return@post
            var shownText = text

            if(Tools.isNotEmptyString(text)){
                // 截取文本 + 追加省略号
                val lineEnd = if (lineCount == 1) {
                    layout.getLineEnd(0)
                } else if (lineCount >= 2) {
                    layout.getLineEnd(1)
                } else 0

                // Drops the last 7 characters to make room for the suffix. If the second line ends
                // at offset 60, the first 53 characters are kept, and offsets of 7 or less keep
                // the whole text.
                if (lineEnd > 7) {
                    shownText = shownText.substring(0, lineEnd - 7)
                }
                val spanBuilder = SpannableStringBuilder().apply { clear() }
                // Builds shownText, then "...", then the tour_see_detail string; every span below
                // is measured back from the end of this result.
                spanBuilder.append(shownText)
                    .append("...")
                    .append(getString(R.string.tour_see_detail))

                val span: ClickableSpan = object : ClickableSpan() {
                    override fun onClick(view: View) {
                        // 配置行程详情页的intent
                        val intent = Intent(activity, MyWebActivity::class.java).apply {
                            putExtra("uri", "file:///android_asset/RouteIntroductionPage.html")
                            putExtra("type", 1)
                            // type is read when the link is tapped, so the values come from the
                            // route selected at that moment.
                            putExtra("name", mList?.get(this@TourFragment.type)?.name)
                            putStringArrayListExtra("tags", ArrayList(tags))
                            putExtra("desc", mList?.get(this@TourFragment.type)?.description)
                            putExtra("routeImage", "")
                            putStringArrayListExtra(
                                "tips",
                                mList?.get(this@TourFragment.type)?.attention?.let { ArrayList(it) }
                            )  // List -> ArrayList
                        }
                        startActivity(intent)

                    }
                    override fun updateDrawState(ds: TextPaint) {
                        ds.isUnderlineText = false // 设置文本不带下划线
                    }
                }

                //设置点击图标
                val drawable = resources.getDrawable(icon)
                // Bounds must be set before ImageSpan can draw the drawable; here they are its
                // intrinsic size.
                drawable.setBounds(0, 0, drawable.intrinsicWidth, drawable.intrinsicHeight)
                // The icon covers the builder's last character, so that character is drawn as the
                // icon.
                spanBuilder.setSpan(
                    ImageSpan(drawable),
                    spanBuilder.length - 1,
                    spanBuilder.length,
                    Spanned.SPAN_INCLUSIVE_EXCLUSIVE
                )
                // ...详情 设置点击事件
                spanBuilder.setSpan(
                    span,
                    spanBuilder.length - if(SPUtil.get("MainLanguageSel",0) == 0)5 else 7,
                    spanBuilder.length,
                    Spanned.SPAN_INCLUSIVE_EXCLUSIVE
                )
                // The click span covers the last 5 or 7 characters depending on the stored
                // "MainLanguageSel" value, while the colour always covers the last 7.
                spanBuilder.setSpan(ForegroundColorSpan(Color.parseColor("#05A35A")),
                    spanBuilder.length - 7,
                    spanBuilder.length,
                    Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
                textView.text = spanBuilder
                // A transparent highlight keeps the link from showing a coloured background when
                // it is tapped.
                textView.highlightColor =
                    resources.getColor(android.R.color.transparent)
            }
        }
    }





}
