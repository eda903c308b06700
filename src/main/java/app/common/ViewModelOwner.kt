package app.common

import app.area.history.AreaUtils
import app.area.history.SaveAreaEvent
import com.ralrilix.gps.navigation.direction.find.route.map.guide.pro.domain.models.AreaModel
import com.ralrilix.gps.navigation.direction.find.route.map.guide.pro.ui.activities.area.AreaCalculatorActivity
import app.ads.AdState

/**
 * Submit of the "save area" sheet (kind 20; the same body stands as id 20 of
 * app.database.DispatchFunction): saves the drawn points under the entered name, in place of the
 * history entry when the calculator was opened from history.
 */
class ViewModelOwner(private val target: Any, private val kind: Int) : (String) -> Unit {
    override fun invoke(v: String) {
        val activity = target as AreaCalculatorActivity
        // Strips the label, so "Area: 120.00 (m²)" becomes "120.00 (m²)".
        val unit = activity.binding.tvAreaValue.text.toString().replace("Area: ", "")
        val history = AdState.selectedArea
        val model = if (activity.fromHistory && history != null) {
            AreaModel(history.areaId, v, unit, areaLatLngList = AreaUtils.points)
        } else {
            AreaModel(areaTitle = v, totalArea = unit, areaLatLngList = AreaUtils.points)
        }
        activity.historyViewModel.handleEvent(SaveAreaEvent(model))
    }
}
