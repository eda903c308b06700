package app.tasks

import app.content.ContentSource
import app.databinding.ActivityBinding
import app.databinding.ActivityMainBinding
import app.databinding.OnBoardingBinding
import app.databinding.SpeedometerBinding
import app.viewmodels.MainViewModel
import app.viewmodels.SpeedometerEvent
import app.home.adapters.HorizontalCardHolder
import app.home.adapters.ListItemHolder
import app.billing.TaggedAdapter
import app.billing.TypedCallbackAdapter
import app.home.adapters.HomeAdapter
import app.location.LocationSource
import app.location.LocationUpdateCallback
import app.weather.WeatherViewModel
import app.ads.AdState
import app.models.IconTextItem
import app.net.ParsedUrl
import ads.interstitial.InterstitialManager
import Z8.x_2
import Z8.y_2
import H8.c0_2
import a9.w_2
import o1.f_2
import kotlin.coroutines.CoroutineContext
import kotlin.jvm.internal.e_2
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
import io.ktor.utils.io.G_2
import kotlinx.serialization.json.internal.JsonException

// Runs one of several small actions; kind selects which one and how first/second are used
class ActionRunner ( val kind: Int, val first: Any?, val second: Any? ) : () -> Any? {
 override fun invoke(): Any? {
 when (kind) {

 0 -> {
 val scope = c0_2.a
 val content = second as ContentSource
 val block = StateBlock(content, null)
 return G_2.v(scope, first as CoroutineContext, block, 2).a
 }

 // Path part of the URL, between the host and any query or fragment
 1 -> {
 // An empty list gives "" whatever the URL is.
 if (!(first as ArrayList<*>).isEmpty()) {
 val request = second as ParsedUrl
 val pathStart = request.urlString.indexOf('/', request.protocol.name.length + 3)
 if (pathStart != -1) {
 val urlString = request.urlString
 val pathEnd = urlString.indexOfAny(charArrayOf('?', '#'), pathStart, false)
 val path: String
 if (pathEnd == -1) {
 path = urlString.substring(pathStart)
 return path
 }
 path = urlString.substring(pathStart, pathEnd)
 return path
 }
 }
 // This is also reached when no '/' follows the host.
 return ""
 }

 2 -> {
 (first as LocationSource).client.removeLocationUpdates(second as LocationUpdateCallback)
 return Unit
 }

 3 -> {
 val adapterPosition = (first as ListItemHolder).adapterPosition
 // A negative position means the holder is not bound to an item, so the click is ignored.
 if (adapterPosition < 0) return Unit
 val adapter = second as HomeAdapter
 // Only a null context returns early; a context of another type throws ClassCastException.
 val activity = (adapter.context as FamousPlacesActivity?) ?: return Unit
 activity.onItemClick(adapterPosition, adapter.getItemAt(adapterPosition) as IconTextItem, null, null)
 return Unit
 }

 4 -> {
 val adapterPosition = (first as HorizontalCardHolder).adapterPosition
 if (adapterPosition < 0) return Unit
 val adapter = second as HomeAdapter
 val activity = (adapter.context as MainActivity?) ?: return Unit
 activity.onItemClick(adapterPosition, adapter.getItemAt(adapterPosition) as MainItemsModel, null, null)
 return Unit
 }

 5 -> {
 val serializer = (first as y_2)
 val enums = serializer.a
 val length = enums.size
 val name = (second as String)
 val descriptor: Z8.c0_2 = x_2(name, length)

 // Adds one element per constant, in array order. The descriptor is sized to that count up front.
 for (e in enums) {
 descriptor.j(e.name, false)
 }

 return descriptor
 }

 6 -> {
 val map = LinkedHashMap<String, Int>()
 val json = second as a9.d_2
 val descriptor = first as X8.g_2
 b9.r_2.n(descriptor, json)

 val count = descriptor.d()
 for (i in 0 until count) {
 val matches: List<w_2> = descriptor.f(i).filterIsInstance<w_2>()
 // Elements with no names annotation, or more than one, add no alternative names.
 val jsonNames = if (matches.size == 1) matches.get(0) else null
 if (jsonNames == null) continue

 val names = jsonNames.names
 if (names == null) continue
 for (name in names) {
 val label = if (descriptor.kind == X8.j_2.e) "enum value" else "property"
 // This throws if a name is already mapped, including when one element lists the same name twice.
 if (map.containsKey(name)) {
 val message = "The suggested name '" + name + "' for " + label + " " + descriptor.e(i) + " is already one of the names for " + label + " " + descriptor.e(map.getValue(name)) + " in " + descriptor
 throw JsonException(message)
 }

 map.put(name, i)
 }
 }

 // Returns the shared empty map when no names were collected.
 return if (map.isEmpty()) emptyMap<String, Int>() else map
 }

 7 -> {
 val binding = first as ActivityBinding
 // A blank destination only shows a toast; otherwise the source fields become visible and the
 // start button is hidden.
 val blank = (binding.destinationInput as TextInputEditText).getText().toString().trim().isBlank()
 val context: Context = second as NavigationScreen
 if (!blank) {
 val views = arrayOf<View>(
 binding.sourceLabel as MaterialTextView,
 binding.sourceCard as MaterialCardView,
 binding.sourceInput as TextInputEditText
 )
 for (index in 0 until 3) {
 views[index].setVisibility(View.VISIBLE)
 }
 val startButton: View = binding.btnStartNavigation as MaterialButton
 startButton.setVisibility(View.GONE)
 val string = context.getString(2131952509)
 (binding.titleText as MaterialTextView).text = string
 } else {
 val string = context.getString(2131951852)
 Toast.makeText(context, string, Toast.LENGTH_SHORT).show()
 }
 return Unit
 }

 8 -> {
 val pager = (first as OnBoardingBinding).viewPager
 // Page index 2 never advances the pager. A loaded ad is shown first; otherwise one is loaded and
 // shown unless loading is in progress or ads are skipped; failing both, goNext runs directly.
 if (pager.getCurrentItem() == 2) {
 val activity = second as OnBoardingActivity
 if (activity.getAdHolder().loadedAd != null) {
 val adapter = TaggedAdapter(activity, 18)
 activity.getAdHolder().showAd(activity.getAdContext(), AdState.INTERSTITIAL, adapter)
 } else if (!activity.getAdHolder().isLoading && !activity.skipAds) {
 val adapter2 = TypedCallbackAdapter(activity, 15)
 InterstitialManager.loadAndShow(
 activity.getInterstitialManager(), activity.getAdContext(), AdState.INTERSTITIAL, "OnBoarding_Screen",
 adapter2, "FIRST_CLICK_INTER_KEY", 0L
 )
 } else {
 activity.goNext(activity.skipAds)
 }
 } else {
 pager.setCurrentItem(pager.getCurrentItem() + 1)
 }
 return Unit
 }

 9 -> {
 val activity = first as SpeedometerActivity
 val wasTracking = activity.isTracking
 activity.isTracking = !wasTracking
 val binding = second as SpeedometerBinding
 // This is computed from the old value, so the button is visible exactly when tracking was just
 // turned on.
 binding.actionButton.visibility = if (!wasTracking) View.VISIBLE else View.GONE
 val tracking = activity.isTracking
 val viewModel = activity.viewModel
 if (tracking) {
 binding.actionButton.setText(activity.getString(2131952201))
 val string = activity.getString(2131952326)
 binding.statusText.setText(string)
 (viewModel.value as MainViewModel).startTracking(SpeedometerEvent.START)
 } else {
 val activityBinding = activity.binding
 val locationSource = (viewModel.value as MainViewModel).locationSource
 val callback = locationSource.callback
 // With no callback registered, there are no updates to remove.
 if (callback != null) {
 locationSource.client.removeLocationUpdates(callback)
 }
 val button = activityBinding.actionButton
 button.setVisibility(View.GONE)
 val gauge = activityBinding.speedGauge
 gauge.setWithTremble(false)
 // The gauge is reset to zero without tremble before its state is cleared.
 gauge.setSpeedAt(0.0f)
 button.setText(activity.getString(2131952201))
 val string = activity.getString(2131952318)
 activityBinding.statusText.setText(string)
 activity.hasStarted = false
 activity.isTracking = false
 activity.startLocation = null
 val string1 = activity.getString(2131951798)
 activityBinding.infoText.setText(string1)
 gauge.i_2 = gauge.k
 gauge.b()
 gauge.k()
 }
 return Unit
 }

 10 -> {
 val activity = first as AreaCalculatorActivity
 // The handler is created once on the main looper and reused by later calls.
 if (activity.mHandler == null) {
 val mainLooper = Looper.getMainLooper()

 activity.mHandler = Handler(mainLooper)
 }
 val handler = activity.mHandler!!
 val binding = second as ActivityBinding
 // The posted work runs 500 ms later on the main thread.
 handler.postDelayed(
 com.unity3d.services.ads.operation.show.b_2(7, activity, binding), 500L
 )
 return Unit
 }

 11 -> {
 val left = first as f_2
 val right = second as e_2
 return a.a_2.t(Pair(left, right))
 }

 else -> {
 val activity = first as WeatherActivity
 (activity.viewModel.value as WeatherViewModel).loadWeather()
 ((second as ActivityMainBinding).messageText as MaterialTextView).text = activity.getString(2131951964)
 return Unit
 }
 }
 }

}
