/*
 * ActionRunner is a callable object whose invoke branches on kind and casts first and second to
 * the types that branch expects, then drives UI and activity state for location updates, list item
 * clicks, navigation input, onboarding, the speedometer, area map sharing and weather. Each branch
 * reads and writes fields owned by the activity or binding it receives, such as isTracking,
 * mHandler or the pager position, so repeated runs see earlier changes. Every branch returns Unit.
 */
package app.tasks

import databinding.ActivityNavigationBinding as ActivityBinding
import com.ralrilix.gps.navigation.direction.find.route.map.guide.pro.databinding.ActivityMainBinding
import databinding.OnBoardingBinding
import databinding.SpeedometerBinding
import databinding.ActivityAreaCalculatorBinding
import app.home.adapters.HorizontalCardHolder
import app.home.adapters.ListItemHolder
import app.billing.TaggedAdapter
import app.billing.TypedCallbackAdapter
import app.home.adapters.HomeAdapter
import app.location.LocationSource
import app.location.LocationUpdateCallback
import app.ads.AdState
import models.FamousPlacesModel as IconTextItem
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.Toast
import com.ralrilix.gps.navigation.direction.find.route.map.guide.pro.domain.models.MainItemsModel
import com.ralrilix.gps.navigation.direction.find.route.map.guide.pro.ui.activities.FamousPlacesActivity
import com.ralrilix.gps.navigation.direction.find.route.map.guide.pro.ui.activities.MainActivity
import com.ralrilix.gps.navigation.direction.find.route.map.guide.pro.ui.activities.NavigationScreen
import com.ralrilix.gps.navigation.direction.find.route.map.guide.pro.ui.activities.OnBoardingActivity
import com.ralrilix.gps.navigation.direction.find.route.map.guide.pro.ui.activities.SpeedometerActivity
import com.ralrilix.gps.navigation.direction.find.route.map.guide.pro.ui.activities.area.AreaCalculatorActivity
import com.ralrilix.gps.navigation.direction.find.route.map.guide.pro.ui.activities.weather.WeatherActivity
import com.google.android.material.button.MaterialButton
import com.google.android.material.card.MaterialCardView
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textview.MaterialTextView

// Runs one of several small actions; kind selects which one and how first/second are used. Kinds 0,
// 1, 5, 6 and 11 copy Ktor / kotlinx-serialization internals; they stand in ActionRunnerLibraryKinds.kt,
// left out of the build.
class ActionRunner ( val kind: Int, val first: Any?, val second: Any? ) : () -> Any? {
 /**
  * A first or second of the wrong type for the given kind throws ClassCastException, because every
  * branch casts without checking.
  */
 override fun invoke(): Any? {
 when (kind) {

 2 -> {
 (first as LocationSource).client.removeLocationUpdates(second as LocationUpdateCallback)
 return Unit
 }

 3 -> {
 val adapterPosition = (first as ListItemHolder).adapterPosition
 // A negative adapter position means the holder has no current item, so nothing is dispatched
 // rather than calling getItemAt with an index such as -1.
 if (adapterPosition < 0) return Unit
 val adapter = second as HomeAdapter
 // A null context returns early, but a non-null context that is not a FamousPlacesActivity throws
 // on the cast.
 val activity = (adapter.context as FamousPlacesActivity?) ?: return Unit
 activity.onItemAction(adapterPosition, adapter.getItemAt(adapterPosition) as IconTextItem, null, null)
 return Unit
 }

 4 -> {
 val adapterPosition = (first as HorizontalCardHolder).adapterPosition
 if (adapterPosition < 0) return Unit
 val adapter = second as HomeAdapter
 // Unlike kind 3, this branch reaches the activity through the adapter's listener rather than its
 // context.
 val activity = (adapter.listener as MainActivity?) ?: return Unit
 activity.onItemAction(adapterPosition, adapter.getItemAt(adapterPosition) as MainItemsModel, null, null)
 return Unit
 }

 7 -> {
 val binding = first as ActivityBinding
 // The text is trimmed before the blank check, so a destination of only spaces counts as blank and
 // leads to the toast branch.
 val blank = (binding.destinationInput as TextInputEditText).getText().toString().trim().isBlank()
 val context: Context = second as NavigationScreen
 if (!blank) {
 val views = arrayOf<View>(
 binding.sourceLabel as MaterialTextView,
 binding.sourceCard as MaterialCardView,
 binding.originInput as TextInputEditText
 )
 // The source label, card and origin input are made visible together, so the origin field appears
 // only after a destination is entered.
 for (index in 0 until 3) {
 views[index].setVisibility(View.VISIBLE)
 }
 val startButton: View = binding.startButton as MaterialButton
 startButton.setVisibility(View.GONE)
 val string = context.getString(2131952509)
 binding.toolbar.titleText.text = string
 } else {
 val string = context.getString(2131951852)
 Toast.makeText(context, string, Toast.LENGTH_SHORT).show()
 }
 return Unit
 }

 8 -> {
 val pager = (first as OnBoardingBinding).vpPager
 // Page index 2 never advances the pager. A loaded ad is shown first; otherwise one is loaded and
 // shown unless loading is in progress or ads are skipped; failing both, the main screen opens directly.
 if (pager.getCurrentItem() == 2) {
 val activity = second as OnBoardingActivity
 if (activity.interstitialSplashController.interstitialAd != null) {
 val adapter = TaggedAdapter(activity, 18)
 activity.interstitialSplashController.requestShow(activity.activityContext, AdState.isBoardingInterEnable, adapter)
 } else if (!activity.interstitialSplashController._loading && !activity.afterAdShow) {
 val adapter2 = TypedCallbackAdapter(activity, 15)
 activity.interstitialController.requestShow(
 activity.activityContext, AdState.isBoardingInterEnable, "OnBoarding_Screen",
 adapter2, "FIRST_CLICK_INTER_KEY", 0L
 )
 } else {
 activity.openMainActivity(activity.afterAdShow)
 }
 } else {
 // Pages 0 and 1 advance by one, so page 2 is reached and then handled by the branch above.
 pager.setCurrentItem(pager.getCurrentItem() + 1)
 }
 return Unit
 }

 9 -> {
 val activity = first as SpeedometerActivity
 // The old value is kept because the button visibility follows it. Starting from false shows the
 // button, and starting from true hides it.
 val wasTracking = activity.isTracking
 activity.isTracking = !wasTracking
 val binding = second as SpeedometerBinding
 binding.actionButton.visibility = if (!wasTracking) View.VISIBLE else View.GONE
 val tracking = activity.isTracking
 val viewModel = activity.viewModel
 if (tracking) {
 binding.actionButton.setText(activity.getString(2131952201))
 val string = activity.getString(2131952326)
 binding.statusText.setText(string)
 activity.startTracking()
 } else {
 val activityBinding = activity.binding
 val locationSource = viewModel.locationSource
 val callback = locationSource.callback
 // Location updates are removed only when a callback was registered, so a null callback skips the
 // client call.
 if (callback != null) {
 locationSource.client.removeLocationUpdates(callback)
 }
 val button = activityBinding.actionButton
 button.setVisibility(View.GONE)
 val gauge = activityBinding.speedometer
 gauge.setWithTremble(false)
 gauge.setSpeedAt(0.0f)
 button.setText(activity.getString(2131952201))
 val string = activity.getString(2131952318)
 activityBinding.statusText.setText(string)
 activity.stopTracking()
 // isTracking is written false again after stopTracking, and lastLocation is cleared so a later
 // start does not reuse a stale fix.
 activity.isTracking = false
 activity.lastLocation = null
 val string1 = activity.getString(2131951798)
 activityBinding.infoText.setText(string1)
 }
 return Unit
 }

 10 -> {
 val activity = first as AreaCalculatorActivity
 // The handler is created once on the main looper and stored on the activity, so later runs reuse
 // it.
 if (activity.mHandler == null) {
 val mainLooper = Looper.getMainLooper()

 activity.mHandler = Handler(mainLooper)
 }
 val handler = activity.mHandler!!
 val binding = second as ActivityAreaCalculatorBinding
 // After 500 ms the progress bar is hidden. If googleMap is null, no snapshot is taken and nothing
 // is shared.
 handler.postDelayed(
 { binding.progressBar.visibility = View.GONE; activity.googleMap?.snapshot { activity.shareBitmap(it) } }, 500L
 )
 return Unit
 }

 else -> {
 // Every kind other than 2, 3, 4, 7, 8, 9 and 10 reaches this branch. It starts a weather load and
 // then sets the message text.
 val activity = first as WeatherActivity
 activity.viewModel.loadWeather()
 ((second as ActivityMainBinding).messageText as MaterialTextView).text = activity.getString(2131951964)
 return Unit
 }
 }
 }
}
