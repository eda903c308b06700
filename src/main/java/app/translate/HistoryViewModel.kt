package app.translate

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.db.dao.TranslationHistoryDao
import com.ralrilix.gps.navigation.direction.find.route.map.guide.pro.domain.models.TranslatorModel
import kotlinx.coroutines.launch
import viewmodel.DeleteTranslationEvent
import viewmodel.SaveTranslationEvent
import viewmodel.TranslationEvent

/** The saved translations (table translation_history). */
class HistoryViewModel(private val dao: TranslationHistoryDao) : ViewModel() {
    val translations = dao.getAll()

    fun onEvent(event: TranslationEvent) {
        viewModelScope.launch {
            when (event) {
                is DeleteTranslationEvent -> dao.delete(event.id)
                is SaveTranslationEvent -> dao.insert(event.model)
            }
        }
    }

    fun saveTranslation(model: TranslatorModel) = onEvent(SaveTranslationEvent(model))
}
