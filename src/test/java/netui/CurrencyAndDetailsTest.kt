package netui

import android.content.Intent
import android.os.Looper
import app.currency.CurrencyAdapterModel
import app.weather.ApiSuccess
import com.ralrilix.gps.navigation.direction.find.route.map.guide.pro.domain.models.CurrencyModel
import com.ralrilix.gps.navigation.direction.find.route.map.guide.pro.ui.activities.CountryDetailsActivity
import com.ralrilix.gps.navigation.direction.find.route.map.guide.pro.ui.activities.currency.CurrencyActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class CurrencyAndDetailsTest {
    private fun idle() = repeat(30) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(20) }

    @Test
    fun amountTimesRate() {
        val activity = Robolectric.buildActivity(CurrencyActivity::class.java).setup().get()
        idle(); Thread.sleep(300); idle()
        val vm = activity.viewModel.value
        vm.state.value = listOf(
            CurrencyAdapterModel("EUR", ApiSuccess(CurrencyModel(toCurrency = "EUR", perUnitFromValue = "0.92"))),
            CurrencyAdapterModel("PKR", ApiSuccess(CurrencyModel(toCurrency = "PKR", perUnitFromValue = "278.50"))),
        )
        activity.binding.input.setText("12.5")
        idle()
        assertEquals(listOf("11.5", "3481.3"), vm.state.value.map { (it.response.data as CurrencyModel).resultValue })
        assertEquals(2, activity.currencyAdapter.itemCount)
    }

    @Test
    fun detailsShowTheNamedCountry() {
        CountryScreensTest.noNetwork()
        val intent = Intent(RuntimeEnvironment.getApplication(), CountryDetailsActivity::class.java).putExtra(CountryDetailsActivity.COUNTRY_NAME, "Germany")
        val activity = Robolectric.buildActivity(CountryDetailsActivity::class.java, intent).setup().get()
        idle(); Thread.sleep(300); idle()
        activity.viewModel._countries.value = ApiSuccess(CountryScreensTest.local)
        idle()
        assertEquals("Federal Republic of Germany", activity.binding.officialNameText.text.toString())
        assertEquals("+49", activity.binding.callingCodeText.text.toString())
    }
}
