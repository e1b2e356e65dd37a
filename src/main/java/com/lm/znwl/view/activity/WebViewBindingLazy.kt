/*
 * Supplies the activity's WebviewLayoutBinding as a Lazy, inflating it by reflection on the first
 * read of value and caching it afterwards. Creating the binding also calls setStatusBar and
 * setContentView on the activity, so the first read is what attaches the layout.
 */
package com.lm.znwl.view.activity

import android.view.LayoutInflater

import androidx.viewbinding.ViewBinding

import com.galriTor.basepro.view.BaseVBActivity
import com.lm.znwl.databinding.WebviewLayoutBinding

internal class WebViewBindingLazy(private val activity: BaseVBActivity) : Lazy<ViewBinding> {
    private var mBinding: ViewBinding? = null
    override val value: ViewBinding
        get() {
            return mBinding ?: createBinding().also { mBinding = it }
        }

    override fun isInitialized(): Boolean = mBinding != null

    private fun createBinding(): ViewBinding {
        val vbName = WebviewLayoutBinding::class.java
        val inflateMethod = vbName.getMethod(
            "inflate",
            LayoutInflater::class.java
        )
        // inflate is a static method, so it is invoked with a null receiver.
        val vbBinding = inflateMethod.invoke(null, activity.layoutInflater)
        if (vbBinding == null) {
            throw NullPointerException("null cannot be cast to non-null type com.lm.znwl.databinding.WebviewLayoutBinding")
        } else {
            activity.setStatusBar()
            activity.setContentView((vbBinding as WebviewLayoutBinding).root)


            return vbBinding
        }
    }
}
