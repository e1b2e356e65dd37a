/*
 * It must be registered with ServiceLocator; until then appService is null and the base library
 * cannot reach these screens or the player.
 */
package com.lm.znwl.commons.router

import android.content.Context
import android.content.Intent
import com.galriTor.basepro.AppService
import com.lm.znwl.commons.music.ExoPlayerHelper
import com.lm.znwl.view.MainActivity
import com.lm.znwl.view.activity.MusicActivity

/**
 * The app's screens and narration player for the base library (its floating player and the
 * forced log-out).
 */
class AppActivityRouter : AppService {

    override fun startMainActivity(context: Context, key: String) {
        val intent = Intent(context, MainActivity::class.java)
        intent.putExtra("key", key)
        // NEW_TASK lets the start work from a context that is not an activity, such as the
        // application.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        context.startActivity(intent)
    }

    override fun startMusicActivity(context: Context) {
        MusicActivity.open(context)
    }

    /**
     * When there is no player yet, this counts as not playing.
     */
    override fun isPlay(): Boolean = ExoPlayerHelper.getPlayer()?.isPlaying ?: false

    override fun colPlay(isPlay: Boolean) {
        if (isPlay) ExoPlayerHelper.play() else ExoPlayerHelper.pause()
    }

    /**
     * The flag is not read; close always pauses.
     */
    override fun close(isPlay: Boolean) {
        ExoPlayerHelper.pause()
    }
}
