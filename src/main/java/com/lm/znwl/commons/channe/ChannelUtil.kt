package com.lm.znwl.commons.channe

import android.content.Context
import android.content.pm.PackageManager

/**
 * The distribution channel, from the manifest's application meta-data CHANNEL ("" if absent).
 */
object ChannelUtil {
    fun getChannelFromManifest(context: Context): String {
        val info = context.packageManager.getApplicationInfo(context.packageName, PackageManager.GET_META_DATA)
        return info.metaData?.getString("CHANNEL") ?: ""
    }
}
