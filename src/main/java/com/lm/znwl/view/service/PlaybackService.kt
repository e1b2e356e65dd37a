/*
 * Lets Media3 controllers connect to the shared player in ExoPlayerHelper. onCreate initializes
 * the helper, wraps its player in a session and hands that session back to the helper, and
 * onGetSession returns it from there.
 */
package com.lm.znwl.view.service

import androidx.media3.common.util.UnstableApi
import androidx.media3.session.MediaSession
import androidx.media3.session.MediaSessionService
import com.lm.znwl.commons.music.ExoPlayerHelper

@UnstableApi
class PlaybackService : MediaSessionService() {

    private lateinit var mediaSession: MediaSession
    override fun onCreate() {
        super.onCreate()
        ExoPlayerHelper.initialize(applicationContext)
        // The !! throws if initialize left the player null.
        mediaSession = MediaSession.Builder(this, ExoPlayerHelper.player!!).build()
        ExoPlayerHelper.setMediaSession(mediaSession)
    }

    override fun onDestroy() {
        // Both helper releases run before super.onDestroy.
        ExoPlayerHelper.releaseNew()
        ExoPlayerHelper.release()
        super.onDestroy()
    }

    override fun onGetSession(controllerInfo: MediaSession.ControllerInfo): MediaSession? {
        return ExoPlayerHelper.getMediaSession()
    }
}
