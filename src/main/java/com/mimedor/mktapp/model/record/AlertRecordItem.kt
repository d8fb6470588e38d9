/*
 * Holds one alert record and makes it Parcelable so it can be passed between Android components.
 * writeToParcel writes id, reportType, time, rule and date in that order, and Creator reads them
 * back in the same order, so both must change together.
 */
package com.mimedor.mktapp.model.record

import android.os.Parcel
import android.os.Parcelable

/**
 * @file name: AlertRecordItem
 */
data class AlertRecordItem(
    val id: Long = 0L,
    val reportType: String,
    val time: String,
    val rule: String,
    val date: String
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    //将数据打包写入父类容器
    override fun writeToParcel(out: Parcel, flag: Int) {
        // The id goes first as a long because createFromParcel calls readLong before any
        // readString.
        out.writeLong(id)
        out.writeString(reportType)
        out.writeString(time)
        out.writeString(rule)
        out.writeString(date)
    }

    //将数据按照写入的顺序取出并构造实例返回数据
    class Creator : Parcelable.Creator<AlertRecordItem> {
        override fun createFromParcel(source: Parcel): AlertRecordItem {
            // Each readString() result is forced non-null with !!, so a parcel holding a null
            // string throws here.
            return AlertRecordItem(
                source.readLong(),
                source.readString()!!,
                source.readString()!!,
                source.readString()!!,
                source.readString()!!
            )
        }

        override fun newArray(size: Int): Array<AlertRecordItem?> {
            return Array(size) { null }
        }
    }

    //从Parcel中创建实例
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AlertRecordItem> = Creator()
    }

}
