// Kind 4 of UiStateCollector: a copy of Firebase Sessions' data-store read (session id preference
// into the sessions data holder); the classes it names are that SDK's internals, which no served
// package has. Left out of the build (see README).
package app.database

import androidx.datastore.preferences.core.Preferences
import app.session.CountryListState
import app.preferences.PreferenceKeys
import kotlinx.coroutines.flow.FlowCollector

internal suspend fun UiStateCollector.libraryKind(value: Any?) {
        when (kind) {
            4 -> {
                val preferences = value as Preferences
                // A missing key gives a state built from null.
                val countryListState = CountryListState(preferences[PreferenceKeys.SAVED_VALUE] as String?)
                (receiver as FlowCollector<Any?>).emit(countryListState)
            }
        }
}
