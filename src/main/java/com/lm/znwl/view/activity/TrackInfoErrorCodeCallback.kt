/*
 * Error-code callback that resumes the waiting coroutine with null, ignoring both code and
 * message, so the suspended caller receives no track.
 */
package com.lm.znwl.view.activity

import com.lm.znwl.entity.RouteTrackEntity
import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume

internal class TrackInfoErrorCodeCallback(
    private val continuation: CancellableContinuation<RouteTrackEntity?>
) : (Int?, String?) -> Unit {

    override fun invoke(code: Int?, msg: String?) {
        continuation.resume(null)
    }
}
