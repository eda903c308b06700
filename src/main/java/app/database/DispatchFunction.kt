/*
 * Implements a one-argument function whose id picks the work, so one class can serve many
 * callbacks. The chosen branch casts target and the argument, then acts on an activity, binding or
 * collection. Branch 19 checks an app update result from a splash screen and either starts a
 * flexible update or falls back to requesting consent. Branch 20 saves an area to history.
 */
package app.database

import app.ads.AdState
import com.google.android.play.core.appupdate.AppUpdateInfo
import com.google.android.play.core.appupdate.AppUpdateOptions
import com.google.android.play.core.install.model.AppUpdateType
import com.ralrilix.gps.navigation.direction.find.route.map.guide.pro.domain.models.AreaModel
import com.ralrilix.gps.navigation.direction.find.route.map.guide.pro.ui.activities.SplashAppActivity
import com.ralrilix.gps.navigation.direction.find.route.map.guide.pro.ui.activities.area.AreaCalculatorActivity
import com.ralrilix.gps.navigation.direction.find.route.map.guide.pro.ui.activities.gps_time.GpsTimeActivity
import app.area.history.SaveAreaEvent
import app.area.history.AreaUtils
import databinding.ActivityGpsTimeBinding as GpsTimeBinding
import com.ralrilix.gps.navigation.direction.find.route.map.guide.pro.databinding.ActivityNearByBinding

/**
 * Routes many callbacks through one function object: id picks the branch, and each branch casts
 * target to the type it needs, so a mismatched target and id throws ClassCastException. Ids 0–2,
 * 4–16, 22 and 26–28 (library internals and two unclear glue bodies), and 17 and the default
 * (speech text into app.binding.ActivityBinding, which no file has; nothing constructs them) stand in
 * DispatchFunctionLibraryKinds.kt, left out of the build.
 */
class DispatchFunction(val target: Any?, val id: Int) :
    (Any?) -> Any? {

    /**
     * The argument v1 is ignored by branches 3, 23 and 24. The other branches cast it to the type
     * they expect.
     */
    override fun invoke(v1: Any?): Any? {
        // Branches 3 and 21 return a value. Every other branch, including unknown ids, returns
        // Unit.
        return when (id) {
            3 -> {
                // If the target is not a zero-argument function, this throws. The result of
                // calling it is returned unchanged.
                target as () -> Any?
                target.invoke()
            }
            18 -> {
                target as ActivityNearByBinding
                // A null or non-String argument throws here, before the text field is touched.
                val v = v1 as String
                target.searchInput.setText(v)
                Unit
            }
            19 -> {
                target as SplashAppActivity
                // A null update info skips straight to requestConsent. In Play Core, 2 is
                // UpdateAvailability.UPDATE_AVAILABLE.
                val it = v1 as AppUpdateInfo?
                if (it != null && it.updateAvailability() == 2) {
                    // Update options validation; both flags are always set here
                    val options = (0 or 1 or 2).toByte()
                    if (options.toInt() != 3) {
                        val missing = StringBuilder()
                        if ((options.toInt() and 1) == 0) {
                            missing.append(" appUpdateType")
                        }
                        if ((options.toInt() and 2) == 0) {
                            missing.append(" allowAssetPackDeletion")
                        }
                        throw IllegalStateException("Missing required properties:" + missing)
                    }
                    // Only a flexible update is attempted. If that type is not allowed, consent is
                    // requested instead.
                    val pendingIntent = it.isUpdateTypeAllowed(AppUpdateType.FLEXIBLE)
                    if (pendingIntent) {
                        try {
                            val manager = target.appUpdateManager
                            val listener = target.updateListener
                            // The listener is registered before the flow starts, so it receives
                            // the install events. A null manager makes the !! throw, and the catch
                            // below then falls back to requestConsent.
                            synchronized(manager!!) { manager.registerListener(listener) }
                            target.appUpdateManager
                            val resultLauncher = target.resultLauncher
                            val flowOptions = (0 or 1 or 2).toByte()
                            if (flowOptions.toInt() != 3) {
                                val missing = StringBuilder()
                                if ((flowOptions.toInt() and 1) == 0) {
                                    missing.append(" appUpdateType")
                                }
                                if ((flowOptions.toInt() and 2) == 0) {
                                    missing.append(" allowAssetPackDeletion")
                                }
                                throw IllegalStateException("Missing required properties:" + missing)
                            }
                            // With a null launcher, no flow starts and requestConsent is not
                            // called, so this path ends silently.
                            if (resultLauncher != null) {
                                // Each update info may start the flow only once (the library marks it used)
                                manager.startUpdateFlowForResult(it, resultLauncher, AppUpdateOptions.newBuilder(AppUpdateType.FLEXIBLE).build())
                            }
                        } catch (_: Exception) {
                            // Any exception from registering the listener or starting the flow
                            // ends in the same consent request as the non-update paths.
                            target.requestConsent()
                        }
                    } else {
                        target.requestConsent()
                    }
                } else {
                    target.requestConsent()
                }
                Unit
            }
            20 -> {
                target as AreaCalculatorActivity
                val v = v1 as String
                // Strips the label from the shown text; for example, "Area: 12.5" becomes "12.5".
                // The result is passed as the model's total area.
                val unit = target.binding.tvAreaValue.text.toString().replace("Area: ", "")
                val history = AdState.selectedArea
                // When editing from history with a selected area, its areaId is reused so the save
                // targets that record. Otherwise the model is built without an areaId. Both cases
                // take the points from AreaUtils.points.
                val model = (if (target.fromHistory && history != null) AreaModel(history.areaId, v, unit, areaLatLngList = AreaUtils.points) else AreaModel(areaTitle = v, totalArea = unit, areaLatLngList = AreaUtils.points))
                target.historyViewModel.handleEvent(SaveAreaEvent(model))
                Unit
            }
            21 -> {
                // Renders one element for a collection's string form.
                target as kotlin.collections.AbstractCollection<*>
                val e = v1
                // An element that is the collection itself prints as "(this Collection)" to avoid
                // endless recursion. A null element prints "null".
                if (e === target) "(this Collection)" else e.toString()
            }
            23 -> {
                target as SwitchedThunk
                target.invoke()
                Unit
            }
            24 -> {
                target as GpsTimeActivity
                target.updateInputState(false, false)
                Unit
            }
            25 -> {
                target as GpsTimeBinding
                target.searchInput.setText(v1 as String)
                Unit
            }
            else -> Unit
        }
    }

    /**
     * Fixes id 3, so invoking the result runs the wrapped lambda and ignores the argument.
     */
    constructor(function: () -> Any?) :
            this(function, 3) {
    }
}
