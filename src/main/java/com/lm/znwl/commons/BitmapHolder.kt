/*
 * Singleton that holds seven Baidu BitmapDescriptor slots, each with its own set, get and clear.
 * Setting a slot recycles the descriptor it held before storing the new one. Clearing a slot
 * recycles its descriptor and sets the slot to null. A descriptor fetched earlier is therefore
 * recycled once its slot is replaced or cleared.
 */
package com.lm.znwl.commons

import com.baidu.mapapi.map.BitmapDescriptor

object BitmapHolder {

    /**
     * 设备其他时间
     * 当前位置停留
     */
    private var bitmap: BitmapDescriptor? = null

    /**
     * Passing the descriptor already held recycles it and then stores it again.
     */
    fun setBitmap(bmp: BitmapDescriptor) {
        bitmap?.recycle() // 回收旧的
        bitmap = bmp
    }

    /**
     * Returns the shared stored reference, or null before the first set or after clear.
     */
    fun getBitmap(): BitmapDescriptor? {
        return bitmap
    }

    /**
     * With nothing held this only assigns null.
     */
    fun clear() {
        bitmap?.recycle()
        bitmap = null
    }

    /**
     * 设备其他时间
     * 历史轨迹
     */
    private var bitmapA: BitmapDescriptor? = null

    fun setBitmapA(bmp: BitmapDescriptor) {
        bitmapA?.recycle() // 回收旧的
        bitmapA = bmp
    }

    fun getBitmapA(): BitmapDescriptor? {
        return bitmapA
    }

    fun clearA() {
        bitmapA?.recycle()
        bitmapA = null
    }

    /**
     * 车辆启动时间
     * 当前位置停留
     */
    private var bitmapB: BitmapDescriptor? = null

    /**
     * Follows the same pattern as setBitmap: the previous descriptor in this slot is recycled
     * first.
     */
    fun setBitmapB(bmp: BitmapDescriptor) {
        bitmapB?.recycle() // 回收旧的
        bitmapB = bmp
    }

    fun getBitmapB(): BitmapDescriptor? {
        return bitmapB
    }

    fun clearB() {
        bitmapB?.recycle()
        bitmapB = null
    }

    /**
     * 车辆启动时间
     * 历史轨迹
     */
    private var bitmapC: BitmapDescriptor? = null

    fun setBitmapC(bmp: BitmapDescriptor) {
        bitmapC?.recycle() // 回收旧的
        bitmapC = bmp
    }

    fun getBitmapC(): BitmapDescriptor? {
        return bitmapC
    }

    fun clearC() {
        bitmapC?.recycle()
        bitmapC = null
    }

    /**
     * LX  历史轨迹停留
     */
    private var bitmapLxMarker: BitmapDescriptor? = null

    /**
     * Same rule as the other setters: the old marker descriptor is recycled before it is replaced.
     */
    fun setBitmapLxMarker(bmp: BitmapDescriptor) {
        bitmapLxMarker?.recycle() // 回收旧的
        bitmapLxMarker = bmp
    }

    fun getBitmapLxMarker(): BitmapDescriptor? {
        return bitmapLxMarker
    }

    fun clearLxMarker() {
        bitmapLxMarker?.recycle()
        bitmapLxMarker = null
    }

    /**
     * LX  历史轨迹 播放
     */
    private var bitmapLxMarkerPlay: BitmapDescriptor? = null

    fun setBitmapLxMarkerPlay(bmp: BitmapDescriptor) {
        bitmapLxMarkerPlay?.recycle() // 回收旧的
        bitmapLxMarkerPlay = bmp
    }

    fun getBitmapLxMarkerPlay(): BitmapDescriptor? {
        return bitmapLxMarkerPlay
    }

    fun clearLxMarkerPlay() {
        bitmapLxMarkerPlay?.recycle()
        bitmapLxMarkerPlay = null
    }

    /**
     * Same lifecycle as the other slots, and independent of them; clearing one slot never touches
     * another.
     */
    private var bitmapLxA: BitmapDescriptor? = null

    fun setBitmapLxA(bmp: BitmapDescriptor) {
        bitmapLxA?.recycle() // 回收旧的
        bitmapLxA = bmp
    }

    fun getBitmapLxA(): BitmapDescriptor? {
        return bitmapLxA
    }

    fun clearLxA() {
        bitmapLxA?.recycle()
        bitmapLxA = null
    }


}
