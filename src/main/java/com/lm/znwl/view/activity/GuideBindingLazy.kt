package com.lm.znwl.view.activity

import android.view.LayoutInflater
import com.galriTor.basepro.view.BaseVBActivity
import com.lm.znwl.databinding.ActivityGuideLayoutBinding

/**
 * Inflates the guide layout binding on first access, applies the status bar
 * and sets the binding's root as the activity's content view.
 */
class GuideBindingLazy(
    private val activity: BaseVBActivity
) : Lazy<ActivityGuideLayoutBinding> {
    /**
     * Null until the first read of value; later reads return the same binding.
     */
    private var mBinding: ActivityGuideLayoutBinding? = null

    override val value: ActivityGuideLayoutBinding
        get() = if (mBinding == null) {
            createBinding().also { mBinding = it }
        } else {
            mBinding!!
        }

    override fun isInitialized(): Boolean {
        return null != mBinding
    }

    private fun createBinding(): ActivityGuideLayoutBinding {
        // Looks up the static inflate(LayoutInflater) method, which is why invoke takes a null
        // receiver.
        val method = ActivityGuideLayoutBinding::class.java
            .getMethod("inflate", LayoutInflater::class.java)
        val result = method
            .invoke(null, activity.layoutInflater) as ActivityGuideLayoutBinding
        // The status bar is applied before the content view is set.
        activity.setStatusBar()
        activity.setContentView(result.root)
        return result
    }
}
