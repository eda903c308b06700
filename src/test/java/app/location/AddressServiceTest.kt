/*
 * Runs FetchIntentService_for_Address for one fixed location against a shadowed Geocoder and
 * checks the result code and message that reach the ResultReceiver. HostGeocoder answers from a
 * shared list that each test sets before the lookup and clear() empties after it.
 */
package app.location

import android.content.Intent
import android.location.Address
import android.location.Geocoder
import android.location.Location
import android.os.Bundle
import android.os.ResultReceiver
import com.ralrilix.gps.navigation.direction.find.route.map.guide.pro.FetchIntentService_for_Address
import com.ralrilix.gps.navigation.direction.find.route.map.guide.pro.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import java.util.Locale

/** The host's geocoder: answers every lookup with [answer]. */
@Implements(Geocoder::class)
class HostGeocoder {
    /**
     * The list lives in the companion and is shared by every lookup, which is why clear() resets
     * it after each test.
     */
    companion object { var answer: List<Address> = emptyList() }

    /**
     * Replaces the listener form of getFromLocation. The listener is called at once on the calling
     * thread with at most max addresses.
     */
    @Implementation
    fun getFromLocation(lat: Double, lon: Double, max: Int, listener: Geocoder.GeocodeListener) =
        listener.onGeocode(answer.take(max))
}

@RunWith(RobolectricTestRunner::class)
@Config(shadows = [HostGeocoder::class])
class AddressServiceTest {
    /**
     * The extras and the result key are this package name plus a suffix: RECEIVER,
     * LOCATION_DATA_EXTRA and RESULT_DATA_KEY.
     */
    private val pkg = "com.ralrilix.gps.navigation.direction.find.route.map.guide.pro"

    @After fun clear() { HostGeocoder.answer = emptyList() }

    /** Runs the service for one location and returns the (code, message) its receiver got. */
    private fun lookUp(): Pair<Int, String?> {
        var result: Pair<Int, String?>? = null
        // With a null handler, ResultReceiver calls onReceiveResult directly on the sending
        // thread, so result is set before onHandleIntent returns.
        val receiver = object : ResultReceiver(null) {
            override fun onReceiveResult(code: Int, data: Bundle) { result = code to data.getString("$pkg.RESULT_DATA_KEY") }
        }
        val intent = Intent().putExtra("$pkg.RECEIVER", receiver)
            .putExtra("$pkg.LOCATION_DATA_EXTRA", Location("gps").apply { latitude = 48.8584; longitude = 2.2945 })
        // Calling onHandleIntent directly after create runs the whole lookup synchronously on the
        // test thread.
        Robolectric.buildIntentService(FetchIntentService_for_Address::class.java, intent).create().get().onHandleIntent(intent)
        return result!!
    }

    @Test
    fun sendsTheAddressLinesOrAddressNotFound() {
        HostGeocoder.answer = listOf(Address(Locale.FRANCE).apply {
            setAddressLine(0, "5 Avenue Anatole France"); setAddressLine(1, "75007 Paris")
        })
        // Success is code 0 with the address lines joined by the line separator. An empty answer
        // gives code 1 with the address_not_found string.
        assertEquals(0 to "5 Avenue Anatole France${System.lineSeparator()}75007 Paris", lookUp())

        HostGeocoder.answer = emptyList()
        assertEquals(1 to RuntimeEnvironment.getApplication().getString(R.string.address_not_found), lookUp())
    }
}
