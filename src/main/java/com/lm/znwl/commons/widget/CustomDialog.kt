/*
 * Shows a confirm/cancel dialog whose message and confirm-button text depend on a numeric type,
 * reports the tap to an optional OnBtnClickListener, then closes on either button. The full
 * constructor stores the layout, message and type. onCreate loads the layout and initViews binds
 * the buttons and applies the type. dismiss removes the handlers from both buttons once they
 * exist.
 */
package com.lm.znwl.commons.widget

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.TextView
import com.lm.znwl.R

class CustomDialog : Dialog, View.OnClickListener {
    interface OnBtnClickListener {
        /**
         * 确定按钮事件
         */
        fun onOkClick()

        /**
         * 取消按钮事件
         */
        fun onCancelClick()
    }

    var onBtnClickListener: OnBtnClickListener? = null

    @JvmName("setBtnClickListener")
    fun setOnBtnClickListener(listener: OnBtnClickListener?) {
        onBtnClickListener = listener
    }
    private var layoutRes = 0 //布局
    private var contentMsg: String = ""
    private lateinit var contentTv: TextView
    private lateinit var confirmBtn: Button
    private lateinit var cancelBtn: Button
    private val dialogContext: Context
    private var type = 0//弹窗内容类型（3--权限获取失败,4--删除数据）

    constructor(context: Context) : super(context) {
        dialogContext = context
    }

    /**
     * Only the full constructor sets contentMsg and type. Here they keep their defaults, so the
     * type checks in initViews leave the text and button labels from the layout.
     */
    constructor(context: Context, resLayout: Int) : super(context) {
        dialogContext = context
        layoutRes = resLayout
    }

    constructor(
        context: Context,
        theme: Int,
        resLayout: Int,
        contentMsg: String,
        type: Int = 0
    ) : super(
        context,
        theme
    ) {
        dialogContext = context
        layoutRes = resLayout
        this.contentMsg = contentMsg
        this.type = type
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(layoutRes)
        initViews()
    }

    /***
     * 初始化界面控件
     */
    private fun initViews() {
        confirmBtn = findViewById(R.id.mCustom_dialogConfrim)
        cancelBtn = findViewById(R.id.mCustom_dialogCancel)
        contentTv = findViewById(R.id.mCustom_dialogContent)
        confirmBtn.setOnClickListener(this)
        cancelBtn.setOnClickListener(this)
        // Types 0 and 3 keep the layout's own message text. For example, type 4 shows contentMsg
        // and also gets the fixed delete label and colour below.
        if (type != 0 && type != 3) {
            contentTv.text = contentMsg
        }
        when (type) {
            2 -> {
                confirmBtn.text = dialogContext.getString(R.string.i_know)
            }
            3 -> {
                confirmBtn.text = dialogContext.getString(R.string.go_to_authorization)
            }
            4 -> {
                confirmBtn.text = "确定删除"
                confirmBtn.setTextColor(dialogContext.getColor(R.color.EE6D53))
            }
        }
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.mCustom_dialogConfrim -> onBtnClickListener?.onOkClick()
            R.id.mCustom_dialogCancel -> onBtnClickListener?.onCancelClick()
        }
        dismiss()
    }

    /***
     * dialog消失时,取消控件(View或其子父类控件)之间的互相引用
     */
    override fun dismiss() {
        super.dismiss()
        // initViews assigns confirmBtn and cancelBtn together, so checking one covers both when
        // dismiss runs before onCreate.
        if (!::confirmBtn.isInitialized) return
        confirmBtn.setOnClickListener(null)
        cancelBtn.setOnClickListener(null)
    }
}
