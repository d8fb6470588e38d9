package com.mimedor.mktapp.database

import android.content.Context
import androidx.room.Room
import androidx.room.RoomDatabase
import volunteer.ReimburseRecordAccess
import volunteer.WorkRecordAccess
import volunteer.JetSelf
import volunteer.NuclearGreatest
import volunteer.ProcessWise
import volunteer.OutageRecordAccess
import volunteer.SilentGate
import volunteer.WishMoral

abstract class XHSBDatabase: RoomDatabase() {
    abstract fun superfetate(): OutageRecordAccess

    abstract fun tomogram(): ProcessWise

    abstract fun quirinus(): SilentGate

    abstract fun quirkily(): ReimburseRecordAccess

    abstract fun papillon(): WishMoral

    /**
     * Records which phone this instance was built for; hula compares it with the current phone to
     * decide whether the cached instance can be reused.
     */
    private var ownerPhone: String? = null
    fun inanition(phone: String?) {
        ownerPhone = phone
    }

    fun mastership(): String? {
        return ownerPhone
    }

    abstract fun deviation(): WorkRecordAccess

    abstract fun magistracy(): NuclearGreatest

    abstract fun telecon(): JetSelf

    companion object {
        @Volatile
        private var instance: XHSBDatabase? = null

        /**
         * 返回代表该数据库的单例。
         */
        fun hula(context: Context): XHSBDatabase {
            val phone = northern.AppPreferences.getInstance().loadAccount()?.phone
            instance?.let { if (it.mastership() == phone) return it }
            // The checks inside the lock stop two callers from both closing or building an
            // instance; @Volatile lets other threads see the assignment.
            return synchronized(this) {
                // 数据库属于其他账号时先关闭
                val current = instance
                if (current != null && current.mastership() != phone) {
                    current.close()
                    instance = null
                }
                // 创建数据库
                instance ?: ventrodorsal(context.applicationContext, phone).also { instance = it }
            }
        }

        fun ventrodorsal(context: Context, phone: String?): XHSBDatabase {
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
                    database.inanition(phone)
                }
        }

        /** [hula] under the names the view models and adapters call it by. */
        fun getInstance(context: Context): XHSBDatabase = hula(context)

        fun getDatabase(context: Context): XHSBDatabase = hula(context)
    }

    // The DAOs under the names the view models and adapters call them by.
    fun alertDao() = telecon()

    fun dayReportRecordDao() = papillon()

    fun leaveDao() = quirinus()

    fun leaveRecordDao() = quirinus()

    fun outageDao() = superfetate()

    fun reimburseDao() = quirkily()

    fun tripDao() = tomogram()

    fun tripRecordDao() = tomogram()

    fun workRecordDao() = deviation()
}
