/*
 * A Lazy delegate that builds an ActivityLanguageSetBinding on the first read of value and caches
 * it in mBinding. Building it also sets the status bar and the content view, so these steps run
 * once.
 */
package com.lm.znwl.view.activity

import android.view.LayoutInflater
import com.galriTor.basepro.view.BaseVBActivity
import com.lm.znwl.databinding.ActivityLanguageSetBinding

/**
 * 绑定ViewBinding
 */
class CodeNoActivityBindingLazy(private val activity: BaseVBActivity) : Lazy<ActivityLanguageSetBinding> {
    private var mBinding: ActivityLanguageSetBinding? = null

    override val value: ActivityLanguageSetBinding
        get() {
            var binding = mBinding
            // Returning the cached binding keeps createBinding from calling setContentView a
            // second time.
            if (binding != null) return binding
            binding = createBinding()
            mBinding = binding
            return binding
        }

    override fun isInitialized() = mBinding != null

    private fun createBinding(): ActivityLanguageSetBinding {
        //反射调用inflate创建绑定
        val binding = ActivityLanguageSetBinding::class.java.getMethod(
            "inflate", LayoutInflater::class.java
        ).invoke(null, activity.layoutInflater)
                as ActivityLanguageSetBinding
        activity.setStatusBar()
        activity.setContentView(binding.root)

        return binding
    }
}
