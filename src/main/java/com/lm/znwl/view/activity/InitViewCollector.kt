/*
 * On each true from a Boolean flow, and only while the stored "isReview" flag is true, sets the
 * floating button icon.
 */
package com.lm.znwl.view.activity

import com.galriTor.basepro.util.SPUtil
import com.lm.znwl.R
import kotlinx.coroutines.flow.FlowCollector

internal class InitViewCollector<T>(private val activity: TourActivity) : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        if (value) {
            if (SPUtil["isReview", false]) {
                // Gender defaults to "男", so an unset value picks gif_nan_one.
                activity.floatingButton.updateIcon(if (SPUtil["gender", "男"] == "男") R.drawable.gif_nan_one else R.drawable.gif_nv_one)
            }
        }
    }
}
