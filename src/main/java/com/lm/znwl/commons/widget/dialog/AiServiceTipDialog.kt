/*
 * Shows a title and message with one close button. onCreate inflates the layout and fills it from
 * the constructor values. A tap on close notifies the listener, and every click then dismisses the
 * dialog. dismiss also removes the close button's listener once the binding exists.
 */
package com.lm.znwl.commons.widget.dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.View
import com.lm.znwl.R
import com.lm.znwl.databinding.AiTipDialogBinding

class AiServiceTipDialog(context: Context, themeResId: Int, private val type: Int, private val title:String,
                         msg:String):
    Dialog(context, themeResId),
    View.OnClickListener {

    private lateinit var binding: AiTipDialogBinding

    /**
     * Stores msg for initViews to read in onCreate; the view is not built at construction time.
     */
    private val content:String=msg

    /**
     * The type argument is stored but this class never reads it.
     */
    constructor(context: Context) : this(context, R.style.MyDialog,0,"","")

    /**
     * 按钮点击事件的监听
     */
    private var onBtnClickListener: OnBtnClickListener? = null
    fun setOnBtnClickListener(listener: OnBtnClickListener) { onBtnClickListener = listener }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = AiTipDialogBinding.inflate(layoutInflater)
        setContentView(binding!!.root)
        initViews()
    }

    private fun initViews() {
        binding.byClose.setOnClickListener(this)
        binding.byContent.text=content
        binding.byTitle.text=title
    }

    override fun onClick(v: View) {
        when (v.id) {
            // Only the close button has a listener, so onCancelClick is the only callback this
            // dialog makes.
            R.id.by_close -> {
                onBtnClickListener?.onCancelClick()
            }
        }
        dismiss()
    }

    /**
     * 接口
     */
    interface OnBtnClickListener {
        fun onCancelClick()
    }

    override fun dismiss() {
        super.dismiss()
        // dismiss() can run before onCreate, and the guard avoids touching the lateinit binding
        // before it is set.
        if (!::binding.isInitialized) return
        binding.byClose.setOnClickListener(null)
    }
}
