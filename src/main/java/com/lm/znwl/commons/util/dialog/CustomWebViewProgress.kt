/*
 * Shows a non-cancelable full-screen loading dialog for a web page. showNoBackNew inflates the
 * layout, fills or hides the message, starts the loading GIF, wires the title bar's exit button
 * and then shows the dialog, and closePD dismisses it. The dialog field starts as this, so every
 * call acts on the same instance.
 */
package com.lm.znwl.commons.util.dialog

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.lm.znwl.R
import com.lm.znwl.commons.util.ImageUtil
import com.lm.znwl.commons.util.TitleLayout

class CustomWebViewProgress : Dialog {
    var dialog: CustomWebViewProgress? = this

    /**
     * Both constructors pass the context through with !!, so a null context throws at
     * construction.
     */
    constructor(context: Context?) : super(context!!) {}


    constructor(context: Context?, theme: Int) : super(context!!, theme) {}

    fun showNoBackNew(context: Context?, message: CharSequence?) {
        dialog!!.setTitle("")
        dialog!!.setContentView(R.layout.progress_custom_web)
        if (message == null || message.isEmpty()) {
            dialog!!.findViewById<View>(R.id.message).visibility = View.GONE
        } else {
            val txt = dialog!!.findViewById<View>(R.id.message) as TextView
            txt.text = message
        }

        val imageView = dialog!!.findViewById<View>(R.id.spinnerImageView) as ImageView
        val titleLayout = dialog!!.findViewById<View>(R.id.web_titleLayout) as TitleLayout

        ImageUtil.showGIF(imageView, R.drawable.ic_web_loading)

        titleLayout.setTitleLayoutOnClickListener(object : TitleLayout.TitleLayoutOnClickListener{
            // Exit finishes the host and then dismisses the dialog; the context given to
            // showNoBackNew must be an Activity or the cast throws.
            override fun setBTExit() {
                (context as Activity).finish()
                if (dialog != null) {
                    dialog!!.dismiss()
                }
            }

            override fun setBTEnter() {}
        })
        dialog!!.setCancelable(false)
        dialog!!.setCanceledOnTouchOutside(false)
        dialog!!.show()
    }

    fun closePD(activity: Activity?) {
        if (dialog != null) {
            dialog!!.dismiss()
        }
    }
}
