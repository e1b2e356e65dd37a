/*
 * Shows a bottom popup with a facility's name, its distance and an icon chosen by type, plus a
 * button that reports onNavigateClick. The constructor inflates pop_lake_room, looks up the views
 * and remembers the icon's original background. setData uses that background for unknown types.
 * setData rewrites the title, distance and icon on every call, and name reads the title back.
 * dismiss fades the background out before doDismiss closes the popup and runs the listener from
 * setOnDismissListener.
 */
package com.lm.znwl.commons.util.dialog

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.app.Activity
import android.content.Context
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.TextView

import com.lm.znwl.R
import com.lm.znwl.commons.FinalUtil

class RoomPopWindow(private val context: Context) : PopupWindow(context) {


    companion object {
        private const val ANIMATION_DURATION = 100L
    }

    private val inflater: LayoutInflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
    private var popupView: View? = null

    // 回调接口
    private var clickListener: PopupWindowOnClickListener? = null

    // 消失监听器
    private var onDismissListener: (() -> Unit)? = null
    /**
     * setData matches the type against indexes 1 to 6 of this list. A type equal to index 0, or
     * any other unknown type, shows the layout's original icon. Reordering the list changes which
     * icon each type gets.
     */
    var listStr= mutableListOf("景点", "卫生间", "餐饮", "纪念品商店", "急救", "电动车接驳点", "电动车接驳线")
    init {
        // 初始化PopupWindow基本属性
        width = ViewGroup.LayoutParams.MATCH_PARENT
        height = ViewGroup.LayoutParams.WRAP_CONTENT
        isTouchable = true
        // The popup takes taps without taking focus, so key input stays with the activity's
        // window.
        isFocusable = false // 不获取焦点
        // The fade in dismiss only changes alpha while this background is a BitmapDrawable.
        setBackgroundDrawable(BitmapDrawable()) // 设置透明背景
        setAnimationStyle(R.style.PopupWindowAnimation)

        // 初始化视图
        initViews()
    }

    private fun initViews() {
        // 加载布局
        popupView = inflater.inflate(R.layout.pop_lake_room, null)
        contentView = popupView

        // 设置交互监听
        setupListeners()
    }

    private var roomTvJl: TextView? = null
    private var popTitle: TextView? = null
    private var roomIvImg: ImageView? = null
    private var defaultImgBg: Drawable? = null
    
    /**
     * This reads back the shown title. If popTitle is null, the safe call yields null and toString
     * returns the text "null".
     */
    val name: String
        get() = popTitle?.text.toString()
    
    private fun setupListeners() {

        val roomLlGo = popupView?.findViewById<LinearLayout>(R.id.roomLlGo)
        popTitle = popupView?.findViewById(R.id.roomTvTitle)
        roomTvJl = popupView?.findViewById(R.id.roomTvJl)
        roomIvImg = popupView?.findViewById(R.id.roomIvImg)
        // The background is captured before any setData call replaces it, so setData's else branch
        // can put back the layout's own icon.
        defaultImgBg = roomIvImg?.background
        roomLlGo?.setOnClickListener {
            onPopupActionClick("navigate")
        }
        // This looks up the same roomIvImg view again. Its empty click handler makes the image
        // consume taps.
        val roomImgbg = popupView?.findViewById<ImageView>(R.id.roomIvImg)
        roomImgbg?.setOnClickListener {
            // 点击图片不做处理
        }
       
        
    }
    
    /**
     * 设置显示内容
     */
    fun setData(type:String,name: String, km: String) {

        popTitle?.text = name
        roomTvJl?.text = "${context.getString(R.string.list_km)}${if (km.isEmpty()) "0m" else FinalUtil.toKmIfNeeded(km.toDouble())}"
        // equals compares the exact text, so a type with extra spaces or other wording falls
        // through to the default icon.
        if(type.equals(listStr[1])){
            roomIvImg?.setBackgroundResource(R.mipmap.ic_wc_logo)
        }else if(type.equals(listStr[2])){
            roomIvImg?.setBackgroundResource(R.mipmap.ic_pop_cy)
        }else if(type.equals(listStr[3])){
            roomIvImg?.setBackgroundResource(R.mipmap.ic_pop_jnpsd)
        }else if(type.equals(listStr[4])){
            roomIvImg?.setBackgroundResource(R.mipmap.ic_pop_jj)
        }else if(type.equals(listStr[5])){
            roomIvImg?.setBackgroundResource(R.mipmap.ic_pop_jbd)
        }else if(type.equals(listStr[6])){
            roomIvImg?.setBackgroundResource(R.mipmap.ic_pop_jbx)
        }else{
            roomIvImg?.background = defaultImgBg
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
        // The context must be an Activity, or this cast throws. The new dimAmount only reaches the
        // window when the attributes are assigned back.
        val window = (context as Activity).window
        val params = window.attributes
        params.dimAmount = dimAmount
        window.attributes = params
    }

    /**
     * 关闭PopupWindow（带渐变动画）
     */
    override fun dismiss() {
        // While the popup is showing, it fades over 100 ms before closing. When it is already
        // hidden, doDismiss runs at once.
        if (isShowing) {
            // 渐隐效果（动画结束后再真正关闭）
            val animator = ValueAnimator.ofFloat(1f, 0f).apply {
                duration = ANIMATION_DURATION
                addUpdateListener {
                    val value = it.animatedValue as Float
                    if (background is BitmapDrawable) {
                        (background as BitmapDrawable).alpha = (255 * value).toInt()
                    }
                }
            }

            animator.addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    super.onAnimationEnd(animation)
                    // When dismiss is called twice during a fade, both animators end, and this
                    // check lets only the first one close and notify.
                    if (this@RoomPopWindow.isShowing) { // 再次校验，避免重复关闭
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
        // The dismiss listener runs only if super.dismiss returns normally. Exceptions are printed
        // and swallowed.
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
        // Unknown actions are ignored, and nothing happens until setOnClickListener supplies a
        // listener.
        when (action) {
            "background" -> clickListener?.onBackGroundClick()
            "navigate" -> clickListener?.onNavigateClick()
        }
    }

    /**
     * 底部显示（适用于底部弹窗）
     */
    fun showAtBottom(anchorView: View) {
        // 避免重复显示
        if (isShowing) return

        setAnimationStyle(R.style.PopupWindowAnimation)
        // The popup sits flush at the bottom of the anchor's window with no offset. Unlike the tip
        // popup, it does no activity or attachment checks first.
        showAtLocation(anchorView, Gravity.BOTTOM, 0, 0)
    }


    /**
     * 点击事件监听器接口
     */
    interface PopupWindowOnClickListener {
        fun onBackGroundClick()
        fun onNavigateClick()
    }
}
