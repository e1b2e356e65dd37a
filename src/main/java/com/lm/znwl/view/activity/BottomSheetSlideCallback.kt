/*
 * Bottom sheet callback that ignores both state changes and slide offsets, for places where one
 * must be supplied.
 */
package com.lm.znwl.view.activity

import android.view.View
import com.google.android.material.bottomsheet.BottomSheetBehavior

internal class BottomSheetSlideCallback : BottomSheetBehavior.BottomSheetCallback() {
    override fun onStateChanged(bottomSheet: View, newState: Int) {}
    override fun onSlide(bottomSheet: View, slideOffset: Float) {}
}
