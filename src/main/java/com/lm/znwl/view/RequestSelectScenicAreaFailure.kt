/*
 * No-op failure callback for the scenic-area request; the code and message are ignored.
 */
package com.lm.znwl.view

val RequestSelectScenicAreaFailure: (Int?, String?) -> Unit = { code, message ->
}
