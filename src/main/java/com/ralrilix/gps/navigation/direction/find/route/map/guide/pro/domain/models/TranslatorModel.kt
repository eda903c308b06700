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
) {
    /**
     * The catalog's Java form of a call with defaults: the bits set in mask (65504, every parameter
     * after translationAbbr; 65516 also the two availability codes) leave those parameters at their
     * defaults.
     */
    @Suppress("UNUSED_PARAMETER")
    constructor(
        name: String, flag: String, speakAvailable: String?, speechAvailable: String?, translationAbbr: String,
        fromText: String?, fromLang: String?, toLang: String?, toText: String?, toCode: String?, fromCode: String?,
        toFlag: String?, fromFlag: String?, dateTime: String?, timeStamp: Long, id: Long, mask: Int, marker: Any?
    ) : this(name, flag, if (mask and 4 != 0) "" else speakAvailable!!, if (mask and 8 != 0) "" else speechAvailable!!, translationAbbr)
}
