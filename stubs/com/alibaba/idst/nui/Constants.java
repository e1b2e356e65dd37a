// Stand-in for the constants of the Alibaba NUI speech SDK (com.alibaba.idst.nui), which no
// registry serves: only the values the app names.
package com.alibaba.idst.nui;

public final class Constants {
    private Constants() {}

    public enum LogLevel {
        LOG_LEVEL_VERBOSE, LOG_LEVEL_DEBUG, LOG_LEVEL_INFO;

        public static int toInt(LogLevel level) {
            return level.ordinal();
        }
    }

    /** A NativeNui made without a mode recognizes speech; this one streams synthesis. */
    public enum ModeType { MODE_STREAM_INPUT_TTS }

    public enum VadMode { TYPE_P2T }

    public enum AudioState { STATE_OPEN, STATE_CLOSE, STATE_PAUSE }

    public enum NuiEvent {
        EVENT_ASR_STARTED, EVENT_ASR_PARTIAL_RESULT, EVENT_ASR_RESULT, EVENT_ASR_ERROR,
        EVENT_VAD_START, EVENT_VAD_END, EVENT_MIC_ERROR, EVENT_DIALOG_EX
    }

    /** Voiceprint events: the stand-in raises none. */
    public enum NuiVprEvent {}
}
