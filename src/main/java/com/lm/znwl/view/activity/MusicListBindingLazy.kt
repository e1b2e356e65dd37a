/*
 * Supplies the activity's view binding on first read. It calls the binding class's static
 * inflate(LayoutInflater) through reflection, runs the activity's setStatusBar, sets the root as
 * the content view, and caches the result.
 */
package com.lm.znwl.view.activity

import android.view.LayoutInflater
import androidx.viewbinding.ViewBinding
import com.galriTor.basepro.view.BaseVBActivity
import com.lm.znwl.databinding.ActivityMusicListBinding

class MusicListBindingLazy(
    private val activity: BaseVBActivity
) : Lazy<ViewBinding> {

    private var mBinding: ViewBinding? = null

    override val value: ViewBinding
        get() {
            val binding = mBinding

            // Only the first read inflates; later reads return the cached binding, so
            // setContentView runs once.
            val newBinding = binding ?: createBinding()
            mBinding = newBinding
            return newBinding
        }

    override fun isInitialized(): Boolean = mBinding != null


    private fun createBinding(): ViewBinding {
        val binding = ActivityMusicListBinding::class.java
            .getMethod("inflate", LayoutInflater::class.java)
            .invoke(null, activity.layoutInflater) as ActivityMusicListBinding
        activity.setStatusBar()
        activity.setContentView(binding.root)
        return binding
    }
}
