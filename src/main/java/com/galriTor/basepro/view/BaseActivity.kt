/*
 * Shared base for activities. On creation it stores itself as context, runs initData, optionally
 * adds a floating button, then runs initView. The loading dialog is reference counted:
 * startRequest shows a progress dialog tagged "loading" on the first open request, and
 * finishRequest dismisses it when the count returns to zero. Dialog shows requested after
 * onSaveInstanceState are queued and replayed in onResume, which also creates or repositions the
 * floating music window when enabled. Clicks from that window go to ServiceLocator.appService and
 * are mirrored into AppUtil and SPUtil state.
 */
package com.galriTor.basepro.view

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.DialogFragment
import com.galriTor.basepro.ServiceLocator
import com.galriTor.basepro.util.AppUtil
import com.galriTor.basepro.util.BaseDialogFragment
import com.galriTor.basepro.util.FloatingButtonNew
import com.galriTor.basepro.util.FloatingMusicDialog
import com.galriTor.basepro.util.LogUtil
import com.galriTor.basepro.util.ProgressDialogFragment
import com.galriTor.basepro.util.SPUtil
import com.hjq.language.MultiLanguages

/**
 * activity的基类
 */
abstract class BaseActivity : AppCompatActivity() {
    /**
     * Set to this activity in onCreate, and null before that.
     */
    protected var context: Context? = null
    var floatingMusicDialog: FloatingMusicDialog? = null

    /**
     * Subclasses override this with false to keep onResume from creating the floating music
     * window; it is also gated by SPUtil.isShowingPos.
     */
    protected open val showFloatingMusicDialog: Boolean = true
    /**
     * Assigned only when showFloatingButton is true, but showFloatingButton() and
     * hideFloatingButton() read it unconditionally, which throws if it was never assigned.
     */
    lateinit var floatingButton: FloatingButtonNew
        protected set

    protected open val showFloatingButton: Boolean = false
    protected abstract fun initData(savedInstanceState: Bundle?)
    /**
     * Count of requests started but not yet finished, guarded by loadingLock so that show and
     * dismiss decisions see one consistent count.
     */
    private var requestCount = 0
    private val loadingLock = Any()
    /**
     * Dismisses an attached "loading" dialog and also drops any loading show still queued for
     * onResume, so it cannot appear after the request has ended.
     */
    fun disLoading() {
        val fragment = supportFragmentManager.findFragmentByTag("loading")
        val dialogFragment = fragment as? DialogFragment
        dialogFragment?.dismissAllowingStateLoss()
        pendingLoadingAction?.let { dialogActions.remove(it) }
        pendingLoadingAction = null
    }

    fun showLoading(message: String = "加载中") {
        showDialogFragment(
            dialog = ProgressDialogFragment.newInstance(message),
            tag = "loading"
        )
    }

    fun startRequest() {
        synchronized(loadingLock) {
            requestCount++
            LogUtil.e("ppppppppppppppp 1startRequest$requestCount")
            // Only the step from 0 to 1 shows the dialog, so three overlapping requests produce
            // one dialog.
            if (requestCount == 1) {
                showLoading()
                LogUtil.e("ppppppppppppppp 2startRequest$requestCount")
            }
        }
    }

    fun finishRequest() {
        synchronized(loadingLock) {
            // This guard keeps the count from going negative when finishRequest is called more
            // often than startRequest.
            if (requestCount > 0) {
                requestCount--
                LogUtil.e("ppppppppppppppp 1finishRequest$requestCount")
                // For example, after three starts the third finish takes the count from 1 to 0,
                // and only then is the dialog dismissed.
                if (requestCount == 0) {
                    LogUtil.e("ppppppppppppppp 2finishRequest$requestCount")
                    disLoading()
                }
            }
        }
    }

    override fun attachBaseContext(newBase: Context) {

        // Wrapping the base context lets MultiLanguages apply its selected locale to this
        // activity's resources.
        super.attachBaseContext(MultiLanguages.attach(newBase))
    }

    protected abstract fun initView(savedInstanceState: Bundle?)

    /**
     * Dialog shows deferred while the state is saved; they are run in order and cleared in
     * onResume.
     */
    private val dialogActions = ArrayList<() -> Unit>()
    /**
     * The queued "loading" show, kept so disLoading can remove it from dialogActions; if two are
     * queued, only the later one is tracked.
     */
    private var pendingLoadingAction: (() -> Unit)? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        context = this
        // initData runs before initFloatingButton and initView, so views built in initView can use
        // the data prepared here.
        initData(savedInstanceState)

        // 根据配置初始化悬浮按钮
        if (showFloatingButton) {
            initFloatingButton()
        }

        initView(savedInstanceState)
    }

    override fun onDestroy() {
        // Only a window created by this activity is stored in floatingMusicDialog; a reused
        // existing window is not touched here.
        floatingMusicDialog?.onPauseAm()
        super.onDestroy()
    }

    /**
     * False from onSaveInstanceState until the next onResume; while it is false,
     * showDialogFragment queues instead of committing.
     */
    private var isDialogStateSafe = true

    override fun onResume() {
        super.onResume()
        // 配置为显示悬浮窗时初始化悬浮窗
        if (showFloatingMusicDialog && SPUtil.isShowingPos) {
            initFloatingMusicDialog()
        }
        isDialogStateSafe = true
        dialogActions.forEach { it() }
        // Clearing after the replay means each deferred action runs only once.
        dialogActions.clear()
    }

    override fun onStop() {
        super.onStop()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Fragment transactions after this point risk state loss, so later dialog shows are
        // deferred.
        isDialogStateSafe = false
    }

    /**
     * 安全显示DialogFragment（兼容生命周期）
     */
    fun showDialogFragment(dialog: BaseDialogFragment, tag: String) {
        val action = {
            if (!dialog.isAdded) {
                dialog.safeShow(supportFragmentManager, tag) // 调用安全显示
            }
        }

        // 状态已保存时延后到 onResume 再显示
        if (isDialogStateSafe) {
            action.invoke()
        } else {
            dialogActions.add(action)
            if (tag == "loading") pendingLoadingAction = action
        }
    }

    protected fun hasFloatingDialogShowing(): Boolean {
        return FloatingMusicDialog.isDialogShowingInActivity(this)
    }

    /**
     * 初始化并显示悬浮音乐窗口
     */
    fun initFloatingMusicDialog(isPlayType: Int = 0) {
        // A value of 1 forces AppUtil.isPlay to true before the window is built; any other value
        // leaves it unchanged.
        if (isPlayType == 1) AppUtil.isPlay = true
        // 检查是否已经有一个正在显示的悬浮窗
        if (hasFloatingDialogShowing()) {
            LogUtil.e("ppppppppppppppp 1initFloatingMusicDialog${AppUtil.lastPositionX}${AppUtil.lastPositionY}")
            // 如果有，则不再创建新的，并更新它的位置
            val existingDialog = FloatingMusicDialog.getDialogForActivity(this)
            existingDialog?.setPosition(AppUtil.lastPositionX, AppUtil.lastPositionY)
            return
        }

        // 只有在没有悬浮窗显示时才创建新的
        floatingMusicDialog = FloatingMusicDialog(this)

        // 设置按钮点击回调
        floatingMusicDialog?.show(
            this,
            AppUtil.imgUrl,
            onFloatingDetClick = { onFloatingDetClick() },
            onPlayButtonClick = { onPlayButtonClick() },
            onCloseButtonClick = { onCloseButtonClick() })
        // 根据音乐播放状态更新图标
        val isissPlaying = ServiceLocator.appService?.isPlay() ?: false
        // The service's play state decides whether onStartAm runs; a null appService counts as not
        // playing.
        if (isissPlaying) {
            floatingMusicDialog?.onStartAm()
        }
    }

    /**
     * 悬浮音乐窗口的点击区域，点击跳入音乐界面
     */
    protected open fun onFloatingDetClick() {
        LogUtil.e("00000000000000000000000 ${AppUtil.name}${AppUtil.introduction}")
        ServiceLocator.appService?.startMusicActivity(this)
    }

    /**
     * 播放按钮点击事件 播放强制刷新
     */
    fun onPlayButtonClick() {
        // Sends AppUtil.isPlay to both the icon and the service so they follow the same flag; this
        // method does not toggle the flag itself.
        floatingMusicDialog?.updateIconPlay(AppUtil.isPlay)
        ServiceLocator.appService?.colPlay(AppUtil.isPlay)
    }

    /**
     * 播放按钮点击事件，isShow 为 true 时只更新悬浮窗状态
     */
    fun onPlayButtonClickTwo(isPlaying: Boolean, isShow: Boolean = false) {
        // This updates every showing window, not only this activity's, and tells the service as
        // well unless isShow is true.
        updatePlayState(isPlaying)
        if (!isShow) {
            ServiceLocator.appService?.colPlay(isPlaying)
        }
    }

    /**
     * 这个方法可以更新所有已显示的悬浮窗的播放状态
     */
    fun updatePlayState(isPlaying: Boolean) {
        val allDialogs = FloatingMusicDialog.getAllShowingDialogs()
        if (allDialogs.isEmpty()) return

        allDialogs.forEach { dialog ->
            try {
                // Each window is updated inside its own try, so a failure in one does not stop the
                // rest.
                dialog.updatePlayState(isPlaying)
            } catch (e: Exception) {
                // 忽略错误，不影响其他窗口
            }
        }
    }


    /**
     * 关闭按钮点击事件 移除播放
     */
    protected open fun onCloseButtonClick() {
        ServiceLocator.appService?.close(AppUtil.isPlay)
        // Clearing this flag stops onResume in any activity from recreating the window; isPlay is
        // then reset to true and all windows are removed.
        SPUtil.isShowingPos = false
        AppUtil.isPlay = true
        FloatingMusicDialog.forceCleanupAll()
    }


    /**
     * 创建并显示全局悬浮按钮
     */
    private fun initFloatingButton() {
        // 创建悬浮按钮实例
        floatingButton = FloatingButtonNew(this)
        // 获取当前Activity的根布局
        val rootView = findViewById<View>(android.R.id.content)
        // 显示悬浮按钮，使用默认图标
        floatingButton.show(
            rootView = rootView,
            iconResId = androidx.media3.session.R.drawable.media3_icon_circular_play
        ) {
            // 悬浮按钮点击回调
            onFloatingButtonClick()
        }
    }

    /**
     * 显示悬浮按钮（如果之前被隐藏）
     */
    fun showFloatingButton() {
        if (!floatingButton.isShowing) {
            // Shown again on the same content root with the same icon and click handler that
            // initFloatingButton uses.
            val rootView = findViewById<View>(android.R.id.content)
            floatingButton.show(
                rootView = rootView,
                iconResId = androidx.media3.session.R.drawable.media3_icon_circular_play
            ) {
                onFloatingButtonClick()
            }
        }
    }

    /**
     * 隐藏悬浮按钮
     */
    fun hideFloatingButton() {
        if (floatingButton.isShowing) {
            floatingButton.hide()
        }
    }

    /**
     * 悬浮按钮点击事件，子类可以重写
     */
    protected open fun onFloatingButtonClick() {
        // 默认实现，子类可以重写
    }
}
