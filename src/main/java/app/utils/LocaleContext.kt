package app.utils

import android.content.Context
import android.content.res.Configuration
import java.util.Locale

/**
 * Returns a context in the app language the user saved (prefs "WEATHER", APP_LANGUAGE_KEY,
 * English by default).
 */
fun Context.wrapContext(): Context {
    val code = getSharedPreferences("WEATHER", Context.MODE_PRIVATE)
        .getString("APP_LANGUAGE_KEY", "en") ?: "en"
    val locale = Locale.forLanguageTag(code)
    Locale.setDefault(locale)
    val configuration = Configuration(resources.configuration)
    configuration.setLocale(locale)
    return createConfigurationContext(configuration)
}
