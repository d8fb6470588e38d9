/*
 * Mirrors four record tables (leave, trip, reimbursement, alert) into LiveData lists for a home
 * screen. At construction, the init block launches a coroutine that subscribes to each DAO's
 * LiveData with the supplied lifecycle owner. Every emission is forwarded into a private
 * MutableLiveData, which the matching getter exposes read-only. The subscriptions follow the
 * owner's lifecycle, so emissions only flow while it is active and stop once it is destroyed.
 */
package com.mimedor.mktapp.model.viewmodel

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.mimedor.mktapp.base.BaseActivity
import com.mimedor.mktapp.database.XHSBDatabase
import com.mimedor.mktapp.database.dao.AlertDao
import com.mimedor.mktapp.database.dao.LeaveDao
import com.mimedor.mktapp.database.dao.ReimburseDao
import com.mimedor.mktapp.database.dao.TripDao
import com.mimedor.mktapp.model.record.AlertRecordItem
import com.mimedor.mktapp.model.record.LeaveRecordItem
import com.mimedor.mktapp.model.record.ReimburseRecordItem
import com.mimedor.mktapp.model.record.TripRecordItem
import kotlinx.coroutines.launch

class HomeViewModel(
    application: Application,
    private val lifecycleOwner: LifecycleOwner
) : AndroidViewModel(application) {
    /**
     * Each DAO comes from the database object that getDatabase returns. These fields sit above
     * init because Kotlin runs initializers in textual order, and updateInfoLayout reads them.
     */
    private val leaveDao: LeaveDao = XHSBDatabase.getDatabase(application).leaveDao()
    private val tripDao: TripDao = XHSBDatabase.getDatabase(application).tripDao()
    private val reimburseDao: ReimburseDao = XHSBDatabase.getDatabase(application).reimburseDao()
    private val alertDao: AlertDao = XHSBDatabase.getDatabase(application).alertDao()

    private var baseActivity: BaseActivity? = null

    private val _leaveList = MutableLiveData<List<LeaveRecordItem>>();
    private val _tripList = MutableLiveData<List<TripRecordItem>>();
    private val _reimburseList = MutableLiveData<List<ReimburseRecordItem>>();
    private val _alertList = MutableLiveData<List<AlertRecordItem>>();

    init {
        updateInfoLayout();
    }

    private fun updateInfoLayout(){
        viewModelScope.launch {
            // observe must be called on the main thread; viewModelScope dispatches on the main
            // dispatcher, which meets this.
            leaveDao.getItems().observe(lifecycleOwner) {
                // postValue hands the list to the main thread, and if several lists arrive before
                // it runs, only the last one is delivered.
                data -> _leaveList.postValue(data)
            };
            tripDao.getItems().observe(lifecycleOwner) {
                data -> _tripList.postValue(data);
            };
            reimburseDao.getRecords().observe(lifecycleOwner) {
                data -> _reimburseList.postValue(data);
            };
            alertDao.getItems().observe(lifecycleOwner) {
                data -> _alertList.postValue(data);
            };
        }
    }

    val alertList: LiveData<List<AlertRecordItem>>
        get() = _alertList;

    val leaveList: LiveData<List<LeaveRecordItem>>
        get() = _leaveList;

    val reimburseList: LiveData<List<ReimburseRecordItem>>
        get() = _reimburseList;

    val tripList: LiveData<List<TripRecordItem>>
        get() = _tripList;

    fun setActivity(activity: BaseActivity) {
        baseActivity = activity;
    }
}
