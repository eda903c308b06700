/*
 * Groups the views of the country info screen, which are looked up once when inflate builds the
 * layout without a parent. The nested Toolbar bundles the back button and the title found in the
 * same tree. The get-only aliases return the same objects as etSearch, rvCountries and
 * adContainer, so code that uses either name works on the same view.
 */
package com.ralrilix.gps.navigation.direction.find.route.map.guide.pro.databinding

import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatEditText
import androidx.recyclerview.widget.RecyclerView
import com.ralrilix.gps.navigation.direction.find.route.map.guide.pro.R

/** Views of the country info screen (layout activity_country_info). */
class ParkingBinding(
    @JvmField val root: LinearLayout,
    @JvmField val toolbar: Toolbar,
    @JvmField val adContainer: LinearLayout,
    @JvmField val etSearch: AppCompatEditText,
    @JvmField val icVoiceSearch: ImageView,
    @JvmField val icCancel: ImageView,
    @JvmField val rvContinents: RecyclerView,
    @JvmField val rvCountries: RecyclerView,
    @JvmField val loadingView: View,
    @JvmField val emptyView: View,
    @JvmField val contentView: View,
) {
    /** The search field and the country grid under the names the list handlers use. */
    val searchEditText: AppCompatEditText get() = etSearch
    val recyclerView: RecyclerView get() = rvCountries
    /**
     * footerView is the ad container itself, not a separate view.
     */
    val footerView: View get() = adContainer

    /**
     * This is not a View; it holds the two views found by id in the screen's tree.
     */
    class Toolbar(@JvmField val btnBack: ImageView, @JvmField val tvTitle: TextView)

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): ParkingBinding {
            // With a null parent, the root's layout params take effect only once the caller
            // attaches it, for example through setContentView.
            val v = inflater.inflate(R.layout.activity_country_info, null, false)
            // The arguments are positional, and several of them share the View or ImageView type,
            // so a swapped pair still compiles and binds the wrong view.
            return ParkingBinding(
                v as LinearLayout, Toolbar(v.findViewById(R.id.btnBack), v.findViewById(R.id.tvTitle)),
                v.findViewById(R.id.adContainer), v.findViewById(R.id.etSearch), v.findViewById(R.id.icVoiceSearch),
                v.findViewById(R.id.icCancel), v.findViewById(R.id.rvContinents), v.findViewById(R.id.rvCountries),
                v.findViewById(R.id.loadingView), v.findViewById(R.id.emptyView), v.findViewById(R.id.contentView),
            )
        }
    }
}
