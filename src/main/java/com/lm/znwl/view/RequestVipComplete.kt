/*
 * No-op completion callback for the VIP request.
 */
package com.lm.znwl.view

val RequestVipComplete: () -> Unit = {
}
