package app.db.dao

import app.countrydetail.Currency
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class DatabaseQueryOrConfigBlockTest {
    @Test
    fun currencyLabelIsSymbolAndNameWithNaFallbacks() {
        val label = DatabaseQueryOrConfigBlock(6)
        assertEquals("€ (Euro)", label(mapOf("EUR" to Currency("Euro", "€")).entries.first()))
        assertEquals("N/A (Dollar)", label(mapOf("XXD" to Currency("Dollar", null)).entries.first()))
        assertEquals("N/A (N/A)", label(mapOf("XXX" to Currency()).entries.first()))
    }
}
