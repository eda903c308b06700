/*
 * Binds either a currency row or a translation history row into one INSERT OR REPLACE statement,
 * chosen by the adapter's kind when it is constructed. One instance serves one table, and callers
 * must pass entities of the matching model type, because bind() casts without checking.
 */
package app.db.dao

import androidx.room.EntityInsertAdapter
import androidx.sqlite.SQLiteStatement
import com.ralrilix.gps.navigation.direction.find.route.map.guide.pro.domain.models.CurrencyModel
import com.ralrilix.gps.navigation.direction.find.route.map.guide.pro.domain.models.TranslatorModel

/**
 * Kind 0 writes CurrencyModel rows into currency_data_table. Any other kind writes TranslatorModel
 * rows into translation_history. The SQL from createQuery() and the binding in bind() both branch on the same
 * kind, so they always agree.
 */
class CurrencyAndTranslatorInsertAdapter(
    val kind: Int
) : EntityInsertAdapter<Any?>() {
    /**
     * In both queries the id is the last placeholder and is wrapped in nullif(?, 0), so an id of 0
     * is stored as NULL rather than 0, and a clashing key replaces the old row.
     */
    override fun createQuery(): String {
        return if (kind == 0) {
            "INSERT OR REPLACE INTO `currency_data_table` (`countryCode`,`countryName`,`flag`,`fromCurrency`,`toCurrency`,`userInput`,`resultValue`,`perUnitToValue`,`perUnitFromValue`,`errorMsg`,`isAdded`,`isSelected`,`timeStamp`,`id`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,nullif(?, 0))"
        } else {
            "INSERT OR REPLACE INTO `translation_history` (`name`,`flag`,`speakAvailable`,`speechAvailable`,`translationAbbr`,`fromText`,`fromLang`,`toLang`,`toText`,`toCode`,`fromCode`,`toFlag`,`fromFlag`,`dateTime`,`timeStamp`,`id`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,nullif(?, 0))"
        }
    }

    /**
     * Indices follow the column list that createQuery() gives for the same kind, so inserting or
     * reordering a column means renumbering every later bind.
     */
    override fun bind(statement: SQLiteStatement, entity: Any?) {
        if (this.kind == 0) {
            // A null or wrongly typed entity makes this cast throw before anything is bound.
            val currency = entity as CurrencyModel
            statement.bindText(1, currency.countryCode)
            statement.bindText(2, currency.countryName)
            // flag is bound as an integer here, while the translation table binds its flag as
            // text.
            statement.bindLong(3, currency.flag.toLong())
            statement.bindText(4, currency.fromCurrency)
            statement.bindText(5, currency.toCurrency)
            statement.bindText(6, currency.userInput)
            statement.bindText(7, currency.resultValue)
            statement.bindText(8, currency.perUnitToValue)
            statement.bindText(9, currency.perUnitFromValue)
            statement.bindText(10, currency.errorMsg)
            // Booleans are stored as 1 for true and 0 for false.
            val tmp14: Int = if (currency.isAdded) 1 else 0
            statement.bindLong(11, tmp14.toLong())
            val tmp15: Int = if (currency.isSelected) 1 else 0
            statement.bindLong(12, tmp15.toLong())
            statement.bindLong(13, currency.timeStamp)
            statement.bindLong(14, currency.id)
        } else {
            val model = entity as TranslatorModel
            statement.bindText(1, model.name)
            statement.bindText(2, model.flag)
            statement.bindText(3, model.speakAvailable)
            statement.bindText(4, model.speechAvailable)
            statement.bindText(5, model.translationAbbr)
            statement.bindText(6, model.fromText)
            statement.bindText(7, model.fromLang)
            statement.bindText(8, model.toLang)
            statement.bindText(9, model.toText)
            statement.bindText(10, model.toCode)
            statement.bindText(11, model.fromCode)
            statement.bindText(12, model.toFlag)
            statement.bindText(13, model.fromFlag)
            statement.bindText(14, model.dateTime)
            // timeStamp is bound as a whole number, unlike dateTime, which is bound as text.
            statement.bindLong(15, model.timeStamp)
            statement.bindLong(16, model.id)
        }
    }
}
