// Stand-in for the Alibaba NUI speech SDK's streaming synthesis callback (com.alibaba.idst.nui).
package com.alibaba.idst.nui;

public interface INativeStreamInputTtsCallback {
    enum StreamInputTtsEvent {
        STREAM_INPUT_TTS_EVENT_SYNTHESIS_STARTED,
        STREAM_INPUT_TTS_EVENT_SENTENCE_BEGIN,
        STREAM_INPUT_TTS_EVENT_SENTENCE_SYNTHESIS,
        STREAM_INPUT_TTS_EVENT_SENTENCE_END,
        STREAM_INPUT_TTS_EVENT_SYNTHESIS_COMPLETE,
        STREAM_INPUT_TTS_EVENT_TASK_FAILED
    }

    void onStreamInputTtsEventCallback(StreamInputTtsEvent event, String task_id, String session_id,
            int ret_code, String error_msg, String timestamp, String all_response);

    void onStreamInputTtsDataCallback(byte[] data);

    void onStreamInputTtsLogTrackCallback(Constants.LogLevel level, String log);
}
