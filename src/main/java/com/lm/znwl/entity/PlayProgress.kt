/*
 * Immutable value pairing a string id with an integer progress.
 */
package com.lm.znwl.entity

/**
 * Generated equality and hashCode compare both id and progress.
 */
data class PlayProgress(val id: String, val progress: Int)
