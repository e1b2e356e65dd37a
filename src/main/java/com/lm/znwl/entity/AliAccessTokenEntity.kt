/*
 * Bundles an access token and two app identifiers, each defaulting to empty, into a Parcelable
 * value.
 */
package com.lm.znwl.entity

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class AliAccessTokenEntity(
    var accessToken: String = "",
    var languageAliNlsAppkey: String = "",
    var shiLinChatAgentAppId: String = "",
) : Parcelable
