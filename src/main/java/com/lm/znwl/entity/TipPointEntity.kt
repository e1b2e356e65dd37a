/*
 * Describes one scenic-area point, with its tip text, audio URLs, optional bluetooth device and
 * optional trigger fences, and copies it through an Android Parcel by hand. writeToParcel and
 * CREATOR.createFromParcel must handle the same fields in the same order, or every later field is
 * read from the wrong position. The nullable bluetooth device and the nullable fence list are each
 * written after an int flag, 1 for present and 0 for absent.
 */
package com.lm.znwl.entity

import kotlinx.parcelize.parcelableCreator
import android.os.Parcel
import android.os.Parcelable

data class TipPointEntity(
    /** ID */
    var id : String,
    /** 景区ID */
    var scenicAreaId: String,
    /** 节点名称 */
    var name: String,
    /** 节点坐标 */
    var coordinates: String,
    /** 节点介绍 */
    var tips: String,
    /** 节点介绍语音地址 */
    var tipsAudioUrls: List<String> = listOf(),
    /** 自动播放距离 */
    var playAudioDistance: Int,
    /** 排序号 */
    var sortNumber: Int,
    var locateMode: Int,
    /** 蓝牙 */
    var bluetoothDevice: BluetoothDeviceEntity?,
    /** 创建时间 */
    var createTime: String,
    /** 触发区域 */
    var pointFences: List<List<String>>?=null,
    /** 更新时间 */
    var updateTime: String
) : Parcelable {

    /**
     * Returning 0 marks the written data as holding no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(scenicAreaId)
        parcel.writeString(name)
        parcel.writeString(coordinates)
        parcel.writeString(tips)
        parcel.writeStringList(tipsAudioUrls)
        parcel.writeInt(playAudioDistance)
        parcel.writeInt(sortNumber)
        parcel.writeInt(locateMode)
        // The flag goes first so the reader knows whether device fields follow. The device then
        // writes its own fields with the same flags.
        bluetoothDevice?.let {
            parcel.writeInt(1)
            it.writeToParcel(parcel, flags)
        } ?: run {
            parcel.writeInt(0)
        }
        parcel.writeString(createTime)

        // Fences are written as a flag, then the outer count, then each inner string list. For
        // example, two fences of three points each write 1, then 2, then two lists of three
        // strings.
        pointFences?.let { fences ->
            parcel.writeInt(1)
            parcel.writeInt(fences.size)
            fences.forEach { innerList ->
                parcel.writeStringList(innerList)
            }
        } ?: run {
            parcel.writeInt(0)
        }

        parcel.writeString(updateTime)
    }

    companion object CREATOR : Parcelable.Creator<TipPointEntity> {
        override fun createFromParcel(parcel: Parcel): TipPointEntity {
            // Reads mirror the write order exactly. Each !! throws if a required string or the
            // audio list comes back null.
            val id = parcel.readString()!!
            val scenicAreaId = parcel.readString()!!
            val name = parcel.readString()!!
            val coordinates = parcel.readString()!!
            val tips = parcel.readString()!!
            val tipsAudioUrls = parcel.createStringArrayList()!!
            val playAudioDistance = parcel.readInt()
            val sortNumber = parcel.readInt()
            val locateMode = parcel.readInt()
            var bluetoothDevice: BluetoothDeviceEntity? = null
            // A nonzero flag means device fields follow. They are consumed by that type's
            // parcelableCreator.
            if (parcel.readInt() != 0) {
                bluetoothDevice = parcelableCreator<BluetoothDeviceEntity>().createFromParcel(parcel)
            }
            val createTime = parcel.readString()
            var pointFences: List<List<String>>? = null
            if (parcel.readInt() != 0) {
                // The count gives how many inner lists to read. A null inner list becomes an empty
                // list instead of failing.
                val size = parcel.readInt()
                pointFences = MutableList(size) {
                    parcel.createStringArrayList() ?: mutableListOf()
                }
            }
            val updateTime = parcel.readString()

            // 返回创建的 TipPointEntity 实例
            return TipPointEntity(
                id = id,
                scenicAreaId = scenicAreaId,
                name = name,
                coordinates = coordinates,
                tips = tips,
                tipsAudioUrls = tipsAudioUrls,
                playAudioDistance = playAudioDistance,
                sortNumber = sortNumber,
                locateMode = locateMode,
                bluetoothDevice = bluetoothDevice,
                createTime = createTime!!,
                pointFences = pointFences,
                updateTime = updateTime!!
            )
        }
        /**
         * Slots start as null, as Parcelable.Creator expects for typed arrays.
         */
        override fun newArray(size: Int): Array<TipPointEntity?> {
            return arrayOfNulls(size)
        }
    }
}
