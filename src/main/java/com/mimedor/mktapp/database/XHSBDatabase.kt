package com.mimedor.mktapp.database

import android.content.Context
import androidx.room.Room
import androidx.room.RoomDatabase
import volunteer.ReimburseRecordAccess
import volunteer.WorkRecordAccess
import volunteer.AlertRecordAccess
import volunteer.CalendarRecordAccess
import volunteer.TripRecordAccess
import volunteer.OutageRecordAccess
import volunteer.LeaveRecordAccess
import volunteer.DayReportRecordAccess

abstract class XHSBDatabase: RoomDatabase() {
    abstract fun outageDao(): OutageRecordAccess

    abstract fun tripDao(): TripRecordAccess

    abstract fun leaveDao(): LeaveRecordAccess

    abstract fun reimburseDao(): ReimburseRecordAccess

    abstract fun dayReportRecordDao(): DayReportRecordAccess

    /**
     * Records which phone this instance was built for; getInstance compares it with the current
     * phone to decide whether the cached instance can be reused.
     */
    private var ownerPhone: String? = null
    fun setOwnerPhone(phone: String?) {
        ownerPhone = phone
    }

    fun ownerPhone(): String? {
        return ownerPhone
    }

    abstract fun workRecordDao(): WorkRecordAccess

    abstract fun calendarRecordDao(): CalendarRecordAccess

    abstract fun alertDao(): AlertRecordAccess

    companion object {
        @Volatile
        private var instance: XHSBDatabase? = null

        /**
         * 返回代表该数据库的单例。
         */
        fun getInstance(context: Context): XHSBDatabase {
            val phone = northern.AppPreferences.getInstance().loadAccount()?.phone
            instance?.let { if (it.ownerPhone() == phone) return it }
            // The checks inside the lock stop two callers from both closing or building an
            // instance; @Volatile lets other threads see the assignment.
            return synchronized(this) {
                // 数据库属于其他账号时先关闭
                val current = instance
                if (current != null && current.ownerPhone() != phone) {
                    current.close()
                    instance = null
                }
                // 创建数据库
                instance ?: buildDatabase(context.applicationContext, phone).also { instance = it }
            }
        }

        fun buildDatabase(context: Context, phone: String?): XHSBDatabase {
            // A null phone renders as "null", giving "xhsb_database_null"; otherwise phone "123"
            // gives "xhsb_database_123".
            val databaseName = "xhsb_database_$phone"
            return Room.databaseBuilder(
                context.applicationContext,
                XHSBDatabase::class.java,
                databaseName
            )
                .fallbackToDestructiveMigration()
                .build()
                .also { database ->
                    database.setOwnerPhone(phone)
                }
        }

        /** [getInstance] under the other name the view models and adapters call it by. */
        fun getDatabase(context: Context): XHSBDatabase = getInstance(context)
    }

    // The leave and trip DAOs under the other names the view models and adapters call them by.
    fun leaveRecordDao() = leaveDao()

    fun tripRecordDao() = tripDao()
}
