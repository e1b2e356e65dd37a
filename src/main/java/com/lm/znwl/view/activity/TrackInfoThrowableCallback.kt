/*
 * On a thrown error, posts the network-abnormal toast to the UI thread and resumes the waiting
 * coroutine with null, the same result as an error code.
 */
package com.lm.znwl.view.activity

import com.lm.znwl.entity.RouteTrackEntity
import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume

internal class TrackInfoThrowableCallback(
    private val activity: TourActivity,
    private val continuation: CancellableContinuation<RouteTrackEntity?>
) : (Throwable) -> Unit {

    override fun invoke(t: Throwable) {
        activity.runOnUiThread(ShowNetworkAbnormalToast(activity))
        continuation.resume(null)
    }
}
