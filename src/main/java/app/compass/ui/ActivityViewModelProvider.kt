/*
 * A zero-argument function object that returns part of the activity's view-model setup: the
 * default factory for selector 0, the view-model store for 1, and the default creation extras for
 * any other value.
 */
package app.compass.ui

import com.ralrilix.gps.navigation.direction.find.route.map.guide.pro.ui.activities.compass.CompassActivity
import kotlin.jvm.internal.Lambda

class ActivityViewModelProvider(
    private val activity: CompassActivity,
    private val selector: Int
) : Lambda<Any>(0), () -> Any {

    override fun invoke(): Any {
        if ( selector == 0)
        {
            return this.activity.defaultViewModelProviderFactory
        }
        if ( selector == 1)
        {
            return this.activity.viewModelStore
        }

        return this.activity.defaultViewModelCreationExtras
    }
}
