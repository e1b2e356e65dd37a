/*
 * Implements Lazy for the tour screen's binding: value creates ActivityTourBinding once, caches it
 * in mBinding and returns the cached instance on later reads.
 */
package com.lm.znwl.view.activity

import android.view.LayoutInflater
import androidx.viewbinding.ViewBinding
import com.galriTor.basepro.view.BaseVBActivity
import com.lm.znwl.databinding.ActivityTourBinding

/**
 * ViewBinding 懒加载：首次访问时通过反射调用 inflate，并设置状态栏与内容视图。
 */
internal class TourBindingLazy(
    private val activity: BaseVBActivity
) : Lazy<ViewBinding> {

    private var mBinding: ViewBinding? = null

    override val value: ViewBinding
        get() {
            var b = mBinding
            if (b == null) {
                b = createBinding()
                mBinding = b
            }
            return b
        }

    override fun isInitialized() = mBinding != null

    private fun createBinding(): ViewBinding {
        // inflate is a static method, which is why it is invoked with a null receiver.
        val binding = ActivityTourBinding::class.java.getMethod("inflate", LayoutInflater::class.java)
            .invoke(null, activity.layoutInflater) as ActivityTourBinding
        // The status bar is set before setContentView, and both happen only on the first read of
        // value, so that read is what puts the layout on screen.
        activity.setStatusBar()
        activity.setContentView(binding.root)
        return binding
    }
}
