/*
 * Handles an expired membership: it stores ISVIP as false, shows the expired toast and calls
 * triggerUpdateLogin(1). It then dismisses both popups, pauses playback and opens MainActivity.
 */
package com.lm.znwl.view.activity

import android.content.Intent
import android.widget.Toast
import com.galriTor.basepro.util.SPUtil
import com.lm.znwl.R
import com.lm.znwl.commons.music.ExoPlayerHelper
import com.lm.znwl.view.MainActivity

internal class VipExpiredHandler(private val owner: StartTourActivity) : (String?) -> Unit {
    override fun invoke(message: String?) {
        SPUtil.put("ISVIP", false)
        Toast.makeText(owner, owner.getString(R.string.service_expired), Toast.LENGTH_SHORT).show()
        owner.viewModel.triggerUpdateLogin(1)
        owner.musicPopWindow?.dismiss()
        owner.lakeSpotPopupWindow?.dismiss()


        // Pauses only when a player exists and is currently playing.
        ExoPlayerHelper.getPlayer()?.run {
            if (isPlaying) {
                ExoPlayerHelper.pause()
            }
        }
        // The intent carries the string extra key, which MainActivity can read.
        owner.startActivity(
            Intent(owner, MainActivity::class.java).apply {
                putExtra("key", "1000555")
            }
        )
    }
}
