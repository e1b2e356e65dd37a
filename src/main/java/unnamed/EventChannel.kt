/*
 * Passes track ids to a flow collector, sent directly or launched in the caller's scope.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch

object EventChannel {

    /**
     * Conflated, so send never waits and an unread id is replaced by the newest.
     */
    private val eventChannel = Channel<Long>(Channel.CONFLATED)
    /**
     * Each id reaches only one collector, even with several.
     */
    val events: Flow<Long> = eventChannel.receiveAsFlow()

    suspend fun sendEvent(trackId: Long) {
        eventChannel.send(trackId)
    }

    fun sendEvent(trackId: Long, scope: CoroutineScope) {
        scope.launch {
            eventChannel.send(trackId)
        }
    }
}
