/*
 * Lazily creates the activity's view binding on the first read of value. It calls the generated
 * static ActivityAiHomeBinding.inflate(LayoutInflater) by reflection, then calls setStatusBar and
 * sets the binding root as the content view. Every later read returns the cached binding.
 */
package com.lm.znwl.view.activity

import android.view.LayoutInflater
import androidx.viewbinding.ViewBinding
import com.galriTor.basepro.view.BaseVBActivity
import com.lm.znwl.databinding.ActivityAiHomeBinding

class ViewBindingLazy(private val activity: BaseVBActivity) : Lazy<ViewBinding> {
    private var mBinding: ViewBinding? = null
    override val value: ViewBinding
        get() {
            var binding = mBinding
            // This branch runs only on the first read. After it, isInitialized returns true.
            if (binding == null) {
                binding = createBinding()
                mBinding = binding
            }
            return binding
        }

    private fun createBinding(): ViewBinding {
        // The receiver passed to invoke is null because inflate is a static method on the
        // generated class.
        val binding =
            (ActivityAiHomeBinding::class.java.getMethod(
                "inflate",
                LayoutInflater::class.java
            )
                .invoke(null, activity.layoutInflater) as ActivityAiHomeBinding).apply {
                activity.setStatusBar()
                activity.setContentView(root)
            }
        return binding
    }

    override fun isInitialized(): Boolean {
        return mBinding != null
    }
}
