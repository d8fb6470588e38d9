/*
 * Holds one leave record as a Parcelable so it can pass between Android components. writeToParcel
 * writes the Long id first, then five strings, and Creator.createFromParcel must read them back in
 * exactly that order.
 */
package com.mimedor.mktapp.model.record

import android.os.Parcel
import android.os.Parcelable

data class LeaveRecordItem(
        val id: Long = 0,
        val leaveType: String,
        val startTime: String,
        val endTime: String,
        val status: String,
        val reason: String
) : Parcelable {

    override fun describeContents() = 0

    /**
     * Write order here is the read order in createFromParcel, so adding a field means adding it at
     * the same position in both.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeLong(id)
        out.writeString(leaveType)
        out.writeString(startTime)
        out.writeString(endTime)
        out.writeString(status)
        out.writeString(reason)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<LeaveRecordItem> = Creator()
    }

    class Creator : Parcelable.Creator<LeaveRecordItem> {

        override fun createFromParcel(parcel: Parcel): LeaveRecordItem {
            return LeaveRecordItem(
                    parcel.readLong(),
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<LeaveRecordItem?> {
            return arrayOfNulls(size)
        }
    }
}
