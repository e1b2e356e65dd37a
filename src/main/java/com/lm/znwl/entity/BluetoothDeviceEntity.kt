/*
 * Describes one Bluetooth device record, with its radio readings kept as strings and its status
 * and sort order as integers.
 */
package com.lm.znwl.entity

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * No property has a default, so callers must supply all sixteen when constructing or copying this
 * class.
 */
@Parcelize
data class BluetoothDeviceEntity(
    var id : String,
    var scenicAreaId : String,
    var name: String,
    var mac: String,
    var uuid: String,
    var major: String,
    var minor: String,
    var rssi: String,
    var power: String,
    var advertisingInterval: String,
    var model: String,
    var type: String,
    var status: Int,
    var sortNumber: Int,
    var createTime: String,
    var updateTime: String,
) : Parcelable
