package app.db.dao

import E7.X_2
import E7.o_2
import E7.q_2

import U7.j_2

import Y4.v0_2

import a9.i

import app.weather.ApiClients

import app.countrydetail.Currency2

import com.ralrilix.gps.navigation.direction.find.route.map.guide.pro.domain.models.CurrencyModel
import com.ralrilix.gps.navigation.direction.find.route.map.guide.pro.domain.models.TranslatorModel
import com.google.android.gms.location.LocationSettingsResponse
import com.google.android.material.textfield.TextInputEditText

/**
 * Dispatches on kind, and each branch casts p0 to the type that branch expects. A mismatched
 * argument throws ClassCastException, except in branch 8. Unknown kinds return Unit.
 */
class DatabaseQueryOrConfigBlock(val kind: Int) : Function1<Any?, Any?> {
    override fun invoke(p0: Any?): Any? {
        return when (kind) {
            // The cast only checks the argument's type. A wrong type throws, and a correct one
            // returns Unit.
            17 -> {
                (p0 as D7.a_2)
                Unit
            }

            16 -> {
                val scope = (p0 as z7.b_2)
                scope.e.f(L7.f_2.j, o_2(3, null, 0))
                val sendInterceptor = q_2(scope, null)
                val pipeline = scope.f
                val phase = M7.a_2.k
                // Both interceptors go into the same phase, and the q_2 one is added first.
                pipeline.f(phase, sendInterceptor)
                pipeline.f(phase, o_2(3, null, 1))
                Unit
            }

            15 -> true

            14 -> {
                val entry = (p0 as s9.f_2)
                C5.b_2.j(entry.a)
            }

            13 -> {
                (p0 as LocationSettingsResponse)
                Unit
            }

            12 -> Unit

            11 -> Unit

            10 -> Unit

            9 -> Unit

            8 -> {
                // A safe cast, so any argument that is not a TextInputEditText is ignored instead
                // of throwing.
                val view = (p0 as? TextInputEditText)
                view?.setText(null)
                Unit
            }

            7 -> Unit

            6 -> {
                val entry = (p0 as Map.Entry<*, Currency2>)
                // A missing symbol or name falls back to "N/A". For example, symbol "€" and name
                // "Euro" give "€ (Euro)", and both missing give "N/A (N/A)".
                val symbol = entry.value.symbol ?: "N/A"
                val name = entry.value.name ?: "N/A"
                "${symbol} (${name})"
            }

            5 -> {
                val builder = (p0 as E7.g_2)
                val contentType: P7.l_2? = P7.c_2.a
                // The Content-Type header is set only when P7.c_2.a is non-null. Otherwise the
                // builder is left unchanged.
                if (contentType != null) {
                    builder.a().g("Content-Type", contentType.toString())
                }
                Unit
            }

            4 -> {
                // All three timeout fields get the same 60000L value.
                val timeout = (p0 as X_2)
                X_2.a(60000L)
                timeout.a = 60000L
                X_2.a(60000L)
                timeout.b = 60000L
                X_2.a(60000L)
                timeout.c = 60000L
                Unit
            }

            3 -> {
                val config = (p0 as G7.b_2)
                val json = ApiClients.json
                val handler = V7.c_2.a
                val obtainDeep = P7.c_2.a
                val converter = j_2(json)
                val matcher: P7.g_2 = if (obtainDeep.n(obtainDeep)) G7.j_2.a else h1.f_2(obtainDeep, 2)
                config.b.add(G7.a_2(converter, obtainDeep, matcher))
                Unit
            }

            2 -> {
                val builder = (p0 as i)
                builder.e = true
                builder.d = true
                builder.c = true
                Unit
            }

            1 -> {
                val _connection = (p0 as J0.a_2)
                // Column indexes are looked up by name once, before the loop, so the order of
                // columns in the table does not matter.
                val _stmt = _connection.b0("SELECT * FROM translation_history")
                try {
                    val _columnIndexOfName = v0_2.l(_stmt, "name")
                    val _columnIndexOfFlag = v0_2.l(_stmt, "flag")
                    val _columnIndexOfSpeakAvailable = v0_2.l(_stmt, "speakAvailable")
                    val _columnIndexOfSpeechAvailable = v0_2.l(_stmt, "speechAvailable")
                    val _columnIndexOfTranslationAbbr = v0_2.l(_stmt, "translationAbbr")
                    val _columnIndexOfFromText = v0_2.l(_stmt, "fromText")
                    val _columnIndexOfFromLang = v0_2.l(_stmt, "fromLang")
                    val _columnIndexOfToLang = v0_2.l(_stmt, "toLang")
                    val _columnIndexOfToText = v0_2.l(_stmt, "toText")
                    val _columnIndexOfToCode = v0_2.l(_stmt, "toCode")
                    val _columnIndexOfFromCode = v0_2.l(_stmt, "fromCode")
                    val _columnIndexOfToFlag = v0_2.l(_stmt, "toFlag")
                    val _columnIndexOfFromFlag = v0_2.l(_stmt, "fromFlag")
                    val _columnIndexOfDateTime = v0_2.l(_stmt, "dateTime")
                    val _columnIndexOfTimeStamp = v0_2.l(_stmt, "timeStamp")
                    val _columnIndexOfId = v0_2.l(_stmt, "id")
                    // An empty table gives an empty list, never null.
                    val _result = ArrayList<TranslatorModel>()
                    while (_stmt.a0()) {
                        val _tmpName = _stmt.R(_columnIndexOfName)
                        val _tmpFlag = _stmt.R(_columnIndexOfFlag)
                        val _tmpSpeakAvailable = _stmt.R(_columnIndexOfSpeakAvailable)
                        val _tmpSpeechAvailable = _stmt.R(_columnIndexOfSpeechAvailable)
                        val _tmpTranslationAbbr = _stmt.R(_columnIndexOfTranslationAbbr)
                        val _tmpFromText = _stmt.R(_columnIndexOfFromText)
                        val _tmpFromLang = _stmt.R(_columnIndexOfFromLang)
                        val _tmpToLang = _stmt.R(_columnIndexOfToLang)
                        val _tmpToText = _stmt.R(_columnIndexOfToText)
                        val _tmpToCode = _stmt.R(_columnIndexOfToCode)
                        val _tmpFromCode = _stmt.R(_columnIndexOfFromCode)
                        val _tmpToFlag = _stmt.R(_columnIndexOfToFlag)
                        val _tmpFromFlag = _stmt.R(_columnIndexOfFromFlag)
                        val _tmpDateTime = _stmt.R(_columnIndexOfDateTime)
                        // timeStamp and id are read as longs, matching how the insert adapter
                        // writes them.
                        val _tmpTimeStamp = _stmt.getLong(_columnIndexOfTimeStamp)
                        val _tmpId = _stmt.getLong(_columnIndexOfId)
                        _result.add(
                            TranslatorModel(
                                _tmpName, _tmpFlag, _tmpSpeakAvailable, _tmpSpeechAvailable, _tmpTranslationAbbr,
                                _tmpFromText, _tmpFromLang, _tmpToLang, _tmpToText, _tmpToCode, _tmpFromCode,
                                _tmpToFlag, _tmpFromFlag, _tmpDateTime, _tmpTimeStamp, _tmpId
                            )
                        )
                    }
                    _result
                } finally {
                    _stmt.close()
                }
            }

            0 -> {
                val _connection = (p0 as J0.a_2)
                // Same pattern as kind 1: indexes are resolved by name before reading, and the
                // statement is closed in finally.
                val _stmt = _connection.b0("SELECT * FROM currency_data_table")
                try {
                    val _columnIndexOfCountryCode = v0_2.l(_stmt, "countryCode")
                    val _columnIndexOfCountryName = v0_2.l(_stmt, "countryName")
                    val _columnIndexOfFlag = v0_2.l(_stmt, "flag")
                    val _columnIndexOfFromCurrency = v0_2.l(_stmt, "fromCurrency")
                    val _columnIndexOfToCurrency = v0_2.l(_stmt, "toCurrency")
                    val _columnIndexOfUserInput = v0_2.l(_stmt, "userInput")
                    val _columnIndexOfResultValue = v0_2.l(_stmt, "resultValue")
                    val _columnIndexOfPerUnitToValue = v0_2.l(_stmt, "perUnitToValue")
                    val _columnIndexOfPerUnitFromValue = v0_2.l(_stmt, "perUnitFromValue")
                    val _columnIndexOfErrorMsg = v0_2.l(_stmt, "errorMsg")
                    val _columnIndexOfIsAdded = v0_2.l(_stmt, "isAdded")
                    val _columnIndexOfIsSelected = v0_2.l(_stmt, "isSelected")
                    val _columnIndexOfTimeStamp = v0_2.l(_stmt, "timeStamp")
                    val _columnIndexOfId = v0_2.l(_stmt, "id")
                    val _result = ArrayList<CurrencyModel>()
                    while (_stmt.a0()) {
                        val _tmpCountryCode = _stmt.R(_columnIndexOfCountryCode)
                        val _tmpCountryName = _stmt.R(_columnIndexOfCountryName)
                        // flag is stored as an integer and narrowed with toInt(), which keeps only
                        // the low 32 bits.
                        val _tmpFlag = _stmt.getLong(_columnIndexOfFlag).toInt()
                        val _tmpFromCurrency = _stmt.R(_columnIndexOfFromCurrency)
                        val _tmpToCurrency = _stmt.R(_columnIndexOfToCurrency)
                        val _tmpUserInput = _stmt.R(_columnIndexOfUserInput)
                        val _tmpResultValue = _stmt.R(_columnIndexOfResultValue)
                        val _tmpPerUnitToValue = _stmt.R(_columnIndexOfPerUnitToValue)
                        val _tmpPerUnitFromValue = _stmt.R(_columnIndexOfPerUnitFromValue)
                        val _tmpErrorMsg = _stmt.R(_columnIndexOfErrorMsg)
                        // Any nonzero stored value reads as true, matching the 1/0 written by
                        // CurrencyAndTranslatorInsertAdapter.
                        val _tmpIsAdded = _stmt.getLong(_columnIndexOfIsAdded).toInt() != 0
                        val _tmpIsSelected = _stmt.getLong(_columnIndexOfIsSelected).toInt() != 0
                        val _tmpTimeStamp = _stmt.getLong(_columnIndexOfTimeStamp)
                        val _tmpId = _stmt.getLong(_columnIndexOfId)
                        _result.add(
                            CurrencyModel(
                                _tmpCountryCode, _tmpCountryName, _tmpFlag, _tmpFromCurrency, _tmpToCurrency,
                                _tmpUserInput, _tmpResultValue, _tmpPerUnitToValue, _tmpPerUnitFromValue,
                                _tmpErrorMsg, _tmpIsAdded, _tmpIsSelected, _tmpTimeStamp, _tmpId
                            )
                        )
                    }
                    _result
                } finally {
                    _stmt.close()
                }
            }

            else -> {}
        }
    }
}
