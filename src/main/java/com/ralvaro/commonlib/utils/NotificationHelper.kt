/*
 * Posts a progress notification and, later, a single completion notification on one notification
 * channel, through one lazily created shared instance that takes its context from App.mContext.
 * The first createNotification call sets up the manager and the channel, and
 * createFinishNotification does nothing until that has happened. The task counters, set through
 * setTotalTaskNum and removeResultTaskNum, decide at finish time whether a completion notice is
 * posted or the progress notice is simply cleared. Progress uses the id foregroundNotifyId and
 * completion uses foregroundNotifyId+1, and each new progress notice cancels the completion notice
 * and re-arms it.
 */
package com.ralvaro.commonlib.utils

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.os.Build
import androidx.core.app.NotificationCompat
import com.lm.znwl.App
import com.lm.znwl.R

class NotificationHelper {

    // 单例
    companion object {
        /**
         * SYNCHRONIZED lazy builds the instance on first access only, and concurrent first
         * accesses wait for it, so every caller shares the same counters and flags.
         */
        val Instance: NotificationHelper by lazy(mode = LazyThreadSafetyMode.SYNCHRONIZED) { NotificationHelper() }
    }

    /**
     * The same id is used to create the channel and in both builders; on Android 8.0+ they must
     * match for the notifications to appear.
     */
    private val channelId = "NotificationHelper"
    private var doingNotificationBuilder: NotificationCompat.Builder? = null
    private var finishNotificationBuilder: NotificationCompat.Builder? = null
    private var notificationManager: NotificationManager? = null
    private var notificationChannel: NotificationChannel? = null
    private var mContext: Context? = null
    /**
     * Stays 0 in this class, so progress posts under id 0 and completion under id 1.
     */
    private var foregroundNotifyId: Int = 0
    /**
     * Set after the completion notice is posted and cleared by createNotification, so
     * createFinishNotification posts at most once per run.
     */
    private var hasShowFinishNotice: Boolean = false
    private var pendingIntent:PendingIntent? = null
    init {
            mContext = App.mContext
    }

    /*
     *初始化
     */
    private fun initManager() {
        try {
            // With a null mContext the cast of null fails and is caught, so notificationManager
            // stays null and the next createNotification tries again.
            notificationManager =
                mContext?.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {

                /*
         *Android 8.0 以上需要设置渠道
         *
         *NotificationManager.IMPORTANCE_NONE 0 关闭通知
         *NotificationManager.IMPORTANCE_MIN 1 开启通知，不会弹出，但没有提示音，状态栏中无显示
         *NotificationManager.IMPORTANCE_LOW 2 开启通知，不会弹出，不发出提示音，状态栏中显示
         *NotificationManager.IMPORTANCE_DEFAULT 3 开启通知，不会弹出，发出提示音，状态栏中显示
         *NotificationManager.IMPORTANCE_HIGH 4 开启通知，会弹出，发出提示音，状态栏中显示
         *
         */
                notificationChannel = NotificationChannel(channelId,
                    mContext?.packageName, NotificationManager.IMPORTANCE_DEFAULT)
                notificationChannel!!.lockscreenVisibility = Notification.VISIBILITY_PRIVATE//在锁屏界面显示
                notificationChannel!!.setShowBadge(true) //设置是否显示角标
                notificationChannel!!.setBypassDnd(true)
                notificationChannel!!.enableLights(false) //闪光
                notificationChannel!!.enableVibration(false) //振动
                notificationChannel!!.setSound(null, null)

                // Sound is null and vibration is off, so notifications on this channel are silent.
                // Recreating an existing channel id keeps the settings it already has.
                notificationManager?.createNotificationChannel(notificationChannel!!)

            }
        } catch (e: Exception) {
        }
    }

    fun setPendingIntent(pendingIntent:PendingIntent){
        this.pendingIntent = pendingIntent
    }
    fun hasPendingIntent():Boolean{
        if (pendingIntent == null){
            return false
        }
        return true
    }
    private var resultTaskNum = 0
    private var totalTaskNum = 0
    fun initTotalTaskNum() {
        totalTaskNum = 0
        resultTaskNum = 0
    }
    /**
     * Adding to 0 is the same as assigning, so both branches add up: setting 3 then 2 gives total
     * 5 and result 5.
     */
    fun setTotalTaskNum(taskNum:Int) {
        if (totalTaskNum == 0) {
            totalTaskNum = taskNum
        } else {
            totalTaskNum += taskNum
        }
        resultTaskNum = totalTaskNum
    }
    /**
     * With hasCancelAll, result becomes total minus taskNum and total is left as is. Otherwise
     * both drop: total 5, remove 2 gives 3 and 3. Both are floored at 0.
     */
    fun removeResultTaskNum(taskNum:Int,hasCancelAll:Boolean) {
        if (hasCancelAll) {
            resultTaskNum = totalTaskNum - taskNum
        } else {
            resultTaskNum -= taskNum
            totalTaskNum -= taskNum
        }
        if (resultTaskNum < 0) {
            resultTaskNum = 0
        }
        if (totalTaskNum < 0) {
            totalTaskNum = 0
        }
    }

    /*
     *创建通知
     */
    fun createNotification(progress: Int, position:Int) {
        try {
            if (notificationManager == null) {
                initManager()
            }

            if (mContext != null) {
                val title: String = "开始啊"
                var showContent: String = "999999999999999999"
                // The builder is rebuilt on each call with a determinate bar out of 100.
                doingNotificationBuilder = NotificationCompat.Builder(mContext!!, channelId)
                    .setSmallIcon(R.mipmap.icon_blue)
                    .setContentTitle(title)
                    .setContentText(showContent)
                    .setCategory(NotificationCompat.CATEGORY_PROGRESS)//设置通知类别
                    .setPriority(NotificationCompat.PRIORITY_HIGH)//设置预览模式和通知优先级，设置为高优先级（Heads-up Notification）后通知就会以悬挂窗的形式显示在屏幕顶部
                    .setProgress(100, progress, false)
                    .setAutoCancel(true) //取消的时候，自动清除
                if (hasPendingIntent()){
                    doingNotificationBuilder!!.setContentIntent(pendingIntent)
                }
                hasShowFinishNotice = false
                // Clears the completion notice from the previous run before progress shows again.
                cancel(foregroundNotifyId+1)
                // Posting under the same id replaces the earlier progress notice instead of adding
                // another one.
                notificationManager?.notify(foregroundNotifyId, doingNotificationBuilder?.build())
            }
        } catch (e: Exception) {
        }
    }

    fun hasShowNotification():Boolean {
        // Becomes true at the first createNotification and is not reset anywhere in this class.
        return doingNotificationBuilder != null
    }

    fun createFinishNotification() {
        try {

            if (notificationManager == null) {
                return
            }
            if (hasShowFinishNotice){
                return
            }

            // When both counters are 0 only the progress notice is removed, and
            // hasShowFinishNotice stays false.
            if (resultTaskNum == 0 && totalTaskNum == 0) {
                cancel(foregroundNotifyId)
                return
            }

            if (mContext != null) {
                val title = "=============="
                val showContent = "000000000000000000000"
                finishNotificationBuilder = NotificationCompat.Builder(mContext!!, channelId)
                    .setSmallIcon(R.mipmap.ic_launcher_round)
                    .setContentTitle(title)
                    .setContentText(showContent)
                    .setPriority(NotificationCompat.PRIORITY_HIGH) // 设置预览模式和通知优先级，设置为高优先级（Heads-up Notification）后通知就会以悬挂窗的形式显示在屏幕顶部
                    .setAutoCancel(true) // 取消的时候，自动清除
                if (hasPendingIntent()){
                    finishNotificationBuilder!!.setContentIntent(pendingIntent)
                }
                if (finishNotificationBuilder == null) {
                    return
                }
                // After posting, the counters reset and the flag is set, so repeat calls return
                // early until the next createNotification.
                notificationManager?.notify(foregroundNotifyId+1, finishNotificationBuilder!!.build())
                totalTaskNum = 0
                resultTaskNum = 0
                hasShowFinishNotice = true
            }
        } catch (e: Exception) {
        }
    }

    fun cancel(id: Int) {
        try {
            // Does nothing while the manager is still null.
            notificationManager?.cancel(id)
        } catch (e: Exception) {
        }
    }
}
