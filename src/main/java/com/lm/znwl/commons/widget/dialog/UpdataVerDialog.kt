/*
 * Shows a version-update prompt with the given title and message. The close button is hidden when
 * isUp is 1. A tap on either button notifies onBtnClickListener as needed and then dismisses the
 * dialog. A confirm tap with type 1 only dismisses, and any other type calls onOkClick first.
 * Dismissing detaches both click listeners once the view binding exists.
 */
package com.lm.znwl.commons.widget.dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.View
import com.lm.znwl.R
import com.lm.znwl.databinding.AiVerUpdataDialogBinding

/**
 * 类的介绍：版本更新
 *
 */
class UpdataVerDialog : Dialog, View.OnClickListener {
    var onBtnClickListener: OnBtnClickListener? = null
    private var type: Int
    private val content: String
    private val title: String
    private val isUp: Int
    private lateinit var binding: AiVerUpdataDialogBinding

    constructor(
        context: Context,
        themeResId: Int,
        msg: String,
        type: Int,
        title: String,
        isUp: Int
    ) : super(context, themeResId) {
        this.type = type
        this.content = msg
        this.title = title
        this.isUp = isUp
    }

    /**
     * Blank title and message, with type 0 and isUp 0, so the close button shows and confirm
     * reaches onOkClick.
     */
    constructor(context: Context) : super(context, R.style.MyDialog) {
        this.type = 0
        this.content = ""
        this.isUp = 0
        this.title = ""
    }

    override
    fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = AiVerUpdataDialogBinding.inflate(layoutInflater)
        setContentView(binding.root)
        initViews()
    }

    private fun initViews() {
        binding.jhCancel.setOnClickListener(this)
        binding.jhSure.setOnClickListener(this)
        binding.jhContent.text = content
        binding.jhTitle.text = this.title
        // Only isUp 1 hides the close button, which leaves confirm as the sole way out; any other
        // value, such as 0, shows it.
        when (isUp) {
            1 -> {
                binding.jhCancel.visibility = View.GONE
            }
            else -> {
                binding.jhCancel.visibility = View.VISIBLE
            }
        }
    }

    override
    fun onClick(v: View) {
        when (v.id) {
            R.id.jh_cancel -> {
                onBtnClickListener?.onCancelClick()
            }
            // With type 1, confirm closes the dialog without telling the listener; with type 0 or
            // any other value, onOkClick runs and the dismiss below follows.
            R.id.jh_sure -> when (type) {
                1 -> dismiss()
                else -> onBtnClickListener?.onOkClick()
            }
        }
        dismiss()
    }

    override
    fun dismiss() {
        super.dismiss()
        // dismiss can run before onCreate has inflated the binding; reading the lateinit property
        // then would throw UninitializedPropertyAccessException.
        if (::binding.isInitialized) {
            binding.jhCancel.setOnClickListener(null)
            binding.jhSure.setOnClickListener(null)
        }
    }

    interface OnBtnClickListener {
        fun onOkClick()
        fun onCancelClick()
    }
}
