/*
 * Shows a title and message with either a single acknowledge button or a cancel/confirm pair,
 * selected by type. The view is built in onCreate from the constructor values. Each button click
 * goes to onClick, which notifies the listener when needed and then always dismisses. Overriding
 * dismiss removes the button listeners once the binding exists.
 */
package com.lm.znwl.commons.widget.dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.View
import com.lm.znwl.R
import com.lm.znwl.databinding.AiJhTipDialogBinding

class AiServiceJhTipDialog(
    context: Context, themeResId: Int, private val content: String, private val type: Int,
    private val title: String
) : Dialog(context, themeResId),
    View.OnClickListener {

    private lateinit var binding: AiJhTipDialogBinding

    /**
     * With type 0 the dialog uses the two-button mode and shows empty text.
     */
    constructor(context: Context) : this(context, R.style.MyDialog, "", 0, "")

    /**
     * 按钮点击事件的监听
     */
    var onBtnClickListener: OnBtnClickListener? = null
    @JvmName("setBtnClickListener")
    fun setOnBtnClickListener(listener: OnBtnClickListener) { onBtnClickListener = listener }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = AiJhTipDialogBinding.inflate(layoutInflater)
        setContentView(binding!!.root)
        initViews()
    }

    private fun initViews() {
        binding.jhCancel.setOnClickListener(this)
        binding.jhSure.setOnClickListener(this)
        binding.jhContent.text=content
        binding.jhTitle.text=title
        if (type==1){
            binding.jhCancel.visibility=View.GONE
            binding.jhSure.visibility=View.VISIBLE
            binding.jhSure.text = context.getString(R.string.i_know)
        }else{
            binding.jhCancel.visibility=View.VISIBLE
            binding.jhSure.visibility=View.VISIBLE
            binding.jhSure.text = context.getString(R.string.sure_str)
        }
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.jh_cancel -> {
                onBtnClickListener?.onCancelClick()
            }
            R.id.jh_sure -> {
                // In single-button mode the listener is never told about the click; only the
                // two-button mode calls onOkClick.
                if (type==1){
                    this.dismiss()
                }else{
                    onBtnClickListener?.onOkClick()
                }
            }
        }
        dismiss()
    }

    /**
     * 接口
     */
    interface OnBtnClickListener {
        fun onCancelClick()
        fun onOkClick()
    }

    override fun dismiss() {
        super.dismiss()
        // Guards against dismiss() running before onCreate, when reading the lateinit binding
        // would throw.
        if (!::binding.isInitialized) return
        binding.jhCancel.setOnClickListener(null)
        binding.jhSure.setOnClickListener(null)
    }
}
