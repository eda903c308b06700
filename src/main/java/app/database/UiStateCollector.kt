/*
 * Routes every emitted value through one branch chosen by kind. Kinds 0 to 3 act as flow operators
 * that filter, guard, observe or forward values to a downstream FlowCollector held in receiver.
 * Kind 5, kind 6 and every other unlisted kind render an ApiState onto a view holder or binding.
 * The kind is fixed at construction, so an instance keeps one behaviour for its whole life. Inside
 * emit, receiver and captured are cast to the types that kind expects, so a mismatched pair fails
 * with ClassCastException on the first emission rather than at construction. On success, the UI
 * branches either fill text fields or submit filtered country lists to adapters owned by the
 * activity passed as captured.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package app.database

import android.util.Log
import app.countrydetail.CountryResponse
import app.countrydetail.CountryViewHolder
import app.db.dao.DatabaseQueryOrConfigBlock
import app.maps.setVisibleOrGone
import app.weather.ApiEmpty
import app.weather.ApiError
import app.weather.ApiLoading
import app.weather.ApiState
import app.weather.ApiSuccess
import coil.load
import com.ralrilix.gps.navigation.direction.find.route.map.guide.pro.databinding.ParkingBinding
import com.ralrilix.gps.navigation.direction.find.route.map.guide.pro.databinding.StdCodeBinding
import com.ralrilix.gps.navigation.direction.find.route.map.guide.pro.ui.activities.CountryInfoActivity
import com.ralrilix.gps.navigation.direction.find.route.map.guide.pro.ui.activities.StdCodeActivity
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.internal.AbortFlowException

/**
 * Shared flow collector; [kind] selects which operator or UI state handler runs,
 * [receiver] is the downstream collector or view binding and [captured] the extra value it needs.
 * Kind 4 (Firebase Sessions' data-store read) stands in UiStateCollectorLibraryKinds.kt, left out of
 * the build.
 */
class UiStateCollector(
    @JvmField val kind: Int,
    @JvmField val receiver: Any?,
    @JvmField val captured: Any?
) : FlowCollector<Any?> {

    /**
     * Fixes kind at 2 and stores the collector as receiver and the predicate as captured, which is
     * exactly the order the kind 2 branch casts them back in.
     */
    constructor(predicate: suspend (Any?) -> Boolean, collector: FlowCollector<Any?>) : this(2, collector, predicate)

    override suspend fun emit(value: Any?) {
        when (kind) {
            0 -> {
                // Passes on the watched table names that appear among the invalidated ones.
                val tableNames = captured as Array<String>
                // Matching ignores case but adds the watched spelling, so watched ["Users",
                // "Orders"] with invalidated {"users", "ORDERS"} yields {"Users", "Orders"};
                // building a set collapses duplicates when two invalidated names differ only in
                // case.
                val invalidated = value as Set<String>
                val result = buildSet {
                    for (tableName in tableNames) {
                        for (name in invalidated) {
                            if (tableName.equals(name, ignoreCase = true)) {
                                add(tableName)
                            }
                        }
                    }
                }
                // An invalidation that touches none of the watched tables sends nothing
                // downstream.
                if (result.isNotEmpty()) {
                    (receiver as FlowCollector<Any?>).emit(result)
                }
            }
            1 -> {
                // Remembers a failure thrown downstream before rethrowing it.
                try {
                    (receiver as FlowCollector<Any?>).emit(value)
                } catch (th: Throwable) {
                    (captured as Ref.ObjectRef<Throwable?>).element = th
                    // Rethrowing keeps the failure propagating, while the ObjectRef lets whoever
                    // created it tell afterwards that the exception came from the downstream
                    // collector rather than from upstream.
                    throw th
                }
            }
            2 -> {
                // Stops the upstream flow as soon as the predicate fails.
                if ((captured as suspend (Any?) -> Boolean)(value)) {
                    (receiver as FlowCollector<Any?>).emit(value)
                } else {
                    // The exception carries this collector, so code catching it can tell its own
                    // abort from one raised by another collector.
                    throw AbortFlowException(this)
                }
            }
            // The action runs before forwarding, so it sees each value first; if it throws, the
            // value is never passed downstream.
            3 -> {
                (captured as suspend (Any?) -> Unit)(value)
                (receiver as FlowCollector<Any?>).emit(value)
            }
            5 -> {
                val result = value as ApiState<*>
                val countryViewHolder = receiver as CountryViewHolder
                if (result is ApiSuccess<*>) {
                    // 8 and 0 are View.GONE and View.VISIBLE, so success hides the error and empty
                    // views and shows the content.
                    countryViewHolder.errorView.setVisibility(8)
                    countryViewHolder.emptyView.setVisibility(8)
                    countryViewHolder.contentView.setVisibility(0)
                    // With null data the content view is already shown but left unfilled.
                    val list = result.data as List<CountryResponse>?
                    if (list != null) {
                        // Picks the first country whose common name equals the captured string;
                        // with no match every field keeps its previous text.
                        val country = list.firstOrNull { it.name?.common == captured as String? }
                        if (country != null) {
                            val idd = country.idd
                            Log.d("apiInfo", "onCreate: " + idd)
                            countryViewHolder.flagImage.load(country.flags?.png)
                            val name = country.name
                            countryViewHolder.commonNameText.setText(name?.common ?: "N/A")
                            countryViewHolder.areaText.setText(country.area?.toString() ?: "N/A")
                            countryViewHolder.officialNameText.setText(name?.official ?: "N/A")
                            countryViewHolder.ccn3Text.setText(country.ccn3 ?: "N/A")
                            countryViewHolder.cca2Text.setText(country.cca2 ?: "N/A")
                            countryViewHolder.cca3Text.setText(country.cca3 ?: "N/A")
                            // An empty tld list yields an empty string here, not "N/A"; the same
                            // holds for continents.
                            countryViewHolder.tldText.setText(country.tld.joinToString(", "))
                            countryViewHolder.capitalText.setText(country.capital.firstOrNull() ?: "N/A")
                            countryViewHolder.populationText.setText(country.population?.toString() ?: "N/A")
                            countryViewHolder.subregionText.setText(country.subregion ?: "N/A")
                            countryViewHolder.continentsText.setText(country.continents.joinToString(", "))
                            countryViewHolder.timezonesText.setText(country.timezones.firstOrNull() ?: "N/A")
                            val currencies = country.currencies?.entries
                                ?.joinToString(", ") { DatabaseQueryOrConfigBlock(6)(it) as String } ?: "N/A"
                            val latlng = country.latlng
                            // A missing coordinate becomes 0.0, and a one-element list uses the
                            // same value twice, so [48.0] shows "48.0, 48.0"; String.format
                            // without a locale uses the default locale, so the decimal separator
                            // can be a comma.
                            val lat = latlng.firstOrNull() ?: 0.0
                            val lon = latlng.lastOrNull() ?: 0.0
                            countryViewHolder.latLngText.setText(String.format("%.1f, %.1f", lat, lon))
                            countryViewHolder.languagesText.setText(country.languages?.values?.joinToString(", ") ?: "N/A")
                            countryViewHolder.currenciesText.setText(currencies)
                            countryViewHolder.bordersText.setText(country.borders?.joinToString(", ") ?: "N/A")
                            countryViewHolder.demonymText.setText(country.demonyms?.eng?.male ?: "N/A")
                            val root = idd?.root?.trim() ?: ""
                            val suffixes = idd?.suffixes?.filterNot { it.isBlank() } ?: emptyList()
                            // Only the first suffix gets the root prepended: root "+3" with
                            // suffixes ["3", "4"] shows "+33, 4". A blank root or an empty suffix
                            // list shows "N/A".
                            val callingCode = if (!root.isBlank() && suffixes.isNotEmpty()) {
                                root + suffixes.joinToString(", ")
                            } else {
                                "N/A"
                            }
                            countryViewHolder.callingCodeText.setText(callingCode)
                        }
                    }
                } else if (result is ApiError) {
                    countryViewHolder.errorView.setVisibility(0)
                    countryViewHolder.emptyView.setVisibility(8)
                    countryViewHolder.contentView.setVisibility(8)
                } else if (result is ApiEmpty) {
                    countryViewHolder.emptyView.setVisibility(0)
                    countryViewHolder.errorView.setVisibility(8)
                    countryViewHolder.contentView.setVisibility(8)
                } else if (result !is ApiLoading) {
                    // ApiLoading leaves every view as it was; any other ApiState subtype reaching
                    // here throws.
                    throw NoWhenBranchMatchedException()
                }
            }
            6 -> {
                val result = value as ApiState<*>
                val binding = receiver as ParkingBinding
                if (result is ApiSuccess<*>) {
                    // Kind 6 drives a ParkingBinding and, on success, fills the
                    // CountryInfoActivity passed as captured.
                    setVisibleOrGone(binding.loadingView, false)
                    setVisibleOrGone(binding.emptyView, false)
                    setVisibleOrGone(binding.contentView, true)
                    setVisibleOrGone(binding.recyclerView, true)
                    setVisibleOrGone(binding.footerView, true)
                    val list = result.data as List<CountryResponse>?
                    if (list != null) {
                        val activity = captured as CountryInfoActivity
                        // Groups the countries by region, keeping the order in which regions first appear.
                        list.map { it.region }.distinct().map { region ->
                            activity.countries.addAll(list.filter { it.region == region })
                        }
                        // activity.countries is appended to and never cleared here, so the filter
                        // also covers countries added by earlier success emissions.
                        val withCallingCode = activity.countries.filter { country ->
                            val root = country.idd?.root?.trim() ?: ""
                            val suffixes = country.idd?.suffixes?.filterNot { it.isBlank() } ?: emptyList()
                            // Same calling-code rule as kind 5: keep a country only when its
                            // trimmed root is non-blank and at least one suffix is non-blank.
                            !root.isBlank() && suffixes.isNotEmpty()
                        }
                        Log.d("cvv", "onCreate: " + withCallingCode.size)
                        // The adapter receives only the filtered list, so countries without a
                        // usable calling code never appear.
                        activity.regionAdapter.submitList(withCallingCode)
                    }
                } else if (result is ApiError) {
                    // On error this binding shows loadingView and hides everything else, because
                    // it has no separate error view.
                    setVisibleOrGone(binding.loadingView, true)
                    setVisibleOrGone(binding.emptyView, false)
                    setVisibleOrGone(binding.contentView, false)
                    setVisibleOrGone(binding.recyclerView, false)
                    setVisibleOrGone(binding.footerView, false)
                } else if (result is ApiEmpty) {
                    // The empty state hides loadingView as well, so only emptyView stays visible.
                    setVisibleOrGone(binding.emptyView, true)
                    setVisibleOrGone(binding.contentView, false)
                    setVisibleOrGone(binding.recyclerView, false)
                    setVisibleOrGone(binding.footerView, false)
                    setVisibleOrGone(binding.loadingView, false)
                } else if (result !is ApiLoading) {
                    throw NoWhenBranchMatchedException()
                }
            }
            else -> {
                // Any kind not matched above, including values outside 0 to 6, lands here and
                // treats receiver as a StdCodeBinding and captured as a StdCodeActivity.
                val result = value as ApiState<*>
                val binding = receiver as StdCodeBinding
                if (result is ApiSuccess<*>) {
                    binding.errorView.setVisibility(8)
                    binding.emptyView.setVisibility(8)
                    binding.recyclerView.setVisibility(0)
                    binding.contentLayout.setVisibility(0)
                    val list = result.data as List<CountryResponse>?
                    if (list != null) {
                        val activity = captured as StdCodeActivity
                        // Groups the countries by region, keeping the order in which regions first appear.
                        list.map { it.region }.distinct().map { region ->
                            activity.regionList.addAll(list.filter { it.region == region })
                        }
                        // regionList is likewise only appended to, so repeated successes add the
                        // same countries again before filtering.
                        val withCallingCode = activity.regionList.filter { country ->
                            val root = country.idd?.root?.trim() ?: ""
                            val suffixes = country.idd?.suffixes?.filterNot { it.isBlank() } ?: emptyList()
                            !root.isBlank() && suffixes.isNotEmpty()
                        }
                        Log.d("cvv", "onCreate: " + withCallingCode.size)
                        // The adapter is read through value on each emission, and it receives only
                        // countries that pass the calling-code rule.
                        activity.regionAdapter.value.submitList(withCallingCode)
                    }
                } else if (result is ApiError) {
                    // Unlike kind 6, this binding has its own errorView, so errors show it and
                    // hide the content.
                    binding.errorView.setVisibility(0)
                    binding.emptyView.setVisibility(8)
                    binding.recyclerView.setVisibility(8)
                    binding.contentLayout.setVisibility(8)
                } else if (result is ApiEmpty) {
                    binding.emptyView.setVisibility(0)
                    binding.recyclerView.setVisibility(8)
                    binding.contentLayout.setVisibility(8)
                    binding.errorView.setVisibility(8)
                } else if (result !is ApiLoading) {
                    // As in the other UI branches, loading changes no visibility, and an
                    // unexpected ApiState subtype throws.
                    throw NoWhenBranchMatchedException()
                }
            }
        }
    }
}
