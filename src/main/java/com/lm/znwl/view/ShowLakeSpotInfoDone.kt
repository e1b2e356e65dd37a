/*
 * No-op callback run after lake-spot info is shown.
 */
package com.lm.znwl.view

val ShowLakeSpotInfoDone: () -> Unit = {}
