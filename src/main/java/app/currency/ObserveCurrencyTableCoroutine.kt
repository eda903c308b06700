package app.currency

import app.helpers.APIFetchEngine
import app.db.dao.DatabaseQueryOrConfigBlock
import kotlinx.coroutines.CoroutineScope
import m9.l_2

class ObserveCurrencyTableCoroutine(
    private val viewModel: CurrencyViewModel,
    private val refreshing: Boolean,
    private val source: APIFetchEngine
) {

    /**
     * Every list emitted for currency_data_table goes to one collector, which shares this scope
     * and refreshing flag.
     */
    suspend fun run(scope: CoroutineScope) = l_2.i(
        viewModel.repository.database.database,
        arrayOf("currency_data_table"),
        DatabaseQueryOrConfigBlock(0)
    ).collect(CurrencyListCollector(refreshing, viewModel, scope, source))
}
