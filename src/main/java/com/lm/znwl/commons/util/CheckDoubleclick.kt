/*
 * Detects repeat clicks per call site, keyed by the caller's file name and line number, and
 * returns true when the same site fires again within 1500 ms.
 */
package com.lm.znwl.commons.util

object CheckDoubleclick {
    private val records: MutableMap<String, Long> = HashMap()
    fun isFastDoubleClick(): Boolean {
        // Clearing the map above 1000 entries limits its size, and each site's next click then
        // counts as a first click.
        if (records.size > 1000) {
            records.clear()
        }
        // 取调用方的文件名和行号作为点击位置的标识
        val trace = Throwable().stackTrace[1]
        val method = trace.fileName + trace.lineNumber
        val lastClickTime = records[method]
        val currentClickTime = System.currentTimeMillis()
        records[method] = currentClickTime
        val timeInterval = currentClickTime - (lastClickTime?:0)
        return 0 < timeInterval && timeInterval < 1500
    }
}
