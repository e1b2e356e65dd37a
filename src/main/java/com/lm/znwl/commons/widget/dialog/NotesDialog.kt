/*
 * Shows a notice dialog with a single close control, whose body text can be replaced by a message
 * passed to the constructor. onCreate sets the chosen layout, defaulting to notes_dialog, and
 * initViews finds mDialogClose and mDialogContent in it. Tapping the close view notifies
 * onBtnClickListener, if one is set, and then dismisses the dialog.
 */
package com.lm.znwl.commons.widget.dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.TextView
import com.lm.znwl.R

class NotesDialog : Dialog, View.OnClickListener {
    private lateinit var cancelBtn: TextView
    private lateinit var contentTv: TextView
    private var contentMsg: String = ""
    private val dialogContext: Context
    private var layoutRes: Int = 0
    var onBtnClickListener: OnBtnClickListener? = null

    constructor(context: Context) : super(context) {
        dialogContext = context
        layoutRes = R.layout.notes_dialog
    }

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
    ) : super(context, theme) {
        dialogContext = context
        layoutRes = resLayout
        this.contentMsg = contentMsg
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(layoutRes)
        initViews()
    }

    private fun initViews() {
        cancelBtn = findViewById(R.id.mDialogClose)
        contentTv = findViewById(R.id.mDialogContent)
        // An empty message keeps the text the layout already defines; the one- and two-argument
        // constructors always leave contentMsg empty.
        if (contentMsg.isNotEmpty()) contentTv.text = contentMsg
        cancelBtn.setOnClickListener(this)
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.mDialogClose -> {
                onBtnClickListener?.onCancelClick()
            }
        }
        dismiss()
    }

    override fun dismiss() {
        super.dismiss()
        // Guarded because dismiss can run before onCreate has assigned cancelBtn.
        if (::cancelBtn.isInitialized) cancelBtn.setOnClickListener(null)
    }

    interface OnBtnClickListener {
        fun onCancelClick()
    }
}
