/*
 * Holds one chat message as a data class, with its content, type, sender flag, timing values and
 * attached lists, and makes it Parcelable so Android components can pass it in bundles or intents.
 */
package com.lm.znwl.entity

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class ChatMessage(
    var id: Long = 0L,
    var content: String = "",
    var prompt: String = "",
    var unLock: Boolean = false,
    var name: String = "",
    var isPos: Boolean = true,
    var autoBf: Boolean = false,
    var isFromMe: Boolean = false,
    var timestamp: Long = System.currentTimeMillis(),
    var currentPosition: Long = 0L,
    var duration: Long = 0L,
    var type: MessageType = MessageType.TEXT,
    var images: List<String>? = null,
    var voiceUrl: String? = "",
    var progress: Float? = null,
    val isLoading: Boolean = false,
    var isPlay: Boolean = false,
    var lxList: List<TourJdLxClassEntity?> = emptyList(),
    var locations: List<String> = emptyList()
) : Parcelable
