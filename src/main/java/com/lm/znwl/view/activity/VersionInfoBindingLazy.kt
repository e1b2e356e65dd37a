/*
 * Lazily builds ActivityVersionInfoBinding for a BaseVBActivity. On first access it calls the
 * static inflate(LayoutInflater) through reflection, applies the owner's status bar setup, and
 * sets the root as the content view.
 */
package com.lm.znwl.view.activity

import android.view.LayoutInflater
import com.galriTor.basepro.view.BaseVBActivity
import com.lm.znwl.databinding.ActivityVersionInfoBinding

class VersionInfoBindingLazy(private val owner: BaseVBActivity) : Lazy<ActivityVersionInfoBinding> {
    private var mBinding: ActivityVersionInfoBinding? = null
    override val value: ActivityVersionInfoBinding
        get() {
            if (mBinding == null) {
                mBinding = createBinding()
            }
            // Later reads return the cached binding, so inflation and setContentView run once per
            // owner.
            return mBinding!!
        }

    override fun isInitialized(): Boolean {
        return mBinding != null
    }

    private fun createBinding(): ActivityVersionInfoBinding {
        val vbClass =
            ActivityVersionInfoBinding::class.java
        val method = vbClass.getMethod("inflate", LayoutInflater::class.java)
        val binding: ActivityVersionInfoBinding = method.invoke(null, owner.layoutInflater) as ActivityVersionInfoBinding
        owner.setStatusBar()
        owner.setContentView(binding.root)
        return binding
    }

}
