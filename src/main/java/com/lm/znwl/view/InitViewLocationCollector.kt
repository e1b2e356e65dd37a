/*
 * Starts location on the activity whenever the flow emits true. False does nothing, and null
 * throws at the !! check.
 */
package com.lm.znwl.view

import com.galriTor.basepro.util.LogUtil
import kotlinx.coroutines.flow.FlowCollector

// 收到定位开启事件时启动定位
internal class InitViewLocationCollector<T>(private val mainActivity: MainActivity) :
    FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        val isLocation = value as Boolean?

        if (isLocation!!) {
            LogUtil.e("dddddddd 3333")
            mainActivity.initLocationStart()
        }

    }
}
