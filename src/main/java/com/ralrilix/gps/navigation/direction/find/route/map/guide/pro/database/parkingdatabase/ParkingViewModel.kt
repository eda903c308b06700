/*
 * Bridges RouteDao to the UI: the full list is observed as LiveData built from the DAO's stream,
 * and inserts and deletes by id run as coroutines in viewModelScope, so the caller never waits on
 * them.
 */
package com.ralrilix.gps.navigation.direction.find.route.map.guide.pro.database.parkingdatabase

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import parking.RouteDao
import parking.RouteEntity

class ParkingViewModel(private val dao: RouteDao) : ViewModel() {
    val parkingLiveData: LiveData<List<RouteEntity>> = dao.getAll().asLiveData()

    fun insertParking(parkingTable: RouteEntity) {
        viewModelScope.launch {
            dao.insert(parkingTable)
        }
    }

    fun deleteParking(id: Int){
        viewModelScope.launch {
            dao.delete(id)
        }
    }
}
