/*
 * Lazily builds the activity's view binding on the first read of value: it inflates the layout
 * through reflection, sets the status bar, installs the root as content view, then caches the
 * binding so later reads reuse it.
 */
package com.lm.znwl.view.activity

import android.view.LayoutInflater

import com.galriTor.basepro.view.BaseVBActivity
import com.lm.znwl.databinding.ActivityTourPersionBinding

class AiServiceActivityBindingLazy(
    private val activity: BaseVBActivity
) : Lazy<ActivityTourPersionBinding> {
  /**
   * Null until the first read of value, which is what isInitialized reports.
   */
  private var mBinding: ActivityTourPersionBinding? = null

  override val value: ActivityTourPersionBinding
    get() {
      if (mBinding == null) {
        mBinding = createBinding()
      }
      return mBinding!!
    }

  override fun isInitialized() = mBinding != null

  private fun createBinding(): ActivityTourPersionBinding {
    // Inflate through the binding's static inflate(LayoutInflater) method
    val binding = ActivityTourPersionBinding::class.java
        .getMethod("inflate", LayoutInflater::class.java)
        .invoke(null, activity.layoutInflater) as ActivityTourPersionBinding
    activity.setStatusBar()
    activity.setContentView(binding.root)
    return binding
  }
}
