package app.translate

/** What the translate page shows of a translation request. */
sealed class TranslationState {
    object Idle : TranslationState()
    object Loading : TranslationState()
    data class Loaded(val data: String) : TranslationState()
    data class Error(val message: String) : TranslationState()
}
