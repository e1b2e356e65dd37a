/*
 * Shows the currently playing track (title, cover image, introduction text, seek bar and transport
 * buttons) and keeps these views in step with the shared ExoPlayerHelper. Track details arrive
 * first through the intent extras that open builds, then through onNewIntent, and later through
 * the view model's updateUI flow. Each of these paths overwrites the same introduction and urlImgs
 * fields. Progress and play-state changes come back through the ProgressListener and
 * PlayerStateCallback interfaces, which are registered in initData and removed in onDestroy. An
 * instance held in the companion object lets open finish any existing screen before it starts a
 * new one.
 */
package com.lm.znwl.view.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.SeekBar
import android.widget.Toast
import androidx.lifecycle.lifecycleScope
import com.bumptech.glide.Glide
import com.galriTor.basepro.ext.setAppBarView
import com.galriTor.basepro.util.AppUtil
import com.galriTor.basepro.util.SPUtil
import com.galriTor.basepro.view.BaseVBActivity
import com.lm.znwl.App
import com.lm.znwl.R
import com.lm.znwl.commons.FinalUtil
import com.lm.znwl.commons.music.ExoPlayerHelper
import com.lm.znwl.commons.music.PlayerStateCallback
import com.lm.znwl.commons.util.TitleLayout
import com.lm.znwl.commons.widget.dialog.UnLockDialog
import com.lm.znwl.databinding.ActivityMusicBinding
import com.lm.znwl.viewmodel.SharedViewModel
import com.wgw.photo.preview.PhotoPreview
import com.wgw.photo.preview.interfaces.OnLongClickListener
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Locale
import kotlin.math.min
import kotlinx.coroutines.launch

class MusicActivity : BaseVBActivity(),
     ExoPlayerHelper.ProgressListener, PlayerStateCallback {
    override val showFloatingMusicDialog = false
    /**
     * Taken from the application object, so every screen that reads appViewModel shares this same
     * view model and its updateUI flow.
     */
    private val viewModel: SharedViewModel by lazy {
        (applicationContext as App).appViewModel
    }

    // 首次访问时加载布局并设置为内容视图
    val binding: ActivityMusicBinding by lazy(LazyThreadSafetyMode.NONE) {
        // setStatusBar runs before setContentView, and because inflation is lazy, whichever method
        // reads binding first is what puts the layout on screen.
        ActivityMusicBinding.inflate(layoutInflater).also {
            setStatusBar()
            setContentView(it.root)
        }
    }

    /**
     * Current track details, filled from extras here and in handleIntent; updateUI emissions
     * replace only introduction and urlImgs.
     */
    var name: String = ""
    var url: String = ""
    var urlImgs: List<String> = arrayListOf()
    var introduction: String = ""

    override fun initData(savedInstanceState: Bundle?) {
        // Recorded so that open can finish this screen later; onDestroy clears it only if it still
        // points here.
        instance = this
        setAppBarView(binding.musicBack)
        binding.musicBack.setTitleLayoutOnClickListener(object : TitleLayout.TitleLayoutOnClickListener {
            override fun setBTExit() {
                onDestroyPlay()
                finish()
            }

            override fun setBTEnter() {

            }

        })
        binding.ivMusicImg.setOnClickListener {
            // No preview opens when there are no images.
            if (urlImgs.isEmpty()) return@setOnClickListener
            PhotoPreview.with(this)
                .sources(urlImgs)
                .imageLoader { _, source, imageView ->
                    Glide.with(imageView.context).load(source).into(imageView)
                }
                .indicatorType(0)
                .onLongClickListener(object : OnLongClickListener {
                    override fun onLongClick(position: Int, customViewRoot: FrameLayout?, imageView: ImageView?): Boolean {
                        return false
                    }
                })
                .build().show(binding.ivMusicImg)
        }

        // A missing extra becomes the literal text "null", because a null String inside a string
        // template is printed that way.
        name = "${intent.getStringExtra("name")}"
        url = "${intent.getStringExtra("url")}"
        introduction = "${intent.getStringExtra("strs")}"
        // Falls back to an empty list when the extra is absent or is not an ArrayList.
        urlImgs = intent.getSerializableExtra("urlImgs") as? ArrayList<String> ?: arrayListOf()

        binding.ivMusicTitle.text = name
        Glide.with(this).load(url).into(binding.ivMusicImg)
        binding.tvJjc.text = introduction
        // Paired with the unregister calls in onDestroy.
        ExoPlayerHelper.registerListener(this)
        ExoPlayerHelper.registerCallback(this)

        binding.ivKj.setOnClickListener {
            fastForward()
        }
        binding.tvJjc.setOnClickListener {
            FinalUtil.copyToClipboard(introduction, this)
            Toast.makeText(this, getString(R.string.copy_success), Toast.LENGTH_SHORT).show()
        }
        binding.sb.setOnSeekBarChangeListener(object: SeekBar.OnSeekBarChangeListener{
            override fun onProgressChanged(seekBar: SeekBar?,progress: Int,fromUser: Boolean) {
                // User drags only update the time label here; the player is moved once, in
                // onStopTrackingTouch, using the progress in milliseconds, since
                // onProgressUpdateNew sets max to the duration in ms.
                if (fromUser){
                    binding.tvMusicProgresss.text =SimpleDateFormat("mm:ss", Locale.getDefault()).format(progress.toLong())
                }
            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) {
            }

            override fun onStopTrackingTouch(seekBar: SeekBar?) {
                seekBar?.progress?.let { ExoPlayerHelper.seekTo(it.toLong()) }
            }

        })
    }

    fun fastForward() {
        val player = ExoPlayerHelper.player
        // With no player, both the position and the duration fall back to 0, and the safe call on
        // player skips the seek.
        val currentPosition = player?.currentPosition ?: 0L
        // 快进 15 秒，不超过总时长
        val fastForwardPosition = currentPosition + 15000
        // For example, at 10000 ms into a 20000 ms track, min(25000, 20000) seeks to 20000, the
        // end of the track.
        val newPosition = min(fastForwardPosition, player?.duration ?: 0L)
        ExoPlayerHelper.player?.seekTo(newPosition)
    }

    fun onDestroyPlay() {

    }

    override fun initView(savedInstanceState: Bundle?) {
        // Sets the starting icon from the controller's state; later changes arrive through
        // onIsPlayingChanged.
        if (ExoPlayerHelper.getController().isPlaying){
            binding.ivPlay.setBackgroundResource(R.mipmap.ic_music_bf)
        }else{
            binding.ivPlay.setBackgroundResource(R.mipmap.ic_music_zt)
        }
        binding.ivPlay.setOnClickListener {
            togglePlayPause()
        }

        binding.ivShang.setOnClickListener {
            ExoPlayerHelper.previous()
        }
        binding.ivXia.setOnClickListener {
            ExoPlayerHelper.next()
        }
        binding.ivList.setOnClickListener {
            // The track list opens only when the stored ISVIP flag is true; otherwise the unlock
            // dialog is shown.
            if (SPUtil.get("ISVIP", false)){
                startActivity(Intent(this, MusicListActivity::class.java))
            }else{
                showDialogUnLock()
            }
        }
        // Collects for as long as lifecycleScope is active, so each updateUI emission refreshes
        // the title, introduction and cover while this screen exists.
        lifecycleScope.launch {
            viewModel.updateUI.collect { cal ->
                val imgUrlForName = if (cal.imageUrls.isNotEmpty()) cal.imageUrls[0] else ""
                introduction = cal.introduction
                urlImgs = cal.imageUrls
                binding.ivMusicTitle.text = cal.name
                binding.tvJjc.text = cal.introduction
                Glide.with(this@MusicActivity).load(imgUrlForName).into(binding.ivMusicImg)
            }
        }
    }

    override fun onMediaItemTransition() {

    }

    override fun onPlaybackStateChanged(state: Int) {

    }

    /**
     * Uses the same icon mapping as initView and togglePlayPause: ic_music_bf while playing and
     * ic_music_zt when not.
     */
    override fun onIsPlayingChanged(isPlaying: Boolean) {
        if (isPlaying) {
            binding.ivPlay.setBackgroundResource(R.mipmap.ic_music_bf)
        } else {
            binding.ivPlay.setBackgroundResource(R.mipmap.ic_music_zt)
        }
    }

    override fun onStop() {
        super.onStop()
    }

    fun togglePlayPause() {
        // Sets the icon and AppUtil.isPlay before the player reports back, so the button changes
        // at once; onIsPlayingChanged later applies the matching icon again.
        if (ExoPlayerHelper.getController().isPlaying) {
            binding.ivPlay.setBackgroundResource(R.mipmap.ic_music_zt)
            onPlayButtonClickTwo(false)
            AppUtil.isPlay = false
        } else {
            binding.ivPlay.setBackgroundResource(R.mipmap.ic_music_bf)
            onPlayButtonClickTwo(true)
            AppUtil.isPlay = true
        }
    }

    override fun onProgressUpdate(position: Long, duration: Long) {

    }

    override fun onResume() {
        super.onResume()
    }

    override fun onDestroy() {
        ExoPlayerHelper.unregisterListener(this) // 移除监听器
        ExoPlayerHelper.unregisterCallback(this)
        // The guard keeps a newer screen's reference: open finishes the old instance, and that
        // instance's onDestroy may run after the new screen has already set instance in initData.
        if (instance === this) {
            instance = null // 清空 instance
        }
        onDestroyPlay()
        super.onDestroy()
    }

    companion object {
        private var instance: MusicActivity? = null
        fun open(context: Context) {
            // Any existing screen is finished first, so the new one always starts with the current
            // AppUtil track details.
            instance?.finish()
            val intent = Intent(context, MusicActivity::class.java)
            intent.putExtra("name", AppUtil.name)
            intent.putExtra("url", AppUtil.imgUrl)
            intent.putExtra("strs", AppUtil.introduction)
            // Copied into an ArrayList so the extra is Serializable and matches the cast in
            // initData and handleIntent.
            intent.putExtra("urlImgs", ArrayList(AppUtil.imageUrl))
            // 清除目标 Activity 之上的 Activity
            intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP

            context.startActivity(intent)
        }
    }

    override fun onProgressUpdateNew(position: Long, duration: Long) {
        // Both values are narrowed to Int for the SeekBar, and nothing is shown until the duration
        // is positive. toTimeString shows only minutes and seconds, so 125000 ms reads 02:05.
        val durationInt = duration.toInt()
        val positionInt = position.toInt()
        if (duration > 0L) {
            binding.sb.max= durationInt
            binding.sb.progress = positionInt

            binding.tvMusicTotals.text = toTimeString(duration)
            binding.tvMusicProgresss.text = toTimeString(positionInt.toLong())
        }
    }

    private fun toTimeString(millis: Long): String {
        return SimpleDateFormat("mm:ss", Locale.getDefault()).format(millis)
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // 处理新 Intent
        setIntent(intent)  // 更新当前 Activity 的 Intent
        handleIntent(intent) // 调用处理方法
    }

    /**
     * Repeats the extra parsing and display from initData for a reused screen; the listeners are
     * already registered, so they are not added again.
     */
    private fun handleIntent(intent: Intent?) {
        name = "${intent?.getStringExtra("name")}"
        url = "${intent?.getStringExtra("url")}"
        introduction = "${intent?.getStringExtra("strs")}"
        urlImgs = intent?.getSerializableExtra("urlImgs") as? ArrayList<String> ?: arrayListOf()

        binding.ivMusicTitle.text = name
        Glide.with(this).load(url).into(binding.ivMusicImg)
        binding.tvJjc.text = introduction
    }


    lateinit var unLockDialog: UnLockDialog
    fun showDialogUnLock(){
        // A new dialog replaces the field on each call. It cannot be cancelled by back or by an
        // outside touch, so only its two buttons dismiss it.
        unLockDialog = UnLockDialog(this, R.style.MyDialogUnLock)
        unLockDialog.setOnBtnClickListener(object : UnLockDialog.OnBtnClickListener {
            override fun onCancelClick() {
                unLockDialog.dismiss()
            }

            override fun onOkClick() {
                startActivity(Intent(this@MusicActivity, AiServiceCodeActivity::class.java))
                unLockDialog.dismiss()
            }
        })
        unLockDialog.setCanceledOnTouchOutside(false)
        unLockDialog.setCancelable(false)
        unLockDialog.show()
    }

}
