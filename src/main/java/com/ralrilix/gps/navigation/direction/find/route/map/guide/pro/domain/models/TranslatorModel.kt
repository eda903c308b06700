package com.ralrilix.gps.navigation.direction.find.route.map.guide.pro.domain.models

import androidx.annotation.Keep
import java.util.Calendar

@Keep
data class TranslatorModel(
    var name: String = "",
    var flag: String = "0",
    var speakAvailable: String = "",
    var speechAvailable: String = "",
    var translationAbbr: String = "",
    var fromText: String = "",
    var fromLang: String = "",
    var toLang: String = "",
    var toText: String = "",
    var toCode: String = "",
    var fromCode: String = "",
    var toFlag: String = "",
    var fromFlag: String = "",
    var dateTime: String = "",
    var timeStamp: Long = Calendar.getInstance().timeInMillis,
    var id: Long = 0
)
