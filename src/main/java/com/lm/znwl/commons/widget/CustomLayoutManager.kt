/*
 * Extends LinearLayoutManager to run an optional callback at the end of every completed
 * RecyclerView layout pass, after the base class has done its own work.
 */
package com.lm.znwl.commons.widget

import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

class CustomLayoutManager(context: Context) : LinearLayoutManager(context) {
    private var onLayoutCompleteCallback: Runnable? = null
    fun setOnLayoutCompleteCallback(callback: Runnable?) {
        this.onLayoutCompleteCallback = callback
    }


    override fun onLayoutCompleted(state: RecyclerView.State?) {
        super.onLayoutCompleted(state)
        onLayoutCompleteCallback?.run()
    }

}
