/*
 * Connects currency storage to the UI. It exposes the DAO's getAll result unchanged and a LiveData
 * built from getCurrencyFlow(true). Bulk insert, clear and per-id selection changes each run as
 * coroutines in viewModelScope. Observers of that LiveData see the results after each write.
 */
package com.ralrilix.gps.navigation.direction.find.route.map.guide.pro.database.currencydatabase

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import s.CurrencyDao
import s.CurrencyEntity

class CurrencyViewModel(private val currencyDao: CurrencyDao): ViewModel() {
    /**
     * Passed through as the DAO returns it, without conversion to LiveData.
     */
    val currencies = currencyDao.getAll()

    val currencyLiveData: LiveData<MutableList<CurrencyEntity>> = currencyDao.getCurrencyFlow(true).asLiveData()

    fun insertAll(currencyList: List<CurrencyEntity>) {
        viewModelScope.launch {
            currencyDao.insertAll(currencyList)
        }
    }
    fun clearAll() {
        viewModelScope.launch {
            currencyDao.deleteAll()
        }
    }

    fun setSelected(id: Int, isSelected: Boolean) {
        viewModelScope.launch {
            currencyDao.setSelected(id, isSelected)
        }
    }

    /**
     * The Int argument goes straight to the DAO, and the call runs on the caller's thread.
     */
    fun getCurrenciesByGroup(isSelected: Int) = currencyDao.getByGroup(isSelected)
}
