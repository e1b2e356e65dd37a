/*
 * Wraps a ViewPager2 in a FrameLayout that fills the wrapper and passes the adapter, the current
 * item and the page-change callbacks through to it. The wrapper declines to intercept move events,
 * so a drag inside it is dispatched to the pager and its children rather than being taken over by
 * the FrameLayout.
 */
package com.lm.znwl.view.ui

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.widget.FrameLayout

import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2

class NoInterceptViewPager @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val viewPager2: ViewPager2 = ViewPager2(context)

    init {
        addView(viewPager2, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT)
    }

    fun setAdapter(adapter: RecyclerView.Adapter<*>) {
        viewPager2.adapter = adapter
    }

    fun setCurrentItem(item: Int, smoothScroll: Boolean = true) {
        viewPager2.setCurrentItem(item, smoothScroll)
    }

    fun registerOnPageChangeCallback(callback: ViewPager2.OnPageChangeCallback) {
        viewPager2.registerOnPageChangeCallback(callback)
    }

    // 禁用滑动手势
    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        // Returning false for every ACTION_MOVE means this layout never claims a drag for itself;
        // down, up and other actions still get FrameLayout's default decision.
        if (ev.actionMasked == MotionEvent.ACTION_MOVE) {
            return false
        }
        return super.onInterceptTouchEvent(ev)
    }
}
