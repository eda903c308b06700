/*
 * Stores the given string under KEY in the supplied mutable preferences when write is called.
 */
package app.session

import androidx.datastore.preferences.core.MutablePreferences

internal class PreferenceWriter(
    private val preferences: MutablePreferences,
    private val value: String
) {
    fun write() {
        preferences[KEY] = value
    }
}
