/*
 * Packs one reimbursement record into a Parcel and rebuilds it. writeToParcel and
 * Creator.createFromParcel stay in step: a Long id, an Int cash amount, then five strings.
 */
package com.mimedor.mktapp.model.record

import android.os.Parcel
import android.os.Parcelable

data class ReimburseRecordItem(
        val id: Long = 0,
        val reimburseCash: Int,
        val date: String,
        val costType: String,
        val billType: String,
        val reimburseStatus: String,
        val costDescription: String
) : Parcelable {

    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeLong(id)
        // reimburseCash is written with writeInt, so the reader must call readInt at this same
        // position, not readString.
        out.writeInt(reimburseCash)
        out.writeString(date)
        out.writeString(costType)
        out.writeString(billType)
        out.writeString(reimburseStatus)
        out.writeString(costDescription)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ReimburseRecordItem> = Creator()
    }

    class Creator : Parcelable.Creator<ReimburseRecordItem> {

        override fun createFromParcel(parcel: Parcel): ReimburseRecordItem {
            // Reads must mirror writeToParcel exactly. Swapping two string reads would silently
            // swap the fields, and a null string throws at !!.
            return ReimburseRecordItem(
                    parcel.readLong(),
                    parcel.readInt(),
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<ReimburseRecordItem?> {
            return arrayOfNulls(size)
        }
    }
}
