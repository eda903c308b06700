/*
 * Builds the currency converter's widgets: inflate finds each one by id in the inflated layout,
 * and input and etSearch are further names for the amount field.
 */
package app.location

import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatEditText
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.button.MaterialButton
import com.ralrilix.gps.navigation.direction.find.route.map.guide.pro.R

/** Views of the currency converter (layout activity_currency). */
class CurrencyBinding(
    @JvmField val root: LinearLayout,
    @JvmField val btnBack: ImageView,
    @JvmField val btnAdd: MaterialButton,
    @JvmField val btnFrom: MaterialButton,
    @JvmField val etValue: AppCompatEditText,
    @JvmField val rvResults: RecyclerView,
    @JvmField val adContainer: LinearLayout,
) {
    /** The amount field, as the amount watcher names it; the search field is the picker's. */
    val input: AppCompatEditText get() = etValue
    /**
     * This is the same view as etValue and input, typed only as View.
     */
    val etSearch: View get() = etValue

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): CurrencyBinding {
            // No parent is given, so the root comes back unattached, with no layout params from a
            // parent.
            val v = inflater.inflate(R.layout.activity_currency, null, false)
            // The cast throws ClassCastException if the layout's root is not a LinearLayout.
            return CurrencyBinding(
                v as LinearLayout, v.findViewById(R.id.btnBack), v.findViewById(R.id.btnAdd), v.findViewById(R.id.btnFrom),
                v.findViewById(R.id.etValue), v.findViewById(R.id.rvResults), v.findViewById(R.id.adContainer),
            )
        }
    }
}
