/*
 * Runs one drawer or menu action on MainActivity, chosen by the integer mode fixed at
 * construction; because it is a Function0, it can be stored and invoked later. Modes 0 and 4 open
 * the premium screen, 1 opens a fixed store page in the browser, 2 builds a bottom-sheet rating
 * dialog, 3 shares a store link, 5 and 6 open other screens, and any other value only closes the
 * drawer. Every mode except 0 closes the drawer.
 */
package app.handlers

import android.content.Intent
import android.view.View
import android.widget.RatingBar
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import ads.interstitial.ActionLambda
import app.databinding.ConfiguredRequest
import app.drawer.DrawerMenuActions
import app.home.adapters.ItemClickHandler as ViewActionClickListener
import androidx.viewbinding.ViewBindings
import com.google.android.material.bottomsheet.BottomSheetDialog
import app.maps.openUrlInBrowser
import app.maps.shareText
import com.airbnb.lottie.LottieAnimationView
import com.ralrilix.gps.navigation.direction.find.route.map.guide.pro.R
import com.ralrilix.gps.navigation.direction.find.route.map.guide.pro.ui.activities.LanguagesActivity
import com.ralrilix.gps.navigation.direction.find.route.map.guide.pro.ui.activities.MainActivity
import com.google.android.material.imageview.ShapeableImageView

class MainMenuAction(
    private val activity: MainActivity,
    private val mode: Int,
) : Function0<Unit> {
    override fun invoke() {
        when (mode) {
            0 -> {
                activity.openPremium()
            }
            1 -> {
                openUrlInBrowser(activity, "https://play.google.com/store/apps/developer?id=Example+Developer&hl=en&gl=US")
                activity.closeDrawer()
            }
            2 -> {
                activity.closeDrawer()
                // Rating dialog layout; every required child is looked up before the dialog is built
                val view = activity.layoutInflater.inflate(2131558630, null, false)
                // missingId always holds the ID of the child being checked, so if any nested
                // lookup returns null the code falls through to the throw with that child's ID.
                var missingId = 2131361836
                if ((ViewBindings.findChildViewById<View>(view, 2131361836) as AppCompatTextView?) != null) {
                    missingId = 2131361837
                    if ((ViewBindings.findChildViewById<View>(view, 2131361837) as AppCompatTextView?) != null) {
                        missingId = 2131361996
                        val btnRate = ViewBindings.findChildViewById<View>(view, 2131361996) as AppCompatButton?
                        if (btnRate != null) {
                            missingId = 2131362266
                            if ((ViewBindings.findChildViewById<View>(view, 2131362266) as ShapeableImageView?) != null) {
                                missingId = 2131362315
                                val lottieRating = ViewBindings.findChildViewById<View>(view, 2131362315) as LottieAnimationView?
                                if (lottieRating != null) {
                                    missingId = 2131362658
                                    val ratingBar = ViewBindings.findChildViewById<View>(view, 2131362658) as RatingBar?
                                    if (ratingBar != null) {
                                        // The inflated root itself becomes the dialog content; if
                                        // the root were not a ConstraintLayout, this cast would
                                        // throw ClassCastException.
                                        val layout = view as ConstraintLayout
                                        // The request bundles the found views so the rating
                                        // listener and the rate button's action share the same
                                        // instances.
                                        val request = ConfiguredRequest(layout, btnRate, lottieRating, ratingBar)
                                        val dialog = BottomSheetDialog(activity.activityContext)
                                        dialog.setContentView(layout)
                                        dialog.setCancelable(true)
                                        dialog.setCanceledOnTouchOutside(true)

                                        // Each rating change shows or hides the animation view
                                        // through RatingChangeListener, which shows it only for
                                        // ratings above 3.
                                        ratingBar.setOnRatingBarChangeListener(RatingChangeListener(request))
                                        // The rate button goes through ActionLambda, which also
                                        // gets the activity and dialog, wrapped in
                                        // ItemClickHandler with fixed modes 1 and 8.
                                        val clickLambda = ActionLambda(request, activity, dialog, 1)
                                        btnRate.setOnClickListener(ViewActionClickListener(8, btnRate, clickLambda))

                                        // Returning here skips the throw below, which is reached
                                        // only when a required child is missing.
                                        dialog.show()
                                        return
                                    }
                                }
                            }
                        }
                    }
                }
                // The exception message names the resource entry of the first child whose lookup
                // returned null.
                val resourceName = view.resources.getResourceName(missingId)
                throw NullPointerException("Missing required view with ID: " + resourceName)
            }
            3 -> {
                activity.closeDrawer()
                val url = buildString {
                    append("https://play.google.com/store/apps/details?id=")
                    append(activity.packageName)
                }
                // The message embeds the app name and a store link built from this package's name;
                // trimIndent drops the raw string's common indentation and its blank first and
                // last lines.
                shareText(
                    activity,
                    """
                  
                    Let me recommend you this ${activity.getString(R.string.app_name)}
                    
                    $url
                    """.trimIndent(),
                    activity.getString(R.string.app_name),
                )
            }
            4 -> {
                activity.closeDrawer()
                activity.openPremium()
            }
            5 -> {
                activity.closeDrawer()
                DrawerMenuActions.openFromDrawer(activity)
            }
            6 -> {
                activity.closeDrawer()
                // Going through the activity's result launcher delivers the languages screen's
                // result to MainActivity's registered callback; the extra tells that screen it was
                // opened from here.
                activity.activityResultLauncher.launch(
                    Intent(
                        activity.activityContext,
                        LanguagesActivity::class.java,
                    ).putExtra("fromScreen", "fromLocalization"),
                )
            }
            else -> {
                // Unknown modes still close the drawer, so a stray value has no other effect.
                activity.closeDrawer()
            }
        }
    }
}
