/*
 * Fragment base that calls initView once the view exists and runs lazyLoad only the first time the
 * fragment is both resumed and visible. onResume covers fragments shown directly, onHiddenChanged
 * covers fragments revealed later through show/hide, and isLoaded limits lazyLoad to one call per
 * instance.
 */
package com.galriTor.basepro.view

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment

/**
 * fragment的基类
 */
abstract class BaseFragment : Fragment() {
    // 标记是否已加载数据（避免重复加载）
    private var isLoaded = false

    // 抽象方法：子类需实现，每个 Fragment 的布局 ID 不同
    protected abstract fun getLayoutId(): Int
    // 抽象方法：子类需实现，初始化 View
    protected abstract fun initView()
    // 抽象方法：实现懒加载
    abstract fun lazyLoad()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
    }

    /**
     * Both loading methods return empty lambdas and show nothing.
     */
    fun showLoading(): () -> Unit {
        return {

        }
    }

    fun disLoading(): () -> Unit {
        return {

        }
    }

    override fun onResume() {
        super.onResume()
        // 初次显示且未隐藏时才加载数据
        if (!isLoaded && !isHidden) {
            lazyLoad()
            isLoaded = true
        }
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        // 由隐藏切换为显示且未加载时加载数据
        if (!hidden && !isLoaded && isResumed) {
            lazyLoad()
            isLoaded = true
        }
    }
}
