/*
 * Connects area storage to the UI. The stored list is exposed as LiveData converted from the DAO's
 * stream, so observers refresh after each write. Every write launches a coroutine in
 * viewModelScope and returns at once. Those coroutines are cancelled when the ViewModel is
 * cleared.
 */
package com.ralrilix.gps.navigation.direction.find.route.map.guide.pro.database.areadatabase

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import m.AppUtils
import r.AreaDao
import r.AreaEntity

class AreaViewModel(private val areaDao: AreaDao): ViewModel() {

    val areaLiveData: LiveData<MutableList<AreaEntity>> = areaDao.getAll().asLiveData()

    fun clearAll() {
        viewModelScope.launch {
            areaDao.deleteAll()
        }
    }

    fun deleteArea(id: Int) {
        viewModelScope.launch {
            areaDao.deleteById(id)
        }
    }

    fun insertArea(areaCal: String, lngArrayList: ArrayList<*>) {
        viewModelScope.launch {
            // The timestamp comes from AppUtils.getDateTime() at insert time and is never supplied
            // by the caller.
            val areaDB = AreaEntity(areaCal, AppUtils.getDateTime(), lngArrayList)
            areaDao.insert(areaDB)
        }
    }

    fun updateArea(id: Int, areaCal: String, lngArrayList: ArrayList<*>) {
        viewModelScope.launch {
            // Updating also replaces the stored timestamp with the current one.
            val dateTime = AppUtils.getDateTime()
            areaDao.update(id, areaCal, dateTime, lngArrayList)
        }
    }
}
