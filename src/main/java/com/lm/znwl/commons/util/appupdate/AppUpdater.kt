/*
 * Downloads an APK into the app's private "updates" directory on an IO coroutine and reports the
 * outcome through notifications on a single channel. downloadApk first asks the server for the
 * file size with a HEAD request. It then resumes from the bytes already on disk with a Range
 * request, and saveFile writes the body at that offset while refreshing the progress notification.
 * When the copy finishes, it posts a tap-to-install notification and tries to start the installer;
 * without install permission it posts a settings notification instead. Only the latest job is
 * tracked, so a new download or cancelDownload cancels the previous one.
 */
package com.lm.znwl.commons.util.appupdate

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.media.RingtoneManager
import android.net.Uri
import android.os.Build
import android.provider.Settings
import androidx.core.app.NotificationCompat
import androidx.core.content.FileProvider
import com.galriTor.basepro.util.LogUtil
import com.lm.znwl.view.MainActivity
import java.io.File
import java.io.RandomAccessFile
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.runInterruptible
import kotlinx.coroutines.CancellationException
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response

class AppUpdater(private val context: Context) {
    private val notificationManager by lazy {
        context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
    }
    /**
     * The progress notification keeps one id so each update replaces it in place; the completion
     * and failure notifications share the other id, so whichever comes last replaces the earlier
     * one.
     */
    private val progressNotificationId = 1001
    private val completeNotificationId = 1002
    private val channelId = "app_update_channel"
    private var downloadJob: Job? = null
    private val client = OkHttpClient()
    /**
     * Assigned inside the download coroutine before any use; it is read only by code that runs
     * after that assignment.
     */
    private lateinit var apkFile: File

    init {
        createNotificationChannel()
    }

    /**
     * On Android O and later the channel is silenced so frequent progress updates make no sound;
     * on older versions channelId is ignored and no channel is created.
     */
    private fun createNotificationChannel() {
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            val channel = NotificationChannel(
                channelId,
                "应用更新",
                NotificationManager.IMPORTANCE_HIGH
            ).apply {
                description = "下载进度通知"
                setSound(null, null)
            }
            notificationManager.createNotificationChannel(channel)
        }
    }

    fun downloadApk(url: String, fileName: String) {
        // Cancelling first means two downloads never write the same file at once from this
        // instance.
        downloadJob?.cancel()
        downloadJob = CoroutineScope(Dispatchers.IO).launch {
            val updatesDir = File(context.filesDir, "updates").apply {
                if (!exists()) mkdirs()
            }
            apkFile = File(updatesDir, fileName)
            // The existing file length becomes the resume offset, so an interrupted download
            // continues instead of restarting.
            var downloadedLength = if (apkFile.exists()) apkFile.length() else 0L
            val contentLength = getContentLength(url)

            // A missing, unparsable or failed HEAD response arrives here as -1, so the download
            // stops before any body is requested.
            if (contentLength <= 0) {
                LogUtil.e("无法获取文件大小")
                showDownloadFailedNotification()
                return@launch
            }

            // A local file at least as large as the server size is treated as stale and the
            // download restarts from zero; for example, 5000000 bytes on disk against a server
            // size of 5000000 deletes the file and requests "bytes=0-".
            if (downloadedLength >= contentLength) {
                downloadedLength = 0
                apkFile.delete()
                LogUtil.e("文件已完整下载")
            }

            // The Range header asks only for the bytes after the resume offset; a server that
            // ignores it answers 200 with the full body.
            val request = Request.Builder()
                .url(url)
                .addHeader("Range", "bytes=$downloadedLength-")
                .build()

            try {
                client.newCall(request).execute().use { response ->
                    if (response.code !in 200..299 && response.code != 206) {
                        throw Exception("下载失败: ${response.code} ${response.message}")
                    }
                    // Any status other than 206 means the whole file is coming, so the offset and
                    // the old file are cleared to avoid appending a full copy after partial data.
                    if (response.code != 206) {
                        downloadedLength = 0
                        apkFile.delete()
                    }

                    // The body length counts only the remaining bytes, so the offset is added back
                    // to get the total: 3000 bytes on disk plus a 7000-byte body gives 10000. When
                    // the body length is unknown (-1), the HEAD size is used instead.
                    val newContentLength = response.body!!.contentLength().let { if (it >= 0) downloadedLength + it else contentLength }
                    // runInterruptible lets cancelling the job interrupt the blocking stream read
                    // instead of waiting for it to finish.
                    runInterruptible { saveFile(response, apkFile, downloadedLength, newContentLength) }
                    showDownloadCompleteNotification(apkFile)
                    attemptAutoInstall(apkFile)
                }
            } catch (e: Exception) {
                // Cancellation is rethrown so the coroutine ends as cancelled without showing the
                // failure notification.
                if (e is CancellationException) throw e
                LogUtil.e(e.message.toString())
                showDownloadFailedNotification()
            }
        }
    }

    /**
     * Returns -1 for a non-success status, a missing or non-numeric header, or any network
     * exception, so the caller needs only one check.
     */
    private fun getContentLength(url: String): Long {
        val request = Request.Builder().url(url).head().build()
        return try {
            client.newCall(request).execute().use { response ->
                if (response.isSuccessful) {
                    response.header("Content-Length")?.toLongOrNull() ?: -1
                } else {
                    -1
                }
            }
        } catch (e: Exception) {
            LogUtil.e("获取文件大小失败: ${e.message}")
            -1
        }
    }

    private fun saveFile(response: Response, file: File, startPosition: Long, totalLength: Long) {
        // "rw" mode keeps the bytes already written, and the seek places new data right after
        // them.
        RandomAccessFile(file, "rw").use { raf ->
            raf.seek(startPosition)
            val inputStream = response.body!!.byteStream()
            val buffer = ByteArray(8 * 1024) // 8KB缓冲
            var bytesRead: Int
            var totalBytesRead = startPosition

            // The progress notification is rebuilt after every buffer of up to 8KB, starting from
            // the resume offset rather than from zero.
            while (inputStream.read(buffer).also { bytesRead = it } != -1) {
                raf.write(buffer, 0, bytesRead)
                totalBytesRead += bytesRead
                updateProgressNotification(totalBytesRead, totalLength)
            }
        }
    }

    private fun updateProgressNotification(progress: Long, total: Long) {
        // Integer division truncates the percentage; for example, 2500 of 10000 bytes gives 25.
        val percent = (progress * 100 / total).toInt()
        val notification = NotificationCompat.Builder(context, channelId).apply {
            setContentTitle("正在下载更新")
            setContentText("$percent%")
            setSmallIcon(android.R.drawable.stat_sys_download)
            setPriority(NotificationCompat.PRIORITY_LOW)
            setProgress(100, percent, false)
            // Repeated updates under the same id alert the user only the first time.
            setOnlyAlertOnce(true)
            setOngoing(true)
        }.build()

        notificationManager.notify(progressNotificationId, notification)
    }

    private fun showDownloadCompleteNotification(file: File) {
        // The progress notification is removed first so that only the finished state remains
        // visible.
        notificationManager.cancel(progressNotificationId)
        val intent = Intent(Intent.ACTION_VIEW).apply {
            // getUriForFile throws if the manifest's FileProvider with this authority does not
            // cover the updates directory.
            val uri = FileProvider.getUriForFile(
                context,
                "${context.packageName}.fileprovider",
                file
            )
            setDataAndType(uri, "application/vnd.android.package-archive")
            // The read grant lets the installer open the content URI of the app's private file.
            flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_GRANT_READ_URI_PERMISSION
            putExtra(Intent.EXTRA_INTENT, Intent(context, MainActivity::class.java))
        }

        val pendingIntent = PendingIntent.getActivity(
            context,
            0,
            intent,
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )

        val notification = NotificationCompat.Builder(context, channelId).apply {
            setContentTitle("下载完成")
            setContentText("点击安装新版本")
            setSmallIcon(android.R.drawable.stat_sys_download_done)
            setContentIntent(pendingIntent)
            setAutoCancel(true)
            setPriority(NotificationCompat.PRIORITY_HIGH)
            setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION))
        }.build()

        notificationManager.notify(completeNotificationId, notification)
    }

    /**
     * Uses the completion id, so a failure replaces any earlier completion notification and vice
     * versa.
     */
    private fun showDownloadFailedNotification() {
        notificationManager.cancel(progressNotificationId)
        val notification = NotificationCompat.Builder(context, channelId).apply {
            setContentTitle("下载失败")
            setContentText("请检查网络后重试")
            setSmallIcon(android.R.drawable.stat_notify_error)
            setPriority(NotificationCompat.PRIORITY_HIGH)
        }.build()

        notificationManager.notify(completeNotificationId, notification)
    }

    /**
     * Stops the tracked job and removes the progress notification; a completion or failure
     * notification already shown stays.
     */
    fun cancelDownload() {
        downloadJob?.cancel()
        notificationManager.cancel(progressNotificationId)
    }

    /**
     * Used as the notification id of the install-permission prompt, separate from the download
     * notifications.
     */
    private val REQUEST_INSTALL_PERMISSION = 1003
    private fun attemptAutoInstall(file: File) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // From Android O onward, installing requires the user to allow this app as an install
            // source.
            if (context.packageManager.canRequestPackageInstalls()) {
                installApk(file)
            } else {
                showPermissionRequiredNotification()
            }
        } else {
            installApk(file)
        }
    }

    private fun showPermissionRequiredNotification() {
        // The package: URI opens the settings page for this app directly.
        val intent = Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES).apply {
            data = Uri.parse("package:${context.packageName}")
            flags = Intent.FLAG_ACTIVITY_NEW_TASK
        }

        val pendingIntent = PendingIntent.getActivity(
            context,
            0,
            intent,
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )

        val notification = NotificationCompat.Builder(context, channelId).apply {
            setContentTitle("需要安装权限")
            setContentText("请允许安装未知来源应用")
            setSmallIcon(android.R.drawable.stat_sys_warning)
            setContentIntent(pendingIntent)
            setAutoCancel(true)
            setPriority(NotificationCompat.PRIORITY_HIGH)
        }.build()

        notificationManager.notify(REQUEST_INSTALL_PERMISSION, notification)
    }

    /**
     * If the installer cannot be launched, the tap-to-install notification is posted again so the
     * user can retry by hand.
     */
    private fun installApk(file: File) {
        val uri = FileProvider.getUriForFile(
            context,
            "${context.packageName}.fileprovider",
            file
        )

        val intent = Intent(Intent.ACTION_INSTALL_PACKAGE).apply {
            data = uri
            flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_GRANT_READ_URI_PERMISSION
        }

        try {
            context.startActivity(intent)
        } catch (e: Exception) {
            LogUtil.e("启动安装失败: ${e.message}")
            showDownloadCompleteNotification(file)
        }
    }
}
