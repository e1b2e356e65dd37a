/*
 * Shows a themed dialog with a title built from three string resources and a body that defaults to
 * home_dialog_js_content. onCreate inflates the binding, and initViews fills both texts and wires
 * the cancel and confirm buttons. Each tap calls the matching listener method and then dismisses
 * the dialog.
 */
package com.lm.znwl.commons.widget.dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.text.Html
import android.view.View
import com.lm.znwl.R
import com.lm.znwl.databinding.UnLockDialogBinding

class UnLockDialog(context: Context, themeResId: Int, private var content: String = context.getString(R.string.home_dialog_js_content)) :
    Dialog(context, themeResId), View.OnClickListener {
    private lateinit var binding: UnLockDialogBinding
    var onBtnClickListener: OnBtnClickListener? = null

    /**
     * The public property already generates a setter named setOnBtnClickListener with the same
     * signature, so without this JvmName the two would clash on the JVM.
     */
    @JvmName("setBtnClickListener")
    fun setOnBtnClickListener(listener: OnBtnClickListener?) {
        onBtnClickListener = listener
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = UnLockDialogBinding.inflate(layoutInflater)
        setContentView(binding.root)
        initViews()
    }

    private fun initViews() {
        val t =
            context.getString(R.string.unlock_service_prompt) + "<font color='#0a35a'>" + context.getString(
                R.string.all_guides
            ) + "</font>" + context.getString(
                R.string.content
            );
        // The middle string is wrapped in a font tag so that fromHtml renders it in its own
        // colour; resource texts are inserted unescaped, so any markup inside them is interpreted
        // too.
        binding.lockTitle.text = Html.fromHtml(t, Html.FROM_HTML_MODE_LEGACY)
        binding.lockContent.text = content
        binding.lockCancel.setOnClickListener(this)
        binding.lockSure.setOnClickListener(this)
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.lock_cancel -> {
                onBtnClickListener?.onCancelClick()
            }

            R.id.lock_sure -> {
                onBtnClickListener?.onOkClick()
            }

        }
        dismiss()
    }

    override fun dismiss() {
        super.dismiss()
        // Skips cleanup when dismiss runs before onCreate created the binding.
        if (!::binding.isInitialized) return
        binding.lockCancel.setOnClickListener(null)
        binding.lockSure.setOnClickListener(null)
    }

    interface OnBtnClickListener {
        fun onOkClick()
        fun onCancelClick()
    }
}
