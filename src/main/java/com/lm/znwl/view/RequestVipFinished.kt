/*
 * No-op finished callback for the VIP request; its flag is ignored.
 */
package com.lm.znwl.view

val RequestVipFinished: (Boolean) -> Unit = {
}
