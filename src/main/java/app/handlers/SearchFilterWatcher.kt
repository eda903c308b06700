/*
 * Filters a search screen's list as its text field changes; the mode decides which activity the
 * InjectedActivity is cast to, and a mismatched pair throws ClassCastException. Only
 * afterTextChanged does work. Modes 0 and 3 filter static language and currency lists, while mode
 * 2 and the default filter the activity's own places or time items. Each of these uses a
 * case-insensitive substring match and hands the result to the adapter's submitList. Mode 1
 * instead debounces a search that NavigationScreen runs.
 */
package app.handlers

import android.text.Editable
import android.text.TextWatcher
import app.di.InjectedActivity
import com.ralrilix.gps.navigation.direction.find.route.map.guide.pro.domain.models.CurrencyModel
import com.ralrilix.gps.navigation.direction.find.route.map.guide.pro.domain.models.GpsTimeModel
import com.ralrilix.gps.navigation.direction.find.route.map.guide.pro.domain.models.NearByModel
import com.ralrilix.gps.navigation.direction.find.route.map.guide.pro.domain.models.TranslatorModel
import com.ralrilix.gps.navigation.direction.find.route.map.guide.pro.ui.activities.LanguagesActivity
import com.ralrilix.gps.navigation.direction.find.route.map.guide.pro.ui.activities.NavigationScreen
import com.ralrilix.gps.navigation.direction.find.route.map.guide.pro.ui.activities.NearByActivity
import com.ralrilix.gps.navigation.direction.find.route.map.guide.pro.ui.activities.currency.CurrencyLanguagesActivity
import com.ralrilix.gps.navigation.direction.find.route.map.guide.pro.ui.activities.gps_time.GpsTimeActivity

class SearchFilterWatcher(
    private val activity: InjectedActivity,
    private val mode: Int,
) : TextWatcher {
    /**
     * The before and during hooks do nothing in every mode; only afterTextChanged reacts.
     */
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        when (mode) {
            0 -> {}
            1 -> {}
            2 -> {}
            3 -> {}
            else -> {}
        }
    }
    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        when (mode) {
            0 -> {}
            1 -> {}
            2 -> {}
            3 -> {}
            else -> {}
        }
    }
    override fun afterTextChanged(s: Editable?) {
        when (mode) {
            0 -> {
                val adapter = (activity as LanguagesActivity).languagesAdapter
                // A blank query becomes "", and every name contains "", so clearing the field
                // brings back the full list.
                val query = s.toString().trim().takeIf { !it.isBlank() }.orEmpty()
                // filterIsInstance keeps only the TranslatorModel entries of the shared static
                // list.
                val source = LanguagesActivity.languageList.filterIsInstance<TranslatorModel>()
                adapter.submitList(source.filter { it.name.contains(query, ignoreCase = true) })
            }
            1 -> {
                val a = activity as NavigationScreen
                // This works as a debounce. Every keystroke clears all pending work on this
                // handler and reposts the search, so it runs 1 s after typing stops.
                a.mainHandler.removeCallbacksAndMessages(null)
                a.mainHandler.postDelayed(a.searchRunnable, 1000L)
            }
            2 -> {
                val a = activity as NearByActivity
                val filtered = a.places
                    .filterIsInstance<NearByModel>()
                    .filter { it.name.contains(s.toString().trim(), ignoreCase = true) }
                a.nearByAdapter.submitList(filtered)
            }
            3 -> {
                val adapter = (activity as CurrencyLanguagesActivity).currencyAdapter
                val query = s.toString().trim().takeIf { !it.isBlank() }.orEmpty()
                val source = CurrencyLanguagesActivity.currencyList.filterIsInstance<CurrencyModel>()
                adapter.submitList(
                    source.filter {
                        // A currency matches on either its country name or its code, so a query of
                        // "us" matches the code "USD" even when the country name lacks it.
                        it.countryName.contains(query, ignoreCase = true) ||
                            it.countryCode.contains(query, ignoreCase = true)
                    },
                )
            }
            else -> {
                val a = activity as GpsTimeActivity
                val filtered = a.items
                    .filterIsInstance<GpsTimeModel>()
                    .filter {
                        // A time entry matches when the trimmed query appears in its country name,
                        // state name or time-zone ID.
                        it.countryName.contains(s.toString().trim(), ignoreCase = true) ||
                            it.stateName.contains(s.toString().trim(), ignoreCase = true) ||
                            it.timeZoneId.contains(s.toString().trim(), ignoreCase = true)
                    }
                a.gpsTimeAdapter.submitList(filtered)
            }
        }
    }
}
