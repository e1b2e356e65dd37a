/*
 * Lazily builds ActivityTrackDetBinding for a BaseVBActivity. On first access it calls the
 * binding's static inflate(LayoutInflater) through reflection, runs the owner's status bar setup,
 * and installs the root as the content view.
 */
package com.lm.znwl.view.activity

import android.view.LayoutInflater
import com.galriTor.basepro.view.BaseVBActivity
import com.lm.znwl.databinding.ActivityTrackDetBinding

class TrackDetBindingLazy(private val owner: BaseVBActivity) : Lazy<ActivityTrackDetBinding> {
    private var mBinding: ActivityTrackDetBinding? = null
    override val value: ActivityTrackDetBinding
        get() {
            if (mBinding == null) {
                mBinding = createBinding()
            }
            // Later reads return the cached instance, so inflation and setContentView happen once
            // per owner.
            return mBinding!!
        }

    override fun isInitialized(): Boolean {
        return mBinding != null
    }

    private fun createBinding(): ActivityTrackDetBinding {
        val vbClass =
            ActivityTrackDetBinding::class.java
        val method = vbClass.getMethod("inflate", LayoutInflater::class.java)
        val binding: ActivityTrackDetBinding = method.invoke(null, owner.layoutInflater) as ActivityTrackDetBinding
        owner.setStatusBar()
        owner.setContentView(binding.root)
        return binding
    }

}
