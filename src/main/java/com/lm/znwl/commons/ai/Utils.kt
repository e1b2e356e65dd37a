/*
 * Appends the code to a message, e.g. ("Failed", 5) gives "Failed (error code 5)".
 */
package com.lm.znwl.commons.ai

object Utils {
    fun getMsgWithErrorCode(code: Int, msg: String): String = "$msg (error code $code)"
}
