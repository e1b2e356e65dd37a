/*
 * Shows a full-width dialog at the bottom of the screen with edit, delete and cancel controls,
 * reports each tap to an optional OnBtnClickListener, then closes itself. onCreate loads the
 * chosen layout, styles the window and then binds the three click handlers. dismiss removes the
 * cancel handler once the views exist.
 */
package com.lm.znwl.commons.widget

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import com.lm.znwl.R

class BottomTrackDialog : Dialog, View.OnClickListener {
    interface OnBtnClickListener {
        fun onEditClick()
        fun onCancelClick()
        fun onDeleteClick()
    }

    var onBtnClickListener: OnBtnClickListener? = null
    private var layoutRes = 0 //布局
    private lateinit var cancelBtn: Button
    private val dialogContext: Context

    constructor(context: Context) : super(context) {
        dialogContext = context
        // The one-argument constructor uses the default bottom_more_dialog layout. Any layout
        // passed to the other constructors must contain the three ids that initViews looks up.
        layoutRes = R.layout.bottom_more_dialog
    }

    constructor(context: Context, resLayout: Int) : super(context) {
        dialogContext = context
        layoutRes = resLayout
    }

    constructor(context: Context, theme: Int, resLayout: Int) : super(context, theme) {
        dialogContext = context
        layoutRes = resLayout
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(layoutRes)
        initDig()
        initViews()
    }

    /***
     * 初始化界面控件
     */
    private fun initViews() {
        cancelBtn = findViewById(R.id.mCustom_dialogCancel)
        val editTv = findViewById<TextView>(R.id.tv_edit)
        val deleteTv = findViewById<TextView>(R.id.tv_delete)
        cancelBtn.setOnClickListener(this)
        editTv.setOnClickListener(this)
        deleteTv.setOnClickListener(this)

    }

    /**
     * 初始化布局参数
     */
    fun initDig() {
        val window = window
        window?.let {
            // Full width, as tall as the content, pinned to the bottom over a transparent
            // background.
            it.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            it.setGravity(Gravity.BOTTOM)
            it.setBackgroundDrawableResource(android.R.color.transparent)
            it.setWindowAnimations(R.style.BottomDialogAnimationNew)
        }
    }

    /**
     * Every click dismisses the dialog after notifying the listener, even when no listener is set.
     */
    override fun onClick(v: View) {
        when (v.id) {
            R.id.mCustom_dialogCancel -> onBtnClickListener?.onCancelClick()
            R.id.tv_edit -> onBtnClickListener?.onEditClick()
            R.id.tv_delete -> onBtnClickListener?.onDeleteClick()
        }
        dismiss()
    }

    /***
     * dialog消失时,取消控件(View或其子父类控件)之间的互相引用
     */
    override fun dismiss() {
        super.dismiss()
        // Stops dismiss from failing when it runs before onCreate, while cancelBtn is still
        // uninitialised and reading it would throw.
        if (!::cancelBtn.isInitialized) return
        cancelBtn.setOnClickListener(null)
    }
}
