/*
 * Shows a music player panel in a PopupWindow that spans the full width near the top of the
 * screen, with a title, cover image, elapsed and total time, and a seek bar. Callers push state in
 * through the setData overloads: the track name, cover URL, intro text and a gallery list, then
 * the duration and position in milliseconds, which are shown as mm:ss. Taps on play, on the frame
 * and on close are forwarded to a PopupWindowOnClickListener, and close also pauses
 * ExoPlayerHelper. Dragging the seek bar updates the elapsed label live but seeks the player only
 * when the touch ends. Dismissing fades the background before the real dismiss and the dismiss
 * callback run.
 */
package com.lm.znwl.commons.util.dialog

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.app.Activity
import android.content.Context
import android.graphics.drawable.BitmapDrawable
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.PopupWindow
import android.widget.SeekBar
import android.widget.TextView

import com.bumptech.glide.Glide
import com.galriTor.basepro.util.LogUtil
import com.lm.znwl.R
import com.lm.znwl.commons.music.ExoPlayerHelper
import com.lm.znwl.commons.util.Tools
import com.wgw.photo.preview.PhotoPreview

import java.text.SimpleDateFormat
import java.util.Locale
import java.util.TimeZone

/**
 * The context is cast to Activity in the four-argument setData and in setBackgroundDimAmount, so
 * those calls need an Activity.
 */
class MusicPopWindow(private val context: Context) : PopupWindow(context) {

    // UI 组件声明
    private var popupView: View? = null
    private var ivMusicClose: ImageView? = null
    private var ivMusicImg: ImageView? = null
    private var ivMusicTitle: TextView? = null
    private var ivMusicBf: ImageView? = null
    private var tvMusicProgress: TextView? = null
    private var tvMusicTotal: TextView? = null
    private var sb: SeekBar? = null
    private var ffMusic: FrameLayout? = null

    // 状态变量
    private val inflater: LayoutInflater
    private var clickListener: PopupWindowOnClickListener? = null
    private var onDismissListener: (() -> Unit)? = null

    // 常量
    companion object {
        private const val KEYBOARD_THRESHOLD_DP = 100
        /**
         * Length in milliseconds of the background fade in dismiss.
         */
        private const val ANIMATION_DURATION = 100L
    }
    /**
     * Set only by the four-argument setData and read back through the getters; they stay empty
     * until that call.
     */
    var names: String = ""
    var urls: String = ""
    var strJjcs: String = "" //简介

    // 点击事件接口
    interface PopupWindowOnClickListener {
        fun onPlayClick()
        fun onViewDetailsClick()
        fun onNavigateClick()
    }

    init {

        inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater

        width = ViewGroup.LayoutParams.MATCH_PARENT
        height = ViewGroup.LayoutParams.WRAP_CONTENT
        isTouchable = true
        // The popup stays unfocusable, so it does not take input focus while it is shown.
        isFocusable = false
        // A non-null BitmapDrawable is needed here because dismiss fades the background only when
        // it is a BitmapDrawable.
        setBackgroundDrawable(BitmapDrawable())
        animationStyle = R.style.PopupWindowAnimation
        // This must run after the inflater is assigned, because initViews uses it to inflate the
        // layout.
        initViews()

    }

    /**
     * Changes only the title text, using the mus_title_dialog prefix and a colon; the stored name
     * is left unchanged.
     */
    fun setData(name: String) {
        ivMusicTitle?.text = context.getString(R.string.mus_title_dialog)+":"+name
    }
    fun getName(): String {
        return names
    }
    fun getIntroduction(): String {
        return strJjcs
    }
    fun getUrlImg(): String {
        return urls
    }

    var imageUrl: List<String> = ArrayList()
    fun getUrlImgs(): List<String> {
        return imageUrl
    }

    /**
     * Stores all values for the getters and loads the cover with Glide; the title here uses the
     * mus_bf_dialog prefix with no colon.
     */
    fun setData(name: String,url: String, strJjc: String ="",imageUrls: List<String> =ArrayList()) {
        this.names = name
        this.urls = url
        this.strJjcs = strJjc
        ivMusicTitle?.text = context.getString(R.string.mus_bf_dialog)+name
        this.imageUrl = imageUrls
        ivMusicImg?.let {
            // The load is skipped for a finishing or destroyed Activity, because Glide refuses to
            // start a load for a destroyed one.
            if (!(context as Activity).isFinishing && !(context as Activity).isDestroyed) {
                Glide.with(context as android.app.Activity)
                    .load(url)
                    .into(it)
            }
        }
    }

    fun setBackgroundResources(resId:Int){
        ivMusicBf?.setBackgroundResource(resId)
    }

    /**
     * Both values are in milliseconds and shared by the seek bar and the labels, for example
     * 185000 and 62000 show as 03:05 and 01:02.
     */
    fun setData(duration:Int,currentPosition:Int) {
        sb?.apply {
            max = duration
            progress = currentPosition
        }
        this.tvMusicTotal?.text = toTimeString(duration.toLong())
        this.tvMusicProgress?.text = toTimeString(currentPosition.toLong())
    }

    /**
     * The milliseconds are formatted as a time since the epoch in UTC, so there is no offset, but
     * the minutes wrap every hour: 3725000 ms (1 h 2 min 5 s) shows as 02:05.
     */
    private fun toTimeString(l: Long): String {
        val simpleDateFormat = SimpleDateFormat("mm:ss", Locale.getDefault())
        // 时长按毫秒计算，不受本地时区偏移影响
        simpleDateFormat.timeZone = TimeZone.getTimeZone("UTC")
        return simpleDateFormat.format(l)

    }

    private fun initViews() {
        popupView = inflater.inflate(R.layout.activity_music_home, null)
        this.contentView = popupView

        // This both looks up every view field and wires the listeners; the fields stay null until
        // it runs.
        setupListeners()
    }

    private fun setupListeners() {
        ffMusic = popupView?.findViewById(R.id.ffMusic)
        ivMusicClose = popupView?.findViewById(R.id.ivMusicClose)
        ivMusicImg = popupView?.findViewById(R.id.ivMusicImg)
        ivMusicBf = popupView?.findViewById(R.id.ivMusicBf)
        ivMusicTitle = popupView?.findViewById(R.id.ivMusicTitle)

        tvMusicProgress = popupView?.findViewById(R.id.tvMusicProgress)
        tvMusicTotal = popupView?.findViewById(R.id.tvMusicTotal)
        sb = popupView?.findViewById(R.id.sb)
        ivMusicImg?.setOnClickListener {
            LogUtil.e("打印传递的值呢2 $imageUrl")
            // With no gallery URLs a tap on the cover does nothing.
            if (imageUrl.isEmpty()) return@setOnClickListener
            PhotoPreview.with(context)
                .sources(imageUrl)
                .imageLoader { position, url, imageView ->
                    Glide.with(imageView.context)
                        .load(url)
                        .into(imageView)
                }
                .animDuration(1L)
                .build().show(ivMusicImg)
        }

        ivMusicBf?.setOnClickListener {
            onPopupActionClick("play")
        }
        ffMusic?.setOnClickListener {
            onPopupActionClick("details")
        }
        ivMusicClose?.setOnClickListener {
            // Playback is paused before the listener is told, and then the popup is dismissed.
            ExoPlayerHelper.pause()
            onPopupActionClick("navigate")
            dismiss()
        }
        sb?.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                // Only user drags update the label here; programmatic updates already set it in
                // setData.
                if (fromUser) {
                    tvMusicProgress?.text = SimpleDateFormat("mm:ss", Locale.getDefault())
                        .apply { timeZone = TimeZone.getTimeZone("UTC") }
                        .format(progress.toLong())
                }
            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) {
            }

            override fun onStopTrackingTouch(seekBar: SeekBar?) {
                seekBar?.let {
                    val progress = it.progress
                    // The seek happens once, when the finger lifts, and uses the same millisecond
                    // unit that setData gave the bar.
                    ExoPlayerHelper.seekTo(progress.toLong())
                }
            }
        })
    }

    /**
     * 设置消失监听器
     */
    fun setOnDismissListener(listener: (() -> Unit)) {
        this.onDismissListener = listener
    }

    fun setBackgroundDimAmount(dimAmount: Float) {
        // This changes the dim amount of the host Activity's window attributes, not of the popup
        // itself.
        val window = (context as Activity).window
        val layoutParams = window.attributes
        layoutParams.dimAmount = dimAmount
        window.attributes = layoutParams
    }

    override fun dismiss() {
        // Fades the background alpha from 255 to 0 over ANIMATION_DURATION, then dismisses; a
        // popup that is not showing is dismissed at once, so the listener still fires.
        if (isShowing) {
            val alphaAnimator = ValueAnimator.ofFloat(1f, 0f)
            alphaAnimator.duration = ANIMATION_DURATION
            alphaAnimator.addUpdateListener { animation ->
                val alpha = animation.animatedValue as Float
                background?.let { bg ->
                    if (bg is BitmapDrawable) {
                        bg.alpha = (alpha * 255).toInt()
                    }
                }
            }

            alphaAnimator.addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    super.onAnimationEnd(animation)
                    // This check stops a second overlapping animation from dismissing the popup
                    // again and invoking the listener twice.
                    if (isShowing) {
                        doDismiss()
                    }
                }
            })

            alphaAnimator.start()
        } else {
            doDismiss()
        }
    }


    private fun doDismiss() {
        // If super.dismiss throws, the exception is only printed and the dismiss listener is
        // skipped.
        try {
            super.dismiss()
            onDismissListener?.invoke()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }


    fun setOnClickListener(listener: PopupWindowOnClickListener) {
        this.clickListener = listener
    }

    private fun onPopupActionClick(action: String) {
        // An unknown action, or no listener set, leaves this as a no-op.
        when (action) {
            "play" -> clickListener?.onPlayClick()
            "details" -> clickListener?.onViewDetailsClick()
            "navigate" -> clickListener?.onNavigateClick()
        }
    }

    fun showAtBottom(anchorView: View) {
        // Calling this again while the popup is shown does nothing.
        if (isShowing) {
            return
        }
        animationStyle = R.style.PopupWindowAnimation

        // The popup is placed with top gravity, 87 dp converted to pixels below the top edge.
        val y = Tools.dp2Pix(context, 87f)
        showAtLocation(
            anchorView,
            Gravity.TOP,
            0,
            y
        )
    }

}
