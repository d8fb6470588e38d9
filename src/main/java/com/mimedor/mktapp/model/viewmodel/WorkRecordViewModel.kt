/*
 * Publishes the stored work records through workList. At construction a coroutine in
 * viewModelScope gets a LiveData from the work DAO and observes it forever, forwarding each list.
 * Instead of keeping the source and observer as fields, it saves a cleanup lambda that onCleared
 * calls once and then discards.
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
import com.mimedor.mktapp.database.dao.WorkRecordDao
import com.mimedor.mktapp.model.record.WorkRecordItem
import kotlinx.coroutines.launch

class WorkRecordViewModel(application: Application): AndroidViewModel(application) {

    private var baseActivity: BaseActivity? = null

    /**
     * Holds the cleanup built by updateInfoLayout; it stays null until that coroutine has attached
     * its observer.
     */
    private var stopObserving: (() -> Unit)? = null

    private val dao: WorkRecordDao
    private val _workList = MutableLiveData<List<WorkRecordItem>>()
    val workList: LiveData<List<WorkRecordItem>>
        get() = _workList

    init {
        dao = XHSBDatabase.getInstance(application).workRecordDao()
        updateInfoLayout()
    }

    // Forwards every change of the stored records into the exposed list.
    private fun updateInfoLayout() {
        viewModelScope.launch {
            val data = dao.getAll()
            val observer = Observer<List<WorkRecordItem>> { _workList.postValue(it) }
            data.observeForever(observer)
            // The closure captures both data and this observer, so removal uses the exact instance
            // registered above.
            stopObserving = { data.removeObserver(observer) }
        }
    }

    override fun onCleared() {
        stopObserving?.invoke()
        stopObserving = null
        super.onCleared()
    }

    fun setActivity(activity: BaseActivity) {
        baseActivity = activity
    }
}
