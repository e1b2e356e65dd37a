/*
 * Shows a popup near the top of the screen with a scenic spot's title, a line about the next spot
 * and its distance, and a picture loaded with Glide. The constructor inflates
 * activity_music_home_tip, looks up the views and attaches the click handlers. setData then fills
 * the views and keeps the image list that a tap on the picture opens in ImagePreview. Taps on the
 * card and the close icon go through onPopupActionClick to the PopupWindowOnClickListener. dismiss
 * fades the background out before doDismiss really closes the popup and runs the dismiss listener.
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
import android.widget.TextView

import cc.shinichi.library.ImagePreview

import com.bumptech.glide.Glide
import com.galriTor.basepro.util.LogUtil
import com.lm.znwl.R
import com.lm.znwl.commons.FinalUtil
import com.lm.znwl.commons.util.Tools

/**
 * The context must be an Activity for setData, setBackgroundDimAmount and the picture tap, since
 * each of them casts it to one.
 */
class MusicPopWindowTip(private val context: Context) : PopupWindow(context) {
    
    
    companion object {
        private const val KEYBOARD_THRESHOLD_DP = 100
        private const val ANIMATION_DURATION = 100L
    }
    
    private val inflater: LayoutInflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
    private var popupView: View? = null
    
    // 回调接口
    private var clickListener: PopupWindowOnClickListener? = null
    
    // 消失监听器
    private var onDismissListener: (() -> Unit)? = null
    var urls: String = ""
    /**
     * Each setData call replaces this list, and the picture tap passes it to the preview cast to
     * MutableList<String>.
     */
    var imageUrl: List<String> = ArrayList()
    init {
        // 初始化PopupWindow基本属性
        width = ViewGroup.LayoutParams.MATCH_PARENT
        height = ViewGroup.LayoutParams.WRAP_CONTENT
        // The popup is touchable but not focusable, so it still gets taps while key input and
        // focus stay with the activity's window.
        isTouchable = true
        isFocusable = false // 不获取焦点
        // dismiss fades this empty BitmapDrawable through its alpha, and its type check depends on
        // the background staying a BitmapDrawable.
        setBackgroundDrawable(BitmapDrawable()) // 设置透明背景
        setAnimationStyle(R.style.PopupWindowAnimation)
        
        // 初始化视图
        initViews()
    }
    
    private fun initViews() {
        // 加载布局
        popupView = inflater.inflate(R.layout.activity_music_home_tip, null)
        contentView = popupView
        
        // 设置交互监听
        setupListeners()
    }
    
    private var ffMusic: FrameLayout? = null
    private var ivMusicClose: ImageView? = null
    private var ivMusicImg: ImageView? = null
    private var ivMusicTitle: TextView? = null
    private var ivMusicTip: TextView? = null
    private fun setupListeners() {
        
        ffMusic = popupView?.findViewById(R.id.ffMusic)
        ivMusicClose = popupView?.findViewById(R.id.ivMusicClose)
        ivMusicImg = popupView?.findViewById(R.id.ivMusicImg)
        ivMusicTitle = popupView?.findViewById(R.id.ivMusicTitle)
        ivMusicTip = popupView?.findViewById(R.id.ivMusicTip)
        // A tap opens a full-screen preview of imageUrl with the download button hidden, and does
        // nothing when the list is empty.
        ivMusicImg?.setOnClickListener {
            
            LogUtil.e("打印传递的值呢2 ${imageUrl}")
            
            if(!imageUrl.isNullOrEmpty()) {
                ImagePreview  .getInstance().with(context as Activity).setShowDownButton(false).setImageUrlList(imageUrl as MutableList<String>).start()
            }
        }
        
        ffMusic?.setOnClickListener {
            onPopupActionClick("details")
        }
        
        // The close icon reports onNavigateClick first and then starts the fade-out.
        ivMusicClose?.setOnClickListener {
            onPopupActionClick("navigate")
            this.dismiss()
        }
    }

    /**
     * 设置数据
     */
    fun setData(name: String,nextName:String,km:String, url: String, imageUrls: List<String> = ArrayList()) {
        urls = url
        ivMusicTitle?.text = name

        if(nextName.equals(context.getString(R.string.ai_reached_last_scenic_spot))){
            ivMusicTip?.text = context.getString(R.string.ai_reached_last_scenic_spot)
        }else{
            ivMusicTip?.text = "${context.getString(R.string.ai_distance_to_next_scenic_spot)}“${nextName}”${if (km.isEmpty()) "0m" else FinalUtil.toKmIfNeeded(km.toDouble())} "
        }
        imageUrl = imageUrls
        
        ivMusicImg?.let { imageView ->
            if (!(context as Activity).isFinishing && !context.isDestroyed) {
                Glide.with(context).load(url).into(imageView)
            }
        }
    }
    
    /**
     * 设置消失监听器
     */
    fun setOnDismissListener(listener: () -> Unit) {
        onDismissListener = listener
    }
    
    /**
     * 设置背景透明度
     */
    fun setBackgroundDimAmount(dimAmount: Float) {
        val window = (context as Activity).window
        val params = window.attributes
        params.dimAmount = dimAmount
        // The window only picks up the new dimAmount when the attributes are assigned back.
        window.attributes = params
    }
    
    /**
     * 关闭PopupWindow（带渐变动画）
     */
    override fun dismiss() {
        // While the popup is showing, dismissal waits for a 100 ms fade. When it is already
        // hidden, doDismiss runs at once.
        if (isShowing) {
            // 渐隐效果（动画结束后再真正关闭）
            val animator = ValueAnimator.ofFloat(1f, 0f).apply {
                duration = ANIMATION_DURATION
                addUpdateListener {
                    val value = it.animatedValue as Float
                    // Alpha is 255 × value, so halfway through the fade 0.5 gives 127, and the end
                    // gives 0.
                    if (background is BitmapDrawable) {
                        (background as BitmapDrawable).alpha = (255 * value).toInt()
                    }
                }
            }
            
            animator.addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    super.onAnimationEnd(animation)
                    // A second dismiss during the fade starts a second animator. This check lets
                    // only the first one to end close the popup and notify.
                    if (this@MusicPopWindowTip.isShowing) { // 再次校验，避免重复关闭
                        doDismiss()
                    }
                }
            })
            
            animator.start()
        } else {
            doDismiss()
        }
    }
    
    /**
     * 真正执行父类的dismiss方法（无动画）
     */
    private fun doDismiss() {
        // The dismiss listener runs only if super.dismiss returns normally. An exception is
        // printed and swallowed.
        try {
            super.dismiss()
            onDismissListener?.invoke()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
    
    /**
     * 设置点击监听器
     */
    fun setOnClickListener(listener: PopupWindowOnClickListener) {
        this.clickListener = listener
    }
    
    /**
     * 统一处理点击事件
     */
    private fun onPopupActionClick(action: String) {
        // Actions not listed here are ignored, and with no listener set each branch does nothing.
        when (action) {
            "play" -> clickListener?.onPlayClick()
            "details" -> clickListener?.onViewDetailsClick()
            "navigate" -> clickListener?.onNavigateClick()
        }
    }
    
    /**
     * 在顶部下移87dp处显示
     */
    fun showAtBottom(anchorView: View) {
        // 避免上下文无效时的异常
        if (anchorView.context is Activity) {
            // Showing is skipped when the anchor's activity is finishing or destroyed, when the
            // anchor is not attached to a window, or when the popup is already showing.
            val activity = anchorView.context as Activity
            if (activity.isFinishing || activity.isDestroyed) return
        }
        
        // 避免view未附加到窗口时的异常
        if (!anchorView.isAttachedToWindow) return
        
        // 避免重复显示
        if (isShowing) return
        
        setAnimationStyle(R.style.PopupWindowAnimation)
        // The popup is placed at the top of the anchor's window with a y offset that Tools.dp2Pix
        // derives from 87f.
        showAtLocation(anchorView, Gravity.TOP, 0, Tools.dp2Pix(anchorView.context,87f))
    }
    
    
    
    
    /**
     * 点击事件监听器接口
     */
    interface PopupWindowOnClickListener {
        fun onPlayClick()
        fun onViewDetailsClick()
        fun onNavigateClick()
    }
}
