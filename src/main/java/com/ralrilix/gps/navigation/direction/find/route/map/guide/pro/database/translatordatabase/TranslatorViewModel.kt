/*
 * Bridges FavoriteDao to the UI: saved favorites are observed as LiveData built from the DAO's
 * stream, and inserts and deletes by id run as coroutines in viewModelScope, which cancels them
 * when the view model is cleared.
 */
package com.ralrilix.gps.navigation.direction.find.route.map.guide.pro.database.translatordatabase

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import translator.FavoriteDao
import translator.FavoriteEntity

class TranslatorViewModel(private val dao: FavoriteDao) : ViewModel() {
    val translatorLiveData: LiveData<List<FavoriteEntity>> = dao.getAll().asLiveData()

    fun insertTranslation(translatorTable: FavoriteEntity) {
        viewModelScope.launch {
            dao.insert(translatorTable)
        }
    }

    fun deleteTranslation(id: Int) {
        viewModelScope.launch {
            dao.delete(id)
        }
    }
}
