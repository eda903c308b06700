package translation

import androidx.lifecycle.ViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.receiveAsFlow
import app.weather.WeatherStore

public class TranslationViewModel(public val coroutineScope: CoroutineScope, public val translationRepository: TranslationRepository, public val languagePrefs: WeatherStore) : ViewModel() {
    /**
     * Rendezvous channel: each send suspends until a collector of flow takes the value.
     */
    public val channel: Channel<String> = Channel<String>()
    /**
     * receiveAsFlow hands each value to only one collector.
     */
    public val flow: Flow<String> = channel.receiveAsFlow()
}
