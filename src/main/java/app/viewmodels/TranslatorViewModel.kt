package app.viewmodels

import androidx.lifecycle.ViewModel
import kotlinx.coroutines.flow.MutableSharedFlow

/**
 * The text read from each scanned picture, told once per scan (also when it equals the last one);
 * empty when none was found. Nothing is told before the first scan.
 */
class TranslatorViewModel : ViewModel() {
    val resultState = MutableSharedFlow<String?>()
}
