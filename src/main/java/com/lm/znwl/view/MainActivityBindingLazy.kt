/*
 * Inflates ActivityMainBinding on first access, applies the status bar and installs its root as
 * the activity's content view, then returns the cached binding on every later access.
 */
package com.lm.znwl.view

import android.view.LayoutInflater

import androidx.viewbinding.ViewBinding

import com.galriTor.basepro.view.BaseVBActivity
import com.lm.znwl.databinding.ActivityMainBinding

class MainActivityBindingLazy(
    private val activity: BaseVBActivity
) : Lazy<ViewBinding> {

    private var mBinding: ViewBinding? = null

    override val value: ViewBinding
        get() {
            return mBinding ?: createBinding().also { mBinding = it }
        }

    override fun isInitialized(): Boolean = mBinding != null

    private fun createBinding(): ViewBinding {
        // inflate is static, so it is called through reflection with a null receiver.
        val binding = ActivityMainBinding::class.java.getMethod(
            "inflate",
            LayoutInflater::class.java
        ).invoke(null, activity.layoutInflater) as ActivityMainBinding
        activity.setStatusBar()
        activity.setContentView(binding.root)
        return binding
    }
}
