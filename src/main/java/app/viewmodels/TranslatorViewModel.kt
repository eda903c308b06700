package app.viewmodels

import androidx.lifecycle.ViewModel
import kotlinx.coroutines.flow.MutableStateFlow

/** The text read from the last scanned picture; empty when none was found. */
class TranslatorViewModel : ViewModel() {
    val resultState = MutableStateFlow<String?>(null)
}
