/*
 * Exposes the stored day report records as a LiveData list for the UI. On construction it starts a
 * coroutine in viewModelScope. That coroutine gets a LiveData source from the database DAO and
 * attaches a permanent observer that copies each emitted list into reportList. onCleared detaches
 * that observer.
 */
package com.mimedor.mktapp.model.viewmodel

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.viewModelScope
import com.mimedor.mktapp.base.BaseActivity
import com.mimedor.mktapp.database.XHSBDatabase
import com.mimedor.mktapp.database.dao.DayReportRecordDao
import com.mimedor.mktapp.model.record.DayReportRecordItem
import kotlinx.coroutines.launch

class ReportRecordViewModel(application: Application): AndroidViewModel(application) {

    private var baseActivity: BaseActivity? = null

    private val dao: DayReportRecordDao
    private val _reportList = MutableLiveData<List<DayReportRecordItem>>()
    val reportList: LiveData<List<DayReportRecordItem>>
        get() = _reportList
    private var recordData: LiveData<List<DayReportRecordItem>>? = null
    /**
     * The observer is held as a field so onCleared can pass the same instance to removeObserver; a
     * new lambda would not match, and the source would keep the original registered.
     */
    private val recordObserver = Observer<List<DayReportRecordItem>> { _reportList.postValue(it) }

    init {
        dao = XHSBDatabase.getInstance(application).dayReportRecordDao()
        updateInfoLayout()
    }

    // Forwards every change of the stored records into the exposed list.
    private fun updateInfoLayout() {
        viewModelScope.launch {
            val data = dao.getAll()
            data.observeForever(recordObserver)
            recordData = data
        }
    }

    override fun onCleared() {
        recordData?.removeObserver(recordObserver)
        super.onCleared()
    }


    fun setActivity(activity: BaseActivity) {
        baseActivity = activity
    }
}
