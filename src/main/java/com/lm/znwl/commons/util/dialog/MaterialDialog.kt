/*
 * Builds a two-button confirmation dialog. The constructors store the layout and the texts,
 * onCreate binds the title, content and both buttons from that layout, and onClick passes button
 * taps to the OnBtnClickListener given through showChooseDialog. Only the seven-argument
 * constructor sets texts; the other two leave them empty.
 */
package com.lm.znwl.commons.util.dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import com.lm.znwl.R
import com.lm.znwl.commons.util.Tools

/**
 *描述：MaterialDialog对话框
 */
class MaterialDialog : Dialog, View.OnClickListener {
    /** dialog holder上下文 */
    var mContext: Context?

    /** dialog 主体view 布局 */
    var layoutRes = 0

    /** 标题 */
    private var mMeterial_title: TextView? = null

    /** 内容 */
    private var mMeterial_content: TextView? = null

    /** 取消 */
    private var cancelBtn: TextView? = null

    /** 确定 */
    private var confirmBtn: TextView? = null
    private var titleMsg = "" //标题
    private var contentMsg = "" //内容
    private var cancelStr = "" //取消显示文字
    private var confirmlStr = "" //确认显示文字

    private var onBtnClickListener: OnBtnClickListener? = null


    interface OnBtnClickListener {
        fun onOkClick() //点击确定回调函数
        fun onCancelClick() // 点击取消回调函数
    }

    constructor(context: Context) : super(context) {
        mContext = context
        layoutRes = R.layout.meterial_dialog_layout
    }

    /**
     * Any resLayout passed here must contain the same four view ids, since onCreate looks them up
     * and casts them to TextView.
     */
    constructor(context: Context, resLayout: Int) : super(context) {
        mContext = context
        layoutRes = resLayout
    }


    /**
     * Every argument is dereferenced with !!, so a null for any of them throws
     * NullPointerException during construction.
     */
    constructor(
        context: Context?, theme: Int?, resLayout: Int?,
        titleMsg: String?, contentMsg: String?,
        confirmlStr: String?, cancelStr: String?
    ) : super(context!!, theme!!) {
        mContext = context
        layoutRes = resLayout!!
        this.titleMsg = titleMsg!!
        this.confirmlStr = confirmlStr!!
        this.cancelStr = cancelStr!!
        this.contentMsg = contentMsg!!
    }

    /**
     * Runs on the first show, so the texts and layoutRes must already be set by then.
     */
    override fun onCreate(savedInstanceState: Bundle?) {

        super.onCreate(savedInstanceState)
        setContentView(layoutRes) //设置dialog 布局
        mMeterial_title = findViewById(R.id.mMeterial_title) as TextView
        mMeterial_content = findViewById(R.id.mMeterial_content) as TextView
        cancelBtn = findViewById(R.id.mMeterial_rightBt) as TextView//取消

        confirmBtn = findViewById(R.id.mMeterial_leftBt) as TextView//确定
        confirmBtn!!.setOnClickListener(this)
        cancelBtn!!.setOnClickListener(this)
        // Both button texts are set here; the cancel text is set a second time below, only when
        // that button is shown.
        confirmBtn!!.setText(confirmlStr)
        cancelBtn!!.setText(cancelStr)
        // The cancel button and title are shown only when Tools.isNotEmptyString returns true for
        // their text, and are hidden otherwise.
        if (Tools.isNotEmptyString(cancelStr)) {
            cancelBtn!!.visibility = RelativeLayout.VISIBLE
            cancelBtn!!.text = cancelStr
        } else {
            cancelBtn!!.visibility = RelativeLayout.GONE
        }
        if (Tools.isNotEmptyString(titleMsg)) {
            mMeterial_title!!.text = titleMsg
            mMeterial_title!!.visibility = RelativeLayout.VISIBLE
        } else {
            mMeterial_title!!.visibility = RelativeLayout.GONE
        }
        // The content text is always set, even when it is empty.
        mMeterial_content!!.text = contentMsg
    }

    /*设置监听 */
    override fun onClick(v: View) {

        // showChooseDialog must be called before either button is tapped, because the listener is
        // dereferenced with !!.
        when (v.id) {
            R.id.mMeterial_rightBt -> {
                onBtnClickListener!!.onOkClick()

            }
            R.id.mMeterial_leftBt -> {
                onBtnClickListener!!.onCancelClick()
            }
        }


    }

    /**
     *调用对外听监听设置按钮回调事件
     */
    fun showChooseDialog(onBtnClickListener: OnBtnClickListener?) {
        // Only stores the listener; it neither shows nor dismisses the dialog, so the caller still
        // calls show and handles dismissal inside the callbacks.
        this.onBtnClickListener = onBtnClickListener

    }


}
