/*
 * Completion callback for the Tj request; invoking it does nothing.
 */
package com.lm.znwl.view.activity

internal object AiServiceActivityRequestTj32 : Function0<Unit> {
  override fun invoke() {
  }
}
