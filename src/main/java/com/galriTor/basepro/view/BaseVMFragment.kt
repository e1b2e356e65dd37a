/*
 * Gives BaseFragment subclasses a data binding inflated from getLayoutId in onCreateView, whose
 * root becomes the fragment's view, so initView in onViewCreated can already use dataBinding.
 */
package com.galriTor.basepro.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding

/**
 * 针对Fragment扩展DataBinding，自动传入DataBinding，代码简洁度提高
 */
abstract class BaseVMFragment<VB : ViewDataBinding> : BaseFragment() {
    protected lateinit var dataBinding: VB
    /**
     * 自动实例化视图绑定类
     */
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Passing false for attaching lets the fragment manager add the returned view to the
        // container itself.
        dataBinding = DataBindingUtil.inflate(inflater, getLayoutId(), container, false)
        // 绑定当前Fragment视图的生命周期
        dataBinding.lifecycleOwner = viewLifecycleOwner
        return dataBinding.root
    }
}
