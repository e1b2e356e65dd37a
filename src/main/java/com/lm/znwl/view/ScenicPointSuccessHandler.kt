/*
 * Handles a loaded scenic point. It clears the play flag on every chat message, then sends an
 * IMAGE_VOICE message with the introduction, the images and the first audio URL through
 * fragment.playUrl. It stores the audio list on ExoPlayerHelper and, when fragment.unLock() is
 * true, cancels TTS and starts playback. Half a second later it sends an ADDRESS message with the
 * point's coordinates and name.
 */
package com.lm.znwl.view

import android.os.Handler
import com.galriTor.basepro.util.LogUtil
import com.lm.znwl.R
import com.lm.znwl.commons.music.ExoPlayerHelper
import com.lm.znwl.entity.MainJdEntity
import com.lm.znwl.entity.MessageType

private class ScenicPointSuccessHandler(
    private val fragment: AiDialogFragment,
    private val voice: String,
) : (Int, String?, MainJdEntity?) -> Unit {
    override fun invoke(code: Int, msg: String?, data: MainJdEntity?) {
        LogUtil.e("景点详情最新啊: $data")
        fragment.messageList.forEach { it.play = false }
        // Refreshes the whole adapter so the cleared play flags are shown before the new message
        // is sent.
        fragment.chatAdapter.notifyDataSetChanged()
        fragment.sendMessage(
            data?.introduction ?: "",
            MessageType.IMAGE_VOICE,
            false,
            data?.imageUrls ?: emptyList(),
            fragment.playUrl(data?.audioUrls?.getOrNull(0) ?: ""),
            fragment.unLock(),
            null, voice,
            unLock = fragment.unLock()
        )
        LogUtil.e("message.voiceUrl发送消息:${data?.audioUrls?.getOrNull(0)}")
        ExoPlayerHelper.audioUrls = data?.audioUrls ?: ArrayList()

        if (fragment.unLock()) {
            fragment.ttsHelper?.cancelTts()
            ExoPlayerHelper.play(data!!.audioUrls.getOrNull(0) ?: "", ExoPlayerHelper.audioUrls)
        }


        Handler().postDelayed({
            fragment.sendMessage(
                fragment.getString(R.string.ai_go),
                MessageType.ADDRESS,
                false,
                unLock = fragment.unLock(),
                coords = mutableListOf(data!!.coordinates),
                address = data?.name
            )
        }, 500)
    }
}
