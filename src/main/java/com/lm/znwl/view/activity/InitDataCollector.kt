/*
 * On each emitted 1, calls requestJdClass and then getCurrentFragment on the activity; every other
 * value is ignored.
 */
package com.lm.znwl.view.activity

import kotlinx.coroutines.flow.FlowCollector

internal class InitDataCollector<T>(private val activity: TourActivity) : FlowCollector<Int> {
    override suspend fun emit(value: Int) {
        if (value == 1) {
            activity.requestJdClass()
            activity.getCurrentFragment()
        }
    }
}
