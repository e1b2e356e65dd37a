/*
 * Carries a scenic tour route, with its texts, media URL lists, the area and the points it covers,
 * between Android components by writing it to a Parcel and rebuilding it from one. The writer and
 * the creator walk the fields in one fixed order, and each read must consume exactly what the
 * matching write produced. Adding, removing or reordering a field therefore means changing both
 * methods in step.
 */
package com.lm.znwl.entity

import android.os.Parcel
import android.os.Parcelable

data class TourJdLxClassEntity(
    var id: String,
    var scenicAreaId: String,
    var scenicPointIds: List<String>,
    var name: String,
    var description: String,
    var introduction: String,
    var imageUrls: List<String>,
    var audioUrls: List<String>,
    var tags: List<String>,
    var leadIn: String,
    var leadInAudioUrl: List<String>,
    var leadOut: String,
    var leadOutAudioUrl: List<String>,
    var playTime: String,
    var suitablePeople: String,
    var attention: List<String>,
    var totalMileage: Double?,
    var sortNumber: Int,
    var createTime: String,
    var updateTime: String,
    var scenicArea: MainJdEntity,
    var scenicPoints: List<MainJdEntity>,
    var currentTime: String,
) : Parcelable {
    /**
     * Naming the companion CREATOR exposes it as the static CREATOR field that Parcelable
     * requires, so Parcels can rebuild instances without reflection on the constructor.
     */
    companion object CREATOR : Parcelable.Creator<TourJdLxClassEntity> {
        override fun createFromParcel(parcel: Parcel): TourJdLxClassEntity {
            // Arguments are positional and read in write order. The non-null asserts throw if a
            // string or list was absent. Mileage comes back as null after a 0 flag. The point
            // count read first drives how many MainJdEntity records follow.
            return TourJdLxClassEntity(
                parcel.readString()!!, parcel.readString()!!, parcel.createStringArrayList()!!,
                parcel.readString()!!, parcel.readString()!!, parcel.readString()!!,
                parcel.createStringArrayList()!!, parcel.createStringArrayList()!!,
                parcel.createStringArrayList()!!, parcel.readString()!!, parcel.createStringArrayList()!!,
                parcel.readString()!!, parcel.createStringArrayList()!!, parcel.readString()!!,
                parcel.readString()!!, parcel.createStringArrayList()!!,
                if (parcel.readInt() == 0) null else parcel.readDouble(), parcel.readInt(),
                parcel.readString()!!, parcel.readString()!!,
                MainJdEntity.CREATOR.createFromParcel(parcel),
                (0 until parcel.readInt()).map { MainJdEntity.CREATOR.createFromParcel(parcel) },
                parcel.readString()!!
            )
        }

        /**
         * Gives an empty slot array of the requested size for the framework to fill.
         */
        override fun newArray(size: Int): Array<TourJdLxClassEntity?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(scenicAreaId)
        parcel.writeStringList(scenicPointIds)
        parcel.writeString(name)
        parcel.writeString(description)
        parcel.writeString(introduction)
        parcel.writeStringList(imageUrls)
        parcel.writeStringList(audioUrls)
        parcel.writeStringList(tags)
        parcel.writeString(leadIn)
        parcel.writeStringList(leadInAudioUrl)
        parcel.writeString(leadOut)
        parcel.writeStringList(leadOutAudioUrl)
        parcel.writeString(playTime)
        parcel.writeString(suitablePeople)
        parcel.writeStringList(attention)
        // A leading 1 or 0 flag marks whether a double follows. For example, 12.5 writes 1 and
        // then 12.5, while null writes only 0.
        totalMileage?.run {
            parcel.writeInt(1)
            parcel.writeDouble(this)
        } ?: run {
            parcel.writeInt(0)
        }
        parcel.writeInt(sortNumber)
        parcel.writeString(createTime)
        parcel.writeString(updateTime)
        scenicArea.writeToParcel(parcel, flags)
        // The size comes first so the reader knows how many entries to take. Two points write 2
        // followed by two records.
        parcel.writeInt(scenicPoints.size)
        scenicPoints.forEach {
            it.writeToParcel(parcel, flags)
        }
        parcel.writeString(currentTime)
    }
}
