/*
 * Lets one DiffUtil callback class serve many lists: the constructor's callbackType picks which
 * model type both items are cast to. areItemsTheSame compares a key field to decide whether two
 * items are the same row. areContentsTheSame then compares whole items to decide whether that row
 * needs rebinding. Items must match the type for the chosen callbackType, or the cast throws
 * ClassCastException.
 */
package app.home.adapters

import androidx.recyclerview.widget.DiffUtil
import app.countrydetail.CountryResponse
import app.currency.CurrencyAdapterModel
import app.items.ListItem
import com.ralrilix.gps.navigation.direction.find.route.map.guide.pro.domain.models.AreaModel
import com.ralrilix.gps.navigation.direction.find.route.map.guide.pro.domain.models.CurrencyModel
import com.ralrilix.gps.navigation.direction.find.route.map.guide.pro.domain.models.GpsTimeModel
import com.ralrilix.gps.navigation.direction.find.route.map.guide.pro.domain.models.MainItemsModel
import com.ralrilix.gps.navigation.direction.find.route.map.guide.pro.domain.models.NearByModel
import com.ralrilix.gps.navigation.direction.find.route.map.guide.pro.domain.models.TranslatorModel
import com.ralrilix.gps.navigation.direction.find.route.map.guide.pro.domain.models.WeatherModel

/**
 * Any callbackType outside 0 to 12 falls into the else branch and is treated as WeatherModel;
 * WeatherAdapter passes 13 and NearByAdapter passes 10.
 */
class ItemDiffCallback<T : Any>(val callbackType: Int) :
    DiffUtil.ItemCallback<T>() {
    /**
     * Content checks rely on each model's equals, so a model without its own equals compares by
     * reference.
     */
    override fun areContentsTheSame(oldItem: T, newItem: T): Boolean =
        when (callbackType) {
            0 -> (oldItem as AreaModel) == (newItem as AreaModel)
            1 -> (oldItem as String) == (newItem as String)
            2 -> (oldItem as CountryResponse) == (newItem as CountryResponse)
            3 -> (oldItem as CurrencyAdapterModel) == (newItem as CurrencyAdapterModel)
            4 -> (oldItem as CurrencyModel) == (newItem as CurrencyModel)
            5 -> (oldItem as ListItem) == (newItem as ListItem)
            6 -> (oldItem as GpsTimeModel) == (newItem as GpsTimeModel)
            7 -> (oldItem as AreaModel) == (newItem as AreaModel)
            8 -> (oldItem as TranslatorModel) == (newItem as TranslatorModel)
            9 -> (oldItem as MainItemsModel) == (newItem as MainItemsModel)
            10 -> (oldItem as NearByModel) == (newItem as NearByModel)
            // Pair equality compares both components, so a change in either one triggers a rebind.
            11 -> (oldItem as Pair<*, *>) == (newItem as Pair<*, *>)
            12 -> (oldItem as TranslatorModel) == (newItem as TranslatorModel)
            else -> (oldItem as WeatherModel) == (newItem as WeatherModel)
        }

    /**
     * Identity uses one key per type: two AreaModel items with the same areaName count as one row
     * under type 0 even if their values differ, and only then is areContentsTheSame consulted.
     */
    override fun areItemsTheSame(oldItem: T, newItem: T): Boolean =
        when (callbackType) {
            0 -> (oldItem as AreaModel).areaName == (newItem as AreaModel).areaName
            1 -> (oldItem as String) == (newItem as String)
            2 -> (oldItem as CountryResponse).cca3 == (newItem as CountryResponse).cca3
            3 -> (oldItem as CurrencyAdapterModel).name == (newItem as CurrencyAdapterModel).name
            4 -> (oldItem as CurrencyModel).id == (newItem as CurrencyModel).id
            5 -> (oldItem as ListItem).key == (newItem as ListItem).key
            6 -> (oldItem as GpsTimeModel).timeZoneId == (newItem as GpsTimeModel).timeZoneId
            7 -> (oldItem as AreaModel).areaId == (newItem as AreaModel).areaId
            8 -> (oldItem as TranslatorModel).name == (newItem as TranslatorModel).name
            9 -> (oldItem as MainItemsModel).name == (newItem as MainItemsModel).name
            10 -> (oldItem as NearByModel).name == (newItem as NearByModel).name
            // Both first components are converted to Int, so Pair(3L, a) and Pair(3, b) match, 3.7
            // truncates to 3, and a non-Number first value throws.
            11 -> ((oldItem as Pair<*, *>).first as Number).toInt() ==
                    ((newItem as Pair<*, *>).first as Number).toInt()
            12 -> (oldItem as TranslatorModel).id == (newItem as TranslatorModel).id
            else -> (oldItem as WeatherModel) == (newItem as WeatherModel)
        }
}
