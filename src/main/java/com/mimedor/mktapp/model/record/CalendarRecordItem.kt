/*
 * Holds one calendar entry, whose content can be edited, and makes it Parcelable. writeToParcel
 * and createFromParcel share the field order id, date, time, content.
 */
package com.mimedor.mktapp.model.record

import android.os.Parcel
import android.os.Parcelable

/**
 * @file name: CalendarRecordItem
 * @brief aimed to storage calendar information.
 */
data class CalendarRecordItem(
    val id: Long = 0L,
    val date: String,
    val time: String,
    var content: String
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    //将数据打包写入父类容器
    override fun writeToParcel(out: Parcel, flag: Int) {
        out.writeLong(id)
        out.writeString(date)
        out.writeString(time)
        out.writeString(content)
    }

    //将数据按照写入的顺序取出并构造实例返回数据
    class Creator : Parcelable.Creator<CalendarRecordItem> {
        /**
         * Fields are read back in write order; the !! on each string makes a null string in the
         * parcel throw.
         */
        override fun createFromParcel(source: Parcel): CalendarRecordItem {
            return CalendarRecordItem(
                source.readLong(),
                source.readString()!!,
                source.readString()!!,
                source.readString()!!
            )
        }

        /**
         * arrayOfNulls gives an array of the requested size with every slot null.
         */
        override fun newArray(size: Int): Array<CalendarRecordItem?> {
            return arrayOfNulls(size)
        }

    }

    //从Parcel中创建实例
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CalendarRecordItem> = Creator()
    }
}
