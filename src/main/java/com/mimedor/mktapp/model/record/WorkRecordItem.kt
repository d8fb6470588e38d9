/*
 * Carries one work record (id, start and end time, apply status and reason) so it can be passed
 * between Android components as a Parcelable. writeToParcel flattens the fields, and the nested
 * Creator rebuilds them through the CREATOR field that the platform looks up by name.
 */
package com.mimedor.mktapp.model.record

import android.os.Parcel
import android.os.Parcelable

data class WorkRecordItem(
        val id: Long = 0,
        val startTime: String,
        val endTime: String,
        val applyStatus: String,
        val workReason: String
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Field order here is the contract that createFromParcel reads back, so reordering one side
     * alone shifts every later field.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.apply {
            writeLong(id)
            writeString(startTime)
            writeString(endTime)
            writeString(applyStatus)
            writeString(workReason)
        }
    }

    class Creator : Parcelable.Creator<WorkRecordItem> {
        override fun createFromParcel(parcel: Parcel): WorkRecordItem {
            return WorkRecordItem(
                    parcel.readLong(),
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<WorkRecordItem?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<WorkRecordItem> = Creator()
    }
}
