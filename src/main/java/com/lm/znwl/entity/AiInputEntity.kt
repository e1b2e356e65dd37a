package com.lm.znwl.entity

/**
 * Body of the AI app-completion request: {"input": {"prompt": "..."}}.
 */
data class AiInputEntity(val input: InputItem) {
    data class InputItem(val prompt: String)
}
