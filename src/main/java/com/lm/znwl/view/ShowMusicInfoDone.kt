/*
 * No-op callback run after music info is shown.
 */
package com.lm.znwl.view

val ShowMusicInfoDone: () -> Unit = {}
