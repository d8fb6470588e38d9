/*
 * Keeps a LiveData of stored calendar records for the UI. The constructor fetches the calendar DAO
 * from the database singleton. In viewModelScope it subscribes to the DAO's list with a forever
 * observer that reposts each update into _calendarList, and onCleared unsubscribes.
 */
package com.mimedor.mktapp.model.viewmodel

import android.app.Application

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.viewModelScope

import com.mimedor.mktapp.database.XHSBDatabase
import com.mimedor.mktapp.model.record.CalendarRecordItem

import volunteer.CalendarRecordAccess
import kotlinx.coroutines.launch

class CalendarViewModel(application: Application) : AndroidViewModel(application) {
    private val dao: CalendarRecordAccess
    internal val _calendarList = MutableLiveData<List<CalendarRecordItem>>()
    private var baseActivity: constant.JetSelf? = null
    private var stopForwarding: (() -> Unit)? = null

    init {
        dao = XHSBDatabase.getInstance(application)
                .calendarRecordDao()
        updateInfoLayout()
    }

    private fun updateInfoLayout() {
        // forward every update of the stored calendar records to the exposed list
        viewModelScope.launch {
            dao.getAll().also {
                val observer = Observer<List<CalendarRecordItem>> {
                    _calendarList.postValue(it)
                }
                // This observer is not bound to a lifecycle, so stopForwarding captures its
                // removal. onCleared must invoke it, or the DAO's LiveData keeps referencing this
                // ViewModel.
                it.observeForever(observer)
                stopForwarding = { it.removeObserver(observer) }
            }
        }
    }

    /**
     * Callers observe this read-only view, not the mutable backing field.
     */
    val calendarList: LiveData<List<CalendarRecordItem>>
        get() = _calendarList

    fun setActivity(activity: constant.JetSelf) {
        baseActivity = activity
    }

    override fun onCleared() {
        stopForwarding?.invoke()
        stopForwarding = null
        super.onCleared()
    }
}
