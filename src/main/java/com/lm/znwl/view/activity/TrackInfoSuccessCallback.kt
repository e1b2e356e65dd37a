/*
 * Success callback that first passes the track data, possibly null, to initPolyLineAct and then
 * resumes the waiting coroutine with that same data.
 */
package com.lm.znwl.view.activity

import com.lm.znwl.entity.RouteTrackEntity
import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume

internal class TrackInfoSuccessCallback(
    private val activity: TourActivity,
    private val continuation: CancellableContinuation<RouteTrackEntity?>
) : (Int, String?, RouteTrackEntity?) -> Unit {

    override fun invoke(code: Int, msg: String?, data: RouteTrackEntity?) {
        activity.initPolyLineAct(data)
        continuation.resume(data)
    }
}
