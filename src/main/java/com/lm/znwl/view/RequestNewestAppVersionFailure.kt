/*
 * No-op failure callback for the version request; the code and message are ignored.
 */
package com.lm.znwl.view

val RequestNewestAppVersionFailure: (Int?, String?) -> Unit = { code, message ->
}
