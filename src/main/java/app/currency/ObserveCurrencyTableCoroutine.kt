package app.currency

import android.content.Context
import androidx.lifecycle.viewModelScope
import androidx.room.coroutines.createFlow
import app.db.dao.DatabaseQueryOrConfigBlock
import com.ralrilix.gps.navigation.direction.find.route.map.guide.pro.domain.models.CurrencyModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow

class ObserveCurrencyTableCoroutine(
    private val viewModel: CurrencyViewModel,
    private val refreshing: Boolean,
    private val source: Context
) {

    /**
     * Every list emitted for currency_data_table goes to one collector, which shares this scope
     * and refreshing flag.
     */
    @Suppress("UNCHECKED_CAST")
    suspend fun run(scope: CoroutineScope) = (createFlow(
        viewModel.repository.database,
        false,
        arrayOf("currency_data_table"),
        DatabaseQueryOrConfigBlock(0)
    ) as Flow<List<CurrencyModel>>).collect(CurrencyListCollector(refreshing, viewModel, scope, source))
}

/** Observes the table with the view model's scope for the rate fetches. */
suspend fun observeCurrencyTable(viewModel: CurrencyViewModel, refreshing: Boolean, source: Context) =
    ObserveCurrencyTableCoroutine(viewModel, refreshing, source).run(viewModel.viewModelScope)
