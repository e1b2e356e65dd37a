/*
 * Builds a two-button confirmation dialog from a layout resource and reports which button was
 * tapped. The layout comes from the constructor, defaulting to my_exit_dialog; onCreate sets it as
 * content, then initViews looks up five views by fixed ids, so any layout passed in must contain
 * all five of them. type picks between two presentations: 1 shows the alternate title my_title_tc
 * with the button_sure_exit label, while any other value shows the normal title and content with
 * sure_str. Each tap calls the matching listener method and then dismisses.
 */
package com.lm.znwl.commons.widget.dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.TextView
import com.lm.znwl.R

class MyExitDialog : Dialog, View.OnClickListener {
    private lateinit var myCancel: Button
    private lateinit var myConfrim: Button
    private lateinit var myTitle: TextView
    private lateinit var myTitleTc: TextView
    private lateinit var myContent: TextView
    private var contentMsg: String = ""
    private val dialogContext: Context
    private var layoutRes: Int = 0
    /**
     * Only the value 1 is treated specially in initViews; 0 and every other value give the default
     * presentation.
     */
    private var type: Int = 0
    private var onBtnClickListener: OnBtnClickListener? = null

    fun setOnBtnClickListener(listener: OnBtnClickListener) {
        onBtnClickListener = listener
    }

    constructor(context: Context) : super(context) {
        dialogContext = context
        layoutRes = R.layout.my_exit_dialog
    }

    constructor(context: Context, resLayout: Int) : super(context) {
        dialogContext = context
        layoutRes = resLayout
    }

    /**
     * The only constructor that takes a theme and a type; the other two leave type at 0.
     */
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
        this.type = type
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(layoutRes)
        initViews()
    }

    private fun initViews() {
        myTitle = findViewById(R.id.my_title)
        myTitleTc = findViewById(R.id.my_title_tc)
        myContent = findViewById(R.id.my_content)
        myCancel = findViewById(R.id.my_cancel)
        myConfrim = findViewById(R.id.my_confrim)
        myCancel.setOnClickListener(this)
        myConfrim.setOnClickListener(this)
        if (type==1){
            myTitle.visibility= View.GONE
            myContent.visibility= View.GONE
            myTitleTc.visibility= View.VISIBLE
            // The confirm button's colour and label are set in code for both branches, so they
            // override whatever the layout defines.
            myConfrim.setTextColor(context.resources.getColor(R.color.jq_05A35A))
            myConfrim.text=context.getString(R.string.button_sure_exit)
        }else{
            myTitle.visibility= View.VISIBLE
            myContent.visibility= View.VISIBLE
            myTitleTc.visibility= View.GONE
            myConfrim.setTextColor(context.resources.getColor(R.color.jq_FF0000))
            myConfrim.text=context.getString(R.string.sure_str)
        }
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.my_confrim -> {
                onBtnClickListener?.onOkClick()
            }

            R.id.my_cancel -> {
                onBtnClickListener?.onCancelClick()
            }
        }
        dismiss()
    }

    override fun dismiss() {
        super.dismiss()
        // dismiss can run before onCreate; checking myConfrim alone is enough because initViews
        // assigns both buttons together.
        if (!::myConfrim.isInitialized) return
        myConfrim.setOnClickListener(null)
        myCancel.setOnClickListener(null)
    }

    interface OnBtnClickListener {
        fun onOkClick()
        fun onCancelClick()
    }
}
