/*
 * Gives BaseActivity subclasses a data binding built from the constructor's layout id. onCreate
 * reads the lazy binding, which inflates and sets the layout through DataBindingUtil, and then
 * calls initObserve; super.onCreate has already run initData and initView before the binding
 * exists.
 */
package com.galriTor.basepro.view

import android.os.Bundle
import androidx.annotation.LayoutRes
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding

/**
 * 针对Activity扩展DataBinding，自动传入DataBinding，代码简洁度提高
 */
abstract class BaseVMActivity<VB : ViewDataBinding>(
    @LayoutRes layoutId: Int
) : BaseActivity() {

    private val dataBinding: VB by lazy {
        DataBindingUtil.setContentView(this, layoutId)
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // 在onCreate中立即初始化绑定
        setContentView(dataBinding.root)
        initObserve()
    }
    open fun initObserve() {}
}
