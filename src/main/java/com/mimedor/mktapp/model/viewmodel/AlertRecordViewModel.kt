/*
 * Exposes the stored alert records as LiveData that a UI can observe. On construction it gets the
 * alert DAO from the database singleton and starts forwarding the DAO's record list into a private
 * MutableLiveData. onCleared detaches that forwarding.
 */
package com.mimedor.mktapp.model.viewmodel

import android.app.Application

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.viewModelScope

import com.mimedor.mktapp.database.XHSBDatabase
import com.mimedor.mktapp.model.record.AlertRecordItem
import kotlinx.coroutines.launch

class AlertRecordViewModel(application: Application) : AndroidViewModel(application) {
    private val dao: volunteer.AlertRecordAccess
    internal val _alertList = MutableLiveData<List<AlertRecordItem>>()
    private var baseActivity: constant.JetSelf? = null
    private var removeForwarding: (() -> Unit)? = null

    init {
        dao = XHSBDatabase.getInstance(application)
                .alertDao()
        updateInfoLayout()
    }

    private fun updateInfoLayout() {
        // forward every update of the stored alert records to the exposed list
        viewModelScope.launch {
            // observeForever has no lifecycle owner, so the remover is stored and run in
            // onCleared. Without it, the source would keep this ViewModel reachable after it is
            // cleared.
            dao.getAll().also { source ->
                val observer = Observer<List<AlertRecordItem>> {
                    _alertList.postValue(it)
                }
                source.observeForever(observer)
                removeForwarding = { source.removeObserver(observer) }
            }
        }
    }

    /**
     * This is the read-only view of _alertList for observers.
     */
    val alertList: LiveData<List<AlertRecordItem>>
        get() = _alertList

    fun setActivity(activity: constant.JetSelf) {
        baseActivity = activity
    }

    override fun onCleared() {
        removeForwarding?.invoke()
        removeForwarding = null
        super.onCleared()
    }
}
