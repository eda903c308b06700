package app.db.dao

import com.ralrilix.gps.navigation.direction.find.route.map.guide.pro.domain.models.CurrencyModel
import com.ralrilix.gps.navigation.direction.find.route.map.guide.pro.domain.models.TranslatorModel

/**
 * Kind 0 writes CurrencyModel rows into currency_data_table. Any other kind writes TranslatorModel
 * rows into translation_history. The SQL from b() and the binding in a() both branch on the same
 * kind, so they always agree.
 */
class CurrencyAndTranslatorInsertAdapter(
    val kind: Int
) : A0.d_2<Any?>() {
    override fun b(): String {
        // In both statements the id is the last placeholder and is wrapped in nullif(?, 0), so an
        // id of 0 is written as NULL.
        return if (kind == 0) {
            "INSERT OR REPLACE INTO `currency_data_table` (`countryCode`,`countryName`,`flag`,`fromCurrency`,`toCurrency`,`userInput`,`resultValue`,`perUnitToValue`,`perUnitFromValue`,`errorMsg`,`isAdded`,`isSelected`,`timeStamp`,`id`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,nullif(?, 0))"
        } else {
            "INSERT OR REPLACE INTO `translation_history` (`name`,`flag`,`speakAvailable`,`speechAvailable`,`translationAbbr`,`fromText`,`fromLang`,`toLang`,`toText`,`toCode`,`fromCode`,`toFlag`,`fromFlag`,`dateTime`,`timeStamp`,`id`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,nullif(?, 0))"
        }
    }

    override fun a(statement: J0.c_2, entity: Any?) {
        if (this.kind == 0) {
            // The entity is cast to the model for this kind, so passing the other model type
            // throws ClassCastException.
            val currency = entity as CurrencyModel
            // Positions 1 to 14 must follow the column order of the currency INSERT.
            statement.f(1, currency.countryCode)
            statement.f(2, currency.countryName)
            statement.c(3, currency.flag.toLong())
            statement.f(4, currency.fromCurrency)
            statement.f(5, currency.toCurrency)
            statement.f(6, currency.userInput)
            statement.f(7, currency.resultValue)
            statement.f(8, currency.perUnitToValue)
            statement.f(9, currency.perUnitFromValue)
            statement.f(10, currency.errorMsg)
            // Booleans are written as 1 or 0, and the read side treats any nonzero value as true.
            val tmp14: Int = if (currency.isAdded) 1 else 0
            statement.c(11, tmp14.toLong())
            val tmp15: Int = if (currency.isSelected) 1 else 0
            statement.c(12, tmp15.toLong())
            statement.c(13, currency.timeStamp)
            // Id goes last, at position 14, to line up with its nullif placeholder.
            statement.c(14, currency.id)
        } else {
            val model = entity as TranslatorModel
            // Positions 1 to 16 must follow the column order of the translation_history INSERT,
            // with id last at 16.
            statement.f(1, model.name)
            statement.f(2, model.flag)
            statement.f(3, model.speakAvailable)
            statement.f(4, model.speechAvailable)
            statement.f(5, model.translationAbbr)
            statement.f(6, model.fromText)
            statement.f(7, model.fromLang)
            statement.f(8, model.toLang)
            statement.f(9, model.toText)
            statement.f(10, model.toCode)
            statement.f(11, model.fromCode)
            statement.f(12, model.toFlag)
            statement.f(13, model.fromFlag)
            statement.f(14, model.dateTime)
            statement.c(15, model.timeStamp)
            statement.c(16, model.id)
        }
    }
}
