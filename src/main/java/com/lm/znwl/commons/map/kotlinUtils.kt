/*
 * Formats a count of seconds as hours and minutes for display.
 */
package com.lm.znwl.commons.map

import kotlin.time.DurationUnit
import kotlin.time.toDuration

object kotlinUtils {

    /**
     * 步行时间格式化综合计：小时\分钟
     */
    fun formatWalkingTime(durationSeconds: Int): String {
        val duration = durationSeconds.toDuration(DurationUnit.SECONDS)
        val (hours, minutes) = duration.toComponents { h, m, _, _ ->
            Pair(h, m)
        }

        return buildString {
            if (hours > 0) {
                // The hours part is left out when it is zero. Minutes are always shown, and
                // leftover seconds are dropped: 3725 becomes 1小时2分钟.
                append("${hours}小时")
            }
            append("${minutes}分钟")
        }
    }

}
