package app.location

import android.location.Location
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.withContext

// Emits the last known location first, then a freshly requested one.
suspend fun emitLastThenCurrentLocation(source: LocationSource, collector: FlowCollector<Location?>) {
    // The cached location comes first, so collectors get a value before the fresh request
    // finishes. Either emission may be null.
    collector.emit(withContext(Dispatchers.IO) { lastLocationQuery(source) })
    collector.emit(source.currentLocation())
}
