/*
 * Nullable fields default to empty strings, so a bare constructor gives non-null values.
 */
package com.lm.znwl.entity

 data class FeedbackEntity(var userId:String? = "", var contact:String? = "", var content:String? = "")
