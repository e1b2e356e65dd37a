// Stand-in for the Alibaba NUI speech SDK's recognition result (com.alibaba.idst.nui.AsrResult).
package com.alibaba.idst.nui;

public class AsrResult {
    /** The whole answer as JSON, with header.task_id. */
    public String allResponse;
    /** The result JSON the app reads payload.result from. */
    public String asrResult;

    AsrResult(String allResponse, String asrResult) {
        this.allResponse = allResponse;
        this.asrResult = asrResult;
    }
}
