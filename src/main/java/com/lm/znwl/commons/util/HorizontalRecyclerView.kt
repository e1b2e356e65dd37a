/*
 * A RecyclerView that takes a touch gesture away from its parent when the gesture starts, and
 * gives it back once a move step is more vertical than horizontal. Horizontal swipes therefore
 * scroll the list, while vertical drags reach an enclosing scroller.
 */
package com.lm.znwl.commons.util

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.recyclerview.widget.RecyclerView

/**
 * 水平滑动时禁止父布局拦截触摸事件，垂直滑动时交还给父布局
 */
class HorizontalRecyclerView(context: Context, attributeSet: AttributeSet?) :
    RecyclerView(context, attributeSet) {
    private var lastX: Float = 0.toFloat()
    private var lastY: Float = 0.toFloat()

    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        when (ev.action) {
            MotionEvent.ACTION_DOWN -> {
                // Blocking parent interception on down stops the parent from taking the gesture
                // before its direction is known.
                parent.requestDisallowInterceptTouchEvent(true)
                lastX = ev.x
                lastY = ev.y
            }
            MotionEvent.ACTION_MOVE -> {
                val currentX = ev.x
                val currentY = ev.y
                // The deltas cover a single move step, because lastX and lastY update on each
                // event; e.g. dx=3 and dy=5 counts as vertical and hands control back.
                val dx = Math.abs(currentX - lastX)
                val dy = Math.abs(currentY - lastY)
                if (dy > dx) { //垂直滑动
                    parent.requestDisallowInterceptTouchEvent(false)
                }
                lastX = currentX
                lastY = currentY
            }
            MotionEvent.ACTION_UP -> parent.requestDisallowInterceptTouchEvent(false)
            MotionEvent.ACTION_CANCEL -> parent.requestDisallowInterceptTouchEvent(false)
        }
        // super is always called, so the list still receives every event and scrolls normally.
        return super.dispatchTouchEvent(ev)
    }
}
