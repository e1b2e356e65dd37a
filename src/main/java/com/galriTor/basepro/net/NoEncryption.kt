package com.galriTor.basepro.net

/**
 * Marks an endpoint whose body is not encrypted (ResponseInterceptor skips the URLs listed in
 * SignUtils' NO_DECRYPT_URLS).
 */
@Target(AnnotationTarget.FUNCTION)
@Retention(AnnotationRetention.RUNTIME)
annotation class NoEncryption
