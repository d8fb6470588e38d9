/*
 * Mirrors the stored trip records into tripList for observers. Construction starts a coroutine in
 * viewModelScope that takes a LiveData from the trip DAO, keeps it in tripSource and observes it
 * forever. onCleared removes that observer and drops the source reference.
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
import com.mimedor.mktapp.database.dao.TripRecordDao
import com.mimedor.mktapp.model.record.TripRecordItem
import kotlinx.coroutines.launch

class TripRecordViewModel(application: Application): AndroidViewModel(application) {

    private var baseActivity: BaseActivity? = null

    private val dao: TripRecordDao
    private val _tripList = MutableLiveData<List<TripRecordItem>>()
    val tripList: LiveData<List<TripRecordItem>>
            get() = _tripList
    private var tripSource: LiveData<List<TripRecordItem>>? = null
    /**
     * postValue hands each list to the main thread; if several arrive before it runs, only the
     * latest reaches tripList.
     */
    private val tripObserver = Observer<List<TripRecordItem>> { _tripList.postValue(it) }

    init {
        dao = XHSBDatabase.getInstance(application).tripRecordDao()
        updateInfoLayout()
    }

    // Forwards every change of the stored records into the exposed list.
    private fun updateInfoLayout() {
        viewModelScope.launch {
            val data = dao.getAll()
            // The source is stored before observing so onCleared can find it to detach from;
            // tripSource stays null until this coroutine runs.
            tripSource = data
            data.observeForever(tripObserver)
        }
    }

    override fun onCleared() {
        tripSource?.removeObserver(tripObserver)
        tripSource = null
        super.onCleared()
    }

    fun setActivity(activity: BaseActivity) {
        baseActivity = activity
    }
}
