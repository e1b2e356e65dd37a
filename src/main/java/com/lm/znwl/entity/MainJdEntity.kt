/*
 * Holds one scenic-spot explanation entry, with its text, media URL lists, coordinates, optional
 * Bluetooth device, fence lists and playback state, and makes it Parcelable by hand. writeToParcel
 * writes the fields in one fixed order and createFromParcel reads them back positionally in that
 * same order, so any added, removed or reordered field must be changed identically in both.
 * Nullable values are preceded by a 0/1 flag, the Int list and the fence list by a count, and
 * booleans travel as ints.
 */
package com.lm.znwl.entity

import kotlinx.parcelize.parcelableCreator
import android.os.Parcel
import android.os.Parcelable

/**
 * 景点讲解。
 */
data class MainJdEntity(
    var id: String="",
    var scenicAreaId: String="",
    var name: String="",
    var coordinates: String="",
    var description: String="",
    var introduction: String="",
    var attributes: List<String> = ArrayList(),
    var tags: List<String> = ArrayList(),
    var imageUrls: List<String> = ArrayList(),
    var audioUrls: List<String> = ArrayList(),
    var audioTimes: List<Int> = ArrayList(),
    var videoUrls: List<String> = ArrayList(),
    var sortNumber: Int = 0,
    var createTime: String = "",
    var updateTime: String = "",
    var playAudioDistance: Int = 0,
    var lng: String = "",
    var lat: String = "",
    var bluetoothDevice: BluetoothDeviceEntity? = null,
    var locateMode: Int = 0,
    var bluetoothDeviceId: String = "",
    var zoom:Double=0.0,
    var collisionPriority:Int=0,
    var pointFences: List<List<String>>? = null,
    var boolPlay:Boolean=false,
    var type:Int=0,
    var timeTwo:Int=0,
    var timeOne:Int=0,
    var nextPlayAudioPointId:String="",
    var timeOver:Boolean=false,
    var isTestListener:Int = 0
) : Parcelable {

    // 添加一个companion对象来实现CREATOR接口
    companion object CREATOR : Parcelable.Creator<MainJdEntity> {
        /**
         * Reads the values in exactly the order writeToParcel wrote them; one extra or missing
         * read shifts every later field and corrupts the object.
         */
        override fun createFromParcel(parcel: Parcel): MainJdEntity {
            // The Int list is rebuilt from its count prefix: audioTimes [30, 45] arrives as 2, 30,
            // 45, and (1..2) reads two ints; a count of 0 gives the empty range 1..0 and so an
            // empty list.
            return MainJdEntity(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.createStringArrayList()!!,
                parcel.createStringArrayList()!!,
                parcel.createStringArrayList()!!,
                parcel.createStringArrayList()!!,
                (1..parcel.readInt()).map { parcel.readInt() }, // 读取Int列表
                parcel.createStringArrayList()!!,
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readString()!!,
                if (parcel.readInt() != 0) parcelableCreator<BluetoothDeviceEntity>().createFromParcel(parcel) else null,
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readDouble(),
                parcel.readInt(),
                if (parcel.readInt() != 0) {
                    (1..parcel.readInt()).map { parcel.createStringArrayList() } as List<List<String>> // 读取List<List<String>>
                } else {
                    // A flag of 0 means writeToParcel wrote no count or inner lists after it, so
                    // nothing more is read here.
                    null
                },
                parcel.readInt()!=0,
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readInt()!=0,
                parcel.readInt()
            )
        }

        override fun newArray(size: Int): Array<MainJdEntity?> {
            // Elements start as null and are filled in by the caller.
            return arrayOfNulls(size)
        }
    }

    /**
     * Returns 0 because no file descriptors are written into the parcel.
     */
    override fun describeContents(): Int {
        // 描述内容，如果涉及文件描述符，则需要在这里返回CONTENTS_FILE_DESCRIPTOR
        return 0
    }

    /**
     * Every write here must keep the position of its matching read in createFromParcel.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // 写入字段到Parcel
        parcel.writeString(id)
        parcel.writeString(scenicAreaId)
        parcel.writeString(name)
        parcel.writeString(coordinates)
        parcel.writeString(description)
        parcel.writeString(introduction)
        parcel.writeStringList(attributes)
        parcel.writeStringList(tags)
        parcel.writeStringList(imageUrls)
        parcel.writeStringList(audioUrls)
        // The count comes first so that the reader knows how many ints follow.
        parcel.writeInt(audioTimes.size) // 先写入长度
        audioTimes.forEach { parcel.writeInt(it) }
        parcel.writeStringList(videoUrls)
        parcel.writeInt(sortNumber)
        parcel.writeString(createTime)
        parcel.writeString(updateTime)
        parcel.writeInt(playAudioDistance)
        parcel.writeString(lng)
        parcel.writeString(lat)
        // Writes the flag 1 followed by the device's own fields inline, which the creator read in
        // createFromParcel consumes right after the flag.
        if (bluetoothDevice == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            bluetoothDevice?.writeToParcel(parcel, flags)
        }
        parcel.writeInt(locateMode)
        parcel.writeString(bluetoothDeviceId)
        parcel.writeDouble(zoom)
        parcel.writeInt(collisionPriority)
        // With two fences the layout is 1, 2, then two string lists; with null it is just 0.
        if (pointFences == null) {
            parcel.writeInt(0) // 表示为null
        } else {
            parcel.writeInt(1) // 表示不为null
            parcel.writeInt(pointFences?.size!!)
            for (list in pointFences ?: emptyList()) {
                parcel.writeStringList(list)
            }
        }
        // Written as 1 or 0 and read back as true when the value is non-zero.
        parcel.writeInt(if (boolPlay) 1 else 0) // boolPlay 布尔值转换为 int
        parcel.writeInt(type)
        parcel.writeInt(timeTwo)
        parcel.writeInt(timeOne)
        parcel.writeString(nextPlayAudioPointId)
        parcel.writeInt(if (timeOver) 1 else 0) // timeOver 布尔值转换为 int
        // This must stay the last write, because it matches the final readInt in createFromParcel.
        parcel.writeInt(isTestListener)

    }
}
