/*
 * Wires a class-list request builder with its four callbacks. It passes type and activity to the
 * success callback so results land in the matching list.
 */
package com.lm.znwl.view

import com.galriTor.basepro.net.response.RequestBuilder
import com.lm.znwl.entity.MainJdClassEntity

class JdClassRequestConfigurer(
    private val type: Int,
    private val activity: MainActivity
) : (RequestBuilder<List<MainJdClassEntity>>) -> Unit {

    /**
     * Each call builds fresh success and fail callback instances bound to this activity and type.
     */
    override fun invoke(builder: RequestBuilder<List<MainJdClassEntity>>) {
        builder.apply {
            onNetErr = JdClassErrorHandler
            onComp = JdClassCompleteCallback
            onSucess = JdClassSuccessCallback(type, activity)
            onNetFail = JdClassFailCallback(activity)
        }
    }
}
