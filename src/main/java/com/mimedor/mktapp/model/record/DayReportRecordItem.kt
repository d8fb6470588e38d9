/*
 * Holds one daily report with its type code, date, finished work and unfinished work, and makes it
 * Parcelable. writeToParcel and createFromParcel share the order id, type, date, finishedWork,
 * unFinishedWork.
 */
package com.mimedor.mktapp.model.record

import android.os.Parcel
import android.os.Parcelable

/**
 * @file name: DayReportRecordItem
 * 日报记录
 */
data class DayReportRecordItem(
    val id: Long = 0L,
    var type:Int,               //事务分类
    var date: String,                 //日期
    var finishedWork:String,
    var unFinishedWork:String
):Parcelable{
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flag:Int){
        out.writeLong(id)
        // type is written as an int between the long id and the strings, so the reader must call
        // readInt second.
        out.writeInt(type)
        out.writeString(date)
        out.writeString(finishedWork)
        out.writeString(unFinishedWork)
    }

    class Creator : Parcelable.Creator<DayReportRecordItem>{
        override fun createFromParcel(source:Parcel):DayReportRecordItem{
            return DayReportRecordItem(source.readLong(),source.readInt(),
            source.readString()!!,source.readString()!!,source.readString()!!)
        }

        override fun newArray(size:Int):Array<DayReportRecordItem?>{
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<DayReportRecordItem> = Creator()
    }
}
