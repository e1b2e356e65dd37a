/*
 * No-op completion callback for the scenic-area selection request.
 */
package com.lm.znwl.view

val RequestSelectScenicAreaComplete: () -> Unit = {
}
