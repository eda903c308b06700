/*
 * Runs the speedometer with simulated GPS fixes and checks the dial speed in each unit, the
 * distance covered, the spoken high-speed warning and the unit popup. trackIn grants location
 * access, enables GPS, picks a unit through onItemAction and lets the caller adjust the screen. It
 * then starts tracking and sends two fixes, building a new screen on each call.
 */
package com.ralrilix.gps.navigation.direction.find.route.map.guide.pro.ui.activities

import android.Manifest
import android.location.Location
import android.location.LocationManager
import android.os.Looper
import android.speech.tts.TextToSpeech
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.ralrilix.gps.navigation.direction.find.route.map.guide.pro.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowTextToSpeech

@RunWith(RobolectricTestRunner::class)
class SpeedometerActivityTest {

    /**
     * The fixes share longitude 74.0, 5 m accuracy and the current time, and differ only in
     * latitude and speed.
     */
    private fun fix(lat: Double, speed: Float) = Location(LocationManager.GPS_PROVIDER).apply {
        latitude = lat; longitude = 74.0; accuracy = 5f; this.speed = speed; time = System.currentTimeMillis()
    }

    /** Tracks two fixes 111 m apart at 10 m/s and returns the dial's speed and the distance text. */
    private fun trackIn(unitRes: Int, before: (SpeedometerActivity) -> Unit = {}): Pair<Float, String> {
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        val manager = app.getSystemService(LocationManager::class.java)
        shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, true)
        val screen = Robolectric.buildActivity(SpeedometerActivity::class.java).setup().get()
        screen.onItemAction(0, Pair(unitRes, -1), null, null)
        before(screen)
        screen.binding.controlButton.performClick()
        // 0.001 degree of latitude is about 111 m, which the screen shows as "0.111 km". The idle
        // between the fixes lets the first be handled before the second arrives.
        shadowOf(manager).simulateLocation(fix(31.000, 10f))
        shadowOf(Looper.getMainLooper()).idle()
        shadowOf(manager).simulateLocation(fix(31.001, 10f))
        repeat(20) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(5) }
        return screen.binding.speedometer.speed to screen.binding.tvDistance.text.toString()
    }

    @Test
    fun showsTheSpeedInTheChosenUnitAndTheDistanceCovered() {
        val (kmh, distance) = trackIn(R.string.unit_kmh)
        // 10 m/s × 3.6 gives 36 km/h.
        assertEquals(36f, kmh, 0.01f)
        assertEquals("0.111 km", distance)
    }

    @Test
    fun convertsTheSpeedToEachUnit() {
        // 10 m/s is about 22.369 mph and about 19.438 knots, while the m/s unit shows 10
        // unchanged.
        assertEquals(22.3694f, trackIn(R.string.unit_mph).first, 0.01f)
        assertEquals(10f, trackIn(R.string.unit_ms).first, 0.01f)
        assertEquals(19.438f, trackIn(R.string.knot).first, 0.01f)
    }

    @Test
    fun theHighSpeedWarningIsSpokenOnlyWithSoundOn() {
        fun warning(soundOn: Boolean): String? {
            trackIn(R.string.unit_kmh) {
                // A limit of 20 is below the 36 km/h driven, so the warning is due; onInit is
                // invoked by hand with SUCCESS so the screen treats speech as ready.
                it.maxSpeedValue = "20"
                shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance()).onInitListener.onInit(TextToSpeech.SUCCESS)
                // Tapping controlImage turns the sound off before tracking starts.
                if (!soundOn) it.binding.controlImage.performClick()
            }
            // Read from the last created TextToSpeech, which the hook above also takes to belong
            // to this call's screen, so the muted run does not see the first run's text.
            return shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance()).lastSpokenText
        }
        assertEquals("You are running on high speed", warning(true))
        assertNull(warning(false))
    }

    @Test
    fun unitPopupLaysOutTheFourUnitRows() {
        val screen = Robolectric.buildActivity(SpeedometerActivity::class.java).setup().get()
        screen.binding.unitText.performClick()
        val list = screen.popupWindow!!.contentView.findViewById<RecyclerView>(R.id.recyclerView)
        // the adapter diffs off the main thread, so its rows come a little later
        for (round in 0 until 300) {
            shadowOf(Looper.getMainLooper()).idle()
            list.measure(View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.AT_MOST), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.AT_MOST))
            list.layout(0, 0, list.measuredWidth, list.measuredHeight)
            if (list.childCount == 4) break
            Thread.sleep(10)
        }
        assertEquals(4, list.childCount)
        // Position 3, the fourth unit row, must have a bound view holder.
        assertNotNull(list.findViewHolderForAdapterPosition(3))
    }
}
