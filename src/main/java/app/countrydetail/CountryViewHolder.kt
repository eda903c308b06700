/*
 * Holds references to every view on the country details screen so callers fill them without
 * repeated lookups. inflate() is the way to build it: it inflates the layout once and looks up
 * each view by id, in the same order as the constructor's parameters.
 */
package app.countrydetail

import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.ralrilix.gps.navigation.direction.find.route.map.guide.pro.R

/** Views of the country details screen (layout activity_country_details). */
class CountryViewHolder(
    @JvmField val root: LinearLayout,
    @JvmField val btnBack: ImageView,
    @JvmField val tvTitle: TextView,
    @JvmField val adContainer: LinearLayout,
    @JvmField val errorView: View,
    @JvmField val emptyView: View,
    @JvmField val contentView: View,
    @JvmField val flagImage: ImageView,
    @JvmField val commonNameText: TextView,
    @JvmField val officialNameText: TextView,
    @JvmField val capitalText: TextView,
    @JvmField val populationText: TextView,
    @JvmField val areaText: TextView,
    @JvmField val subregionText: TextView,
    @JvmField val continentsText: TextView,
    @JvmField val callingCodeText: TextView,
    @JvmField val currenciesText: TextView,
    @JvmField val languagesText: TextView,
    @JvmField val timezonesText: TextView,
    @JvmField val latLngText: TextView,
    @JvmField val bordersText: TextView,
    @JvmField val demonymText: TextView,
    @JvmField val tldText: TextView,
    @JvmField val cca2Text: TextView,
    @JvmField val cca3Text: TextView,
    @JvmField val ccn3Text: TextView,
) {
    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): CountryViewHolder {
            // A null parent with attachToRoot false gives a detached view with no parent layout
            // params; the caller must attach root itself, for example through setContentView.
            val v = inflater.inflate(R.layout.activity_country_details, null, false)
            // Arguments are matched by position, so adding a view means adding it at the same
            // place in both lists. A missing id gives null from findViewById and fails here on a
            // non-null parameter, and a layout root that is not a LinearLayout throws
            // ClassCastException.
            return CountryViewHolder(
                v as LinearLayout, v.findViewById(R.id.btnBack), v.findViewById(R.id.tvTitle), v.findViewById(R.id.adContainer),
                v.findViewById(R.id.errorView), v.findViewById(R.id.emptyView), v.findViewById(R.id.contentView),
                v.findViewById(R.id.flagImage),
                v.findViewById(R.id.commonNameText), v.findViewById(R.id.officialNameText), v.findViewById(R.id.capitalText), v.findViewById(R.id.populationText), v.findViewById(R.id.areaText), v.findViewById(R.id.subregionText), v.findViewById(R.id.continentsText), v.findViewById(R.id.callingCodeText), v.findViewById(R.id.currenciesText), v.findViewById(R.id.languagesText), v.findViewById(R.id.timezonesText), v.findViewById(R.id.latLngText), v.findViewById(R.id.bordersText), v.findViewById(R.id.demonymText), v.findViewById(R.id.tldText), v.findViewById(R.id.cca2Text), v.findViewById(R.id.cca3Text), v.findViewById(R.id.ccn3Text),
            )
        }
    }
}
