/*
 * No-op completion callback for the newest-app-version request.
 */
package com.lm.znwl.view

val RequestNewestAppVersionComplete: () -> Unit = {
}
