package gpstime

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.util.Locale
import java.util.TimeZone
import kotlin.math.abs

/**
 * The device's time zones for the GPS time list, filtered by a search text.
 */
class GpsTimeViewModel : ViewModel() {

    data class TimeZoneItem(val name: String, val offSet: String)

    sealed class TimeZoneEvents {
        object Loading : TimeZoneEvents()
        data class Error(val message: String) : TimeZoneEvents()
        data class Success(val data: List<TimeZoneItem>) : TimeZoneEvents()
    }

    private val state = MutableStateFlow<TimeZoneEvents>(TimeZoneEvents.Loading)
    val timeZoneListStateFlow: StateFlow<TimeZoneEvents> = state.asStateFlow()

    private var search: Job? = null

    init {
        getTimeZoneList("")
    }

    /**
     * Zones whose id contains query (any case), each with its "GMT±hh:mm" offset. A newer query
     * cancels the one still running, so the list always answers the latest text.
     */
    fun getTimeZoneList(query: String) {
        search?.cancel()
        state.value = TimeZoneEvents.Loading
        search = viewModelScope.launch {
            state.value = withContext(Dispatchers.Default) {
                try {
                    TimeZoneEvents.Success(
                        TimeZone.getAvailableIDs()
                            .filter { it.contains(query, ignoreCase = true) }
                            .map { TimeZoneItem(it, gmtOffset(TimeZone.getTimeZone(it).rawOffset)) }
                    )
                } catch (e: Exception) {
                    TimeZoneEvents.Error(e.message.orEmpty())
                }
            }
        }
    }

    private fun gmtOffset(offsetMillis: Int): String {
        val minutes = offsetMillis / 60000
        return String.format(Locale.US, "GMT%s%02d:%02d", if (minutes < 0) "-" else "+", abs(minutes) / 60, abs(minutes) % 60)
    }
}
