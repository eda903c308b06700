package viewmodel

import com.ralrilix.gps.navigation.direction.find.route.map.guide.pro.domain.models.TranslatorModel

/** Changes to the translation history. */
sealed interface TranslationEvent

data class DeleteTranslationEvent(val id: Long) : TranslationEvent

data class SaveTranslationEvent(val model: TranslatorModel) : TranslationEvent
