/*
 * Immutable record for one tour entry, with distance kept as text.
 */
package com.lm.znwl.entity

data class TourItem(
    val number: Int,
    val name: String,
    val description: String,
    val distance: String,
    val quote: String
)
