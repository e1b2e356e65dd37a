/*
 * Adds bottom padding to the content view equal to the window area hidden below its visible frame,
 * so the layout stays above a soft keyboard.
 */
package com.lm.znwl.commons.util

import android.graphics.Rect
import android.view.View

object AndroidBug5497Workaround {
    /**
     * 解决键盘布局问题
     * assist activity
     */
    fun assistActivity(contentView: View) {
        contentView.viewTreeObserver.addOnGlobalLayoutListener {
            val r = Rect()
            contentView.getWindowVisibleDisplayFrame(r)
            val h: Int = contentView.rootView.height

            val diff = h - r.bottom
            // Example: root height 2000 and visible bottom 1200 give diff 800, which is more than
            // 300, so padding is 800.
            if (diff > h * 0.15) {
                contentView.setPadding(0, 0, 0, diff)
            } else {
                contentView.setPadding(0, 0, 0, 0)
            }
        }
    }
}
