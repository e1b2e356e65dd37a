/*
 * Wraps the model's requestMainJd as a suspend call that can be invoked as a function.
 */
package com.lm.znwl.view

internal class DeferredJdRequest(private val mainActivity: MainActivity) { suspend operator fun invoke() = mainActivity.model.requestMainJd() }
