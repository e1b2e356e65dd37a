/*
 * Shows a modal loading dialog built from progress_custom, with an animated spinner taken from the
 * image view's background and an optional message. Both show variants re-inflate the layout, fetch
 * imageView and spinner again, set the message, cancel rules and a centered half-dimmed window,
 * then call the overridden show(), which starts the spinner. dismiss() stops the spinner first and
 * only dismisses while the activity captured at construction is still alive, so a dialog built
 * from a non-Activity context is never dismissed through it. setContentView must run before the
 * spinner lookup because each inflation replaces the views.
 */
package com.galriTor.basepro.util

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.DialogInterface.OnCancelListener
import android.graphics.drawable.AnimationDrawable
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.galriTor.basepro.R
import java.lang.ref.WeakReference

class CustomProgress(context: Context, themeResId: Int) : Dialog(context, themeResId) {

    var mParentActivity: Activity? = null
    /**
     * The referent is null when the constructor context is not an Activity, and isValidDestroy
     * then returns false for every check that reads it.
     */
    var weakActivity: WeakReference<Activity?>? = null
    private var spinner: AnimationDrawable? = null
    private var imageView: ImageView? = null
    private var dialog: CustomProgress? = null

    init {
        // Store the parent activity
        weakActivity =
            WeakReference(context as? Activity) // Convert Context to Activity if possible
        initAnimation()

        dialog = this
    }

    private fun initAnimation() {
        setContentView(R.layout.progress_custom)
        imageView = findViewById<ImageView>(R.id.spinnerImageView)
        // spinner stays null when the background is not an AnimationDrawable, which turns
        // startAnimation and stopAnimation into no-ops.
        spinner = imageView?.background as? AnimationDrawable
    }

    fun startAnimation() {
        spinner?.start()
    }

    fun stopAnimation() {
        spinner?.stop()
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        if (hasFocus) startAnimation()
    }

    override fun show() {
        super.show()
        startAnimation()
    }

    fun setMessage(message: CharSequence?) {
        // A null or empty message returns early without hiding the view, so text from an earlier
        // call stays visible.
        if (message == null || message.length <= 0) {
            return
        }
        findViewById<View>(R.id.message).visibility = View.VISIBLE
        val txt = findViewById<View?>(R.id.message) as TextView
        txt.text = message
        txt.invalidate()
    }

    override fun dismiss() {
        // The spinner is stopped before the activity check, so the animation halts even when the
        // dialog is left showing.
        stopAnimation()
        if (isValidDestroy(weakActivity?.get())) {
            super.dismiss()
        }
    }

    fun show(
        context: Context,
        message: CharSequence?,
        cancelable: Boolean,
        keyBack: Boolean,
        cancelListener: OnCancelListener?
    ): CustomProgress {
        setTitle("")
        // Re-inflating replaces the views, so the spinner is fetched again from the new layout.
        setContentView(R.layout.progress_custom)
        imageView = findViewById<ImageView>(R.id.spinnerImageView)
        spinner = imageView?.background as? AnimationDrawable

        if (message == null || message.length == 0) {
            findViewById<View>(R.id.message).visibility = View.GONE
        } else {
            val txt = findViewById<View?>(R.id.message) as TextView
            txt.text = message
        }
        // keyBack governs cancelling with the back key, and cancelable governs cancelling by
        // touching outside.
        setCancelable(keyBack)
        setCanceledOnTouchOutside(cancelable)
        setOnCancelListener(cancelListener)
        window!!.attributes.gravity = Gravity.CENTER
        val lp = window!!.attributes
        lp.dimAmount = 0.5f
        getWindow()!!.setAttributes(lp)
        show()

        return this
    }

    fun closePD() {
        if (isShowing) {
            if (isValidDestroy(weakActivity?.get())) {
                dismiss()
            }
        }
    }

    /**
     * Returns true only for a non-null activity that is neither finishing nor destroyed.
     */
    fun isValidDestroy(mActivity: Activity?): Boolean {
        var isValid = true
        if (mActivity == null) {
            return false
        }
        if (mActivity.isFinishing) {
            isValid = false
        }
        if (mActivity.isDestroyed) {
            isValid = false
        }

        return isValid
    }

    fun showNoBack(context: Context, message: CharSequence?) {
        // A call while already showing does nothing. Otherwise the stored activity must not be
        // destroyed, and the passed context must be an Activity that is neither finishing nor
        // destroyed.
        if (!isShowing) {
            if (weakActivity != null) {
                val tmp = weakActivity!!.get()
                if (tmp != null && tmp.isDestroyed) {
                    return
                }
            }
            if (context !is Activity) {
                return
            }
            if (context.isFinishing || context.isDestroyed) {
                return
            }

            setTitle("")
            setContentView(R.layout.progress_custom)
            // fetch the spinner animation from the image
            imageView = findViewById<ImageView>(R.id.spinnerImageView)
            spinner = imageView?.background as? AnimationDrawable

            if (message == null || message.length == 0) {
                findViewById<View>(R.id.message).visibility = View.GONE
            } else {
                val txt = findViewById<TextView>(R.id.message)
                txt.text = message
            }
            setCancelable(false)
            setCanceledOnTouchOutside(false)
            window!!.attributes.gravity = Gravity.CENTER
            val lp = window!!.attributes
            lp.dimAmount = 0.5f
            window!!.attributes = lp
            show()
            startAnimation()
        }
    }
}
