package com.galriTor.basepro.net

import com.galriTor.basepro.net.interceptor.ResponseInterceptor
import com.galriTor.basepro.util.SPUtil
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import java.util.concurrent.TimeUnit

/**
 * The one setting for tries and tests: with the system property `server.url` (e.g.
 * http://127.0.0.1:8080) every request goes to that server, path kept, instead of the host that
 * the code names. Unset, the hosts stay as written.
 */
val serverRedirect = Interceptor { chain ->
    val request = chain.request()
    val server = System.getProperty("server.url")?.toHttpUrl()
    if (server == null) {
        chain.proceed(request)
    } else {
        val url = request.url.newBuilder().scheme(server.scheme).host(server.host).port(server.port).build()
        chain.proceed(request.newBuilder().url(url).build())
    }
}

/** The session: the token that login stored goes with each request. */
val tokenHeader = Interceptor { chain ->
    chain.proceed(chain.request().newBuilder().header("token", SPUtil.get("LogToken", "")).build())
}

/** Retrofit for the app's backend: responses decrypted by ResponseInterceptor, JSON by Gson. */
val mRetrofit: Retrofit.Builder
    get() = Retrofit.Builder()
        .client(
            OkHttpClient.Builder()
                .addInterceptor(serverRedirect)
                .addInterceptor(tokenHeader)
                .addInterceptor(ResponseInterceptor())
                .connectTimeout(15, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS)
                .build()
        )
        .addConverterFactory(GsonConverterFactory.create())
