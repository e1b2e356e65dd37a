/*
 * Adds view binding to BaseActivity. createBinding returns a Lazy whose first value read finds the
 * binding class's static inflate(LayoutInflater) method through reflection, invokes it, styles the
 * status bar unless the theme is floating, and sets the binding root as the content view.
 */
package com.galriTor.basepro.view

import android.view.LayoutInflater
import android.util.TypedValue
import androidx.viewbinding.ViewBinding
import com.galriTor.basepro.util.StatusBarDarkUtil
import com.galriTor.basepro.util.StatusBarUtils

/**
 * 针对Activity扩展ViewBinding，自动传入ViewBinding，代码简洁度提高
 */
abstract class BaseVBActivity : BaseActivity() {
    private var mBinding: ViewBinding? = null

    /**
     * 通过反射拿到ViewBinding
     */
    inline fun <reified T : ViewBinding> createBinding(): Lazy<T> =
        object : Lazy<T> {
            // Cached per Lazy instance, so inflation and setContentView happen only on the first
            // value read.
            private var mBinding: T? = null

            override val value: T
                get() {
                    var binding = mBinding
                    if (binding == null) {
                        binding = createBinding()
                        mBinding = binding
                    }
                    return binding
                }

            override fun isInitialized(): Boolean = mBinding != null

            private fun createBinding(): T {
                // T must be a generated binding with a static inflate(LayoutInflater); the null
                // receiver works only because that method is static, and reflection errors
                // propagate to the caller.
                val binding = T::class.java.getMethod("inflate", LayoutInflater::class.java)
                    .invoke(null, layoutInflater) as T
                setStatusBar()
                setContentView(binding.root)
                return binding
            }
        }

    override fun onDestroy() {
        super.onDestroy()
        mBinding = null
    }

    /**
     * 设置StatusBar
     */
    fun setStatusBar() {
        if (!isDialogTheme()) {
            StatusBarUtils.setTranslucent(this, 0) // 使状态栏全透明
            setStatusBarStyle(true)
        }
    }



    fun setStatusBarStyle(isDark: Boolean) {
        StatusBarDarkUtil.setStatusBarMode(this, isDark)
    }

    /**
     * 是不是存在对话框主题
     */
    private fun isDialogTheme(): Boolean {
        return try {
            val theme = getTheme()
            val attrs = intArrayOf(android.R.attr.windowIsFloating)
            val typedValue = TypedValue()
            theme.resolveAttribute(attrs[0], typedValue, true)
            // A nonzero windowIsFloating value marks a dialog-style theme; any lookup exception
            // counts as not a dialog theme.
            typedValue.data != 0
        } catch (e: Exception) {
            false
        }
    }
}
