package com.galriTor.basepro

import com.galriTor.basepro.net.interceptor.ResponseInterceptor
import com.galriTor.basepro.net.requestBaseParams.SignUtil
import com.galriTor.basepro.util.AesGcmEncryption
import com.lm.znwl.commons.util.Md5Encrypt
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Protocol
import okhttp3.Request
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class NetworkLayerTest {

    /** The server's answer, behind ResponseInterceptor as the app's client has it. */
    private fun fetch(url: String, body: String): String {
        val client = OkHttpClient.Builder()
            .addInterceptor(ResponseInterceptor())
            .addInterceptor { chain ->
                Response.Builder().request(chain.request()).protocol(Protocol.HTTP_1_1).code(200).message("OK")
                    .body(body.toResponseBody("application/json".toMediaType())).build()
            }
            .build()
        return client.newCall(Request.Builder().url(url).build()).execute().body!!.string()
    }

    @Test
    fun responseBodiesAreDecryptedExceptOnTheNoDecryptHosts() {
        val json = """{"retcode":200,"retdesc":"ok","data":{"id":"1"}}"""
        assertEquals(json, fetch("https://api.example/appClient/app/x", AesGcmEncryption.encrypt(json)))
        assertEquals(json, fetch("https://dashscope.aliyuncs.com/api/v1/apps/a/completion", json))
    }

    @Test
    fun signatureCoversTheSortedNonEmptyParametersAndTheRoute() {
        val sign = SignUtil.getSignParmars(
            mapOf("b" to "1", "a" to "x y", "c" to "null"), "https://api.example.com/app/list", null)
        assertEquals(Md5Encrypt.md5("a=x+y&b=1&key=YOUR_SIGN_KEY&route_url=app%2Flist").uppercase(), sign)
    }
}
