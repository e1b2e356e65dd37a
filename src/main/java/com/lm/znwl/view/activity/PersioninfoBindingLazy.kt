/*
 * Builds the screen's view binding on first read by reflectively calling
 * ActivityPersioninfoBinding's static inflate(LayoutInflater). It then applies the status bar and
 * sets the root as the activity's content view. The result is cached, so later reads reuse it.
 */
package com.lm.znwl.view.activity

import android.view.LayoutInflater
import androidx.viewbinding.ViewBinding
import com.galriTor.basepro.view.BaseVBActivity
import com.lm.znwl.databinding.ActivityPersioninfoBinding

class PersioninfoBindingLazy(private val activity: BaseVBActivity) : Lazy<ViewBinding> {
    private var mBinding: ViewBinding? = null
    override val value: ViewBinding
        get() {
            var binding = mBinding
            if (binding == null) {
                binding = createBinding()
                mBinding = binding
            }
            return binding
        }

    override fun isInitialized(): Boolean {
        return mBinding != null
    }

    private fun createBinding(): ViewBinding {
        val binDingClass = ActivityPersioninfoBinding::class.java
        // The static inflate method is invoked with a null receiver and the activity's inflater.
        val method = binDingClass.getMethod("inflate", LayoutInflater::class.java)
        val instance = method.invoke(null, activity.layoutInflater)
            ?: throw NullPointerException("null cannot be cast to non-null type " + binDingClass.name)
        val result = instance as ActivityPersioninfoBinding
        // The status bar is applied before setContentView, on the first read only.
        activity.setStatusBar()
        activity.setContentView(result.root)
        return result
    }
}
