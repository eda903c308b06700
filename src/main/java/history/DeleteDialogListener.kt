package history

import android.content.DialogInterface
import app.area.history.DeleteHistoryEvent
import app.area.history.OpenAreaEvent
import com.ralrilix.gps.navigation.direction.find.route.map.guide.pro.domain.models.AreaModel
import com.ralrilix.gps.navigation.direction.find.route.map.guide.pro.ui.activities.area.HistoryActivity

/**
 * Positive button of the history delete dialog: deletes [item], or with [isAll] every saved area
 * (rows that are not parking spots). The calculator is told through the screen's result.
 */
class DeleteDialogListener(
    private val dialog: DialogInterface,
    private val activity: HistoryActivity,
    private val item: AreaModel,
    private val isAll: Boolean
) : DialogInterface.OnClickListener {
    override fun onClick(d: DialogInterface?, which: Int) {
        activity.viewModel.handleEvent(if (isAll) OpenAreaEvent(false) else DeleteHistoryEvent(item.areaId))
        activity.resultSet = true
        dialog.dismiss()
    }
}
