/*
 * Carries one outage record (an id plus start date, end date and reason) across Parcel boundaries
 * by writing and reading the fields in one fixed order.
 */
package com.mimedor.mktapp.model.record

import android.os.Parcel
import android.os.Parcelable

data class OutageRecordItem(
        val id: Long = 0,
        val startDate: String,
        val endDate: String,
        val outageReason: String
) : Parcelable {

    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeLong(id)
        out.writeString(startDate)
        out.writeString(endDate)
        out.writeString(outageReason)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<OutageRecordItem> = Creator()
    }

    class Creator : Parcelable.Creator<OutageRecordItem> {

        override fun createFromParcel(parcel: Parcel): OutageRecordItem {
            // Each !! throws if a string field reads back null.
            return OutageRecordItem(
                    parcel.readLong(),
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<OutageRecordItem?> {
            return arrayOfNulls(size)
        }
    }
}
