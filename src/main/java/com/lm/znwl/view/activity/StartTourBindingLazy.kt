/*
 * Builds ActivityTourStartBinding on the first read of value, then applies the owner's status bar
 * and sets the binding root as its content view.
 */
package com.lm.znwl.view.activity

import android.view.LayoutInflater
import com.galriTor.basepro.view.BaseVBActivity
import com.lm.znwl.databinding.ActivityTourStartBinding
import kotlin.Lazy

internal class StartTourBindingLazy(private val owner: BaseVBActivity) : Lazy<ActivityTourStartBinding> {

    /**
     * Stays null until value is first read, so the reflective inflate and setContentView run only
     * on that first read.
     */
    private var mBinding: ActivityTourStartBinding? = null

    override val value: ActivityTourStartBinding
        get() = mBinding ?: createBinding().also { mBinding = it }

    override fun isInitialized(): Boolean = mBinding != null

    private fun createBinding(): ActivityTourStartBinding {
        val clazz = ActivityTourStartBinding::class.java
        val method = clazz.getMethod(
            "inflate",
            LayoutInflater::class.java
        ) // 获取inflate方法
        // The receiver is null because inflate is static, and the owner's layoutInflater is used.
        val binding = method.invoke(null, owner.layoutInflater)
                as ActivityTourStartBinding
        // The status bar is set before setContentView, and both happen inside the first read of
        // value.
        owner.setStatusBar();
        owner.setContentView(binding.root)// set content view
        return binding
    }
}
