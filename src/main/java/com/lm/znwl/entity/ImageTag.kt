package com.lm.znwl.entity

/**
 * One image of an AI answer with its caption.
 */
data class ImageTag(
    val url: String,
    val tags: String
)
