package com.galriTor.basepro.util

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.DialogInterface.OnCancelListener
import android.content.DialogInterface
import android.graphics.drawable.AnimationDrawable
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.galriTor.basepro.R
import java.lang.ref.WeakReference

/**
 * A custom progress dialog with safety checks
 *
 * Features:
 * - Memory leak prevention using WeakReference
 * - Context validation
 * - Parent activity finish/destroy checks before dismiss
 */
class CustomProgres private constructor(
    context: Context,
    theme: Int = R.style.Custom_Progress
) : Dialog(context, theme) {

    // Use WeakReference to prevent memory leaks
    private val weakActivity: WeakReference<Activity?> = WeakReference(context as? Activity)

    /**
     * The layout is set here, so findViewById in later methods always finds these views.
     */
    init {
        setContentView(R.layout.progress_custom)
        setWindowProperties()
    }

    /**
     * Starts the spinner on any focus change, gain or loss. super is not called.
     */
    override fun onWindowFocusChanged(hasFocus: Boolean) {
        val spinnerImageView = findViewById<ImageView>(R.id.spinnerImageView)
        val drawable = spinnerImageView.background
        if (drawable is AnimationDrawable) {
            drawable.start()
        }
    }

    /**
     * Set the loading message
     * @param message The message to display, or null to hide
     */
    fun setMessage(message: CharSequence?) {
        val messageView = findViewById<TextView>(R.id.message)

        if (message.isNullOrEmpty()) {
            messageView.visibility = View.GONE
        } else {
            messageView.visibility = View.VISIBLE
            messageView.text = message
        }
    }

    /**
     * Safely dismiss the dialog only if context is valid
     */
    override fun dismiss() {
        // Skipped when the activity is gone or the dialog isn't showing, so calling it twice is
        // harmless.
        if (isValidContext() && isShowing) {
            super.dismiss()
        }
    }

    /**
     * Alternative method name for better API understanding
     */
    fun closeDialog() {
        dismiss()
    }

    /**
     * Show the progress dialog
     * @param message Optional message to display
     * @param cancelableTouchOutside Allow canceling by touching outside
     * @param cancelableBack Allow canceling with back button
     * @param cancelListener Optional listener for cancel events
     */
    fun show(
        message: CharSequence? = null,
        cancelableTouchOutside: Boolean = false,
        cancelableBack: Boolean = true,
        cancelListener: DialogInterface.OnCancelListener? = null
    ): CustomProgres {
        // Returns without showing when the context is invalid. The caller still gets this back and
        // can't tell the difference.
        if (!isValidContext()) return this

        setMessage(message)
        configCancelBehavior(cancelableTouchOutside, cancelableBack, cancelListener)
        super.show()
        return this
    }

    /**
     * Show a non-cancellable progress dialog (useful for critical operations)
     */
    fun showNonCancellable(message: CharSequence?) {
        show(message, cancelableTouchOutside = false, cancelableBack = false)
    }

    /**
     * Configure window properties for better UX
     */
    private fun setWindowProperties() {
        window?.apply {
            // Attributes are reassigned so the window applies the changed gravity and dim.
            attributes = attributes.apply {
                gravity = Gravity.CENTER
                dimAmount = 0.5f
            }
        }
    }

    /**
     * Configure cancel behavior
     */
    private fun configCancelBehavior(
        cancelableTouchOutside: Boolean,
        cancelableBack: Boolean,
        cancelListener: OnCancelListener?
    ) {
        setCanceledOnTouchOutside(cancelableTouchOutside)
        setCancelable(cancelableBack)
        // A null listener replaces any listener set earlier.
        setOnCancelListener(cancelListener)
    }

    /**
     * Check if the dialog's context is still valid
     * Prevents crashes when activity is finished/destroyed
     */
    private fun isValidContext(): Boolean {
        // Also false when the context was not an Activity, so such a dialog never shows or
        // dismisses.
        return weakActivity.get()?.let { activity ->
            !activity.isDestroyed && !activity.isFinishing
        } ?: false
    }

    companion object {
        /**
         * Create a new progress dialog instance
         * @param context Context to use
         * @return New CustomProgres instance
         */
        fun create(context: Context): CustomProgres {
            return CustomProgres(context, R.style.Custom_Progress)
        }
    }
}
