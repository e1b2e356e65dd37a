/*
 * Holds a title and content pair, both defaulting to empty strings.
 */
package com.lm.znwl.entity

data class TipDialogEntity(
    var title: String = "",
    var content: String = ""
)
