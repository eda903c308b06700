/*
 * Exposes the stored session from a preferences DataStore as a flow of SessionDetails, or null,
 * and keeps the latest value in an atomic reference. Collection starts once, when the object is
 * built, in a scope on the background dispatcher.
 */
package app.session

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.emptyPreferences
import java.util.concurrent.atomic.AtomicReference
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import kotlin.coroutines.CoroutineContext

internal class SessionStorage(
    private val backgroundDispatcher: CoroutineContext,
    private val dataStore: DataStore<Preferences>,
) {

    // Latest session read from the data store; null until the flow first emits.
    private val currentSession = AtomicReference<SessionDetails?>()
    /**
     * Read errors from the DataStore are turned into empty preferences, which have no SESSION_ID
     * and so emit null instead of ending the flow.
     */
    internal val sessionFlow = dataStore.data
        .catch { emit(emptyPreferences()) }
        .toSessionFlow()
        .also { sessionFlow ->
            CoroutineScope(backgroundDispatcher).launch {
                sessionFlow.collect { update -> currentSession.set(update) }
            }
        }

    private fun Flow<Preferences>.toSessionFlow(): Flow<SessionDetails?> {
        return this.map { preferences -> preferences[SESSION_ID]?.toDetails() }
    }

    /**
     * A string that fails to deserialize yields null, the same as a missing entry.
     */
    private fun String.toDetails(): SessionDetails? {
        return SessionPreferenceConverter.safeDeserialize(this)
            .map { sessionDetails ->
                SessionDetails(
                    sessionId = sessionDetails.sessionId,
                    firstSessionId = sessionDetails.firstSessionId,
                    sessionIndex = sessionDetails.sessionIndex.toInt(),
                    sessionStartTimestampUs = sessionDetails.sessionStartTimestampUs,
                )
            }
            .getOrNull()
    }

}
