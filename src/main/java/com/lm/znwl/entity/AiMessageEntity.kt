package com.lm.znwl.entity

/**
 * The "output" of one streamed answer event: this event's piece in workflow_message.message.content;
 * the last event has finish_reason "stop" and the whole answer in text.
 */
data class AiMessageEntity(
    val session_id: String = "",
    val finish_reason: String? = null,
    val text: String? = null,
    val workflow_message: WorkflowMessage? = null
) {
    data class WorkflowMessage(val message: Message? = null)

    data class Message(val content: String? = null)
}
