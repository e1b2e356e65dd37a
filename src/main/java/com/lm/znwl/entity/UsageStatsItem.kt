/*
 * Wraps a list of per-model entries, each pairing a model id with input and output token counts.
 */
package com.lm.znwl.entity

class UsageStatsItem(
    var models: List<ModelItem>,
) {
    class ModelItem(
        var output_tokens: Int,
        var model_id: String,
        var input_tokens: Int,
    )
}
