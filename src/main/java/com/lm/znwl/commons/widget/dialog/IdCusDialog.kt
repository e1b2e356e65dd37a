/*
 * Shows a full-width dialog anchored to the bottom of the screen that lets the user pick one
 * string from cusInfo on a WheelsView, with the wheel's selection set to pos. onCreate inflates
 * the binding, sizes and positions the window through initDig, then wires the wheel and both
 * buttons in initViews. A tap on idSure passes the wheel's current item to onSaveClick, a tap on
 * idCancel calls onCancelClick, and either tap then dismisses the dialog.
 */
package com.lm.znwl.commons.widget.dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import com.lm.znwl.R
import com.lm.znwl.commons.widget.wheel.WheelsView
import com.lm.znwl.databinding.BottomIdDialogBinding

/**
 * 身份  自定义
 *
 * */
class IdCusDialog(
    context: Context,
    themeResId: Int,
    var cusInfo: List<String> = arrayListOf(),
    var pos: Int
) :
    Dialog(context, themeResId), View.OnClickListener {
    /**
     * Assigned in onCreate; dismiss checks isInitialized because it can run before the dialog was
     * ever created.
     */
    private lateinit var binding: BottomIdDialogBinding
    private var onBtnClickListener: OnBtnClickListener? = null
    fun setOnBtnClickListener(listener: OnBtnClickListener) { onBtnClickListener = listener }

    /**
     * Uses the bottom animation style, an empty item list and position 0, so initViews leaves the
     * wheel unset unless cusInfo is replaced before onCreate.
     */
    constructor(context: Context) : this(context, R.style.BottomDialogAnimationAn, arrayListOf(), 0)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = BottomIdDialogBinding.inflate(layoutInflater)
        setContentView(binding.root)
        initDig()
        initViews()
    }

    private fun initViews() {
        // An empty list skips all wheel setup, including the selection, while the two buttons
        // below are still wired.
        if (cusInfo.size > 0) {
            binding.idWv.setSeletion(pos)
            binding.idWv.setOffset(1)
            binding.idWv.setItems(cusInfo)
            binding.idWv.setOnWheelViewListener(object : WheelsView.OnWheelViewListener() {
                override fun onSelected(selectedIndex: Int, item: String) {
                    // 选中时的回调
                }
            })
        }

        binding.idCancel.setOnClickListener(this)
        binding.idSure.setOnClickListener(this)
    }

    fun initDig() {
        val window = window
        // getWindow is nullable here; when it is null the dialog keeps its default size, gravity
        // and animation.
        if (null != window) {
            window.setLayout(
                WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.WRAP_CONTENT
            )
            window.setGravity(Gravity.BOTTOM)
            window.setWindowAnimations(R.style.BottomDialogAnimationAn)//设置动画
        }
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.idCancel -> {
                onBtnClickListener?.onCancelClick()
            }

            R.id.idSure -> {
                // When the wheel reports no selected item, onSaveClick is skipped but the dialog
                // still closes below.
                val seletedItem = binding.idWv.seletedItem
                seletedItem?.let {
                    onBtnClickListener?.onSaveClick(it)
                }
            }
        }
        // Runs after either button, so callers never need to dismiss from their callback.
        dismiss()
    }

    override fun dismiss() {
        super.dismiss()
        if (!::binding.isInitialized) return
        binding.idCancel.setOnClickListener(null)
        binding.idSure.setOnClickListener(null)
    }

    interface OnBtnClickListener {
        fun onSaveClick(cusInfo: String)
        fun onCancelClick()
    }
}
