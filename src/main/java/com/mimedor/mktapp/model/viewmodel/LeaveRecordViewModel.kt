/*
 * Keeps a LiveData list of leave records in step with the leave DAO for as long as this view model
 * lives. updateInfoLayout subscribes a single stored observer with observeForever, which needs no
 * lifecycle owner. onCleared detaches that same instance, because removal matches by the observer
 * object.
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
import com.mimedor.mktapp.database.dao.LeaveDao
import com.mimedor.mktapp.model.record.LeaveRecordItem
import kotlinx.coroutines.launch

class LeaveRecordViewModel(application: Application) : AndroidViewModel(application) {
    private val dao: LeaveDao = XHSBDatabase.getDatabase(application).leaveDao()
    private var baseActivity: BaseActivity? = null
    private val _leaveList = MutableLiveData<List<LeaveRecordItem>>();
    private var items: LiveData<List<LeaveRecordItem>>? = null
    private val itemsObserver = Observer<List<LeaveRecordItem>> {
        data -> _leaveList.postValue(data);
    }

    init {
        updateInfoLayout();
    }

    private fun updateInfoLayout(){
        viewModelScope.launch {
            // items stays null until this coroutine runs; if onCleared comes first, its safe call
            // skips the removal.
            items = dao.getItems()
            items?.observeForever(itemsObserver);
        }
    }

    override fun onCleared() {
        items?.removeObserver(itemsObserver)
        // Clearing the field drops this model's reference to the DAO's LiveData.
        items = null
        super.onCleared()
    }

    val leaveList: LiveData<List<LeaveRecordItem>>
        get() = _leaveList;
    fun setActivity(activity: BaseActivity) {
        baseActivity = activity;
    }
}
