/*
 * Gson maps retcode, retdesc and output onto these fields; isFailed reports any status other than
 * 200, the default.
 */
package com.galriTor.basepro.net.response

import com.google.gson.annotations.SerializedName
import java.io.Serializable

open class BaseResponse<T>(
    @SerializedName("retcode")
    open val status: Int = 200,
    @SerializedName("retdesc") open val message: String? = null,
    open val data: T? = null,
    @SerializedName("output") open val output: T? = null,
    open val error: Throwable? = null
) : Serializable {
    fun isFailed(): Boolean {
        return status != 200
    }
}
