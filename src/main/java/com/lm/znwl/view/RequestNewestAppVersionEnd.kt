/*
 * No-op end callback for the version request; the optional message is ignored.
 */
package com.lm.znwl.view

val RequestNewestAppVersionEnd: (String?) -> Unit = {
}
