/*
 * Collects flow values and, when a value is true, sets the floating button icon from the stored
 * gender.
 */
package com.lm.znwl.view

import com.galriTor.basepro.util.SPUtil
import com.lm.znwl.R
import kotlinx.coroutines.flow.FlowCollector

// 按性别更新悬浮按钮图标
internal class FloatingButtonIconCollector<T>(private val mainActivity: MainActivity) :
    FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        // A null value throws at the !! check and a non-Boolean value throws at the cast. A false
        // value leaves the icon unchanged.
        val shouldToggle = value as Boolean?
        if (shouldToggle!!) {
            // When no "gender" entry is stored, it defaults to "男", so gif_nan_one is chosen.
            mainActivity.floatingButton.updateIcon(if (SPUtil.get(
                    "gender",
                    "男"
                ) == "男"
            ) R.drawable.gif_nan_one
            else R.drawable.gif_nv_one)
        }

    }
}
