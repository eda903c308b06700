package app.handlers

import androidx.recyclerview.widget.GridLayoutManager
import app.di.InjectedActivity
import com.ralrilix.gps.navigation.direction.find.route.map.guide.pro.domain.models.MainItemsModel
import com.ralrilix.gps.navigation.direction.find.route.map.guide.pro.domain.models.NearByModel
import com.ralrilix.gps.navigation.direction.find.route.map.guide.pro.ui.activities.MainActivity
import com.ralrilix.gps.navigation.direction.find.route.map.guide.pro.ui.activities.NearByActivity

class ItemSpanSizeLookup(val activity: InjectedActivity, val mode: Int) : GridLayoutManager.SpanSizeLookup() {

    // Ad rows take the full width of the three-column grid
    override fun getSpanSize(position: Int): Int {
        return when (mode) {
            0 -> {
                // Mode 0 requires a MainActivity and every other mode a NearByActivity; a mismatch
                // throws ClassCastException.
                val adapter = (activity as MainActivity).mainItemsAdapter
                when ((adapter.currentList[position] as MainItemsModel).type) {
                    "DisplayNativeAd" -> 3
                    else -> 1
                }
            }
            else -> {
                val mainItem = (activity as NearByActivity).nearByAdapter().currentList[position] as NearByModel
                when {
                    // Only plain entries take one column; category headers and native ads span the
                    // full row of the two-column grid.
                    !mainItem.showCategory && mainItem.category != "NativeAd" -> 1
                    else -> 2
                }
            }
        }
    }
}
