/*
 * Shows CurrencyModel rows with a country name, an optional flag and a check box, and tints the
 * whole row when the box is checked. What counts as checked depends on filterMode: in
 * "fromCurrency" mode a row is checked when its countryCode equals the shared
 * LanguageConfig.languageCode, otherwise when the currency is added or selected. The kind 2 branch
 * of ItemClickHandler reads filterMode, onCurrencyChecked and activity from this adapter, so these
 * should be set before rows are tapped.
 */
package app.home.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.billing.TaggedAdapter
import com.ralrilix.gps.navigation.direction.find.route.map.guide.pro.R
import com.ralrilix.gps.navigation.direction.find.route.map.guide.pro.databinding.CurrencyItemBinding
import com.ralrilix.gps.navigation.direction.find.route.map.guide.pro.domain.models.CurrencyModel
import listeners.AreaActionHandler

class CurrencyListAdapter(val context: Context) :
    ListAdapter<CurrencyModel, RecyclerView.ViewHolder>(ItemDiffCallback<CurrencyModel>(4)) {

    var onCurrencyChecked: TaggedAdapter? = null
    var activity: AreaActionHandler? = null
    /**
     * Compared against "fromCurrency" here and also against "forDb" in the click handler; any
     * other value takes the added-or-selected path for the check box.
     */
    var filterMode: String = ""

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val holder = holder as ButtonRowHolder
        val currency = getItem(position)
        with(holder.binding) {
            countryNameText.text = currency.countryName
            // A flag of -1 marks a row with no flag resource, so no image is set for it.
            if (currency.flag != -1) {
                flagImage.setImageResource(currency.flag)
            }
            val isFromCurrency = holder.owner.filterMode == "fromCurrency"
            checkBox.isChecked = if (isFromCurrency) {
                currency.countryCode == LanguageConfig.languageCode
            } else {
                currency.isAdded || currency.isSelected
            }
            // Both branches set a background so a recycled row does not keep the tint of the item
            // it showed before.
            if (checkBox.isChecked) {
                root.setBackgroundColor(
                    ContextCompat.getColor(
                        holder.owner.context,
                        R.color.recent
                    )
                )
            } else {
                root.setBackgroundColor(
                    ContextCompat.getColor(
                        holder.owner.context,
                        R.color.white
                    )
                )
            }
        }

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = CurrencyItemBinding.inflate(
            LayoutInflater.from(parent.context), parent, false
        )
        // The holder is handed this adapter so click code can reach its list and settings.
        return ButtonRowHolder(this, binding)
    }

}
