/*
 * Builds a request signature: sorted, URL-encoded parameters, a key and the encoded route are
 * joined, MD5-hashed and upper-cased.
 */
package com.galriTor.basepro.net.requestBaseParams

import com.galriTor.basepro.util.LogUtil
import com.lm.znwl.commons.util.Md5Encrypt
import java.net.URLEncoder
import java.util.Collections
import java.util.Locale

/**
 * 签名工具类
 */
object SignUtil {
    /**
     * 获取签名信息
     */
    fun getSignParmars(map: Map<String, String>, url: String, customStr: String?): String? {
        var str = url
        val index: Int =  url.indexOf(".com")
        // 跳过 ".com/"，只保留路由部分
        if (index != -1)
            str = url.substring(index + 5)
        return try {
            val arrayList: MutableList<Map.Entry<String, String>> = java.util.ArrayList(map.entries)
            // Sorting by key makes the signature independent of map order: keys b and a yield
            // "a=..&b=..&".
            Collections.sort(arrayList) { o1, o2 -> (o1.key as String).compareTo((o2.key as String))}
            val stringBuilder = StringBuilder()
            for (entry in arrayList) {
                val str2 = entry.key
                val str3 = entry.value

                if (isNotEmptyString(str2) && isNotEmptyString(str3)) {
                    // Only the value is URL-encoded, and each pair ends with "&", so the endsWith
                    // check below holds whenever anything was appended.
                    stringBuilder.append("$str2=" + URLEncoder.encode(str3, "UTF-8") + "&")
                }

            }
            var str2 = ""
            if (stringBuilder.toString().isNotEmpty()) {
                if (stringBuilder.endsWith("&")) {
                    str2 = stringBuilder.append("key=YOUR_SIGN_KEY")
                        .append("&route_url=" + URLEncoder.encode(str, "UTF-8")).toString()

                }
            }
            // URLEncoder leaves "*" as is, so it is percent-encoded here across the whole string,
            // keys included.
            if (str2.contains("*")){
                LogUtil.e("验签11 -------")
                str2 = str2.replace("*", "%2A")
            }
            val md5 = Md5Encrypt.md5(str2)
            val md6 = md5.uppercase(Locale.getDefault())
            LogUtil.e("------- 验签加密后：" + md6)
            md6
        } catch (e: Exception) {
            // Any exception in encoding or hashing yields null instead of a signature.
            null
        }
    }

    /**
     * 字符串非 null、非空且不为 "null" 时返回 true
     */
    fun isNotEmptyString(str: String?): Boolean {
        return str != null && str != "" && str != "null"
    }
}
