/*
 * Keeps a LiveData list of reimbursement records in step with the reimbursement DAO while the view
 * model lives. The init block calls updateInfoLayout, which fetches the DAO's LiveData inside a
 * coroutine and attaches one stored observer with observeForever. onCleared detaches that same
 * observer instance and then drops the reference.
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
import com.mimedor.mktapp.database.dao.ReimburseDao
import com.mimedor.mktapp.model.record.ReimburseRecordItem
import kotlinx.coroutines.launch

class ReimburseRecordViewModel(application: Application) : AndroidViewModel(application) {
    private val dao: ReimburseDao = XHSBDatabase.getDatabase(application).reimburseDao()
    private var baseActivity: BaseActivity? = null
    private val _reimburseList = MutableLiveData<List<ReimburseRecordItem>>();
    private var records: LiveData<List<ReimburseRecordItem>>? = null
    /**
     * Each emitted list is posted to _reimburseList; postValue delivers on the main thread and
     * keeps only the latest list if several arrive before it runs.
     */
    private val recordsObserver = Observer<List<ReimburseRecordItem>> {
        data -> _reimburseList.postValue(data);
    }

    init {
        updateInfoLayout();
    }

    private fun updateInfoLayout(){
        viewModelScope.launch {
            records = dao.getRecords()
            // records is null until this point; if onCleared runs earlier, its safe call skips the
            // removal.
            records?.observeForever(recordsObserver);
        }
    }

    override fun onCleared() {
        records?.removeObserver(recordsObserver)
        records = null
        super.onCleared()
    }

    val reimburseList: LiveData<List<ReimburseRecordItem>>
        get() = _reimburseList;
    fun setActivity(activity: BaseActivity) {
        baseActivity = activity;
    }
}
