/*
 * Runs one of two UI actions when invoked, chosen by kind. Kind 0 closes a loading dialog held in
 * target and then shows an interstitial through the InterstitialAdManager passed as extra. Any
 * other kind reads a star rating from a bottom sheet: an empty rating shows a toast, four stars or
 * more closes the sheet and opens the app's store page, and a lower rating thanks the user and
 * closes the sheet after a delay. The untyped fields are cast in the companion functions, so each
 * kind needs matching object types.
 */
package ads.interstitial

import android.os.Handler
import android.os.Looper
import android.widget.RatingBar
import android.widget.Toast
import app.databinding.ConfiguredRequest
import com.ralrilix.gps.navigation.direction.find.route.map.guide.pro.R
import com.ralrilix.gps.navigation.direction.find.route.map.guide.pro.ui.activities.MainActivity
import com.google.android.material.bottomsheet.BottomSheetDialog as AreaBottomSheetDialog
import app.di.InjectedActivity as ActivityHelper
import app.maps.openUrlInBrowser as openUrl

class ActionLambda(
    val target: Any,
    val activity: ActivityHelper,
    val extra: Any,
    val kind: Int
) : () -> Unit {
    /**
     * Only 0 selects the ad path, so 1, 2 or -1 all submit a rating.
     */
    override fun invoke() {
        when (kind) {
            0 -> dismissAndShow(
                this.target,
                this.activity,
                this.extra
            )
            else -> submitRating(
                this.target,
                this.activity,
                this.extra
            )
        }
    }

    companion object {
        /**
         * binding and activity are cast before anything runs, but dialog is cast only once a
         * rating is set, so an empty rating never touches dialog.
         */
        fun submitRating(binding: Any, activity: ActivityHelper, dialog: Any) {
            val ratingBar = (binding as ConfiguredRequest).ratingBar as RatingBar
            val numStars = ratingBar.rating
            val activityObj = activity as MainActivity
            // A rating of zero means no star was picked, so the sheet stays open and the user can
            // choose again.
            if (numStars <= 0f) {
                val string = activityObj.getString(R.string.rating_empty_review)
                Toast.makeText(activityObj, string, Toast.LENGTH_SHORT).show()
            } else {
                val v = ratingBar.rating
                val areaBottomSheetDialogObj = dialog as AreaBottomSheetDialog
                // A rating of 4.0 or more, such as 4.5, leads to the store page, while 3.5 or less
                // takes the thank-you path.
                if (v >= 4.0f) {
                    // The sheet is dismissed only while the activity is alive and the sheet is
                    // showing, and the store page opens in either case.
                    if (activityObj.isFinishing || !areaBottomSheetDialogObj.isShowing) {
                    } else {
                        areaBottomSheetDialogObj.dismiss()
                    }
                    openUrl(
                        activityObj,
                        "https://play.google.com/store/apps/details?id=" + activityObj.packageName
                    )
                } else {
                    val string2 = activityObj.getString(R.string.rating_thankyou_msg)
                    Toast.makeText(activityObj, string2, Toast.LENGTH_SHORT).show()
                    // The handler is created on first use and then reused, bound to the main
                    // looper so the delayed dismiss runs on the UI thread.
                    if (activityObj.mHandler == null) {
                        activityObj.mHandler = Handler(Looper.getMainLooper())
                    }
                    val handler = activityObj.mHandler
                        ?: throw UninitializedPropertyAccessException("lateinit property mHandler has not been initialized")
                    // The sheet closes one second after the thank-you toast appears.
                    handler.postDelayed({ areaBottomSheetDialogObj.dismiss() }, 1000L)
                }
            }
        }

        fun dismissAndShow(state: Any, activity: ActivityHelper, owner: Any) {
            val adLoadState = state as AdLoadTask
            // A failure to close the loading dialog is swallowed so the ad is still shown.
            try {
                adLoadState.dismiss(activity)
            } catch (e: Exception) {
            }
            (owner as InterstitialAdManager).show(activity)
        }
    }
}
