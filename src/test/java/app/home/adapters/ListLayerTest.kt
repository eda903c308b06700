/*
 * Binds the app's list adapters inside a real RecyclerView that is laid out at a fixed size, then
 * reads back the holder types, texts, colours and visibilities of the rows. The show helper does
 * the layout, so holders exist right after submitList. Taps is set as each adapter's listener and
 * records what rows and their buttons report. One test covers ItemClickHandler's timed re-enable
 * on its own, driven by the main looper clock.
 */
package app.home.adapters

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.ContextThemeWrapper
import android.view.View
import android.widget.FrameLayout
import org.robolectric.RuntimeEnvironment
import com.ralrilix.gps.navigation.direction.find.route.map.guide.pro.R
import com.ralrilix.gps.navigation.direction.find.route.map.guide.pro.domain.models.AreaModel
import com.ralrilix.gps.navigation.direction.find.route.map.guide.pro.domain.models.GpsTimeModel
import com.ralrilix.gps.navigation.direction.find.route.map.guide.pro.domain.models.MainItemsModel
import com.ralrilix.gps.navigation.direction.find.route.map.guide.pro.domain.models.TranslatorModel
import listeners.AreaActionHandler
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class ListLayerTest {
    /**
     * Wrapping the application in R.style.AppTheme gives every inflated row the app theme.
     */
    private val context = ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme)
    private val parent = FrameLayout(context)

    /** Records the row taps a list reports. */
    private class Taps : AreaActionHandler {
        // Each entry is the position paired with the action when one is sent, else with the item.
        // A whole-row tap therefore records the model, and a button tap records its action name.
        val seen = mutableListOf<Pair<Int, Any?>>()
        override fun onItemAction(position: Int, item: Any?, action: Any?, flag: Boolean?) {
            seen += position to (action ?: item)
        }
    }

    /** Lays the list out in a RecyclerView so that rows have positions and take taps. */
    private fun show(adapter: androidx.recyclerview.widget.RecyclerView.Adapter<*>): androidx.recyclerview.widget.RecyclerView =
        androidx.recyclerview.widget.RecyclerView(context).apply {
            layoutManager = androidx.recyclerview.widget.LinearLayoutManager(context)
            this.adapter = adapter
            // Exact 1080×1920 specs followed by layout make the RecyclerView create and bind its
            // visible holders. Without this, findViewHolderForAdapterPosition has no children to
            // return.
            measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
            layout(0, 0, 1080, 1920)
        }

    @Test
    fun homeCardsPickTheirLayoutBindAndReportTaps() {
        // HomeAdapter built this way picks a layout per item. Type "vertical" gives view type 0
        // and a CountryRowHolder, and an item without it gives view type 1 and a
        // HorizontalCardHolder.
        val adapter = HomeAdapter(ItemDiffCallback(9), 2)
        val taps = Taps()
        adapter.listener = taps
        val items = listOf(MainItemsModel("Weather", R.drawable.weather_icon, "#F1F4FF", type = "vertical"),
            MainItemsModel("Navigation", R.drawable.navigation_main_icon, "#E3FFF6"))
        adapter.submitList(items)
        // The asserts below expect the rows to exist right after this first submitList and layout,
        // with no waiting.
        val list = show(adapter)

        val vertical = list.findViewHolderForAdapterPosition(0) as CountryRowHolder
        assertEquals(0, vertical.itemViewType)
        assertEquals("Weather", vertical.binding.tvTitle.text.toString())
        // The card's background colour is the item's bg string parsed as a colour.
        assertEquals(Color.parseColor("#F1F4FF"), vertical.binding.root.cardBackgroundColor.defaultColor)
        val horizontal = list.findViewHolderForAdapterPosition(1) as HorizontalCardHolder
        assertEquals(1, horizontal.itemViewType)
        assertEquals("Navigation", horizontal.binding.tvTitle.text.toString())

        // A tap on the whole row reaches the listener with its position and item and no action.
        vertical.itemView.performClick()
        assertEquals(listOf(0 to items[0]), taps.seen)
    }

    @Test
    fun worldClockRowsStripeAndShowTheInitial() {
        // The context constructor shows GpsTimeModel world-clock rows as ItemRowHolder.
        val adapter = HomeAdapter(context)
        adapter.submitList(listOf(GpsTimeModel("Japan", "", "10:00", "Asia/Tokyo"), GpsTimeModel("Peru", "", "20:00", "America/Lima")))
        val list = show(adapter)
        val first = list.findViewHolderForAdapterPosition(0) as ItemRowHolder
        val second = list.findViewHolderForAdapterPosition(1) as ItemRowHolder
        // The row shows the first letter of the name, the zone id upper-cased, and the time text
        // unchanged.
        assertEquals("J", first.binding.tvInitial.text.toString())
        assertEquals("ASIA/TOKYO", first.binding.tvZone.text.toString())
        assertEquals("20:00", second.binding.tvTime.text.toString())
        // Row 0 is painted with text_primary and row 1 is left transparent.
        assertEquals(context.getColor(R.color.text_primary), (first.binding.root.background as ColorDrawable).color)
        assertEquals(Color.TRANSPARENT, (second.binding.root.background as ColorDrawable).color)
    }

    @Test
    fun languageRowsFollowTheChosenCodeAndTapsMoveIt() {
        // LanguageConfig.languageCode is shared state. Its value when the rows bind decides which
        // row's radio button is checked.
        LanguageConfig.languageCode = "fr"
        // ToolsAdapter with 1 lists TranslatorModel languages as InfoRowHolder rows.
        val languages = ToolsAdapter(context, 1)
        val taps = Taps()
        languages.listener = taps
        val items = listOf(TranslatorModel(name = "English", translationAbbr = "en"), TranslatorModel(name = "French", translationAbbr = "fr"))
        languages.submitList(items)
        val list = show(languages)
        val english = list.findViewHolderForAdapterPosition(0) as InfoRowHolder
        assertFalse(english.binding.rbSelected.isChecked)
        assertTrue((list.findViewHolderForAdapterPosition(1) as InfoRowHolder).binding.rbSelected.isChecked)
        assertEquals("English", english.binding.tvName.text.toString())

        // A row tap writes that row's translationAbbr into LanguageConfig.languageCode and also
        // reports the tap.
        english.itemView.performClick()
        assertEquals("en", LanguageConfig.languageCode)
        assertEquals(listOf(0 to items[0]), taps.seen)
    }

    @Test
    fun toolRowsBindSpeedIconsAndAreaCards() {
        // ToolsAdapter with 2 takes pairs of a string resource and an icon resource, and an icon
        // of -1 hides the icon view.
        val speed = ToolsAdapter(context, 2)
        speed.submitList(listOf(R.string.gps_nav to -1, R.string.weather_infomation to R.drawable.weather_icon))
        val list = show(speed)
        val noIcon = list.findViewHolderForAdapterPosition(0) as TranslatorRowHolder
        assertEquals(View.GONE, noIcon.binding.icon.visibility)
        assertEquals(context.getString(R.string.gps_nav), noIcon.binding.name.text.toString())
        assertEquals(View.VISIBLE, (list.findViewHolderForAdapterPosition(1) as TranslatorRowHolder).binding.icon.visibility)

        // ToolsAdapter with 0 shows AreaModel history as AreaCardHolder cards.
        val history = ToolsAdapter(context, 0)
        val taps = Taps()
        history.listener = taps
        history.submitList(listOf(AreaModel(areaId = 1, isParking = true, parkingLat = 1.5, parkingLng = 2.5, dateTime = "today"),
            AreaModel(areaId = 2, totalArea = "Area : 120 m²")))
        val cards = show(history)
        val parking = cards.findViewHolderForAdapterPosition(0) as AreaCardHolder
        // A parking card shows its lat and lng joined by ", " under the parking_location title.
        // Any other card shows totalArea under the area_calculator title, with "Area : 120 m²"
        // turned into "Area:  120 m²".
        assertEquals("1.5, 2.5", parking.binding.tvArea.text.toString())
        assertEquals(context.getString(R.string.parking_location), parking.binding.tvTitle.text.toString())
        assertEquals("today", parking.binding.tvDateTime.text.toString())
        val area = cards.findViewHolderForAdapterPosition(1) as AreaCardHolder
        assertEquals("Area:  120 m²", area.binding.tvArea.text.toString())
        assertEquals(context.getString(R.string.area_calculator), area.binding.tvTitle.text.toString())

        // The delete icon and the navigate button each report their row position with the action
        // names "Delete" and "Navigate".
        parking.binding.ivDelete.performClick()
        area.binding.btnNavigate.performClick()
        assertEquals(listOf(0 to "Delete", 1 to "Navigate"), taps.seen)
    }

    @Test
    fun throttledClickDisablesTheViewForHalfASecond() {
        val button = View(context)
        var runs = 0
        // The handler runs the block once and disables the view, and it is re-enabled on the main
        // looper 500 ms later.
        button.setOnClickListener(ItemClickHandler(8, button, { runs++ }))
        button.performClick()
        assertEquals(1, runs)
        assertFalse(button.isEnabled)
        // Idling 499 ms leaves the view disabled, and one more millisecond reaches the 500 ms mark
        // and enables it again.
        org.robolectric.shadows.ShadowLooper.idleMainLooper(499, java.util.concurrent.TimeUnit.MILLISECONDS)
        assertFalse(button.isEnabled)
        org.robolectric.shadows.ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.MILLISECONDS)
        assertTrue(button.isEnabled)
    }

    @Test
    fun currencyResultRowsShowTheLoaderUntilARateArrives() {
        // AreaCurrencyAdapter shows CurrencyAdapterModel rows as SimpleRowHolder. Its binding
        // exposes the views as second, third and fourth.
        val adapter = AreaCurrencyAdapter(ItemDiffCallback(3), 1)
        adapter.submitList(listOf(app.currency.CurrencyAdapterModel("usd", app.weather.ApiEmpty("Fetching")),
            app.currency.CurrencyAdapterModel("eur", app.weather.ApiSuccess(null))))
        val list = show(adapter)
        val waiting = (list.findViewHolderForAdapterPosition(0) as SimpleRowHolder).binding
        // The currency code is shown upper-cased. While the state is ApiEmpty, the loader in
        // second stays visible and the state's message is shown in fourth.
        assertEquals("USD", (waiting.third as android.widget.TextView).text.toString())
        assertEquals(View.VISIBLE, waiting.second.visibility)
        assertEquals("Fetching", (waiting.fourth as android.widget.TextView).text.toString())
        val failed = (list.findViewHolderForAdapterPosition(1) as SimpleRowHolder).binding
        // An ApiSuccess carrying null hides the loader and shows "Error" in place of a rate.
        assertEquals(View.GONE, failed.second.visibility)
        assertEquals("Error", (failed.fourth as android.widget.TextView).text.toString())
    }
}
