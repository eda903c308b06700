/*
 * Handles two screen callbacks, chosen by kind. Kind 0 takes a clicked CountryResponse and asks
 * the interstitial controller to show an ad, passing a ClickCallback that carries the country. Any
 * other kind takes a continent name and refilters the list.
 */
package app.handlers

import app.ads.AdState
import androidx.appcompat.widget.AppCompatEditText
import app.countrydetail.CountryResponse
import callbacks.ClickCallback
import com.ralrilix.gps.navigation.direction.find.route.map.guide.pro.ui.activities.CountryInfoActivity

class CountryInfoHandler(val activity: CountryInfoActivity, val kind: Int) :
    Function1<Any, kotlin.Unit> {
    override fun invoke(value: Any) {
        when (kind) {
            0 -> {
                // The cast throws ClassCastException if kind 0 is given anything other than a
                // CountryResponse.
                val countryResponse = value as CountryResponse
                activity.interstitialController.requestShow(
                    activity.activityContext,
                    AdState.countryInfoItemClickInterEnable,
                    "Country_Info_item_click",
                    ClickCallback(
                        28,
                        activity,
                        countryResponse
                    ),
                    "COUNTRY_INFO_CLICK_INTER_KEY",
                    AdState.countryInfoInterCounter
                )
            }

            else -> {
                val selectedContinent = value as String
                val binding = activity.binding
                // The current search text is passed as well, so the filter receives both the
                // continent and the typed query.
                activity.filterCountries(selectedContinent, (binding.searchEditText as AppCompatEditText).getText())
            }
        }
    }


}
