/*
 * Lists CountryResponse items in one of two row layouts, chosen once by the adapter's viewType
 * property, so all rows share a layout. A standard row shows the common name, a dialing code
 * formed from the idd root and its suffixes, and the flag PNG loaded with Coil. A country-info row
 * shows the name and flag, and tapping it passes that country to onItemClick through
 * ItemClickHandler kind 1.
 */
package app.home.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.countrydetail.CountryResponse
import app.handlers.CountryInfoHandler
import coil.load
import com.ralrilix.gps.navigation.direction.find.route.map.guide.pro.databinding.ConstraintRowBinding
import com.ralrilix.gps.navigation.direction.find.route.map.guide.pro.databinding.ImageTextBinding

class ResultListAdapter(
    val viewType: RowType, val onItemClick: CountryInfoHandler?
) : ListAdapter<CountryResponse, RecyclerView.ViewHolder>(DIFF_CALLBACK) {

    companion object {
        val DIFF_CALLBACK = ItemDiffCallback<CountryResponse>(2)
    }


    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        // RecyclerView's viewType parameter is ignored; only the RowType given to the constructor
        // decides the layout.
        return when (this.viewType) {
            RowType.STD_ROW -> {
                val binding = ConstraintRowBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                ConstraintViewHolder(binding)
            }
            RowType.COUNTRY_INFO_ROW -> {
                val binding = ImageTextBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                TranslatorDetailHolder(binding, onItemClick)
            }
        }
    }


    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int
    ) {
        val holder = holder as BaseViewHolder
        val country = getItem(position)
        when (holder) {
            is ConstraintViewHolder -> {
                with(holder.binding) {
                    // Each part falls back to "---" on its own; a root "+1" with suffixes ["201",
                    // "202"] gives "+1201, 202", and "+4" with no suffixes gives "+4---".
                    val root = country.idd?.root ?: "---"
                    val suffix = country.idd?.suffixes?.joinToString() ?: "---"
                    tv.text = country.name?.common
                    tv2.text = root + suffix
                    iv.load(country.flags?.png)
                }
            }

            is TranslatorDetailHolder -> {
                with(holder.binding) {
                    tt21.text = country.name?.common
                    shapeableImageView.load(country.flags?.png)
                    // The listener is rebuilt on every bind so it carries the country now shown in
                    // this row.
                    root.setOnClickListener(ItemClickHandler(1, holder, country))
                }
            }
        }

    }
}
