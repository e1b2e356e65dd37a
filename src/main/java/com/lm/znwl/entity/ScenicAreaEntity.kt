/*
 * Holds one scenic area's text fields, tag and media URL lists, sort number and optional fence
 * point lists, and converts them to and from an Android Parcel. writeToParcel fixes the slot order
 * and CREATOR.createFromParcel must read the same slots in the same order, or every later field
 * gets the wrong value.
 */
package com.lm.znwl.entity

import android.os.Parcel
import android.os.Parcelable

data class ScenicAreaEntity(
    var id: String,
    var name: String,
    var coordinates: String,
    var location: String,
    var postalCode: String,
    var phone: String,
    var serviceWebsite: String,
    var rating: String,
    var price: String,
    var description: String,
    var introduction: String,
    var tags: MutableList<String>,
    var imageUrls: MutableList<String>,
    var audioUrls: MutableList<String>,
    var videoUrls: MutableList<String>,
    var sortNumber: Int,
    var createTime: String,
    var updateTime: String,
    var pointFences: List<List<String>>? = null
) : Parcelable {
    /**
     * Returns 0 because only strings, ints and string lists are written, no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
        dest.writeString(name)
        dest.writeString(coordinates)
        dest.writeString(location)
        dest.writeString(postalCode)
        dest.writeString(phone)
        dest.writeString(serviceWebsite)
        dest.writeString(rating)
        dest.writeString(price)
        dest.writeString(description)
        dest.writeString(introduction)
        // Each list goes in one slot through writeStringList and is read back as an ArrayList by
        // createStringArrayList.
        dest.writeStringList(tags)
        dest.writeStringList(imageUrls)
        dest.writeStringList(audioUrls)
        dest.writeStringList(videoUrls)
        dest.writeInt(sortNumber)
        dest.writeString(createTime)
        dest.writeString(updateTime)
        // Null fences write only a 0 flag; otherwise flag 1, the count, then each inner list, so
        // two fences write 1, 2, list, list.
        if (pointFences == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(pointFences!!.size)
            pointFences!!.forEach { dest.writeStringList(it) }
        }
    }

    companion object CREATOR : Parcelable.Creator<ScenicAreaEntity> {
        @Suppress("UNCHECKED_CAST")
        override fun createFromParcel(parcel: Parcel): ScenicAreaEntity {
            // Arguments follow the write order exactly; the trailing fence argument reads the flag
            // first and reads a count only when the flag is nonzero.
            return ScenicAreaEntity(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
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
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readString()!!,
                if (parcel.readInt() == 0) null else MutableList(parcel.readInt()) {
                    // Runs once per counted fence, after MutableList has read the count, and the
                    // unchecked cast is why the Suppress annotation sits above.
                    parcel.createStringArrayList()
                } as List<List<String>>
            )
        }

        /**
         * Parcelable.Creator asks for this when it needs an array, so it returns one of the given
         * size filled with nulls.
         */
        override fun newArray(size: Int): Array<ScenicAreaEntity?> {
            return arrayOfNulls(size)
        }
    }

}
