/*
 * Reads a streamed HTTP body on an IO coroutine, one line at a time, and passes the trimmed text
 * after each "data:" prefix to the callback, which therefore runs on a background thread. Reading
 * ends at end of stream, on an IOException, which is printed, or once stop() has cleared the flag
 * and closed the body.
 */
package com.lm.znwl.net

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import okhttp3.ResponseBody
import java.io.BufferedReader
import java.io.IOException
import java.io.InputStreamReader

class SSEEventSource(private val responseBody: ResponseBody, private val callback: (String) -> Unit) {
    private var buffer = StringBuilder()
    private var isRunning = true

    fun start() {
        CoroutineScope(Dispatchers.IO).launch {
            try {
                responseBody.byteStream().bufferedReader().use { reader ->
                    while (isRunning) {
                        // End of stream: nothing more can arrive
                        val line = reader.readLine() ?: break
                        if (line.startsWith("data:")) {
                            // For example, the line data: {"t":1} yields {"t":1}.
                            val event = line.substringAfter("data:").trim()
                            callback(event)
                        }
                    }
                }
            } catch (e: IOException) {
                e.printStackTrace()
            }
        }
    }

    fun stop() {
        isRunning = false
        responseBody.close()
    }
}
