/*
 * Supplies one ViewModel lookup object from CountryInfoActivity as a no-argument function: mode 0
 * gives the default factory, 1 the ViewModelStore, any other value the default creation extras.
 */
package app.handlers

import com.ralrilix.gps.navigation.direction.find.route.map.guide.pro.ui.activities.CountryInfoActivity

class CountryInfoViewModelSupplier(
    private val  countryInfoActivity: CountryInfoActivity, private val mode: Int
) : () -> Any {

    override operator fun invoke(): Any = when(mode){
        0 -> countryInfoActivity.defaultViewModelProviderFactory
        1 -> countryInfoActivity.viewModelStore
        else -> countryInfoActivity.defaultViewModelCreationExtras
    }

}
