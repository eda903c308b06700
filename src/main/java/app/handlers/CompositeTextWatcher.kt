/*
 * Reacts to text edits on several screens from one TextWatcher, with mode choosing the work and
 * target and holder cast in each branch to the types that mode expects. Modes 0 and 2 act in
 * onTextChanged: they filter countries or region codes by the query and swap the voice and cancel
 * icons. Mode 1 and any other mode act in afterTextChanged. Mode 1 refreshes the navigation clear
 * icon and search. The rest convert a currency amount against every row of the CurrencyActivity
 * view model state. A mode paired with the wrong objects throws ClassCastException on the first
 * edit.
 */
package app.handlers

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.Toast
import app.currency.CurrencyAdapterModel
import databinding.ActivityNavigationBinding as ActivityBinding
import com.ralrilix.gps.navigation.direction.find.route.map.guide.pro.databinding.ParkingBinding
import com.ralrilix.gps.navigation.direction.find.route.map.guide.pro.databinding.StdCodeBinding
import app.weather.ApiSuccess
import app.location.CurrencyBinding
import com.ralrilix.gps.navigation.direction.find.route.map.guide.pro.R
import com.ralrilix.gps.navigation.direction.find.route.map.guide.pro.domain.models.CurrencyModel
import com.ralrilix.gps.navigation.direction.find.route.map.guide.pro.ui.activities.CountryInfoActivity
import com.ralrilix.gps.navigation.direction.find.route.map.guide.pro.ui.activities.NavigationScreen
import com.ralrilix.gps.navigation.direction.find.route.map.guide.pro.ui.activities.StdCodeActivity
import com.ralrilix.gps.navigation.direction.find.route.map.guide.pro.ui.activities.currency.CurrencyActivity
import kotlinx.coroutines.flow.update
import java.util.Locale

/**
 * In the currency mode the roles flip: holder is the CurrencyActivity and target its
 * CurrencyBinding, while the other modes take the screen as target and its binding as holder.
 */
class CompositeTextWatcher(
    private val mode: Int,
    private val target: Any?,
    private val holder: Any?
) : TextWatcher {

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
    }

    override fun afterTextChanged(s: Editable?) {
        when (mode) {

            0 -> {}
            1 -> {
                // The binding's originInput is the view passed to updateClearIcon, and the icon is
                // requested once the text has any non-whitespace character.
                val ivClearLocation = (holder as ActivityBinding).originInput
                (target as NavigationScreen).let { navigationScreen ->
                    navigationScreen.updateClearIcon(
                        ivClearLocation,
                        !s.toString().isBlank()
                    )
                    // Search runs on every edit, including one that empties the field.
                    navigationScreen.performSearch()
                }
            }
            2 -> {}
            else -> {
                // Blank or whitespace-only input is treated as 1, so the rows show the rate for
                // one unit; "  25 " becomes "25".
                var amount = s.toString().trim()
                run {
                    if (amount.isBlank()) "1" else amount
                }.apply {
                    amount = this
                }.also {
                    val activity = holder as CurrencyActivity
                    // An amount ending in a dot such as "12." is rejected: the input is cleared, a
                    // toast is shown, and the return leaves afterTextChanged without touching
                    // state. If this watcher is on that same input, the clearing edit comes back
                    // here and converts 1.
                    if (amount.last().toString() == ".") {
                        (target as CurrencyBinding).input.setText(null)
                        Toast.makeText(
                            activity,
                            activity.getString(R.string.invalid_entry),
                            Toast.LENGTH_SHORT
                        ).show()
                        return
                    }
                    val viewModel = activity.viewModel.value
                    val convertedList = viewModel.state.value.map { item ->
                        var result = item
                        // Data must be null or a CurrencyModel; rows with null data pass through
                        // unchanged.
                        val currencyModel = item.response.data as CurrencyModel?
                        if (currencyModel != null) {
                            // A rate that does not parse as a number leaves resultValue as it was,
                            // but the row is still rebuilt below.
                            if (currencyModel.perUnitFromValue.isNotEmpty() &&
                                currencyModel.perUnitFromValue.toDoubleOrNull() != null
                            ) {
                                val perUnit = currencyModel.perUnitFromValue.toDouble()
                                // For example, amount 25 with rate 0.92 gives 23.0 after rounding,
                                // and 3 with 1.3333 gives 3.9999, which rounds to 4.0.
                                var converted = amount.toDouble() * perUnit
                                try {
                                    val normalized = converted.toString().replace(",", ".")
                                    // Locale.US keeps a dot separator so the formatted text parses
                                    // back to a double; if anything here throws, the unrounded
                                    // product is kept.
                                    converted = String.format(Locale.US, "%.1f", normalized.toDouble()).toDouble()
                                } catch (e: Exception) {
                                    // keep the unrounded value
                                }
                                // resultValue is written onto the existing model object, which the
                                // previous state list also holds.
                                currencyModel.resultValue = converted.toString()
                            }
                            // A fresh CurrencyAdapterModel and ApiSuccess wrap the same model, so
                            // every converted row is a new object.
                            result = CurrencyAdapterModel(currencyModel.toCurrency, ApiSuccess(currencyModel))
                        }
                        result
                    }
                    // The lambda ignores the current value, so anything written to state between
                    // the read above and this update is replaced.
                    viewModel.state.update { convertedList }
                }
            }
        }
    }

    private fun onAfterEditable(
        s: Editable?
    ) {
    }

    private fun onEditableReset(s: Editable?) {
    }

    private fun onTextStart(start: Int, i1: Int, i2: Int, s: CharSequence?) {
    }

    private fun onTextCount(start: Int, i1: Int, i2: Int, s: CharSequence?) {
    }

    private fun onTextReplace(start: Int, i1: Int, i2: Int, s: CharSequence?) {
    }

    private fun onTextAppend(start: Int, i1: Int, i2: Int, s: CharSequence?) {
    }

    private fun onTextDelete(start: Int, i1: Int, i2: Int, s: CharSequence?) {
    }

    private fun onTextCommit(start: Int, i1: Int, i2: Int, s: CharSequence?) {

    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        // Only modes 0 and 2 react here; any other mode does nothing in this callback.
        when (mode) {

            0 -> {
                // Filtering runs before the icon checks, so it also runs with an empty or null
                // query.
                val vb = (holder as ParkingBinding)
                (target as CountryInfoActivity).filterCountries(
                    regionKey = null,
                    query = s
                )
                // An empty query shows the voice icon and hides cancel; any text does the reverse.
                if (s.isNullOrEmpty()) {
                    vb.icVoiceSearch.visibility = View.VISIBLE
                    vb.icCancel.visibility = View.GONE
                    return
                }
                vb.icVoiceSearch.visibility = View.GONE
                vb.icCancel.visibility = View.VISIBLE
            }
            1 -> {}
            2 -> {
                (target as StdCodeActivity).also { std ->
                    val filteredList = if (!s.isNullOrEmpty()) {
                        // Case-insensitive substring match on name.official; entries whose name or
                        // official is null never match.
                        std.regionList.filter { regionModel ->
                            regionModel.name?.official?.contains(s, ignoreCase = true) == true
                        }
                    } else std.regionList
                    // A list is submitted on every keystroke; an empty query submits the full
                    // regionList.
                    std.regionAdapter.value.submitList(filteredList)
                    (holder as StdCodeBinding).also { sc ->
                        if (s.isNullOrEmpty()) {
                            sc.icVoiceSearch.visibility = View.VISIBLE
                            sc.icCancel.visibility = View.GONE
                            return
                        } else {
                            sc.icVoiceSearch.visibility = View.GONE
                            sc.icCancel.visibility = View.VISIBLE
                        }
                    }
                }
            }
        }
    }

}
