/*
 * onCreateView reads the binding class from the subclass's generic superclass, calls its inflate
 * and stores the result, which mBinding then returns.
 */
package com.galriTor.basepro.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import java.lang.reflect.ParameterizedType

/**
 * 针对Fragment扩展ViewBinding：视图绑定类由泛型参数通过反射创建
 */
abstract class BaseVBFragment<VB : ViewBinding> : BaseFragment() {
    private var binding: VB? = null

    // Subclasses read it both as mBinding and as getMBinding().
    val mBinding: VB
        /**
         * Throws NullPointerException if read before onCreateView has set the binding.
         */
        @JvmName("binding") get() = binding!!

    fun getMBinding(): VB = mBinding

    /**
     * The binding builds the view here, so no layout id is given.
     */
    override fun getLayoutId(): Int = 0

    /**
     * The cast works only when the direct superclass is BaseVBFragment with a binding type; one
     * more subclass level in between makes it throw.
     */
    @Suppress("UNCHECKED_CAST")
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Calls the binding class's static inflate(LayoutInflater, ViewGroup, boolean).
        val type = (javaClass.genericSuperclass as ParameterizedType).actualTypeArguments[0] as Class<*>
        // attachToParent is false because the fragment manager adds the returned view itself.
        binding = type.getMethod("inflate", LayoutInflater::class.java, ViewGroup::class.java, Boolean::class.javaPrimitiveType)
            .invoke(null, inflater, container, false) as VB
        return mBinding.root
    }
}
