package app.handlers

import app.mainscreen.LocationInfo
import com.google.android.gms.maps.model.LatLng
import com.ralrilix.gps.navigation.direction.find.route.map.guide.pro.ui.activities.MainActivity
import kotlinx.coroutines.flow.collectLatest

suspend fun collectMainScreenState(activity: MainActivity) {
    // Collecting starts the location updates. collectLatest cancels handling of a value that has
    // already been replaced.
    val viewModel = activity.viewModel
    viewModel.locationFlow.collectLatest {
        val address = viewModel.locationSource.getAddress(LatLng(it.latitude, it.longitude))
        lastSavedString(LocationInfo(address?.locality.orEmpty(), address?.countryName.orEmpty()))
    }
}
