/*
 * Saves an area through the repository and reports the outcome in a short toast worded by whether
 * the area is a parking spot.
 */
package app.area.history

import android.widget.Toast
import com.ralrilix.gps.navigation.direction.find.route.map.guide.pro.base.AppClass
import com.ralrilix.gps.navigation.direction.find.route.map.guide.pro.domain.models.AreaModel

/** Handles [SaveAreaEvent] — saves the area and shows a toast. */
internal suspend fun HistoryViewModel.saveArea(area: AreaModel) {
    val id = repository.saveArea(area)
    // An id of zero or below counts as failure; no toast appears when the app context is null.
    if (id > 0) {
        val msg = if (area.isParking) "Parking saved" else "Area saved"
        AppClass.appContext?.let { Toast.makeText(it, msg, Toast.LENGTH_SHORT).show() }
    } else {
        AppClass.appContext?.let { Toast.makeText(it, "Something went wrong", Toast.LENGTH_SHORT).show() }
    }
}
