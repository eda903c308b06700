/*
 * Renders a list in one of two fixed layouts, chosen once for the whole adapter by the
 * constructor's viewType rather than per item. Mode 0 shows area name and value pairs, and any
 * other value shows currency rows with a flag, a progress spinner, a code and a result.
 * onCreateViewHolder inflates the chosen layout and looks up each required child view, throwing if
 * one is absent. onBindViewHolder then casts the holder and item to the matching types and fills
 * them. The diff callback passed in must suit the item type of the chosen mode.
 */
package app.home.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.currency.CurrencyAdapterModel
import app.history.HistoryBinding
import app.maps.CurrencyTranslatorCatalog
import app.requests.ConfiguredRequest
import app.weather.ApiEmpty
import app.weather.ApiError
import app.weather.ApiLoading
import app.weather.ApiSuccess
import com.ralrilix.gps.navigation.direction.find.route.map.guide.pro.domain.models.AreaModel
import com.ralrilix.gps.navigation.direction.find.route.map.guide.pro.domain.models.CurrencyModel
import com.google.android.material.imageview.ShapeableImageView
import com.google.android.material.textview.MaterialTextView
import java.util.Locale

/**
 * The viewType property is the adapter-wide mode; the per-item viewType parameter of
 * onCreateViewHolder is ignored.
 */
class AreaCurrencyAdapter(callback: DiffUtil.ItemCallback<Any>, val viewType: Int) :
    ListAdapter<Any, RecyclerView.ViewHolder>(callback) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {

        // Switches on the property, not the parameter, so every row in one adapter uses the same
        // layout.
        when (this.viewType) {
            0 -> {
                val view = LayoutInflater.from(parent.context).inflate(2131558632, parent, false)
                // missingId always holds the ID being looked up, so the exception below names the
                // first view that was not found.
                var missingId = 2131362829
                val nameText = view.findViewById<View>(2131362829) as MaterialTextView?
                if (nameText != null) {
                    missingId = 2131362830
                    val valueText = view.findViewById<View>(2131362830) as MaterialTextView?
                    if (valueText != null) {
                        // The binding's first and second slots hold the name and value texts,
                        // which onBindViewHolder reads back in that order.
                        return SimpleConstraintHolder(
                            ConfiguredRequest(view as ConstraintLayout, nameText, valueText, 14)
                        )
                    }
                }
                // Reached only when a lookup returned null; getResourceName turns missingId into a
                // readable resource name for the message.
                throw NullPointerException(
                    "Missing required view with ID: " + view.resources.getResourceName(missingId)
                )
            }

            else -> {
                val view = LayoutInflater.from(parent.context).inflate(2131558633, parent, false)
                // Views are checked in the order flag, loader, code, result, and the first missing
                // one is the one reported.
                var missingId = 2131362248
                val flagView = view.findViewById<View>(2131362248) as ShapeableImageView?
                if (flagView != null) {
                    missingId = 2131362647
                    val loader = view.findViewById<View>(2131362647) as ProgressBar?
                    if (loader != null) {
                        missingId = 2131362854
                        val codeText = view.findViewById<View>(2131362854) as MaterialTextView?
                        if (codeText != null) {
                            missingId = 2131362906
                            val resultText = view.findViewById<View>(2131362906) as MaterialTextView?
                            if (resultText != null) {
                                // Slot order is first flag, second loader, third code, fourth
                                // result, matching the casts in onBindViewHolder.
                                return SimpleRowHolder(
                                    HistoryBinding(view as ConstraintLayout, flagView, loader, codeText, resultText, 7)
                                )
                            }
                        }
                    }
                }
                throw NullPointerException(
                    "Missing required view with ID: " + view.resources.getResourceName(missingId)
                )
            }
        }

    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {


        // Mode 0 expects AreaModel items; a null item skips the bind, so a recycled row keeps its
        // earlier texts.
        when (viewType) {
            0 -> {
                holder as SimpleConstraintHolder
                val areaModel = getItem(position) as AreaModel?
                areaModel?.let {
                    (holder.binding.first as MaterialTextView).text = it.areaName
                    (holder.binding.second as MaterialTextView).text = it.areaValue
                }
            }

            else -> {
                holder as SimpleRowHolder
                // Non-nullable cast: an item that is not a CurrencyAdapterModel throws
                // ClassCastException here.
                val item = getItem(position) as CurrencyAdapterModel


                (holder.binding.fourth as MaterialTextView).isSelected = true
                item.let {
                    // Locale.ROOT keeps the upper-casing independent of the device locale, so
                    // "usd" always becomes "USD".
                    val countryCode = item.name.uppercase(Locale.ROOT)
                    (holder.binding.third as MaterialTextView).text = countryCode
                    val searchCode = item.name.uppercase(Locale.ROOT)
                    // The catalog is rebuilt and filtered on every bind, then searched linearly
                    // for a matching country code.
                    val currencies = CurrencyTranslatorCatalog.createCurrencies().filterIsInstance<CurrencyModel>()
                    // indexOfFirst yields -1 when no currency has this code.
                    val index = currencies.indexOfFirst { currency ->
                        currency.countryCode == searchCode
                    }
                    var flag: Int = -1
                    // With no match, flag stays -1 and the image is left as it was.
                    if (index >= 0 && index <= currencies.size) {
                        flag = currencies[index].flag
                    }
                    if (flag != -1) (holder.binding.first as ShapeableImageView).setImageResource(flag)
                    val response = item.response
                    // Each state sets both the loader visibility and the result text: error hides
                    // the loader and shows "Error", loading shows the loader with empty text,
                    // empty shows the loader with the response message, success hides it and shows
                    // the value.
                    when (response) {
                        is ApiError -> {
                            (holder.binding.second as ProgressBar).visibility = View.GONE
                            (holder.binding.fourth as MaterialTextView).text = "Error"
                        }
                        is ApiLoading -> {
                            (holder.binding.second as ProgressBar).visibility = View.VISIBLE
                            (holder.binding.fourth as MaterialTextView).text = ""
                        }
                        is ApiEmpty -> {
                            val resultText = holder.binding.fourth as MaterialTextView
                            val loader = holder.binding.second as ProgressBar
                            loader.visibility = View.VISIBLE
                            resultText.text = response.message
                        }
                        is ApiSuccess -> {
                            val resultText = holder.binding.fourth as MaterialTextView
                            val loader = holder.binding.second as ProgressBar
                            loader.visibility = View.GONE
                            // Nullable cast, so missing data falls back to the "Error" text.
                            val data = response.data as CurrencyModel?
                            resultText.text = data?.resultValue ?: "Error"
                        }
                    }
                }
            }
        }
    }

}
