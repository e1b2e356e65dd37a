// Stand-in for the Alibaba NUI speech SDK's engine (com.alibaba.idst.nui.NativeNui), which no
// registry serves. It talks to no server, and runs the callbacks in the order the app expects:
// - Recognition: startDialog opens the audio (STATE_OPEN), reports EVENT_ASR_STARTED with a task
//   id, then reads 20 ms frames through onNuiNeedAudioData until stopDialog; then STATE_CLOSE and
//   EVENT_ASR_RESULT. The recognized text is the audio read, taken as UTF-8 text with its zero
//   bytes (silence) dropped: silence gives "", and a test that feeds the bytes of "hello" as the
//   microphone's audio gets "hello". A negative read ends the dialog with EVENT_MIC_ERROR.
// - Streaming synthesis: each text sent gives sentence events and 16 kHz 16-bit mono PCM silence,
//   0.2 s per character, in 100 ms frames; the stop gives SYNTHESIS_COMPLETE; cancel drops what is
//   left without it. The parameters' voice, format and rates change nothing.
package com.alibaba.idst.nui;

import com.alibaba.idst.nui.INativeStreamInputTtsCallback.StreamInputTtsEvent;
import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.UUID;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import org.json.JSONException;
import org.json.JSONObject;

public class NativeNui {
    private static final int FRAME_BYTES = 640;
    private static final int TTS_BYTES_PER_CHAR = 6400;
    private static final int TTS_FRAME_BYTES = 3200;

    private INativeNuiCallback nuiCallback;
    /** The thread of the running dialog; it stops when this no longer names it. */
    private volatile Thread dialog;

    private final ExecutorService ttsWorker = Executors.newSingleThreadExecutor(r -> {
        Thread t = new Thread(r, "nui-tts");
        t.setDaemon(true);
        return t;
    });
    private INativeStreamInputTtsCallback ttsCallback;
    private String ttsTaskId = "";
    private String ttsSessionId = "";
    /** Raised by cancel: queued synthesis work of an older value is dropped. */
    private volatile int ttsGeneration;

    public NativeNui() {}

    public NativeNui(Constants.ModeType mode) {}

    public int initialize(INativeNuiCallback callback, String parameters, Constants.LogLevel level,
            boolean saveLog) {
        nuiCallback = callback;
        return 0;
    }

    /** The recognition parameters change nothing here. */
    public int setParams(String params) {
        return 0;
    }

    public int startDialog(Constants.VadMode vadMode, String dialogParams) {
        INativeNuiCallback callback = nuiCallback;
        if (callback == null) return -1;
        Thread thread = new Thread(() -> runDialog(callback, newId()), "nui-dialog");
        thread.setDaemon(true);
        dialog = thread;
        thread.start();
        return 0;
    }

    public int stopDialog() {
        dialog = null;
        return 0;
    }

    public int release() {
        dialog = null;
        ttsGeneration++;
        ttsCallback = null;
        return 0;
    }

    private void runDialog(INativeNuiCallback callback, String taskId) {
        callback.onNuiAudioStateChanged(Constants.AudioState.STATE_OPEN);
        callback.onNuiEventCallback(Constants.NuiEvent.EVENT_ASR_STARTED, 0, 0, null,
                new AsrResult(json(taskId, null, null), ""));
        ByteArrayOutputStream speech = new ByteArrayOutputStream();
        byte[] frame = new byte[FRAME_BYTES];
        while (dialog == Thread.currentThread()) {
            int read = callback.onNuiNeedAudioData(frame, FRAME_BYTES);
            if (read < 0) {
                callback.onNuiAudioStateChanged(Constants.AudioState.STATE_CLOSE);
                callback.onNuiEventCallback(Constants.NuiEvent.EVENT_MIC_ERROR, read, 0, null, null);
                return;
            }
            for (int i = 0; i < read; i++) {
                if (frame[i] != 0) speech.write(frame[i]);
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                break;
            }
        }
        callback.onNuiAudioStateChanged(Constants.AudioState.STATE_CLOSE);
        String text = new String(speech.toByteArray(), StandardCharsets.UTF_8).trim();
        String result = json(taskId, "result", text);
        callback.onNuiEventCallback(Constants.NuiEvent.EVENT_ASR_RESULT, 0, 0, null,
                new AsrResult(result, result));
    }

    public int startStreamInputTts(INativeStreamInputTtsCallback callback, String ticket,
            String parameters, String sessionId, int logLevel, boolean saveLog) {
        ttsCallback = callback;
        ttsTaskId = newId();
        ttsSessionId = sessionId == null ? "" : sessionId;
        queueEvent(StreamInputTtsEvent.STREAM_INPUT_TTS_EVENT_SYNTHESIS_STARTED);
        return 0;
    }

    public int asyncPlayStreamInputTts(INativeStreamInputTtsCallback callback, String ticket,
            String parameters, String text, String sessionId, int logLevel, boolean saveLog) {
        startStreamInputTts(callback, ticket, parameters, sessionId, logLevel, saveLog);
        sendStreamInputTts(text);
        return asyncStopStreamInputTts();
    }

    public int sendStreamInputTts(String text) {
        INativeStreamInputTtsCallback callback = ttsCallback;
        if (callback == null) return -1;
        String taskId = ttsTaskId;
        String sessionId = ttsSessionId;
        int generation = ttsGeneration;
        ttsWorker.execute(() -> {
            if (generation != ttsGeneration) return;
            event(callback, StreamInputTtsEvent.STREAM_INPUT_TTS_EVENT_SENTENCE_BEGIN, taskId, sessionId, text);
            int total = text.length() * TTS_BYTES_PER_CHAR;
            for (int sent = 0; sent < total; sent += TTS_FRAME_BYTES) {
                if (generation != ttsGeneration) return;
                callback.onStreamInputTtsDataCallback(new byte[Math.min(TTS_FRAME_BYTES, total - sent)]);
            }
            event(callback, StreamInputTtsEvent.STREAM_INPUT_TTS_EVENT_SENTENCE_SYNTHESIS, taskId, sessionId, text);
            event(callback, StreamInputTtsEvent.STREAM_INPUT_TTS_EVENT_SENTENCE_END, taskId, sessionId, text);
        });
        return 0;
    }

    /** Ends the input: what was sent is still synthesized, then SYNTHESIS_COMPLETE follows. */
    public int asyncStopStreamInputTts() {
        if (ttsCallback == null) return -1;
        queueEvent(StreamInputTtsEvent.STREAM_INPUT_TTS_EVENT_SYNTHESIS_COMPLETE);
        ttsCallback = null;
        return 0;
    }

    /** As asyncStopStreamInputTts, but returns once the completion has been reported. */
    public int stopStreamInputTts() {
        if (ttsCallback == null) return -1;
        try {
            queueEvent(StreamInputTtsEvent.STREAM_INPUT_TTS_EVENT_SYNTHESIS_COMPLETE).get();
        } catch (InterruptedException | ExecutionException e) {
            return -1;
        } finally {
            ttsCallback = null;
        }
        return 0;
    }

    public int cancelStreamInputTts() {
        ttsGeneration++;
        ttsCallback = null;
        return 0;
    }

    private Future<?> queueEvent(StreamInputTtsEvent event) {
        INativeStreamInputTtsCallback callback = ttsCallback;
        String taskId = ttsTaskId;
        String sessionId = ttsSessionId;
        int generation = ttsGeneration;
        return ttsWorker.submit(() -> {
            if (generation == ttsGeneration) event(callback, event, taskId, sessionId, null);
        });
    }

    private static void event(INativeStreamInputTtsCallback callback,
            StreamInputTtsEvent event, String taskId, String sessionId,
            String text) {
        callback.onStreamInputTtsEventCallback(event, taskId, sessionId, 0, "", "",
                json(taskId, text == null ? null : "text", text));
    }

    /** {"header":{"task_id":…},"payload":{key:value}}, the payload only with a key. */
    private static String json(String taskId, String key, String value) {
        try {
            JSONObject answer = new JSONObject().put("header", new JSONObject().put("task_id", taskId));
            if (key != null) answer.put("payload", new JSONObject().put(key, value));
            return answer.toString();
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    private static String newId() {
        return UUID.randomUUID().toString().replace("-", "");
    }
}
