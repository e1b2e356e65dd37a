/*
 * Holds the base URL that the app's client requests are built from.
 */
package com.lm.znwl.commons.application

/**
 * description: 接口地址
 */
object GalriTorApi {
    const val HOST = "https://cloud.ledger.example/appClient/"
}
