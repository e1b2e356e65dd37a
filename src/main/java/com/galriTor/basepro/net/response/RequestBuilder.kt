/*
 * Holds replaceable callbacks for each outcome of a network request: success with code, message
 * and data, a thrown error, a failed status, an empty result and completion. Most start as no-op
 * lambdas. Callers replace them either by assigning the property or through the block-taking
 * setters. Those setters store the lambda they are given.
 */
package com.galriTor.basepro.net.response

import com.galriTor.basepro.util.SPUtil

class RequestBuilder<out T> {

    var onSucess: (Int, String, @UnsafeVariance T) -> Unit = { code: Int, message: String, data: T -> }

    var onNetErr: (Throwable) -> Unit  = { throwable: Throwable -> }

    var onNetFail: (Int?, String?) -> Unit  = { code: Int?, message: String? ->}

    var onEmpty: (String) -> Unit = { message: String -> }

    var onComp: () -> Unit  = { ->}

    /**
     * Unlike the other defaults, this one has side effects: codes 402 and 10005 write false or
     * empty strings under the login keys through SPUtil. Other codes, including null, do nothing.
     */
    var onNetFaiNew: (Int?, String?) -> Unit  = { code: Int?, message: String? ->
        // Clear the stored login state when the server rejects the session
        if (code == 402 || code == 10005) {
            SPUtil.put("ISVIP", false)
            SPUtil.put("LogToken", "")
            SPUtil.put("UserName", "")
            SPUtil.put("UserHead", "")
            SPUtil.put("UserPhone", "")
            SPUtil.put("UserId", "")
        }
        if (code == 10005){
            // Reached only for 10005, and only after the keys above have been overwritten.
            doSomethingInBasePro()
        }
    }

    // The setter form that some screens use (named apart from the properties' own setters).
    @JvmName("setOnSucessBlock")
    fun setOnSucess(block: (Int, String, @UnsafeVariance T) -> Unit) { onSucess = block }

    @JvmName("setOnNetErrBlock")
    fun setOnNetErr(block: (Throwable) -> Unit) { onNetErr = block }

    @JvmName("setOnNetFailBlock")
    fun setOnNetFail(block: (Int?, String?) -> Unit) { onNetFail = block }

    @JvmName("setOnEmptyBlock")
    fun setOnEmpty(block: (String) -> Unit) { onEmpty = block }

    @JvmName("setOnCompBlock")
    fun setOnComp(block: () -> Unit) { onComp = block }
}

