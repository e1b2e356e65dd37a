package com.lm.znwl.view.activity

import android.content.Intent
import android.graphics.Point
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.FrameLayout
import com.baidu.mapapi.animation.Animation
import com.baidu.mapapi.animation.ScaleAnimation
import com.baidu.mapapi.map.BaiduMap
import com.baidu.mapapi.map.Marker
import com.baidu.mapapi.map.Overlay
import com.baidu.mapapi.model.LatLng
import com.baidu.mapapi.utils.DistanceUtil
import com.galriTor.basepro.util.AppUtil
import com.galriTor.basepro.util.LogUtil
import com.galriTor.basepro.view.BaseVBActivity
import com.lm.znwl.App
import com.lm.znwl.R
import com.lm.znwl.commons.FinalUtil
import com.lm.znwl.commons.music.ExoPlayerHelper
import com.lm.znwl.commons.music.PlayerStateCallback
import com.lm.znwl.commons.music.TimeCheckCallback
import com.lm.znwl.commons.util.DensityUtil
import com.lm.znwl.commons.util.dialog.LakePopWindow
import com.lm.znwl.commons.util.dialog.MusicPopWindowTip
import com.lm.znwl.commons.util.location.GlobalLocationManager
import com.lm.znwl.commons.widget.CustomDialog
import com.lm.znwl.entity.MainJdEntity

class StartTourActivity : BaseVBActivity(), BaiduMap.OnMapLoadedCallback, PlayerStateCallback,
    ExoPlayerHelper.ProgressListener, GlobalLocationManager.LocationDataListener, TimeCheckCallback {

    /**
     * Keys persist after clearOverlay; a null value means the slot's marker was removed from the
     * map.
     */
    private val markers: MutableMap<Int, Marker?> = mutableMapOf()
    private var currentAnimatedMarker: Marker? = null
    private var mMarkers: MutableList<Overlay>? = null
    var arrs: Array<Int> = emptyArray()

    // Coordinates of the next scenic spot, updated by findNextName
    var nextLat: LatLng = LatLng(0.0, 0.0)

    //百度地图覆盖物 所有景区
    fun clearMarkerAnim() {
        // Only Marker overlays are animated; other overlay types fail the safe cast and are
        // skipped.
        if (mMarkers != null) {
            for (i in mMarkers!!.indices) {
                (mMarkers!![i] as? Marker)?.cancelAnimation() // 停止当前动画 这种方法不会清除标记
                // 如果想要完全清除单个标记或图层, 可以用 remove() 方法
            }
        }
    }


    //如果只想清除地图上的所有覆盖物和标记
    fun clearOverlay() {
        mMap.clear()

        // mMap.clear() has already removed every overlay, so values are nulled but keys kept,
        // leaving slots that no longer point at a removed marker.
        for (key in markers.keys) {
            markers[key] = null
        }
    }

    private fun startScaleAnimation(marker: Marker) {
        // Cancelling the previous marker first keeps at most one marker pulsing at a time.
        currentAnimatedMarker?.cancelAnimation() // 取消上一个点的动画
        currentAnimatedMarker = marker
        marker.setAnimation(scaleAnimation)
        marker.startAnimation()
    }

    /**
     * The getter builds a new animation on every read, so each marker gets its own instance: scale
     * 1.0 to 1.2 over 300 ms.
     */
    private val scaleAnimation: Animation
        get() = ScaleAnimation(1f, 1.2f).apply {
            setDuration(300L)
            setAnimationListener(object : Animation.AnimationListener {
                override fun onAnimationStart() {
                }

                override fun onAnimationEnd() {
                }

                override fun onAnimationCancel() {
                }

                override fun onAnimationRepeat() {
                }
            })
        }


    lateinit var dialogExit: CustomDialog
    var lakeSpotPopupWindow: LakePopWindow? = null
    var musicPopWindow: MusicPopWindowTip? = null
    var isLakeSpotTop = false
    private fun hideKeyboard(view: View?) {
        val imm = getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(view?.windowToken, 0)
    }

    private fun showLakeSpotInfo() {
        lakeSpotPopupWindow = LakePopWindow(this)
        lakeSpotPopupWindow?.setData(name, tip, dis.toString(), urlImg, scData?.imageUrls ?: arrayListOf())
        hideKeyboard(currentFocus)
        // The top bar hidden below comes back when the popup is dismissed by any means.
        lakeSpotPopupWindow?.setOnDismissListener { binding.llYcTop.visibility = View.VISIBLE }
        lakeSpotPopupWindow?.setOnClickListener(object : LakePopWindow.PopupWindowOnClickListener {
            override fun onPlayClick() {
                // false means playback starts without the next-spot tip window.
                showMusicInfo(name, audioUrl, urlImgs, strJjc, ids, false)
            }

            override fun onViewDetailsClick() {
                //景点详情
                val intent = Intent(context, MyWebActivity::class.java)
                intent.putExtra("name", name)
                intent.putExtra("topImage", urlImg)
                intent.putExtra("distanceDesc", dis.toString())
                intent.putExtra("tag", tip)
                intent.putExtra("desc", description)
                scData?.imageUrls?.takeIf { it.isNotEmpty() }?.let {
                    intent.putStringArrayListExtra("imageUrls", ArrayList(it))
                }
                startActivity(intent)
            }

            override fun onNavigateClick() {
                val intent = Intent(this@StartTourActivity, RouteYdActivity::class.java)
                intent.putExtra("name", lakeSpotPopupWindow?.name)
                intent.putExtra("type", "景点")
                intent.putExtra("lat", mMarkerRoute.position.latitude)
                intent.putExtra("lng", mMarkerRoute.position.longitude)
                startActivity(intent)
            }
        })
        lakeSpotPopupWindow?.showAtBottom(binding.ivDw)

        binding.llYcTop.visibility = View.GONE
    }


    private var typePos = 0
    private var listAllJd: List<MainJdEntity>? = null
    private var listLxJd: List<MainJdEntity>? = null

    /**
     * 所有景区遍历
     */
    fun findNextLast(list: List<MainJdEntity>?, id: String): Boolean {
        // False for a null or empty list, an id not in the list, or an id on the last entry.
        if (!list.isNullOrEmpty()) {
            var pos = -1
            for ((index, bean) in list.withIndex()) {
                if (bean.id == id) {
                    pos = index
                    break
                }
            }
            if (pos == -1) return false
            if (pos == list.size - 1) return false
            return true
        } else {
            return false
        }
    }


    /**
     * 所有景区 下一个名字
     */
    fun findNextName(list: List<MainJdEntity>?, id: String): String {
        if (!list.isNullOrEmpty()) {
            var pos = -1
            for ((index, bean) in list.withIndex()) {
                if (bean.id == id) {
                    pos = index
                    break
                }
            }
            if (pos == -1) return ""
            // Reads pos + 1 unchecked, so callers must first get true from findNextLast for the
            // same list and id. Also refreshes nextLat as a side effect.
            nextLat = model.splitStr(list[pos + 1].coordinates)
            return list[pos + 1].name
        } else {
            return ""
        }
    }

    fun showMusicInfo(str: String, uri: String, urls: List<String>, strJjc: String = "", ids: String, isLakeSpot: Boolean = true) {
        // Popups started with isLakeSpot = false stop after playback setup, before the next-spot
        // tip.
        isLakeSpotTop = isLakeSpot
        audioUrl = uri
        ExoPlayerHelper.muId = ids
        AppUtil.name = str
        AppUtil.imgUrl = urlImg
        AppUtil.introduction = strJjc
        AppUtil.imageUrl = urls
        AppUtil.urlPos = uri
        AppUtil.urlPoss = ExoPlayerHelper.audioUrls
        LogUtil.e("showMusicInfoshowMusicInfo: $str, $uri, $urls, $strJjc, $ids, $isLakeSpot")
        ExoPlayerHelper.play(audioUrl, ExoPlayerHelper.audioUrls)
        // An already visible floating dialog is only refreshed; otherwise it is created.
        if (getFloatingMusicDialog()?.isShowing == true) {
            getFloatingMusicDialog()?.updateIconPlay(false)
        } else {
            initFloatingMusicDialog(1)
        }
        getFloatingMusicDialog()?.updateIcon(urlImg)
        if (!isLakeSpot) return
        // typePos 1 selects the route list; any other value selects all spots.
        val findNextLast = findNextLast(if (typePos == 1) listLxJd else listAllJd, ids)
        if (findNextLast) {//true 下一个还有
            val nextName = findNextName(if (typePos == 1) listLxJd else listAllJd, ids)
            // A location is built only when both latitude and longitude are present; otherwise
            // null is passed.
            val lng = App.singleton?.mCurrentLat?.let { lat -> App.singleton?.mCurrentLon?.let { lon -> LatLng(lat, lon) } }
            val dis = DistanceUtil.getDistance(lng, nextLat)
            if (musicPopWindow?.isShowing == true) {
                // toInt() drops the fraction, so 123.9 is shown as "123".
                musicPopWindow?.setData(str, nextName, dis.toInt().toString(), urlImg, AppUtil.imageUrl as MutableList<String>)
            } else {
                showMusicInfoTip(str, nextName, dis.toInt().toString(), urlImg, AppUtil.imageUrl as MutableList<String>)
            }
        } else {//false 最后一个
            val lng = App.singleton?.mCurrentLat?.let { lat -> App.singleton?.mCurrentLon?.let { lon -> LatLng(lat, lon) } }
            val dis = DistanceUtil.getDistance(lng, nextLat)
            if (musicPopWindow?.isShowing == true) {
                musicPopWindow?.setData(str, getString(R.string.ai_reached_last_scenic_spot), dis.toInt().toString(), urlImg, AppUtil.imageUrl as MutableList<String>)
            } else {
                showMusicInfoTip(str, getString(R.string.ai_reached_last_scenic_spot), dis.toInt().toString(), urlImg, AppUtil.imageUrl as MutableList<String>)
            }
            return
        }

        // Pushes llTop 192 dp down so it clears the tip window.
        if (musicPopWindow?.isShowing == true) adjustFlTopMargin(FinalUtil.dpToPx(192))
    }

    fun adjustFlTopMargin(marginTop: Int) {
        val llParams = binding.llTop.layoutParams as ViewGroup.LayoutParams
        val newMarginTop = marginTop
        (llParams as FrameLayout.LayoutParams).topMargin = newMarginTop
        // Reassigning layoutParams makes the new margin take effect.
        binding.llTop.layoutParams = llParams
        // Despite their names, both values are top margins, with 90 and 80 px as fallbacks.
        val marginLeft = (binding.llTop.layoutParams as? ViewGroup.MarginLayoutParams)?.topMargin ?: 90
        val marginRight = (binding.flTop.layoutParams as? ViewGroup.MarginLayoutParams)?.topMargin ?: 80
        // Compass x = screen width - 30 dp; y = both top margins + 20 dp. On a 1080 px wide screen
        // where 30 dp is 90 px, x = 990.
        val point = Point(DensityUtil.getScreenWidth(this) - FinalUtil.dpToPx(30), marginLeft + marginRight + FinalUtil.dpToPx(20))
        mMap.setCompassPosition(point)
    }
}
