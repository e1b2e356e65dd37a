/*
 * Bottom-anchored dialog that lists map app names. Tapping a row calls MapNavUtils.openMapApp with
 * the second value of the availableMaps pair at the same index, plus the stored destination
 * lat/lng and the optional start point and addresses. onCreate sets the layout, initDig then sizes
 * and positions the window, and initViews binds the cancel button and adds one TextView per name
 * to llMaps. Cancel reports to onBtnClickListener and dismisses, while tapping a map row leaves
 * the dialog open.
 */
package com.lm.znwl.commons.widget

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView

import com.lm.znwl.R
import com.lm.znwl.commons.map.MapNavUtils

class BottomDialog : Dialog, View.OnClickListener {

    private val dialogContext: Context
    private var layoutRes = 0//布局
    private var mapNames: Array<String>? = null
    /**
     * Read by index in parallel with mapNames, so it needs at least as many entries as mapNames,
     * or the lookup for a later row throws.
     */
    private var availableMaps: MutableList<Pair<String, String>>? = null

    /**
     * Destination coordinates; they stay 0.0 unless the full constructor is used.
     */
    private var lat: Double = 0.0
    private var lng: Double = 0.0

    private var latStart: Double ?= null
    private var lngStart: Double ?= null
    private var address: String ?= null
    private var addressSta: String ?= null

    private lateinit var cancelBtn: Button //取消按钮


    /**
     * The two short constructors leave mapNames null, so initViews adds no map rows and only the
     * cancel button is wired.
     */
    constructor(context: Context) : super(context) {
        this.dialogContext = context
        this.layoutRes = R.layout.bottom_map_dialog
    }

    constructor(context: Context, resLayout: Int) : super(context) {
        this.dialogContext = context
        this.layoutRes = resLayout
    }

    constructor(
        context: Context,
        themeResId: Int,
        resLayout: Int,
        mapNames: Array<String>,
        availableMaps: MutableList<Pair<String, String>>,
        lat: Double,
        lng: Double,
        latStart: Double ?= null,
        lngStart: Double ?= null,
        address: String ?= null,
        addressSta: String ?= null
    ) : super(context, themeResId) {
        this.dialogContext = context
        this.layoutRes = resLayout
        this.mapNames = mapNames
        this.availableMaps = availableMaps
        this.lat = lat
        this.lng = lng
        this.latStart = latStart
        this.lngStart = lngStart
        this.address = address
        this.addressSta = addressSta
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(layoutRes)
        initDig()
        initViews()
    }

    private fun initViews() {
        cancelBtn = findViewById(R.id.mCustom_dialogCancel)
        cancelBtn.setOnClickListener(this)
        val scrollContainer = findViewById<LinearLayout>(R.id.llMaps)
        mapNames?.forEachIndexed { i, s ->
            val view = TextView(dialogContext).apply {
                text = s
                textSize = 16f
                setTextColor(Color.BLACK)
            }
            view.setOnClickListener {
                (it as TextView).text
                // i is the row's position in mapNames, so row i opens the app described by
                // availableMaps[i]; the row's own text plays no part in the choice.
                availableMaps?.get(i)?.let { mapInfo ->
                    // mapInfo 是一个 Pair<String, String> (标签, 二级标签)
                    // 调用第二个参数
                    val secondLabel = mapInfo.second
                    // 这里调用您的方法，传入第二个标签
                    MapNavUtils.openMapApp(view.context, secondLabel, lat, lng,latStart,lngStart,address,addressSta)
                }
            }
            val params = LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            ).apply {
                gravity = Gravity.CENTER_HORIZONTAL
                topMargin = 20.dpToPx() // 添加间距
            }
            // 设置布局参数
            view.layoutParams = params
            scrollContainer.addView(view)
        }
    }

    fun initDig() {
        window?.let {
            it.setLayout(
                WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.WRAP_CONTENT
            )
            // The window spans the full width at the bottom with a transparent background, so only
            // the inflated layout's content is visible.
            it.setGravity(Gravity.BOTTOM)
            it.setBackgroundDrawableResource(android.R.color.transparent)
            // 弹出、消失动画
            it.setWindowAnimations(R.style.BottomDialogAnimation)
        }
    }

    override fun onClick(v: View) {
        // Only the cancel button is registered with this listener; the id check limits the
        // callback to it, while dismiss runs for any view routed here.
        if (v.id == R.id.mCustom_dialogCancel) {
            // 回调外部传进来的 listener
            onBtnClickListener?.onCancelClick()
        }
        dismiss()
    }

    override fun dismiss() {
        super.dismiss()
        // cancelBtn is lateinit and unset until onCreate has run.
        if (!::cancelBtn.isInitialized) return
        // Removing the listener after dismissal drops the button's reference to this dialog.
        cancelBtn.setOnClickListener(null)
    }

    /**
     * Optional; when it is null, cancel simply dismisses without a callback.
     */
    var onBtnClickListener: OnBtnClickListener? = null

    interface OnBtnClickListener {
        // 只保留取消回调（底部弹窗只有取消）
        fun onCancelClick()
    }
}
