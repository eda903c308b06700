/*
 * Runs a time-zone search on GpsTimeViewModel and polls its state flow until it reports Success,
 * for up to 200 rounds of 5 ms.
 */
package gpstime

import android.os.Looper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class GpsTimeViewModelTest {

    @Test
    fun searchKeepsTheMatchingZonesWithTheirGmtOffset() {
        val viewModel = GpsTimeViewModel()
        viewModel.getTimeZoneList("kolkata")
        var rounds = 0
        while (viewModel.timeZoneListStateFlow.value !is GpsTimeViewModel.TimeZoneEvents.Success && rounds++ < 200) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(5)
        }
        val zones = (viewModel.timeZoneListStateFlow.value as GpsTimeViewModel.TimeZoneEvents.Success).data
        // The query is lowercase but the names carry "Kolkata" capitalized, so matching ignores
        // case. Each match keeps its offset as text, such as GMT+05:30.
        assertTrue(zones.all { it.name.contains("Kolkata") })
        assertEquals(GpsTimeViewModel.TimeZoneItem("Asia/Kolkata", "GMT+05:30"), zones.first { it.name == "Asia/Kolkata" })
    }
}
