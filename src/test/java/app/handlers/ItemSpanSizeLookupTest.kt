package app.handlers

import app.home.adapters.HomeAdapter
import app.home.adapters.ItemDiffCallback
import com.ralrilix.gps.navigation.direction.find.route.map.guide.pro.domain.models.MainItemsModel
import com.ralrilix.gps.navigation.direction.find.route.map.guide.pro.ui.activities.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class ItemSpanSizeLookupTest {
    @Test
    fun homeAdRowsSpanTheWholeGrid() {
        val main = Robolectric.buildActivity(MainActivity::class.java).get()
        main.mainItemsAdapter = HomeAdapter(ItemDiffCallback(9), 2).apply {
            submitList(listOf(MainItemsModel("ad", 0, "#FFFFFF", type = "DisplayNativeAd"), MainItemsModel("gps", 0, "#FFFFFF")))
        }
        val spans = ItemSpanSizeLookup(main, 0)
        assertEquals(3, spans.getSpanSize(0))
        assertEquals(1, spans.getSpanSize(1))
    }
}
