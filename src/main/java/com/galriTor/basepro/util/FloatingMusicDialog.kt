/*
 * Shows a draggable floating music control inside an Activity's decor view and keeps it in step
 * with shared play state. show() inflates the layout, places it at a remembered or default spot
 * and wires touch handling; a drag moves the view through its FrameLayout margins, and on release
 * it snaps to the nearest side edge and saves the spot. The companion map holds one showing
 * instance per Activity class, and the companion position fields let the next show() reuse the
 * spot, scaled to a new screen size. Play and icon updates on one instance are pushed to the other
 * showing instances, reading and writing the play flag in AppUtil. hide() or onActivityDestroyed()
 * must run before an Activity goes away, so that the view, the Activity reference and the map
 * entry are released.
 */
package com.galriTor.basepro.util

import android.app.Activity
import android.content.Context
import android.util.DisplayMetrics
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout

import com.bumptech.glide.Glide
import com.galriTor.basepro.R

/**
 * 浮动音乐按钮工具类（适配任意Activity）
 * 支持拖拽移动，松手后自动吸边
 */
class FloatingMusicDialog(private val context: Context) {

    /**
     * Stored by show() and reused by showDefault(); the child click listeners invoke them, and a
     * null callback makes the click do nothing.
     */
    private var onFloatingDetClick: (() -> Unit)? = null
    private var onPlayButtonClick: (() -> Unit)? = null
    private var onCloseButtonClick: (() -> Unit)? = null

    private var ivPlay: ImageView? = null
    private var ivClose: LinearLayout? = null
    private var ivDet: RoundedImageViewLoad? = null
    /**
     * Inflated root of the control; it is null until show() runs and again after hide(), and every
     * move method returns early while it is null.
     */
    private var floatingButtonView: View? = null
    /**
     * The Activity's decor view that the control is added to; drags and moves relayout the view
     * through updateViewLayout on it.
     */
    internal var container: ViewGroup? = null
    /**
     * True from the end of show() until hide(); the companion queries and the cross-instance
     * syncing only look at instances where it is set.
     */
    private var isShowing = false
    private var currentActivity: Activity? = null
    /**
     * Class name of the current Activity, used as the key into activityDialogMap, so two live
     * instances of one Activity class share a single entry.
     */
    private var currentActivityName: String? = null  // 记录当前Activity名称

    // 触摸相关变量
    internal var initialTouchX = 0f
    /**
     * Raw screen coordinates of the ACTION_DOWN that started the current gesture; each ACTION_MOVE
     * measures its delta from them.
     */
    internal var initialTouchY = 0f
    private var initialX = 0
    private var initialY = 0

    // 当前屏幕尺寸
    private var currentScreenWidth = 0
    /**
     * Filled from the display metrics in show() and passed to the drag listener, which clamps and
     * snaps against these sizes, not against later ones.
     */
    private var currentScreenHeight = 0

    // 点击间隔
    internal var lastClickTime = 0L
    /**
     * Minimum gap in milliseconds between two taps that update lastClickTime.
     */
    internal val clickDelay = 200L

    companion object {


        private const val TAG = "FloatingMusicDialog"

        // 存储各个Activity的实例
        private val activityDialogMap = mutableMapOf<String, FloatingMusicDialog>()


        // 位置记忆相关
        var lastPositionX = -1
        /**
         * Shared by all instances; X or Y below 0, or a screen size of 0, means nothing is saved,
         * which is what getLastPosition() tests.
         */
        var lastPositionY = -1
        var lastScreenWidth = 0
        var lastScreenHeight = 0

        /**
         * 保存浮动按钮位置
         */
        fun saveLastPosition(x: Int, y: Int, screenWidth: Int, screenHeight: Int) {
            // Writes the position both to these companion fields and to the matching AppUtil
            // fields.
            lastPositionX = x
            lastPositionY = y
            lastScreenWidth = screenWidth
            lastScreenHeight = screenHeight
            Log.d(TAG, "Position saved: x=$x, y=$y, screen=${screenWidth}×${screenHeight}")
            AppUtil.lastPositionX = x
            AppUtil.lastPositionY = y
            AppUtil.lastScreenWidth = screenWidth
            AppUtil.lastScreenHeight = screenHeight
        }

        /**
         * 获取保存的位置（自动处理屏幕旋转）
         */
        fun getLastPosition(newScreenWidth: Int, newScreenHeight: Int): Pair<Int, Int>? {
            // A saved position counts only when both coordinates are at least 0 and both saved
            // screen sizes are nonzero, which also keeps the divisions below away from zero.
            return if (lastPositionX >= 0 && lastPositionY >= 0 &&
                lastScreenWidth != 0 && lastScreenHeight != 0) {
                if (lastScreenWidth == newScreenWidth && lastScreenHeight == newScreenHeight) {
                    Pair(lastPositionX, lastPositionY)
                } else {
                    // The position is scaled by the same fraction of each axis; for example (540,
                    // 1200) saved on 1080×2400 becomes (1200, 540) on 2400×1080, since both
                    // fractions are 0.5.
                    val relativeX = lastPositionX.toFloat() / lastScreenWidth
                    val relativeY = lastPositionY.toFloat() / lastScreenHeight
                    val newX = (relativeX * newScreenWidth).toInt()
                    val newY = (relativeY * newScreenHeight).toInt()
                    Log.d(TAG, "Position calculated: old=($lastPositionX, $lastPositionY) in ${lastScreenWidth}×${lastScreenHeight}, " +
                            "new=($newX, $newY) in ${newScreenWidth}×${newScreenHeight}")
                    Pair(newX, newY)
                }
            } else {
                null
            }
        }

        /**
         * 清除保存的位置
         */
        fun clearLastPosition() {
            // Only the companion fields go back to the empty markers; the AppUtil copies keep
            // their values.
            lastPositionX = -1
            lastPositionY = -1
            lastScreenWidth = 0
            lastScreenHeight = 0
            Log.d(TAG, "Position cleared")
        }

        /**
         * 判断某个Activity是否正在显示
         */
        fun isDialogShowingInActivity(activity: Activity): Boolean {
            val activityName = activity.javaClass.name
            val dialog = activityDialogMap[activityName]
            // Both the class-name key and the exact Activity instance must match, so a second live
            // instance of the same class is not reported as showing.
            return dialog?.isShowing == true && dialog.currentActivity == activity
        }

        /**
         * 获取某个Activity的Dialog
         */
        fun getDialogForActivity(activity: Activity): FloatingMusicDialog? {
            val activityName = activity.javaClass.name
            // Returns the entry only if it is showing in this very instance, and null otherwise.
            return activityDialogMap[activityName]?.takeIf {
                it.isShowing && it.currentActivity == activity
            }
        }

        /**
         * 移除某个Activity的Dialog
         */
        private fun removeDialogForActivity(activity: Activity) {
            val activityName = activity.javaClass.name
            // Removes by class name, whichever instance of that class the entry belongs to.
            activityDialogMap.remove(activityName)
        }

        /**
         * 获取当前显示的Dialog数量
         */
        fun getShowingDialogCount(): Int {
            // Counts only entries that are showing, since an entry can stay in the map after
            // isShowing was cleared in the catch branch of hide().
            return activityDialogMap.count { it.value.isShowing }
        }

        /**
         * 获取当前显示的Activity列表
         */
        fun getShowingActivities(): List<String> {
            return activityDialogMap.filter { it.value.isShowing }.keys.toList()
        }

        // 静态方法检查是否存在
        fun hasDialogInActivity(activity: Activity): Boolean {
            // Unlike isDialogShowingInActivity(), this checks only the class name, so any instance
            // of the same Activity class answers true.
            return activityDialogMap[activity.javaClass.name]?.isShowing == true
        }


        fun getAllShowingDialogs(): List<FloatingMusicDialog> {
            // Returns a snapshot list, so callers can call hide() on its items while iterating.
            return activityDialogMap.filter { it.value.isShowing }.values.toList()
        }


        /**
         * 完全清理所有Dialog
         */
        fun forceCleanupAll() {
            Log.d(TAG, "Map size before cleanup: ${activityDialogMap.size}")

            // The values are copied first because hide() removes each instance from
            // activityDialogMap, which would change the map during a direct iteration.
            val allDialogs = activityDialogMap.values.toList()
            allDialogs.forEach { dialog ->
                try {
                    dialog.hide()
                } catch (e: Exception) {
                    Log.e(TAG, "Error cleaning dialog", e)
                }
            }
        }
    }

    /**
     * 显示浮动按钮
     */
    fun show(
        activity: Activity, iconResId: String, // 可变图标


        onFloatingDetClick: (() -> Unit)? = null,
        onPlayButtonClick: (() -> Unit)? = null,
        onCloseButtonClick: (() -> Unit)? = null

    ) {
        // 检查是否已经在显示
        if (isShowing && currentActivity == activity) {
            Log.w(TAG, "FloatingMusicDialog is already showing in this activity")
            return
        }

        // 如果正在另一个Activity显示，先隐藏
        if (isShowing && currentActivity != activity) {
            // Showing in a new Activity first tears down the old view, which also clears the old
            // map entry and Activity reference.
            Log.d(TAG, "Already showing in different activity, hiding previous one")
            hide()
        }

        // 记录当前Activity
        SPUtil.isShowingPos = true
        currentActivity = activity
        currentActivityName = activity.javaClass.name
        // Registering under the class name replaces any earlier instance stored for that class.
        activityDialogMap[currentActivityName!!] = this

        this.onFloatingDetClick = onFloatingDetClick
        this.onPlayButtonClick = onPlayButtonClick
        this.onCloseButtonClick = onCloseButtonClick

        // 获取Activity的根视图作为容器
        container = activity.window.decorView as ViewGroup

        // 加载布局
        floatingButtonView = LayoutInflater.from(context)
            .inflate(R.layout.music_dialog, container, false)

        // 获取图片视图
        ivDet = floatingButtonView?.findViewById(R.id.ivDet)
        ivPlay = floatingButtonView?.findViewById(R.id.ivPlay)
        ivClose = floatingButtonView?.findViewById(R.id.llClose)

        // Loads the given image into the round image view and shows ic_bg if loading fails; ivDet
        // must exist in the layout or this throws.
        Glide.with(context)
            .load(iconResId)
            .error(R.drawable.ic_bg)
            .into(ivDet!!)

        // 获取屏幕尺寸
        val metrics = DisplayMetrics()
        // Gives the size used for clamping, snapping and saving; if the call cannot run, the
        // metrics stay 0 and a saved position does not match.
        currentActivity?.windowManager?.defaultDisplay?.getMetrics(metrics)
        currentScreenWidth = metrics.widthPixels
        currentScreenHeight = metrics.heightPixels

        // 设置LayoutParams
        val params = FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.WRAP_CONTENT,
            FrameLayout.LayoutParams.WRAP_CONTENT
        ).apply {
            // With no gravity, only leftMargin and topMargin place the view, which is what the
            // drag code and saved positions assume.
            gravity = Gravity.NO_GRAVITY
        }

        // 获取上次保存的位置
        val lastPosition = getLastPosition(currentScreenWidth, currentScreenHeight)

        // A restored spot is kept at least 100dp inside the right and bottom edges; at density 3
        // on a 1080-wide screen the left margin tops out at 780.
        if (lastPosition != null) {
            // 使用保存的位置
            params.leftMargin = lastPosition.first.coerceIn(0, currentScreenWidth - dpToPx(100))
            params.topMargin = lastPosition.second.coerceIn(0, currentScreenHeight - dpToPx(100))
            Log.d(TAG, "Restoring to last position: (${params.leftMargin}, ${params.topMargin})")
        } else {
            // 第一次使用，默认位置在左侧中部
            params.leftMargin = dpToPx(16)
            // The first placement is 16dp from the left at half the screen height, and that spot
            // is also written to the AppUtil position fields.
            params.topMargin = currentScreenHeight / 2
            AppUtil.lastPositionY = params.topMargin
            AppUtil.lastPositionX = params.leftMargin
            Log.d(TAG, "Using default position: (${params.leftMargin}, ${params.topMargin})")
        }
        // 确保容器存在
        container?.addView(floatingButtonView, params)

        // 设置触摸事件和点击事件
        setupTouchAndClickListeners(params, currentScreenWidth, currentScreenHeight)

        // isShowing is set only after the view is attached, so an exception earlier in show()
        // leaves the instance marked as not showing.
        isShowing = true
        Log.d(TAG, "FloatingMusicDialog shown in ${activity.javaClass.simpleName} at position (${params.leftMargin}, ${params.topMargin})")
    }

    /**
     * 使用默认样式显示
     */
    fun showDefault(
        iconResId: Int
    ) {
        // Needs a remembered Activity, which hide() clears, so this only re-shows while an
        // Activity is still attached; it loads AppUtil.imgUrl and reuses the stored callbacks.
        if (currentActivity == null) {
            Log.e(TAG, "No activity set, call show(activity, ...) first")
            return
        }
        show(
            activity = currentActivity!!,
            iconResId = AppUtil.imgUrl,
            onFloatingDetClick,
            onPlayButtonClick,
            onCloseButtonClick,
        )
    }

    /**
     * 设置新的Activity（用于更新引用）
     */
    fun setActivity(activity: Activity) {
        // Updates only the references; activityDialogMap is not re-keyed here.
        this.currentActivity = activity
        this.currentActivityName = activity.javaClass.name
    }

    /**
     * 检查是否在指定Activity中显示
     */
    fun isShowingInActivity(activity: Activity): Boolean {
        // Matches the Activity instance, while the overload below matches only the class name.
        return isShowing && currentActivity == activity
    }

    /**
     * 检查是否在指定Activity中显示（通过类名）
     */
    fun isShowingInActivity(activityName: String): Boolean {
        return isShowing && currentActivityName == activityName
    }

    /**
     * 获取当前显示的Activity名称
     */
    fun getCurrentActivityName(): String? {
        return currentActivityName
    }

    private fun getStatusBarHeight(activity: Activity): Int {
        // Looks up the platform dimension resource "status_bar_height" and returns 0 when the
        // identifier is not found.
        val resourceId = activity.resources.getIdentifier("status_bar_height", "dimen", "android")
        return if (resourceId > 0) {
            activity.resources.getDimensionPixelSize(resourceId)
        } else {
            0
        }
    }

    /**
     * 设置触摸和点击事件监听器
     */
    private fun setupTouchAndClickListeners(
        params: FrameLayout.LayoutParams,
        screenWidth: Int,
        screenHeight: Int
    ) {
        // One listener drives drags for the root and for all three children; its isDragging flag
        // tells a tap from a drag for the current gesture.
        val dragTouchListener = object : View.OnTouchListener {
            private var initialLeft = 0
            private var initialTop = 0
            private var isDragging = false

            override fun onTouch(view: View, event: MotionEvent): Boolean {
                when (event.action) {
                    MotionEvent.ACTION_DOWN -> {
                        // ACTION_DOWN records the starting margins and touch point and clears
                        // isDragging, so each gesture starts as a tap.
                        initialLeft = params.leftMargin
                        initialTop = params.topMargin
                        initialTouchX = event.rawX
                        initialTouchY = event.rawY
                        isDragging = false

                        // Clears any TOP|START or TOP|END gravity set by the corner moves, so the
                        // margins alone place the view while it is dragged.
                        params.gravity = Gravity.NO_GRAVITY

                        return true
                    }
                    MotionEvent.ACTION_MOVE -> {
                        val deltaX = (event.rawX - initialTouchX).toInt()
                        val deltaY = (event.rawY - initialTouchY).toInt()

                        // Becomes a drag once the finger moves more than 8dp, compared on squared
                        // distances; at 16px, a delta of (10, 12) gives 244, below 256, while (12,
                        // 12) gives 288 and starts the drag.
                        if (!isDragging && (deltaX * deltaX + deltaY * deltaY > dpToPx(8) * dpToPx(8))) {
                            isDragging = true
                        }

                        if (isDragging) {
                            var newLeft = initialLeft + deltaX
                            var newTop = initialTop + deltaY

                            // Keeps the whole view on screen using the sizes captured when show()
                            // ran.
                            newLeft = newLeft.coerceIn(0, screenWidth - view.width)
                            newTop = newTop.coerceIn(0, screenHeight - view.height)

                            params.leftMargin = newLeft
                            params.topMargin = newTop
                            // Zeroing the right and bottom margins keeps leftover margins from the
                            // corner moves from shifting the view.
                            params.rightMargin = 0
                            params.bottomMargin = 0

                            container?.updateViewLayout(view, params)
                        }
                        return true
                    }
                    MotionEvent.ACTION_UP -> {
                        if (isDragging) {
                            // Only a real drag snaps, relayouts and saves the spot; a tap leaves
                            // the position unchanged.
                            snapToEdge(params, screenWidth, view.width)

                            container?.updateViewLayout(view, params)
                            saveLastPosition(params.leftMargin, params.topMargin, screenWidth, screenHeight)
                        } else {
                            if (System.currentTimeMillis() - lastClickTime > clickDelay) {
                                lastClickTime = System.currentTimeMillis()

                            }
                        }
                        return true
                    }
                    else -> return false
                }
            }
        }

        // 为整个浮动按钮视图设置拖拽监听器
        floatingButtonView?.setOnTouchListener(dragTouchListener)

        // 为各个可点击子视图设置拖拽监听器
        ivPlay?.setOnTouchListener { view, event ->
            // 传递事件给父容器处理拖拽
            floatingButtonView?.let { dragTouchListener.onTouch(it, event) }

            // 同时处理点击事件
            if (event.action == MotionEvent.ACTION_UP) {
                // The shared listener runs first, and ACTION_UP does not reset isDragging, so the
                // flag still describes this gesture; a drag therefore never fires the click.
                if (!isDraggingFromListener(dragTouchListener)) {
                    // Posting the click lets it run after the touch handling finishes; returning
                    // true keeps the child from doing its own click handling.
                    view.post { ivPlay?.performClick() }
                }
            }
            true
        }

        ivDet?.setOnTouchListener { view, event ->
            floatingButtonView?.let { dragTouchListener.onTouch(it, event) }

            if (event.action == MotionEvent.ACTION_UP) {
                if (!isDraggingFromListener(dragTouchListener)) {
                    view.post { ivDet?.performClick() }
                }
            }
            true
        }

        ivClose?.setOnTouchListener { view, event ->
            floatingButtonView?.let { dragTouchListener.onTouch(it, event) }

            if (event.action == MotionEvent.ACTION_UP) {
                if (!isDraggingFromListener(dragTouchListener)) {
                    view.post { ivClose?.performClick() }
                }
            }
            true
        }
        // The starting icons follow AppUtil.isPlay: when it is true, the play image shows and the
        // close area is hidden.
        if (AppUtil.isPlay) {
            ivPlay?.setImageResource(R.drawable.ic_play)
            ivClose?.visibility = View.GONE
        } else {
            ivPlay?.setImageResource(R.drawable.ic_stop)
            ivClose?.visibility = View.VISIBLE
        }

        // 设置原始的点击事件（确保点击功能正常）
        ivPlay?.setOnClickListener {
            // These listeners are reached through the performClick calls posted from the touch
            // listeners above.
            Log.d(TAG, "Play button clicked")

            onPlayButtonClick?.invoke()
        }
        ivDet?.setOnClickListener {

            onFloatingDetClick?.invoke()
        }
        ivClose?.setOnClickListener {
            Log.d(TAG, "Close按钮 clicked")

            onCloseButtonClick?.invoke()
        }

    }

    // 通过反射读取拖拽监听器中的拖拽状态
    private fun isDraggingFromListener(listener: Any): Boolean {
        // Reads the listener's isDragging field by name through reflection; any failure in the
        // lookup or the cast is treated as not dragging.
        return try {
            val field = listener.javaClass.getDeclaredField("isDragging")
            field.isAccessible = true
            field.get(listener) as Boolean
        } catch (e: Exception) {
            false
        }
    }

    internal fun snapToEdge(params: FrameLayout.LayoutParams, screenWidth: Int, buttonWidth: Int) {
        // Compares the view's center to both side edges; with a 1080 screen, a 150 wide button and
        // leftMargin 600, the center is 675, so the right side (405 away) wins.
        val centerX = params.leftMargin + (buttonWidth / 2)
        val leftDistance = centerX
        val rightDistance = screenWidth - centerX

        Log.d(TAG, "Snap to edge - centerX: $centerX, leftDist: $leftDistance, rightDist: $rightDistance")

        if (leftDistance < rightDistance) {
            params.leftMargin = dpToPx(8)
            params.topMargin = params.topMargin
            params.gravity = Gravity.NO_GRAVITY
            Log.d(TAG, "Snapped to left edge")
        } else {
            // Right snap sits 8dp inside the edge; in the example above at density 3 the margin
            // becomes 1080 - 150 - 24 = 906. A tie also goes right.
            params.leftMargin = screenWidth - buttonWidth - dpToPx(8)
            params.topMargin = params.topMargin
            params.gravity = Gravity.NO_GRAVITY
            Log.d(TAG, "Snapped to right edge")
        }
    }

    /**
     * 更新播放图标
     */
    fun updateIcon(iconResId: String) {
        // Does nothing while hidden; otherwise it stores the new image in AppUtil.imgUrl, loads it
        // here and pushes it to the other showing instances.
        if (isShowing && ivDet != null) {
            AppUtil.imgUrl = iconResId
            // Skips the load when this object's context is an Activity that is already destroyed.
            if (context is Activity && (context as Activity).isDestroyed) {
                return
            }
            // 加载新的图片
            Glide.with(context.applicationContext)
                .load(AppUtil.imgUrl)
                .into(ivDet!!)


            // Each other instance gets the new image and re-reads AppUtil.isPlay for its buttons;
            // one failing instance is logged and does not stop the rest.
            val allDialogs = getAllShowingDialogs()
            if (allDialogs.size > 1) {
                Log.d(TAG, "Syncing play state to ${allDialogs.size - 1} other dialogs")
                allDialogs.forEach { dialog ->
                    if (dialog != this) {
                        try {
                            dialog.updateIconPlayInternal(iconResId)
                            Log.d(TAG, "Play state synced to dialog in ${dialog.currentActivityName}")
                        } catch (e: Exception) {
                            Log.e(TAG, "Failed to sync play state to dialog in ${dialog.currentActivityName}", e)
                        }
                    }
                }
            }
        } else {
            Log.w(TAG, "Cannot update icon - dialog not showing")
        }

    }

    /**
     * 内部方法：更新当前实例的UI（不同步给其他实例）
     */
    private fun updateIconPlayInternal(iconResId: String) {
        // The flag is read once here and drives the play and close views below.
        val isPlay = AppUtil.isPlay
        if (isShowing && ivPlay != null) {
            // Checks the remembered Activity if there is one, else the constructor context, before
            // loading into a view that may be gone.
            val activityContext = currentActivity ?: context

            if (activityContext is Activity && activityContext.isDestroyed) {
                Log.w(TAG, "Activity is destroyed, skip Glide load")
                return
            }

            // 加载新的图片
            Glide.with(context)
                .load(iconResId)
                .into(ivDet!!)



            if (isPlay) {
                ivClose!!.visibility = View.GONE
                ivPlay!!.setImageResource(R.drawable.ic_play)
            } else {
                ivClose!!.visibility = View.VISIBLE
                ivPlay!!.setImageResource(R.drawable.ic_stop)
            }
            // The icon follows the flag read at the start of the method, and the flag is kept.
        }
    }

    /**
     * 切换播放图标，并同步给其他显示中的实例
     */
    fun updateIconPlay(isPlaying: Boolean = true) {
        // isPlaying is the state before the toggle: passing true stores false in AppUtil.isPlay,
        // shows ic_stop and the close area and stops the rotation.
        if (isShowing && ivPlay != null) {

            if (isPlaying) {
                AppUtil.isPlay = false
                ivPlay!!.setImageResource(R.drawable.ic_stop)
                ivClose!!.visibility = View.VISIBLE
                ivDet!!.stopRotation()
            } else {
                AppUtil.isPlay = true
                ivPlay!!.setImageResource(R.drawable.ic_play)
                ivClose!!.visibility = View.GONE
                ivDet!!.startRotation()
            }

            // Pushes the new flag to the other showing instances, which happens only when more
            // than one instance is showing.
            updateState(AppUtil.isPlay)
        } else {
            Log.w(TAG, "Cannot update icon - dialog not showing")
        }
    }

    /**
     * 更新当前化icon内部状态
     */
    fun updateIconPlayTwo(isPlaying: Boolean) {


        // Same toggle as updateIconPlay() but with no showing check and no rotation change, so the
        // views must already exist or the !! calls throw.
        if (isPlaying) {
            AppUtil.isPlay = false
            ivPlay!!.setImageResource(R.drawable.ic_stop)
            ivClose!!.visibility = View.VISIBLE
        } else {
            AppUtil.isPlay = true
            ivPlay!!.setImageResource(R.drawable.ic_play)
            ivClose!!.visibility = View.GONE
        }

        // Calls updateState with broadcast set to true.
        updateState(AppUtil.isPlay,true)
    }

    fun updatePlayState(isPlaying: Boolean) {
        // Sets this instance's views straight from the argument without writing AppUtil.isPlay; a
        // null view throws, which updateState() catches and ignores.
        if (isPlaying) {
            ivPlay!!.setImageResource(R.drawable.ic_play)
            ivClose!!.visibility = View.GONE
            ivDet!!.startRotation()
        } else {
            ivPlay!!.setImageResource(R.drawable.ic_stop)
            ivClose!!.visibility = View.VISIBLE
            ivDet!!.stopRotation()
        }

    }

    /**
     * Applies isPlaying to every showing instance except this one; both branches reach the same
     * set, so with only this instance showing nothing changes.
     */
    fun updateState(isPlaying: Boolean, broadcast: Boolean = false) {
        // 获取所有显示中的实例
        val allDialogs = getAllShowingDialogs()

        if (broadcast) {
            allDialogs.forEach {  dialog ->
                if (dialog != this) {
                    try {
                        dialog.updatePlayState(isPlaying)
                    } catch (e: Exception) {}
                }
            }
            return
        }

        if (allDialogs.size > 1) {
            allDialogs.forEach { dialog ->
                if (dialog != this) {
                    try {
                        dialog.updatePlayState(isPlaying)
                    } catch (e: Exception) {}
                }
            }
            return
        }
    }



    /**
     * 移动到右上角
     */
    fun moveToTopRight() {
        // Does nothing unless the view is showing, has FrameLayout params and still has an
        // Activity.
        if (!isShowing || floatingButtonView == null) return

        val layoutParams = floatingButtonView!!.layoutParams as? FrameLayout.LayoutParams ?: return
        val activity = currentActivity ?: return

        val metrics = DisplayMetrics()
        activity.windowManager.defaultDisplay.getMetrics(metrics)
        val screenWidth = metrics.widthPixels
        val screenHeight = metrics.heightPixels

        // Uses TOP|END gravity with a right margin, so the spot holds relative to the right edge,
        // 16dp below the status bar.
        layoutParams.gravity = Gravity.TOP or Gravity.END
        layoutParams.topMargin = getStatusBarHeight(activity) + dpToPx(16)
        layoutParams.rightMargin = dpToPx(16)
        layoutParams.leftMargin = 0

        container?.updateViewLayout(floatingButtonView, layoutParams)

        // The saved X turns the right-anchored spot into a left margin; for a 1080 screen, a 150
        // wide view and 16dp = 48px it saves 882, which show() can restore as leftMargin.
        saveLastPosition(
            screenWidth - floatingButtonView!!.width - dpToPx(16),
            layoutParams.topMargin,
            screenWidth,
            screenHeight
        )
    }

    /**
     * 移动到左上角
     */
    fun moveToTopLeft() {
        if (!isShowing || floatingButtonView == null) return

        val layoutParams = floatingButtonView!!.layoutParams as? FrameLayout.LayoutParams ?: return
        val activity = currentActivity ?: return

        val metrics = DisplayMetrics()
        activity.windowManager.defaultDisplay.getMetrics(metrics)
        val screenWidth = metrics.widthPixels
        val screenHeight = metrics.heightPixels

        // TOP|START with a 16dp left margin mirrors the top-right case, and the saved X is that
        // same margin.
        layoutParams.gravity = Gravity.TOP or Gravity.START
        layoutParams.topMargin = getStatusBarHeight(activity) + dpToPx(16)
        layoutParams.leftMargin = dpToPx(16)
        layoutParams.rightMargin = 0

        container?.updateViewLayout(floatingButtonView, layoutParams)

        saveLastPosition(
            dpToPx(16),
            layoutParams.topMargin,
            screenWidth,
            screenHeight
        )
    }

    /**
     * 自定义位置
     */
    fun setPosition(x: Int, y: Int) {
        if (!isShowing || floatingButtonView == null) return

        val layoutParams = floatingButtonView!!.layoutParams as? FrameLayout.LayoutParams ?: return
        val activity = currentActivity ?: return

        val metrics = DisplayMetrics()
        activity.windowManager.defaultDisplay.getMetrics(metrics)
        val screenWidth = metrics.widthPixels
        val screenHeight = metrics.heightPixels

        // Places the view at x and y without clamping, then saves those same values for later
        // restores.
        layoutParams.gravity = Gravity.NO_GRAVITY
        layoutParams.leftMargin = x
        layoutParams.topMargin = y
        layoutParams.rightMargin = 0
        layoutParams.bottomMargin = 0

        container?.updateViewLayout(floatingButtonView, layoutParams)

        saveLastPosition(x, y, screenWidth, screenHeight)
    }

    /**
     * 隐藏浮动按钮
     */
    fun hide() {
        // Calling it again, or before show(), does nothing.
        if (!isShowing) {
            return
        }

        try {
            // Detaches from whatever parent the view has, not only from the stored container.
            if (floatingButtonView != null && floatingButtonView!!.parent != null) {
                (floatingButtonView!!.parent as? ViewGroup)?.removeView(floatingButtonView)
            }

            floatingButtonView = null
            container = null
            isShowing = false

            // Removes the map entry only when it still points at this instance, so a newer
            // instance of the same Activity class stays registered.
            currentActivityName?.let { name ->
                if (activityDialogMap[name] == this) {
                    activityDialogMap.remove(name)
                    Log.d(TAG, "Removed from activityDialogMap for: $name")
                }
            }


            currentActivity = null
            currentActivityName = null

            Log.d(TAG, "FloatingMusicDialog hidden successfully")
        } catch (e: Exception) {
            Log.e(TAG, "Failed to hide FloatingMusicDialog", e)
            // Even if teardown throws, the instance is marked hidden and its Activity references
            // are dropped, so show() can run again.
            isShowing = false
            currentActivity = null
            currentActivityName = null
        }
    }

    /**
     * 在Activity销毁时调用
     */
    fun onActivityDestroyed() {
        // Hides if showing, then drops the Activity references in every case.
        if (isShowing) {
            hide()
        }
        currentActivity = null
        currentActivityName = null
    }

    /**
     * 在Activity销毁时调用（带Activity参数）
     */
    fun onActivityDestroyed(activity: Activity) {
        Log.d(TAG, "onActivityDestroyed called for: ${activity.javaClass.simpleName}")

        if (currentActivity == activity) {
            Log.d(TAG, "Current activity is being destroyed: ${activity.javaClass.simpleName}")

            // A finishing Activity gets a full hide; otherwise isShowing stays true and only the
            // references are dropped.
            if (activity.isFinishing) {
                Log.d(TAG, "Activity is finishing, hiding floating dialog")
                hide()
            } else {
                Log.d(TAG, "Activity is not finishing (configuration change?), keeping dialog")
                currentActivity = null
                currentActivityName = null
            }
        } else {
            Log.d(TAG, "Destroyed activity is not the current activity, no action needed")
        }
        // The map entry is removed only when it belongs to the destroyed instance, not to another
        // instance of the same class.
        val entry = activityDialogMap[activity.javaClass.name]
        if (entry?.currentActivity == activity || (entry == this && currentActivity == null)) {
            activityDialogMap.remove(activity.javaClass.name)
        }
    }

    /**
     * 是否正在显示
     */
    fun isShowing(): Boolean {
        return isShowing
    }

    /**
     * 获取当前显示的Activity
     */
    fun getCurrentActivity(): Activity? {
        return currentActivity
    }

    /**
     * dp转px
     */
    internal fun dpToPx(dp: Int): Int {
        // Truncates toward zero, so at density 2.75, 8dp gives 22px.
        return (dp * context.resources.displayMetrics.density).toInt()
    }

    fun onPauseAm() {
        // Stops the image rotation while paused; onStartAm() starts it again.
        ivDet?.stopRotation()
    }

    fun onStartAm() {
        ivDet?.startRotation()
    }

    fun onDestroy() {

    }
}
