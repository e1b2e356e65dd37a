/*
 * No-op finished callback for the version request; the Boolean is ignored.
 */
package com.lm.znwl.view

val RequestNewestAppVersionFinished: (Boolean) -> Unit = {
}
