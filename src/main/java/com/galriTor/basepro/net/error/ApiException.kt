/*
 * Carries an error code and message for API failures, taken from an ERROR entry or given directly,
 * with an optional cause.
 */
package com.galriTor.basepro.net.error

open class ApiException : Exception {
    var errCode: Int = 0
    var errMsg: String = ""

    constructor(error: ERROR, e: Throwable? = null) : super(e) {
        this.errCode = error.code
        this.errMsg = error.errMsg
    }

    constructor(code: Int, msg: String, e: Throwable? = null) : super(e) {
        this.errCode = code
        this.errMsg = msg
    }

}
