/*
 * Opens the tapped country's details screen once the interstitial flow ends, passing the country's
 * common name under CountryDetailsActivity.COUNTRY_NAME.
 */
package callbacks

import android.content.Intent
import ads.interstitial.AdEventListener
import app.countrydetail.CountryResponse
import com.ralrilix.gps.navigation.direction.find.route.map.guide.pro.ui.activities.CountryDetailsActivity
import com.ralrilix.gps.navigation.direction.find.route.map.guide.pro.ui.activities.CountryInfoActivity

/**
 * After the interstitial of a country tap (kind 28): opens the details of that country.
 */
class ClickCallback(val kind: Int, val activity: CountryInfoActivity, val country: CountryResponse) : AdEventListener {
    /**
     * Runs whether or not the ad was shown, so the details open either way; kind is never read
     * here.
     */
    override fun onAdFinished(shown: Boolean) {
        activity.startActivity(
            Intent(activity, CountryDetailsActivity::class.java)
                .putExtra(CountryDetailsActivity.COUNTRY_NAME, country.name?.common)
        )
    }
}
