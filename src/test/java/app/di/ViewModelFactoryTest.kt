package app.di

import androidx.lifecycle.ViewModelProvider
import app.compass.ui.CompassViewModel
import com.ralrilix.gps.navigation.direction.find.route.map.guide.pro.ui.activities.PremiumActivity
import gpstime.GpsTimeViewModel
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import viewmodel.MainViewModel

@RunWith(RobolectricTestRunner::class)
class ViewModelFactoryTest {

    @Test
    fun anInjectedScreenGetsTheViewModelsItAsksFor() {
        val activity = Robolectric.buildActivity(PremiumActivity::class.java).setup().get()
        val provider = ViewModelProvider(activity)

        // built by the component, on the one location source of the process
        val main = provider[MainViewModel::class.java]
        val compass = provider[CompassViewModel::class.java]
        val component = activity.generatedComponent() as SingletonComponent
        assertSame(component.singletonImpl.locationRepositoryProvider.get(), main.locationSource)
        assertNotNull(compass)
        // a view model with no injected arguments comes from the default factory
        assertNotNull(provider[GpsTimeViewModel::class.java])
        // the same activity keeps the same instance
        assertSame(main, provider[MainViewModel::class.java])
    }
}
