// Stand-in for the Alibaba NUI speech SDK's recognition callback (com.alibaba.idst.nui).
package com.alibaba.idst.nui;

public interface INativeNuiCallback {
    void onNuiEventCallback(Constants.NuiEvent event, int resultCode, int arg2, KwsResult kwsResult,
            AsrResult asrResult);

    /** Fills buffer with up to len bytes of 16-bit PCM; returns the count, or a negative error. */
    int onNuiNeedAudioData(byte[] buffer, int len);

    void onNuiAudioStateChanged(Constants.AudioState state);

    void onNuiAudioRMSChanged(float volume);

    void onNuiVprEventCallback(Constants.NuiVprEvent event);

    void onNuiLogTrackCallback(Constants.LogLevel level, String log);
}
