package app.handlers

import P7.l_2
import app.nativead.BaseActivity
import com.ralrilix.gps.navigation.direction.find.route.map.guide.pro.ui.activities.MainActivity
import com.ralrilix.gps.navigation.direction.find.route.map.guide.pro.ui.activities.NearByActivity

class ItemSpanSizeLookup(val activity: BaseActivity<*>, val mode: Int) : l_2() {

    // Ad rows take the full width of the three-column grid
    override fun i(position: Int): Int {
        return when (mode) {
            0 -> {
                // Mode 0 requires a MainActivity and every other mode a NearByActivity; a mismatch
                // throws ClassCastException.
                val adapter = (activity as MainActivity).mainItemsAdapter
                when (adapter.currentList[position].type) {
                    "DisplayNativeAd" -> 3
                    else -> 1
                }
            }
            else -> {
                val mainItem = (activity as NearByActivity).nearByAdapter().currentList[position]
                when {
                    // Only plain entries take one column; category headers and native ads span the
                    // full row.
                    !mainItem.showCategory && mainItem.category != "NativeAd" -> 1
                    else -> 3
                }
            }
        }
    }
}
