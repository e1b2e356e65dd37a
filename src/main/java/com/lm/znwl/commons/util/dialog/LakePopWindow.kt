/*
 * Shows a bottom popup card for one scenic spot. The constructor inflates the layout and caches
 * its views, setData fills the title, tip, distance and cover image, and showAtBottom displays the
 * card. Button taps go through onPopupActionClick to the PopupWindowOnClickListener the caller
 * set, and a tap on the cover opens a full-screen preview of imageUrl. dismiss holds back the real
 * close until a short animator ends, and doDismiss then runs the optional dismiss callback.
 */
package com.lm.znwl.commons.util.dialog

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.TextView
import androidx.cardview.widget.CardView
import cc.shinichi.library.ImagePreview
import cc.shinichi.library.bean.ImageInfo
import com.bumptech.glide.Glide
import com.lm.znwl.R
import com.lm.znwl.commons.FinalUtil

class LakePopWindow(
    private val context: Context
) : PopupWindow(context) {

    private var onDismissListener: (() -> Unit)? = null

    private var clickListener: PopupWindowOnClickListener? = null
    private val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
    private var popupView: View? = null
    private var popTitle: TextView? = null
    private var jqTvTip: TextView? = null
    private var jpTvJl: TextView? = null
    private var cardView: CardView? = null
    var imageViewPlayArrow: ImageView? = null
    var urlImgBig = ""

    // 图片URL列表
    var imageUrl: List<String> = ArrayList()
    var imageUrlNew: List<ImageInfo> = ArrayList()

    // 回调接口定义
    interface PopupWindowOnClickListener {
        fun onPlayClick()
        fun onViewDetailsClick()
        fun onNavigateClick()
    }

    init {
        // 设置 PopupWindow 基本属性
        width = WindowManager.LayoutParams.MATCH_PARENT
        height = WindowManager.LayoutParams.WRAP_CONTENT
        isTouchable = true
        // Not focusable, so the popup does not take input focus from the activity window beneath
        // it.
        isFocusable = false

        // 设置背景（透明）
        setBackgroundDrawableCompat()

        setAnimationStyle(R.style.PopupWindowAnimation)
        initViews()
    }

    private fun setBackgroundDrawableCompat() {
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.P) {
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        } else {
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        }
    }

    fun setData(name: String, tip: String, km: String) {
        popTitle?.text = name
        jqTvTip?.text = tip
        jpTvJl?.text = "${context.getString(R.string.list_km)}${if (km.isEmpty()) "0m" else FinalUtil.toKmIfNeeded(km.toDouble())}"
    }

    /**
     * Also loads urlImg into the cover view with Glide and replaces the preview list; imageUrls
     * defaults to an empty list, which makes taps on the cover do nothing.
     */
    fun setData(name: String, tip: String, km: String, urlImg: String, imageUrls: List<String> = ArrayList()) {
        popTitle?.text = name
        jqTvTip?.text = tip
        jpTvJl?.text = "${context.getString(R.string.list_km)}${if (km.isEmpty()) "0m" else FinalUtil.toKmIfNeeded(km.toDouble())}"
        this.urlImgBig = urlImg
        imageUrl = imageUrls
        imageViewPlayArrow?.let {
            Glide.with(context)
                .load(urlImg)
                .into(it)
        }
    }

    fun setData(name: String) {
        popTitle?.text = name
    }

    fun getName(): String {
        // If the title view was never found, popTitle?.text is null and this returns the string
        // null.
        return popTitle?.text.toString()
    }

    private fun initViews() {
        popupView = inflater.inflate(R.layout.pop_lake_spot, null)
        contentView = popupView

        // 设置点击事件监听
        setupListeners()
    }

    private fun setupListeners() {
        val btnAnimation = popupView?.findViewById<LinearLayout>(R.id.jqLlTjj)
        imageViewPlayArrow = popupView?.findViewById<ImageView>(R.id.jqIvImg)
        val llDetail = popupView?.findViewById<LinearLayout>(R.id.jqLlJdxq)
        val btnNavigate = popupView?.findViewById<LinearLayout>(R.id.jqLlGoHere)

        popTitle = popupView?.findViewById(R.id.jpTvTitle)
        jqTvTip = popupView?.findViewById(R.id.jqTvTip)
        jpTvJl = popupView?.findViewById(R.id.jpTvJl)
        cardView = popupView?.findViewById(R.id.cardView)

        // 演示动画按钮
        btnAnimation?.setOnClickListener {
            // The play action notifies the listener and then closes the popup; details and
            // navigate leave it open.
            onPopupActionClick("play")
            dismiss()
        }

        imageViewPlayArrow?.setOnClickListener {
            // With no URLs the tap is ignored; otherwise the list opens in ImagePreview without a
            // download button, which needs the context to be an Activity.
            if (imageUrl.isEmpty()) return@setOnClickListener
            ImagePreview.getInstance()
                .with(context as Activity)
                .setShowDownButton(false)
                .setImageUrlList(imageUrl as MutableList<String>)
                .start()
        }

        // 查看详情按钮
        llDetail?.setOnClickListener {
            onPopupActionClick("details")
        }

        // 跳转按钮
        btnNavigate?.setOnClickListener {
            onPopupActionClick("navigate")
        }

        // 点击外部关闭
        popupView?.findViewById<View>(R.id.background)?.setOnClickListener {
            dismiss()
        }
    }

    fun setOnDismissListener(listener: () -> Unit) {
        this.onDismissListener = listener
    }

    // 调整主窗口背景透明度
    fun setBackgroundDimAmount(dimAmount: Float) {
        // Changes the dim amount of the host activity's window; the context must be an Activity,
        // and assigning the attributes back is what applies the change.
        val window = (context as Activity).window
        val params = window.attributes
        params.dimAmount = dimAmount
        window.attributes = params
    }

    override fun dismiss() {
        // 关闭时添加淡出动画效果
        if (isShowing) {
            // Animates a value from 1 to 0 over ANIMATION_DURATION, 100 ms; each frame sets a
            // BitmapDrawable background's alpha to value*255, so at 0.5 the alpha is 127.
            val animator = ValueAnimator.ofFloat(1f, 0f)
            animator.duration = ANIMATION_DURATION
            animator.addUpdateListener { animation ->
                val value = animation.animatedValue as Float
                background?.let {
                    if (it is BitmapDrawable) {
                        it.alpha = (value * 255).toInt()
                    }
                }
            }
            animator.addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    super.onAnimationEnd(animation)
                    // Checked again because the window may have closed during the 100 ms, which
                    // keeps doDismiss and the callback from running twice.
                    if (isShowing) {
                        doDismiss()
                    }
                }
            })
            animator.start()
        } else {
            // Not showing, so the animation is skipped and the close runs right away; the dismiss
            // callback still runs.
            doDismiss()
        }
    }

    private fun doDismiss() {
        // Exceptions from super.dismiss or from the callback are printed and swallowed; if
        // super.dismiss throws, the callback is not called.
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

    private fun onPopupActionClick(s: String) {
        // An unknown action string and a missing listener both do nothing.
        when (s) {
            "play" -> clickListener?.onPlayClick()
            "details" -> clickListener?.onViewDetailsClick()
            "navigate" -> clickListener?.onNavigateClick()
        }
    }

    fun showAtBottom(anchorView: View) {
        // Repeat calls while the popup is shown are ignored; otherwise the animation style is
        // applied again and the popup appears at the bottom of the anchor's window with no offset.
        if (isShowing) {
            return
        }
        setAnimationStyle(R.style.PopupWindowAnimation)
        showAtLocation(anchorView, Gravity.BOTTOM, 0, 0)
    }

    companion object {
        // 动画持续时间
        private const val ANIMATION_DURATION = 100L // ms

        // 键盘高度阈值
        private const val KEYBOARD_THRESHOLD_DP = 100
    }
}
