package com.ralrilix.gps.navigation.direction.find.route.map.guide.pro.domain.models

import androidx.annotation.Keep
import java.util.Calendar

/**
 * One row of currency_data_table. Only code, name and flag are given when the catalog builds the
 * list; the rest is filled by the rate lookup.
 */
@Keep
data class CurrencyModel @JvmOverloads constructor(
    var countryCode: String = "",
    var countryName: String = "",
    var flag: Int = 0,
    var fromCurrency: String = "",
    var toCurrency: String = "",
    var userInput: String = "",
    var resultValue: String = "",
    var perUnitToValue: String = "",
    var perUnitFromValue: String = "",
    var errorMsg: String = "",
    var isAdded: Boolean = false,
    var isSelected: Boolean = false,
    var timeStamp: Long = Calendar.getInstance().timeInMillis,
    var id: Long = 0
)
