package app.db.dao

import app.countrydetail.Currency as Currency2

import androidx.sqlite.SQLiteConnection
import com.google.android.gms.location.LocationSettingsResponse
import com.google.android.material.textfield.TextInputEditText

/**
 * Dispatches on kind, and each branch casts p0 to the type that branch expects. A mismatched
 * argument throws ClassCastException, except in branch 8. Unknown kinds return Unit.
 * Kinds 2–5, 14, 16 and 17 copy Ktor / kotlinx-serialization internals; they stand in
 * DatabaseQueryOrConfigBlockLibraryKinds.kt, which is left out of the build.
 */
class DatabaseQueryOrConfigBlock(val kind: Int) : Function1<Any?, Any?> {
    override fun invoke(p0: Any?): Any? {
        return when (kind) {
            15 -> true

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

            1 -> TranslationHistoryDao.readAll(p0 as SQLiteConnection)

            0 -> CurrencyDao.readAll(p0 as SQLiteConnection)

            else -> {}
        }
    }
}
