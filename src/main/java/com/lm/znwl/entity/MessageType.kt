package com.lm.znwl.entity

/**
 * Declaration order sets each constant's ordinal, so reordering changes ordinal values.
 */
enum class MessageType {
    TEXT,  // 文本类型
    IMAGE,  // 图片类型
    TEXT_CLICK,  // 点击类型
    IMAGE_VOICE,  // 语音类型
    ADDRESS,
    ADJUST,  // error:500 时的回复
    AREA;  // 区域回复
}
