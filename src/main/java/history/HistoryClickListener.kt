package history

import android.view.View
import com.ralrilix.gps.navigation.direction.find.route.map.guide.pro.domain.models.AreaModel
import com.ralrilix.gps.navigation.direction.find.route.map.guide.pro.ui.activities.area.HistoryActivity

/** History screen buttons: 0 back (result and close), any other value asks to delete every saved area. */
class HistoryClickListener(private val activity: HistoryActivity, private val mode: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        if (mode == 0) activity.handleBackPress() else activity.showDeleteDialog(AreaModel(), true)
    }
}
