/*
 * No-op completion callback that JdClassRequestConfigurer installs for class-list requests.
 */
package com.lm.znwl.view

object JdClassCompleteCallback : () -> Unit {
    override fun invoke() {
    }
}
