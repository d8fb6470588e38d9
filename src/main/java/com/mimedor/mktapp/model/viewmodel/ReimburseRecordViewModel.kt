package com.mimedor.mktapp.model.viewmodel

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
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

    init {
        updateInfoLayout();
    }

    private fun updateInfoLayout(){
        viewModelScope.launch {
            // Observed without a lifecycle owner, so every change to the records reaches
            // _reimburseList whatever screen is showing.
            dao.getRecords().observeForever {
                data -> _reimburseList.postValue(data);
            };
        }
    }

    /**
     * Has no value until the observer has posted the first query result.
     */
    val reimburseList: LiveData<List<ReimburseRecordItem>>
        get() = _reimburseList;
    fun setActivity(activity: BaseActivity) {
        baseActivity = activity;
    }
}
