/*
 * Returns one of the activity's view-model parts, chosen by mode: 0 the default factory, 1 the
 * store, anything else the creation extras.
 */
package app.handlers

import com.ralrilix.gps.navigation.direction.find.route.map.guide.pro.ui.activities.VoiceNavigationActivity

class VoiceNavigationViewModelProvider(
    val activity: VoiceNavigationActivity,
    val mode: Int
) : () -> Any {

    override fun invoke(): Any = when (mode) {
        0 -> activity.defaultViewModelProviderFactory
        1 -> activity.viewModelStore
        else -> activity.defaultViewModelCreationExtras
    }
}
