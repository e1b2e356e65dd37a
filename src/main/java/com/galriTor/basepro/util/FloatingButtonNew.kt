/*
 * show sets the icon, wires the tap, sizes the view and adds it to the given root, while hide
 * takes it out of whatever FrameLayout holds it; isShowing follows these two calls.
 */
package com.galriTor.basepro.util

import android.app.Activity
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import com.bumptech.glide.Glide
import com.galriTor.basepro.databinding.LayoutFloatingButtonBinding

/**
 * The floating AI-guide button: an image at the lower right of the screen's content that calls
 * back when tapped.
 */
class FloatingButtonNew(private val activity: Activity) : FrameLayout(activity) {
    private val binding = LayoutFloatingButtonBinding.inflate(activity.layoutInflater, this, true)
    var isShowing = false
        private set

    /**
     * rootView must be a FrameLayout, or the cast below throws ClassCastException.
     */
    fun show(rootView: View, iconResId: Int, onClick: () -> Unit) {
        updateIcon(iconResId)
        binding.floatingButton.setOnClickListener { onClick() }
        // 64 dp in pixels at the screen's density.
        val size = (64 * activity.resources.displayMetrics.density).toInt()
        val params = FrameLayout.LayoutParams(size, size, Gravity.BOTTOM or Gravity.END)
        // Right margin is a quarter of the size and bottom margin twice it; at density 3 the size
        // is 192 px, so the margins are 48 px and 384 px.
        params.setMargins(0, 0, size / 4, size * 2)
        (rootView as FrameLayout).addView(this, params)
        isShowing = true
    }

    fun updateIcon(iconResId: Int) {
        Glide.with(activity).load(iconResId).into(binding.floatingButton)
    }

    fun hide() {
        (parent as? FrameLayout)?.removeView(this)
        isShowing = false
    }
}
