/*
 * Failure callback for the update-user request; it ignores code and message.
 */
package com.lm.znwl.view.activity

internal object AiServiceActivityRequestUpdateUser34 : Function2<Int?, String?, Unit> {
  override fun invoke(
    code: Int?, msg: String?
) {
  }
}
