/*
 * Keeps a LiveData list of outage records in step with the outage DAO for the view model's
 * lifetime. The DAO's LiveData is fetched in a property initializer, so it is non-null from
 * construction. As a result, onCleared always removes the observer from the same object it was
 * attached to.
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
import com.mimedor.mktapp.database.dao.OutageDao
import com.mimedor.mktapp.model.record.OutageRecordItem
import kotlinx.coroutines.launch

class OutageRecordViewModel(application: Application) : AndroidViewModel(application) {

    private val dao: OutageDao = XHSBDatabase.getDatabase(application).outageDao()
    private var baseActivity: BaseActivity? = null
    private val _outageList = MutableLiveData<List<OutageRecordItem>>();
    /**
     * This is declared above init because Kotlin runs initializers in textual order, and
     * updateInfoLayout needs both records and recordsObserver set.
     */
    private val records = dao.getRecords()
    private val recordsObserver = Observer<List<OutageRecordItem>> { data -> _outageList.postValue(data) }

    init {
        updateInfoLayout();
    }

    private fun updateInfoLayout(){
        viewModelScope.launch {
            records.observeForever(recordsObserver);
        }
    }

    override fun onCleared() {
        records.removeObserver(recordsObserver)
        super.onCleared()
    }

    val outageList: LiveData<List<OutageRecordItem>>
        get() = _outageList;
    fun setActivity(activity: BaseActivity) {
        baseActivity = activity;
    }
}
