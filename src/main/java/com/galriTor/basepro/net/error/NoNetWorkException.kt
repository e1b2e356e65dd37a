/*
 * An IOException that carries the code and message of an ERROR entry, with an optional cause.
 */
package com.galriTor.basepro.net.error

import java.io.IOException

class NoNetWorkException : IOException {
    var errCode: Int = 0
    var errMsg: String = ""

    constructor(error: ERROR, e: Throwable? = null) : super(e) {
        this.errCode = error.code
        this.errMsg = error.errMsg
    }

}
