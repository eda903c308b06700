package app.handlers

import ads.InterstitialHelper
import androidx.appcompat.widget.AppCompatEditText
import app.countrydetail.CountryResponse
import callbacks.ClickCallback
import com.ralrilix.gps.navigation.direction.find.route.map.guide.pro.ui.activities.CountryInfoActivity
import config.AdIds

/**
 * kind 0 expects a CountryResponse and any other kind expects a String. A value of the wrong type
 * throws ClassCastException.
 */
class CountryInfoHandler(val activity: CountryInfoActivity, val kind: Int) :
    Function1<Any, kotlin.Unit> {
    override fun invoke(value: Any) {
        when (kind) {
            0 -> {
                val countryResponse = value as CountryResponse
                // The item click is passed to ClickCallback, which is handed to the interstitial
                // helper along with the selected country.
                InterstitialHelper.showInterstitial(
                    activity.screenContext(),
                    activity.hostActivity(),
                    AdIds.countryInfoInter,
                    "Country_Info_item_click",
                    ClickCallback(
                        28,
                        activity,
                        countryResponse
                    ),
                    "COUNTRY_INFO_CLICK_INTER_KEY",
                    AdIds.countryInfoInterAlt,
                    128
                )
            }

            else -> {
                val selectedContinent = value as String
                val binding = activity.binding
                // The current search text is passed along, so the continent filter and the text
                // filter apply together.
                activity.filterCountries(selectedContinent, (binding.searchEditText as AppCompatEditText).getText())
            }
        }
    }


}
