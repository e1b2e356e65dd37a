/*
 * Builds a reusable title bar: the constructor inflates R.layout.title_layout into this
 * LinearLayout, looks up its child views, reads the TitleLayout styleable attributes from XML, and
 * applies text, colors, sizes, visibility and backgrounds to those children once. After
 * construction, the public setters change the child views directly, not the stored attribute
 * fields, so those fields keep only the XML values. Taps on the exit and enter views go through
 * onClick to one TitleLayoutOnClickListener, which the host registers with
 * setTitleLayoutOnClickListener.
 */
package com.lm.znwl.commons.util

import android.content.Context
import android.content.res.TypedArray
import android.graphics.Typeface
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import com.lm.znwl.R

class TitleLayout : LinearLayout,
    View.OnClickListener {
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {

        // The inflate call must run before the findViewById lookups, because the child views exist
        // only once title_layout is attached to this view.
        LayoutInflater.from(context).inflate(R.layout.title_layout, this)
        // The casts set the layout's contract: exit must be a LinearLayout, enter and tv_title
        // TextViews, and layout_id a RelativeLayout, or construction throws.
        bt_exit = findViewById<View>(R.id.exit) as LinearLayout
        exit_img = findViewById<View>(R.id.exit_img) as ImageView
        bt_enter = findViewById<View>(R.id.enter) as TextView
        tv_title = findViewById<View>(R.id.tv_title) as TextView
        layout_id =
            findViewById<View>(R.id.layout_id) as RelativeLayout

        // Unset attributes fall back to the defaults below: exit shown, enter hidden, title not
        // bold, both text sizes 12 pixels, and the background a fixed color literal.
        val typedArray: TypedArray =
            context.obtainStyledAttributes(attrs, R.styleable.TitleLayout)
        exit_text = typedArray.getString(R.styleable.TitleLayout_exitText)
        exit_imgBackGround =
            typedArray.getResourceId(R.styleable.TitleLayout_exit_imgSrc, R.mipmap.left_back_img)
        enter_text = typedArray.getString(R.styleable.TitleLayout_enterText)
        title_text =
            typedArray.getString(R.styleable.TitleLayout_titleText)
        backgroundColor =
            typedArray.getColor(
                R.styleable.TitleLayout_backgroundColor,
                -0xffff01
            )
        enterTextColor =
            typedArray.getColor(
                R.styleable.TitleLayout_enterTextColor,
                resources.getColor(R.color.text_blue)
            )
        titleColor =
            typedArray.getColor(
                R.styleable.TitleLayout_titleColor,
                resources.getColor(R.color.text_dark_black)
            )
        enter_isVisible =
            typedArray.getBoolean(R.styleable.TitleLayout_enter_isVisible, false)
        exit_isVisible =
            typedArray.getBoolean(R.styleable.TitleLayout_exit_isVisible, true)
        // getDimension returns pixels, and the 12f default is returned unchanged, so it also
        // counts as pixels.
        titleTextSize =
            typedArray.getDimension(R.styleable.TitleLayout_titleTextSize, 12f)
        enterTextSize =
            typedArray.getDimension(R.styleable.TitleLayout_enterTextSize, 12f)
        enterBackground =
            typedArray.getResourceId(
                R.styleable.TitleLayout_enterTextBackGround,
                R.mipmap.ic_launcher_round
            )
        enterBackground_isVisible =
            typedArray.getBoolean(
                R.styleable.TitleLayout_enterTextBackGround_isVisible,
                false
            )
        enterBackground_height =
            typedArray.getDimension(R.styleable.TitleLayout_enterTextBackGround_height,
                resources.getDimension(R.dimen.dip30dp))
        enterBackground_width =
            typedArray.getDimension(R.styleable.TitleLayout_enterTextBackGround_width,
                resources.getDimension(R.dimen.dip30dp))
        title_bold =
            typedArray.getBoolean(
                R.styleable.TitleLayout_title_bold,
                false
            )
        bt_enter.setText(enter_text)
        bt_enter.setTextColor(enterTextColor)
        ImageUtil.showLocal(exit_img, exit_imgBackGround)
        tv_title.setTextColor(titleColor)
        tv_title.setText(title_text)
        //标题是否设置为粗体
        if (title_bold) {
            tv_title.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD))
        }
        // The pixel size is passed through DensityUtil.px2dip, and the result goes to setTextSize,
        // which reads its argument in sp by default.
        tv_title.setTextSize(
            DensityUtil.px2dip(
                context,
                titleTextSize
            ).toFloat()
        )
        layout_id.setBackgroundColor(backgroundColor)
        bt_enter.setTextSize(
            DensityUtil.px2dip(
                context,
                enterTextSize
            ).toFloat()
        )
        // The enter background is applied only when enterTextBackGround_isVisible is true, so
        // setting enterTextBackGround alone has no effect.
        if (enterBackground_isVisible) {
            bt_enter.setBackgroundResource(enterBackground)
        }
        // INVISIBLE rather than GONE keeps the hidden view's space in the layout.
        if (!enter_isVisible) {
            bt_enter.setVisibility(View.INVISIBLE)
        } else {
            bt_enter.setVisibility(View.VISIBLE)
        }
        if (!exit_isVisible) {
            bt_exit.setVisibility(View.INVISIBLE)
        } else {
            bt_exit.setVisibility(View.VISIBLE)
        }
        // Recycling must come after the last attribute read, since a TypedArray may not be used
        // once recycled.
        typedArray.recycle()
        // Both children share this view as their listener, and onClick tells them apart by view
        // id.
        bt_exit.setOnClickListener(this)
        bt_enter.setOnClickListener(this)
    }

    override fun onClick(v: View) {
        when (v.id) {
            // A listener must be registered before the user taps, because the !! asserts it is
            // non-null; exit taps call setBTExit and enter taps call setBTEnter.
            R.id.exit -> mTitleLayoutOnClickListener!!.setBTExit()
            R.id.enter -> mTitleLayoutOnClickListener!!.setBTEnter()
            else -> {
            }
        }
    }

    /**
     * @Purpose:设置监听
     */
    interface TitleLayoutOnClickListener {
        fun setBTExit()
        fun setBTEnter()
    }

    /**
     * 设置右侧文字内容
     *
     * @Params: [bt_enterContent]
     */
    fun setBTEnterContent(bt_enterContent: String?) {
        // A null argument leaves the current text as it is instead of clearing it.
        if (bt_enterContent != null) {
            bt_enter.setText(bt_enterContent)
        }
    }

    /**
     * 右侧文字是否显示
     */
    fun setBTEnterVisible(bt_enterVisible: Int) {
        // View.VISIBLE is 0, so passing 0 shows the view, and any other value, including View.GONE
        // (8), makes it INVISIBLE.
        if (bt_enterVisible == 0) {
            bt_enter.setVisibility(View.VISIBLE)
        } else {
            bt_enter.setVisibility(View.INVISIBLE)
        }
    }

    /**
     * @Purpose:设置中间内容
     */
    fun setTitleContent(titleText: String?) {
        // As with the enter text, null keeps the existing title.
        if (titleText != null) {
            tv_title.setText(titleText)
        }
    }

    fun setBtEnterTextColor(color: Int) {
        bt_enter.setTextColor(color)
    }

    fun getEnterText(): String {
        // Reads the text shown right now, so it reflects setBTEnterContent calls rather than the
        // enterText attribute.
        return bt_enter.getText().toString()
    }

    fun setTitleLayoutBackGroundColor(color: Int) {
        layout_id.setBackgroundColor(color)
    }

    fun setTitleLayoutOnClickListener(mTitleLayoutOnClickListener: TitleLayoutOnClickListener?) {
        this.mTitleLayoutOnClickListener = mTitleLayoutOnClickListener
    }

    private lateinit var bt_exit: LinearLayout
    private lateinit var exit_img: ImageView
    private lateinit var bt_enter: TextView
    private lateinit var tv_title: TextView
    private lateinit var layout_id: RelativeLayout
    private var exit_text: String? = null
    private var exit_imgBackGround = 0
    private var enter_text: String? = null
    private var title_text: String? = null
    private var backgroundColor = 0
    private var enterTextColor = 0
    private var titleColor = 0
    private var enter_isVisible = false
    private var exit_isVisible = true
    private var titleTextSize = 0f
    private var enterTextSize = 0f
    private var enterBackground = 0
    private var enterBackground_isVisible = false
    private var enterBackground_height: Float = 0f
    private var enterBackground_width: Float = 0f
    private var title_bold = false
    private var mTitleLayoutOnClickListener: TitleLayoutOnClickListener? = null

    companion object {
        private const val TAG = "TitleLayout"
    }
}
