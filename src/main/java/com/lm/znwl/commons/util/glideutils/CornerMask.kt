package com.lm.znwl.commons.util.glideutils

/**
 * Declaration order matters: the XML cornerMask integer indexes entries, so 0 is ALL.
 */
enum class CornerMask {
    ALL,    // 四个角都应用圆角
    TOP,    // 只有顶部两个角应用圆角
    BOTTOM, // 只有底部两个角应用圆角
    LEFT,   // 只有左侧两个角应用圆角
    RIGHT,  // 只有右侧两个角应用圆角
    NONE    // 没有角应用圆角
}
