/*
 * Moves one trip record (method, dates, places, status and reason) through Parcels. The Creator
 * rebuilds it by reading back the Long id and seven strings in the order writeToParcel wrote them.
 */
package com.mimedor.mktapp.model.record

import android.os.Parcel
import android.os.Parcelable

data class TripRecordItem(
        val id: Long = 0,
        val tripMethod: String,
        val startDate: String,
        val endDate: String,
        val startPlace: String,
        val endPlace: String,
        val applyStatus: String,
        val tripReason: String
) : Parcelable {

    /**
     * Zero tells the system that the parcel holds no file descriptors.
     */
    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        // The id goes first because the first read in createFromParcel is readLong.
        out.writeLong(id)
        out.writeString(tripMethod)
        out.writeString(startDate)
        out.writeString(endDate)
        out.writeString(startPlace)
        out.writeString(endPlace)
        out.writeString(applyStatus)
        out.writeString(tripReason)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<TripRecordItem> = Creator()
    }

    class Creator : Parcelable.Creator<TripRecordItem> {

        override fun createFromParcel(parcel: Parcel): TripRecordItem {
            // Any string that reads back null fails at !! with a NullPointerException instead of
            // building a partial item.
            return TripRecordItem(
                    parcel.readLong(),
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<TripRecordItem?> {
            return arrayOfNulls(size)
        }
    }
}
