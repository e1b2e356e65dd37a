/*
 * Holds process-wide playback state: a MediaController connected to PlaybackService for the main
 * track, a local ExoPlayer whose position is polled for ProgressListeners, and a second local
 * ExoPlayer for background music and prompts. initialize() builds the two local players.
 * initializes() connects the controller asynchronously and starts the 500 ms progress loop. Most
 * controller methods call controllerFuture.get(), so they wait for the connection and do nothing
 * when initializes() has not run. Most play variants rewrite URIs that contain _audioUrls or
 * _tipsAudioUrls using the TimbreType and language preferences. Controller events fan out to
 * PlayerStateCallbacks, and release() and releaseNew() free the main side and the background side
 * separately.
 */
package com.lm.znwl.commons.music

import android.annotation.SuppressLint
import android.animation.ValueAnimator
import android.content.ComponentName
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.view.animation.LinearInterpolator
import androidx.core.content.ContextCompat
import androidx.media3.common.MediaItem
import androidx.media3.common.Player
import androidx.media3.common.util.Log
import androidx.media3.exoplayer.DefaultLoadControl
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.session.MediaController
import androidx.media3.session.MediaSession
import androidx.media3.session.SessionToken
import com.galriTor.basepro.util.LogUtil
import com.galriTor.basepro.util.SPUtil
import com.google.common.util.concurrent.ListenableFuture
import com.google.common.util.concurrent.MoreExecutors
import com.lm.znwl.commons.util.Tools
import com.lm.znwl.view.service.PlaybackService
import java.util.concurrent.CancellationException
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.ExecutionException
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * This one listener is shared by the whole object. setTimeCheckCallback replaces it, and play(uri,
 * uris) and playAi fire it once the stored TimeCheck timestamp is more than 15 minutes old.
 */
private var timeCheckCallback: TimeCheckCallback? = null

/**
 * The object keeps the controller, the session and the players for the life of the process, and
 * lint flags that as a static context leak; the warning is suppressed here.
 */
@SuppressLint("StaticFieldLeak")
object ExoPlayerHelper: Player.Listener{
    @JvmField var muId:String=""
    var muri:String=""
    var mname:String=""
    var mjjc:String=""
    var murlimg:String=""
    @JvmField var audioUrls: List<String> = ArrayList()
    fun setAudioUrls(urls: List<String>) { audioUrls = urls }
    fun setMuId(id: String) { muId = id }
    /**
     * getMediaSession() and release() throw UninitializedPropertyAccessException if
     * setMediaSession() was never called.
     */
    private lateinit var mediaSession: MediaSession
    private var bgmPlayer: ExoPlayer? = null
    private var exoPlayer: ExoPlayer? = null
    private var controllerFuture: ListenableFuture<MediaController>? = null
    /**
     * This is assigned only inside the future's listener in initializes(), after a successful
     * connection, so reading it earlier throws.
     */
    lateinit var controller: MediaController
        private set
    /**
     * The property getter already has the JVM name getController, so this function is renamed for
     * Java to avoid a signature clash.
     */
    @JvmName("controllerOf") fun getController() = controller
    /**
     * Because this is a set, a callback registered twice still receives each event once.
     */
    private val callbacks = mutableSetOf<PlayerStateCallback>()
    /**
     * A copy-on-write list lets registerListener and unregisterListener run while the loop
     * iterates a snapshot. A listener added twice is called twice on each tick.
     */
    private val listeners = CopyOnWriteArrayList<ProgressListener>()
     var progressJob: Job? = null
        private set

    private fun startProgressUpdates() {
        progressJob?.cancel()
        // A new scope is created on every start, and only the Job handle is kept, so cancelling
        // progressJob is the only way to stop the loop.
        progressJob = CoroutineScope(Dispatchers.Default).launch {
            // Polls every 500 ms. Each call to initializes cancels the previous loop and replaces
            // progressJob.
            while (isActive) { // 协程存活时循环
                // The delay comes before the first read, so the first tick arrives 500 ms after
                // start; registerListener covers that gap with a one-off post.
                delay(500)

                // This reads the local exoPlayer, not the controller, on the main thread. If
                // initialize() has not built it, position and duration are null and no listener is
                // called.
                if(listeners.isNotEmpty()){
                    withContext(Dispatchers.Main) {
                        val position = exoPlayer?.currentPosition
                        val duration = exoPlayer?.duration

                        listeners.forEach { listener ->
                            withContext(Dispatchers.Main) {
                                // Media3 reports duration as C.TIME_UNSET while it is unknown, and
                                // that value is passed to listeners as it is.
                                if (position != null && duration != null)
                                    listener.onProgressUpdateNew(position, duration)
                            }
                        }
                    }
                }
            }
        }

    }


    /**
     * Each player is built only once, so later calls, even with another context, keep the existing
     * instances. The main player reports to this object's onPositionDiscontinuity.
     */
    fun initialize(context: Context) {
        if (exoPlayer == null) {
            exoPlayer = ExoPlayer.Builder(context).build().apply {
                setForegroundMode(true)
                this.addListener(this@ExoPlayerHelper)
            }
        }
        if (bgmPlayer == null) {
            bgmPlayer = ExoPlayer.Builder(context)
                .build()
                .apply {
                    setForegroundMode(true)
                    addListener(object : Player.Listener {
                        override fun onPlaybackStateChanged(state: Int) {
                            // This fires every time a background track or prompt finishes. It does
                            // nothing if no callback was set, or after releaseNew() has cleared
                            // it.
                            if (state == Player.STATE_ENDED) {
                                bgmCompletionCallback?.invoke()
                            }
                        }
                    })
                }
        }
    }

    private var bgmCompletionCallback: (() -> Unit)? = null

    private fun createStreamingLoadControl(): DefaultLoadControl {
        return DefaultLoadControl.Builder()
            .setBufferDurationsMs(
                5000,   //  minBufferMs: 最小缓冲时间（至少5秒）
                10000,  //  maxBufferMs: 最大缓冲时间（最多10秒）
                1500,   //  bufferForPlaybackMs: 启动播放所需缓冲（1.5秒）
                2000    //  bufferForPlaybackAfterRebufferMs: 重新缓冲后恢复播放的缓冲（2秒）
            )
            .setTargetBufferBytes(-1)
            .setPrioritizeTimeOverSizeThresholds(true)
            .build()
    }


    fun setBgmCompletionListener(callback: () -> Unit) {
        bgmCompletionCallback = callback
    }

    /**
     * The order matters: release the old future, build a new one, attach the connection listener
     * on the main executor, store the future, then restart the progress loop.
     */
    fun initializes(context: Context) {
        // 1. 创建 SessionToken（标识与哪个 Service 通信）
        val token = SessionToken(context, ComponentName(context, PlaybackService::class.java))
        // Releasing the previous future disconnects its controller or cancels a pending
        // connection. A pending one then lands in the CancellationException branch of its own
        // listener, so repeated calls leave one live connection.
        this.controllerFuture?.let { MediaController.releaseFuture(it) }
        // 2. 异步构建 MediaController
        val controllerFuture = MediaController.Builder(context, token).buildAsync()
        controllerFuture.addListener(
            {
                try {
                    // The listener runs only after the future completes, so get() returns at once
                    // here instead of blocking the main thread.
                    controller = controllerFuture.get() // 获取已连接的 Controller
                } catch (e: ExecutionException) {
                    // Only a SecurityException cause is logged; any other failure returns silently
                    // and leaves controller as it was.
                    if (e.cause is SecurityException) {
                        Log.e("Player", "会话拒绝连接，检查权限和Session状态")
                    }
                    return@addListener
                } catch (e: CancellationException) {
                    return@addListener
                }
                // A fresh listener is attached to each newly connected controller and forwards its
                // events to every registered PlayerStateCallback.
                controller.addListener(object : Player.Listener {

                    override fun onIsPlayingChanged(isPlaying: Boolean) {
                        callbacks.forEach { it.onIsPlayingChanged(isPlaying) }
                    }

                    override fun onPositionDiscontinuity(
                        oldPos: Player.PositionInfo,
                        newPos: Player.PositionInfo,
                        reason: Int
                    ) {
                        callbacks.forEach {
                            // The position is read after the jump has happened, so callbacks
                            // receive the new position along with the current duration.
                            val position = controller.currentPosition
                            it.onProgressUpdate(position, controller.duration) }
                    }

                    override fun onPlaybackStateChanged(playbackState: Int) {
                        callbacks.forEach { it.onPlaybackStateChanged(playbackState) }
                    }

                    override fun onMediaItemTransition(
                        mediaItem: MediaItem?,
                        reason: @Player.MediaItemTransitionReason Int
                    ) {
                        LogUtil.e("播放完成哦tate顶顶顶顶00")
                        // Only automatic advances, when an item ends and playback moves on, reach
                        // onMediaItemTransition; seeks and queue replacements do not.
                        if (reason == Player.MEDIA_ITEM_TRANSITION_REASON_AUTO) {
                            Log.d("ExoPlayer", "自动切换到下一首，当前播放完成")
                            callbacks.forEach {
                                it.onMediaItemTransition()
                            }
                        }
                    }
                })
            }, ContextCompat.getMainExecutor(context)
        )
        // The local val shadows this field, so the listener above closes over the new future and
        // not over whatever the field held before.
        this.controllerFuture = controllerFuture
        // The loop starts here rather than in initialize(), so ProgressListeners get no ticks
        // until initializes() has run.
        startProgressUpdates()
    }
    fun registerListener(listener: ProgressListener) {
        listeners.add(listener) // 需确保无重复添加

        // The posted update gives a new listener the current position at once instead of after up
        // to 500 ms; it is skipped while exoPlayer is null.
        Handler(Looper.getMainLooper()).post {
            exoPlayer?.let {
                listener.onProgressUpdateNew(it.currentPosition, it.duration)
            }
        }
    }

     /**
      * Removes one occurrence and returns true only if the listener was in the list.
      */
     fun unregisterListener(listener: ProgressListener):Boolean {
         return   listeners.remove(listener)
    }

    interface ProgressListener {
        fun onProgressUpdateNew(position: Long, duration: Long)
    }

    fun setMediaSession(session: MediaSession) {
        mediaSession = session
    }

    fun getMediaSession(): MediaSession {
        return mediaSession
    }

    fun getPlayer(): ExoPlayer? {
        return exoPlayer
    }
    /**
     * This returns the same player as getPlayer(), renamed for Java because its getter would
     * otherwise clash with that function.
     */
    @get:JvmName("playerOf") val player: ExoPlayer? get() = exoPlayer

    fun registerCallback(callback: PlayerStateCallback) {
        callbacks.add(callback)
    }

    // 取消注册回调
    fun unregisterCallback(callback: PlayerStateCallback) {
        callbacks.remove(callback)
    }

    fun play(uri: String): MediaController? {
        // The parameter is shadowed by a var so the URI can be rewritten below.
        var uri = uri
        // Off the main thread, get() blocks until the controller has connected to PlaybackService;
        // on the main thread a pending connection defers playback and returns null. If initializes
        // has not run, the future is null and this returns null without playing.
        if (deferUntilConnected { play(uri) }) return null
        val controller = controllerFuture?.get()
        controller?.let {
            if (Tools.isNotEmptyString(uri)) {
                // substringBefore cuts at the first marker and drops everything after it. For
                // example, x_audioUrls_old.mp3 with TimbreType A becomes
                // x_audioUrls_A_Chinese.WAV. This variant always uses Chinese, while play(uri,
                // uris) reads MainLanguage.
                if (uri.contains("_audioUrls")) {
                    uri = uri.substringBefore("_audioUrls") +
                            "_audioUrls_" +
                            SPUtil.get("TimbreType", "") +
                            "_Chinese.WAV"
                } else if (uri.contains("_tipsAudioUrls")) {
                    uri = uri.substringBefore("_tipsAudioUrls") +
                            "_tipsAudioUrls_" +
                            SPUtil.get("TimbreType", "") +
                            "_Chinese.WAV"
                }
                muri = uri
                LogUtil.e("kkkkkkkkkkkkkk"+uri)
                // After these calls the controller's queue holds only this one item.
                it.clearMediaItems() // 清空队列
                it.addMediaItem(MediaItem.fromUri(uri))
                it.prepare()
                it.play()
            }
        }
        return controller
    }

     fun containsString(list: List<String>, target: String): Boolean {
        return list.contains(target)
    }
    /**
     * On the main thread, while the controller is still connecting, runs retry once it has
     * connected and answers true, since get() there would block the thread the connection needs.
     */
    private fun deferUntilConnected(retry: () -> Unit): Boolean {
        val future = controllerFuture ?: return false
        if (future.isDone || Looper.myLooper() != Looper.getMainLooper()) return false
        // directExecutor runs the retry on the thread that completes the future. By then the
        // future is done, so the retried call reaches get() without deferring again. A future
        // cancelled by initializes() or release() drops the retry.
        future.addListener({ if (!future.isCancelled) retry() }, MoreExecutors.directExecutor())
        return true
    }

    fun play(uri: String,uris:List<String>): MediaController? {
        if (deferUntilConnected { play(uri, uris) }) return null
        val controller = controllerFuture?.get()
        controller?.let {

            // TimeCheck holds a millisecond timestamp, and zero means unset. Resetting it to 0
            // before firing makes the callback fire once per stored value. For example, a value
            // set 16 minutes ago fires, while one set 10 minutes ago does nothing.
            if (SPUtil.get("TimeCheck",0L)!=0L && (System.currentTimeMillis()-(SPUtil.get("TimeCheck",0L)as Long)) > TimeUnit.MINUTES.toMillis(15))
            {
                SPUtil.put("TimeCheck",0L)
                timeCheckCallback?.onTimeCheckTriggered()
            }


            // A tips URI never contains _audioUrls, since it has a capital A and another prefix,
            // so the two branches cannot overlap. For example, with TimbreType A and MainLanguage
            // English, p_tipsAudioUrls_z becomes p_tipsAudioUrls_A_English.WAV.
            var uri2  =  if (uri.contains("_audioUrls")) {
                uri.substringBefore("_audioUrls") +
                        "_audioUrls_" +
                        SPUtil.get("TimbreType", "") +
                "_"+SPUtil.get("MainLanguage", "Chinese") + // Chinese
                            ".WAV"
            } else if (uri.contains("_tipsAudioUrls")) {
                uri.substringBefore("_tipsAudioUrls") +
                        "_tipsAudioUrls_" +
                        SPUtil.get("TimbreType", "") +
                "_"+SPUtil.get("MainLanguage", "Chinese") + // Chinese
                            ".WAV"
            }else{
                uri
            }
            LogUtil.e("kkkkkkkkkkkkkk0"+uri2)

            // When a non-empty list does not contain the rewritten URI, the first list entry is
            // played instead. For example, with uris [u1, u2] and a rewritten u3, u1 plays. An
            // empty list leaves the rewritten URI unchecked.
            if(uris.isNotEmpty()) {
                val isTtrue = containsString(uris, uri2)
                if (!isTtrue) {
                  uri2 =   uris.firstOrNull() ?:  uri
                }
            }


            // muri records the URI that is actually queued, which can be the list fallback rather
            // than the rewritten input.
            muri = uri2?:""
            LogUtil.e("kkkkkkkkkkkkkk"+uri2)
            if(uri2!=""){
                it.clearMediaItems() // 清空队列
                it.addMediaItem(MediaItem.fromUri(uri2))
                it.prepare()
                it.play()
                LogUtil.e("我打印播放的链接tip"+uri)
            }
        }
        return controller
    }

    /**
     * This uses the same time check, rewrite and list fallback as play(uri, uris), but on the
     * background player at full volume. It also overwrites muri, so muri holds the URI from
     * whichever of play or playAi ran last. It returns null before initialize() or after
     * releaseNew().
     */
    fun playAi(uri: String,uris:List<String>): ExoPlayer? {
        val controller = bgmPlayer
        controller?.let {

            if (SPUtil.get("TimeCheck",0L)!=0L && (System.currentTimeMillis()-(SPUtil.get("TimeCheck",0L)as Long)) > TimeUnit.MINUTES.toMillis(15))
            {
                SPUtil.put("TimeCheck",0L)
                timeCheckCallback?.onTimeCheckTriggered()
            }


            var uri2  =  if (uri.contains("_audioUrls")) {
                uri.substringBefore("_audioUrls") +
                        "_audioUrls_" +
                        SPUtil.get("TimbreType", "") +
                        "_"+SPUtil.get("MainLanguage", "Chinese") + // Chinese
                        ".WAV"
            } else if (uri.contains("_tipsAudioUrls")) {
                uri.substringBefore("_tipsAudioUrls") +
                        "_tipsAudioUrls_" +
                        SPUtil.get("TimbreType", "") +
                        "_"+SPUtil.get("MainLanguage", "Chinese") + // Chinese
                        ".WAV"
            }else{
                uri
            }
            LogUtil.e("kkkkkkkkkkkkkk0"+uri2)

            if(uris.isNotEmpty()) {
                val isTtrue = containsString(uris, uri2)
                if (!isTtrue) {
                    uri2 =   uris.firstOrNull() ?:  uri
                }
            }


            muri = uri2?:""
            LogUtil.e("kkkkkkkkkkkkkk"+uri2)
            if(uri2!=""){
                      it.clearMediaItems() // 清空队列
                it.addMediaItem(MediaItem.fromUri(uri2))
                it.setVolume(1f) // 1f 全音量，0f 静音
                it.prepare()
                it.play()
                LogUtil.e("我打印播放的链接tip"+uri)
            }
        }
        return controller
    }

    fun playTest(uri: String,): MediaController? {
        // From here on, methods call get() directly, without deferUntilConnected, so the caller
        // waits until the controller has connected and gets null if initializes() never ran.
        // setMediaItem replaces the whole queue.
        val controller = controllerFuture?.get()
        controller?.let {

            if(uri!=""){
                it.setMediaItem(MediaItem.fromUri(if (uri.contains("_audioUrls")) {
                    uri.substringBefore("_audioUrls") +
                            "_audioUrls_" +
                            SPUtil.get("TimbreType", "") +
                            "_"+SPUtil.get("MainLanguage", "Chinese") + // Chinese
                            ".WAV"
                } else if (uri.contains("_tipsAudioUrls")) {
                    uri.substringBefore("_tipsAudioUrls") +
                            "_tipsAudioUrls_" +
                            SPUtil.get("TimbreType", "") +
                            "_"+SPUtil.get("MainLanguage", "Chinese") + // Chinese
                            ".WAV"
                }else{
                    uri
                }))
                it.prepare()
                it.play()
                LogUtil.e("我打印播放的链接test"+uri)
            }
        }
        return controller
    }

    fun seekTo( position:Long,): MediaController? {
        val controller = controllerFuture?.get()
        controller?.let {
            it.seekTo(position)
        }
        return controller
    }

    /**
     * Only the tips marker is rewritten, so a URI with _audioUrls plays unchanged. When the track
     * ends, the background player's STATE_ENDED listener invokes bgmCompletionCallback.
     */
    fun playTip(bgmUri: String,bgmVolume: Float=1.0f): ExoPlayer? {
        val exoPlayer = bgmPlayer
        exoPlayer?.let {
            LogUtil.e("偏离路线提醒"+bgmUri)
            bgmPlayer?.setMediaItem(MediaItem.fromUri( if (bgmUri.contains("_tipsAudioUrls")) {
                bgmUri.substringBefore("_tipsAudioUrls") +
                        "_tipsAudioUrls_" +
                        SPUtil.get("TimbreType", "") +
                        "_"+SPUtil.get("MainLanguage", "Chinese") + // Chinese
                        ".WAV"
            }else{
                bgmUri
            })  )
            bgmPlayer?.setVolume(bgmVolume)
            bgmPlayer?.prepare()
            bgmPlayer?.play()
        }
        return exoPlayer
    }

    fun setMainVolume(volumes:Float){

        controllerFuture?.get()?.let {
            it.setVolume(volumes)
        }
    }

    fun setBgmVolume(volumes:Float) {
        bgmPlayer?.setVolume(volumes)
    }
    fun setPause() {
        bgmPlayer?.pause()
    }


    /**
     * The fade always starts from 1f, whatever the current volume is, and changes linearly. For
     * example, with targetVolume 0 and the default 5000 ms, the volume is 0.5 at 2500 ms. Each
     * frame goes through setMainVolume and therefore through controllerFuture.get().
     */
    fun fadeVolumeTo(targetVolume: Float,duration: Long=5000) {
        val animator = ValueAnimator.ofFloat(1f, targetVolume).apply {
            this.setDuration(duration)
            interpolator = LinearInterpolator()
            addUpdateListener { animator->
                val currentVolume = animator.animatedValue as Float
                setMainVolume(currentVolume)
            }
        }
        animator.start()
    }

    /**
     * true mutes the controller with 0f and false restores full volume with 1f.
     */
    fun setVolume(bool: Boolean): MediaController? {
        val controller = controllerFuture?.get()
        controller?.let {
            val volume = if (bool) 0f else 1f
            it.setVolume(volume)
        }
        return controller
    }

    /**
     * The URI is played as given, with no rewrite, and replaces the queue.
     */
    fun playZb(uri: String): MediaController? {
        val controller = controllerFuture?.get()
        controller?.let {
            it.setMediaItem(MediaItem.fromUri(uri))
            it.prepare()
            it.play()
        }
        return controller
    }

     fun play(): MediaController? {
        val controller = controllerFuture?.get()
        controller?.let {
            it.play()
        }
        return controller
    }

    fun pause(): MediaController? {
        val controller = controllerFuture?.get()
        controller?.let {
            it.pause()
        }
        return controller
    }
    /**
     * This returns null only when no controller is available. The move needs a following item in
     * the queue, and the clear-then-add play methods leave only one.
     */
    fun next(): Unit? {
        val controller = controllerFuture?.get()
        return controller?.let {
            it.seekToNextMediaItem()
        }
    }


    fun previous(): Unit? {
        val controller = controllerFuture?.get()
        return controller?.let {
            it.seekToPreviousMediaItem()
        }
    }

    /**
     * Frees the main side only: the loop, the controller connection, the local player and the
     * session. Nulling the future makes later controller calls return null, and nulling exoPlayer
     * lets initialize() build it again. The background player is left to releaseNew().
     */
    fun release() {
        progressJob?.cancel()
        controllerFuture?.let { MediaController.releaseFuture(it) }
        controllerFuture = null
        exoPlayer?.release()
        exoPlayer = null
        // This throws if setMediaSession() was never called, after the steps above have already
        // run.
        mediaSession.release()

    }

    /**
     * After this call, initialize() builds a fresh background player, and setBgmCompletionListener
     * must be called again.
     */
    fun releaseNew() {
        bgmCompletionCallback = null
        bgmPlayer?.release()
        bgmPlayer = null
    }


    fun setTimeCheckCallback(callback: TimeCheckCallback) {
        timeCheckCallback = callback
    }


    /**
     * This is registered on the local main player in initialize(). It feeds the same callbacks as
     * the controller's listener, so a callback can receive progress from both sources.
     */
    override fun onPositionDiscontinuity(
        oldPos: Player.PositionInfo,
        newPos: Player.PositionInfo,
        reason: Int
    ) {
        callbacks.forEach { callback ->
            val exoPlayer = getPlayer()
            exoPlayer?.let {
                val position = it.currentPosition
                it.let {
                    val duration = it.duration
                    callback.onProgressUpdate(position, duration)
                }
            }
        }
    }
}
