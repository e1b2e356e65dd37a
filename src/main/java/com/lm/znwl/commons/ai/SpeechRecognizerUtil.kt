/*
 * Wraps the NativeNui speech engine in one shared, lazily built instance that records microphone
 * audio and forwards recognition events to a RecognitionListener. Callers run getInstance, set the
 * listener and options, call initialize, then startRecognition and stopRecognition; these two post
 * their engine calls to a private background thread, so they run in call order. The engine then
 * drives the class through callbacks: it opens, pauses and closes audio, pulls PCM through
 * onNuiNeedAudioData and reports results, and each is mapped onto the recorder, an optional PCM
 * file and the listener. currentTaskId is shared between the event callback and the audio
 * callback, and it controls when saved audio starts going to a file. destroyInstance releases the
 * engine and clears the singleton so a later getInstance builds a new one.
 */
package com.lm.znwl.commons.ai

import android.content.Context
import android.media.AudioFormat.CHANNEL_IN_MONO
import android.media.AudioFormat.ENCODING_PCM_16BIT
import android.media.AudioRecord
import android.media.MediaRecorder
import android.os.Handler
import android.os.HandlerThread
import android.text.TextUtils
import android.util.Log
import com.alibaba.idst.nui.AsrResult
import com.alibaba.idst.nui.Constants
import com.alibaba.idst.nui.INativeNuiCallback
import com.alibaba.idst.nui.KwsResult
import com.alibaba.idst.nui.NativeNui
import java.io.FileOutputStream
import java.io.IOException
import java.io.OutputStream
import java.util.concurrent.LinkedBlockingQueue
import org.json.JSONException
import org.json.JSONObject

/**
 * 语音识别工具类 - 单例模式
 */
class SpeechRecognizerUtil private constructor(
    context: Context,
    private val appKey: String,
    private val token: String,
    private val stsToken: String,
    private val accessKey: String,
    private val accessKeySecret: String,
    private var serviceUrl: String
) : INativeNuiCallback {

    companion object {
        private const val TAG = "SpeechRecognizerUtil"
        private const val SAMPLE_RATE = 16000
        /**
         * 640 bytes of 16-bit mono audio is 320 samples, which is 20 ms at 16000 Hz; the recorder
         * buffer of four frames (2560 bytes) holds 80 ms.
         */
        private const val WAVE_FRAM_SIZE = 640

        /**
         * Volatile so that the unlocked first read in getInstance sees a fully constructed
         * instance.
         */
        @Volatile
        private var instance: SpeechRecognizerUtil? = null

        fun getInstance(
            context: Context,
            appKey: String,
            token: String,
            stsToken: String,
            accessKey: String,
            accessKeySecret: String,
            serviceUrl: String
        ): SpeechRecognizerUtil {
            // Double-checked locking: only the first call builds the object, so the credentials
            // and URL passed on later calls are ignored. The context is used only to compute
            // debugPath and is not kept.
            return instance ?: synchronized(this) {
                instance ?: SpeechRecognizerUtil(
                    context.applicationContext,
                    appKey, token, stsToken, accessKey, accessKeySecret, serviceUrl
                ).also { instance = it }
            }
        }

        /**
         * release quits the handler thread, so a released instance cannot run posted work again;
         * clearing the field makes the next getInstance build a fresh one.
         */
        fun destroyInstance() {
            synchronized(this) {
                instance?.release()
                instance = null
            }
        }
    }

    private val nuiInstance = NativeNui()
    /**
     * Saved PCM files go here. If there is no external cache directory, the null path becomes the
     * text "null" in front of "/debug".
     */
    private val debugPath = context.externalCacheDir?.absolutePath + "/debug"
    /**
     * Emptied at each start and filled from EVENT_ASR_STARTED; while it is empty, saved audio
     * waits in tmpAudioQueue because the file name needs the task id.
     */
    private var currentTaskId = ""
    private var recordingAudioFile: OutputStream? = null
    private val tmpAudioQueue = LinkedBlockingQueue<ByteArray>()
    private var audioRecorder: AudioRecord? = null
    private var isInitialized = false
    /**
     * Set when a stop is posted and cleared again on a final result, an ASR error or a microphone
     * error.
     */
    private var isStopping = false

    /**
     * 回调接口定义
     */
    interface RecognitionListener {
        fun onStarted()
        @Throws(JSONException::class)
        fun onResult(result: String)
        fun onPartialResult(partialResult: String)
        fun onError(errorCode: Int, errorMsg: String)
        fun onVadStart()
        fun onVadEnd()
        fun onAudioStarted()
        fun onAudioStopped()
        fun onAudioPaused()
        fun onAudioVolumeChanged(volume: Float)
        fun onAudioSaved(filePath: String)
    }

    // 配置参数
    var recognitionListener: RecognitionListener? = null
    /**
     * These options are read when each dialog starts, so a change applies from the next
     * startRecognition. sampleRate reaches the recorder only when a new recorder is created.
     */
    var saveAudio: Boolean = false
    var enableVad: Boolean = false
    var audioFormat: String = "opus"
    var sampleRate = SAMPLE_RATE

    // 音频处理
    private val handlerThread = HandlerThread("speech_process_thread").apply { start() }
    private val handler = Handler(handlerThread.looper)
    private var recordingAudioFilePath = ""

    /**
     * 初始化引擎
     */
    fun initialize() {
        // A second call does nothing; only a return code of 0 marks the engine as initialized.
        if (isInitialized) return

        val ret = nuiInstance.initialize(
            this,
            genInitParams("", debugPath),
            Constants.LogLevel.LOG_LEVEL_DEBUG,
            true
        )
        Log.i(TAG, "initialize result = $ret")
        if (ret == 0) {
            isInitialized = true
        } else {
            recognitionListener?.onError(ret, "初始化失败")
        }
    }

    /**
     * 开始识别
     */
    fun startRecognition() {
        // 初始化音频录制器
        if (audioRecorder == null) {
            // Created lazily here and again on STATE_OPEN, because STATE_CLOSE releases and nulls
            // the recorder.
            audioRecorder = AudioRecord(
                MediaRecorder.AudioSource.DEFAULT,
                sampleRate,
                CHANNEL_IN_MONO,
                ENCODING_PCM_16BIT,
                WAVE_FRAM_SIZE * 4
            )
        }

        handler.post {
            // Cleared first so that audio from the new dialog is not saved under the previous task
            // id.
            currentTaskId = ""
            val params = genParams()
            Log.i(TAG, "nui set params $params")
            nuiInstance.setParams(params)

            val ret = nuiInstance.startDialog(
                Constants.VadMode.TYPE_P2T,
                genDialogParams()
            )
            Log.i(TAG, "start done with $ret")

            if (ret != 0) {
                recognitionListener?.onError(ret, "启动识别失败")
            }
        }
    }

    /**
     * 停止识别
     */
    fun stopRecognition() {
        handler.post {
            // Posted to the same thread as the start, so a stop that closely follows a start runs
            // after it.
            isStopping = true
            val ret = nuiInstance.stopDialog()
            Log.i(TAG, "stop dialog $ret end")
        }
    }

    /**
     * 释放资源
     */
    fun release() {
        // Releases the engine and the recorder and quits the handler thread; any start or stop
        // posted after this is not run.
        synchronized(this) {
            nuiInstance.release()
            audioRecorder?.release()
            audioRecorder = null
            handlerThread.quit()
            isInitialized = false
        }
    }

    /**
     * Builds the per-dialog JSON. With the defaults it sends sample_rate 16000, sr_format opus, no
     * intermediate results, no punctuation and voice detection off. With enableVad it adds the
     * start-silence (10000) and end-silence (800) limits. Returns an empty string if JSON building
     * fails.
     */
    private fun genParams(): String {
        return try {
            JSONObject().apply {
                put("nls_config", JSONObject().apply {
                    put("enable_intermediate_result", false) // 默认不需要中间结果
                    put("enable_punctuation_prediction", false) // 不打标点
                    put("sample_rate", sampleRate)
                    put("sr_format", audioFormat)

                    // 配置VAD
                    if (enableVad) {
                        put("enable_voice_detection", true)
                        put("max_start_silence", 10000)
                        put("max_end_silence", 800)
                    } else {
                        put("enable_voice_detection", false) // 关闭VAD，实现PTT
                    }
                })
                put("service_type", 0)
            }.toString()
        } catch (e: JSONException) {
            e.printStackTrace()
            ""
        }
    }

    /**
     * Chooses how the ticket is obtained. Without an appKey the default server-token method stays.
     * With an appKey plus access key and secret, it picks the client or STS method depending on
     * whether stsToken is empty. A non-empty token is checked last and wins: appKey, token, key
     * and secret together give GET_TOKEN_IN_CLIENT.
     */
    private fun genInitParams(workPath: String, debugPath: String): String {
        return try {
            var method = Auth.GetTicketMethod.GET_TOKEN_FROM_SERVER_FOR_ONLINE_FEATURES
            if (!TextUtils.isEmpty(appKey)) {
                Auth.setAppKey(appKey)
            }

            if (!TextUtils.isEmpty(token)) {
                Auth.setToken(token)
            }

            if (!TextUtils.isEmpty(accessKey)) {
                Auth.setAccessKey(accessKey)
            }

            if (!TextUtils.isEmpty(accessKeySecret)) {
                Auth.setAccessKeySecret(accessKeySecret)
            }

            // Unlike the other credentials, the STS token is passed on even when it is empty.
            Auth.setStsToken(stsToken)
            if (!TextUtils.isEmpty(appKey)) {
                if (!TextUtils.isEmpty(accessKey) && !TextUtils.isEmpty(accessKeySecret)) {
                    method = if (TextUtils.isEmpty(stsToken)) {
                        Auth.GetTicketMethod.GET_ACCESS_IN_CLIENT_FOR_ONLINE_FEATURES
                    } else {
                        Auth.GetTicketMethod.GET_STS_ACCESS_IN_CLIENT_FOR_ONLINE_FEATURES
                    }
                }
                if (!TextUtils.isEmpty(token)) {
                    method = Auth.GetTicketMethod.GET_TOKEN_IN_CLIENT_FOR_ONLINE_FEATURES
                }
            }

            // 获取token
            val ticket = Auth.getTicket(method)
            // A missing token is only reported to the listener; the init JSON is still built and
            // returned.
            if (!ticket.has("token")) {
                Log.e(TAG, "Cannot get token !!!")
                recognitionListener?.onError(-1, "未获得有效临时凭证")
            }
            ticket.put("device_id", "empty_device_id")
            // An empty serviceUrl falls back to a built-in endpoint, which is stored in the field
            // so it is kept from then on.
            if (TextUtils.isEmpty(serviceUrl)) {
                serviceUrl = "wss://nls-gateway.cn-shanghai.aliyuncs.com:443/ws/v1"
            }

            ticket.put("url", serviceUrl)
            ticket.put("save_wav", "true")
            ticket.put("debug_path", debugPath)
            ticket.put("log_track_level", Constants.LogLevel.toInt(Constants.LogLevel.LOG_LEVEL_INFO).toString())
            ticket.put("service_mode", "4")
            ticket.toString()
        } catch (e: JSONException) {
            e.printStackTrace()
            ""
        }
    }

    private fun genDialogParams(): String {
        val params = JSONObject()
        return try {
            // Serializes whatever Auth.refreshTokenIfNeed returns for an empty object and the
            // value 300.
            Auth.refreshTokenIfNeed(params, 300).toString()
        } catch (e: JSONException) {
            e.printStackTrace()
            ""
        }
    }

    // 事件回调处理
    override fun onNuiEventCallback(
        event: Constants.NuiEvent,
        resultCode: Int,
        arg2: Int,
        kwsResult: KwsResult?,
        asrResult: AsrResult?
    ) {
        Log.i(TAG, "event=$event resultCode=$resultCode")
        // With no listener set, no event is handled, so currentTaskId is not filled either and
        // saved audio stays in the queue.
        recognitionListener?.let {
            when (event) {
                Constants.NuiEvent.EVENT_ASR_STARTED -> {
                    it.onStarted()
                    // The task id comes from header.task_id in the full response JSON and is used
                    // to name the saved PCM file.
                    val taskId = JSONObject(asrResult?.allResponse).getJSONObject("header").getString("task_id")
                    currentTaskId = taskId
                }

                Constants.NuiEvent.EVENT_ASR_RESULT -> {
                    it.onResult(asrResult?.asrResult ?: "")
                    isStopping = false
                }

                Constants.NuiEvent.EVENT_ASR_PARTIAL_RESULT -> {
                    it.onPartialResult(asrResult?.asrResult ?: "")
                }

                Constants.NuiEvent.EVENT_ASR_ERROR -> {
                    it.onError(resultCode, asrResult?.asrResult ?: "")
                    isStopping = false
                }

                Constants.NuiEvent.EVENT_VAD_START -> it.onVadStart()
                Constants.NuiEvent.EVENT_VAD_END -> it.onVadEnd()
                Constants.NuiEvent.EVENT_MIC_ERROR -> {
                    it.onError(resultCode, "麦克风错误")
                    isStopping = false
                }

                // Extra dialog messages are only logged and are not passed to the listener.
                Constants.NuiEvent.EVENT_DIALOG_EX -> {
                    Log.i(TAG, "dialog extra message = ${asrResult?.asrResult}")
                }

                else -> {}
            }
        }
    }

    // 音频数据处理
    override fun onNuiNeedAudioData(buffer: ByteArray?, len: Int): Int {
        // Returning -1 tells the engine that no audio is available, for example after STATE_CLOSE
        // has released the recorder.
        if (audioRecorder == null || audioRecorder!!.state != AudioRecord.STATE_INITIALIZED) {
            return -1
        }

        val audioData = buffer ?: return -1
        // A negative read result is an AudioRecord error code and is passed straight back; a
        // missing recorder yields 0.
        var ret = audioRecorder?.read(audioData, 0, len) ?: 0

        if (saveAudio && ret > 0) {
            // Before the task id is known, chunks are copied into the queue. The first chunk read
            // after it is known opens the file in append mode, then the queue is drained before
            // that chunk is written, so the bytes stay in order. For example, three chunks read
            // before ASR_STARTED are queued, and the fourth opens the file and is written after
            // them.
            if (recordingAudioFile == null) {
                // 使用阿里返回的task_id命名文件
                if (currentTaskId.isNotEmpty() && recordingAudioFile == null) {
                    try {
                        recordingAudioFilePath =
                            debugPath + "/sr_task_id_" + currentTaskId + ".pcm"
                        recordingAudioFile = FileOutputStream(recordingAudioFilePath, true)
                    } catch (e: IOException) {
                        e.printStackTrace()
                    }
                } else {
                    tmpAudioQueue.offer(audioData.copyOf(ret))
                }
            }

            recordingAudioFile?.let { output ->
                while (tmpAudioQueue.size > 0) {
                    try {
                        val tmpAudioData = tmpAudioQueue.take()
                        try {
                            output.write(tmpAudioData)
                        } catch (e: IOException) {
                            e.printStackTrace()
                        }
                    } catch (e: InterruptedException) {
                        e.printStackTrace()
                    }
                }

                try {
                    output.write(audioData, 0, ret)
                } catch (e: IOException) {
                    e.printStackTrace()
                }
            }
        }

        return ret
    }

    // 音频状态变化
    override fun onNuiAudioStateChanged(state: Constants.AudioState?) {
        Log.i(TAG, "onNuiAudioStateChanged")
        when (state) {
            Constants.AudioState.STATE_OPEN -> {
                if (audioRecorder == null) {
                    audioRecorder = AudioRecord(
                        MediaRecorder.AudioSource.DEFAULT,
                        sampleRate,
                        CHANNEL_IN_MONO,
                        ENCODING_PCM_16BIT,
                        WAVE_FRAM_SIZE * 4
                    )
                }
                audioRecorder?.startRecording()
                recognitionListener?.onAudioStarted()
            }

            // Close releases the recorder and finishes the saved file; pause below only stops the
            // recorder, so the next STATE_OPEN restarts the same object.
            Constants.AudioState.STATE_CLOSE -> {
                audioRecorder?.release()
                audioRecorder = null
                closeRecordingFile()
                recognitionListener?.onAudioStopped()
            }

            Constants.AudioState.STATE_PAUSE -> {
                audioRecorder?.stop()
                closeRecordingFile()
                recognitionListener?.onAudioPaused()
            }

            else -> {}
        }
    }

    /**
     * onAudioSaved receives the last path that was set, even when no file was open during this
     * dialog.
     */
    private fun closeRecordingFile() {
        try {
            recordingAudioFile?.close()
            recordingAudioFile = null
            recognitionListener?.onAudioSaved(recordingAudioFilePath)
        } catch (e: IOException) {
            e.printStackTrace()
        }
    }

    /**
     * The engine's RMS value is forwarded unchanged as the volume.
     */
    override fun onNuiAudioRMSChanged(volume: Float) {
        recognitionListener?.onAudioVolumeChanged(volume)
    }

    override fun onNuiVprEventCallback(event: Constants.NuiVprEvent?) {
        Log.i(TAG, "onNuiVprEventCallback event $event")
    }

    override fun onNuiLogTrackCallback(level: Constants.LogLevel?, log: String?) {
        Log.i(TAG, "onNuiLogTrackCallback log level:$level, message -> $log")
    }
}
