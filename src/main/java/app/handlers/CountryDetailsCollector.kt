/*
 * Feeds the activity view model's details flow into a UiStateCollector that writes into the given
 * view holder for this country.
 */
package app.handlers

import androidx.lifecycle.flowWithLifecycle
import com.ralrilix.gps.navigation.direction.find.route.map.guide.pro.ui.activities.CountryDetailsActivity
import app.countrydetail.CountryViewHolder as CountryDetailsBinding
import app.database.UiStateCollector

class CountryDetailsCollector(
    val activity: CountryDetailsActivity,
    val viewHolder: CountryDetailsBinding,
    val countryName: String
) {
    // Collects the view model's details flow, bound to the activity lifecycle
    public suspend fun collect() {
        val viewModel = activity.viewModel
        val lifecycle = activity.lifecycle
        // flowWithLifecycle pauses upstream collection whenever the lifecycle falls below STARTED
        // and resumes it on return.
        val detailsFlow = viewModel.detailsFlow.flowWithLifecycle(lifecycle)
        detailsFlow.collect(UiStateCollector(5, viewHolder, countryName))
    }
}
