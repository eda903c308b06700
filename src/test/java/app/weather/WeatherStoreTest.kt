/*
 * Checks WeatherStore's values on a fresh install: USD, en to ar, and ads not removed. It also
 * checks that the ADS_REMOVED flag is read from the preferences file that every store instance
 * opens.
 */
package app.weather

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class WeatherStoreTest {

    @Test
    fun freshInstallDefaultsAndThePremiumFlag() {
        val store = WeatherStore(RuntimeEnvironment.getApplication())

        assertEquals("USD", store.getFromCountry())
        assertEquals("en", store.getFromLanguage())
        assertEquals("ar", store.getToLanguage())
        assertFalse(store.hasAdsRemoved())

        // apply updates the in-memory SharedPreferences at once, so the reads that follow see the
        // new value without waiting for the disk write.
        store.getPreferences().edit().putBoolean("ADS_REMOVED", false).apply()
        assertFalse(store.hasAdsRemoved())
        store.getPreferences().edit().putBoolean("ADS_REMOVED", true).apply()
        // another store on the same file sees it
        assertTrue(WeatherStore(RuntimeEnvironment.getApplication()).hasAdsRemoved())
    }
}
