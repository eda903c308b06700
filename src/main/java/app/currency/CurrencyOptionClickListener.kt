package app.currency

import android.content.Intent
import android.view.View
import androidx.lifecycle.viewModelScope
import app.home.adapters.LanguageConfig
import com.ralrilix.gps.navigation.direction.find.route.map.guide.pro.ui.activities.currency.CurrencyLanguagesActivity
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import currency.CurrencyAction
import currency.submitFromCurrency
import currency.submitToCurrency

/**
 * A class that implements the OnClickListener interface to handle click events
 * for currency options.
 *
 * When a currency option is clicked, this listener is responsible for updating
 * the currency setting based on the selected option (fromCurrency or toCurrency).
 * It then sets the result for the current activity and finishes it.
 */
class CurrencyOptionClickListener(
    private val activity: CurrencyLanguagesActivity,
    private val kind: Int
) : View.OnClickListener {

    /**
     * Handles click events for currency options.
     *
     * @param v the view that was clicked
     */
    override fun onClick(v: View?) {
        when (kind) {
            // Kind 0 closes the screen without setting a result.
            0 -> activity.finish()

            else -> {
                if (activity.mode == "fromCurrency") {
                    // The picked code is saved as the source currency, and the caller is told via
                    // isForFrom.
                    activity.weatherStore().fromCountry = LanguageConfig.languageCode
                    val intent = Intent()
                    intent.putExtra("isForFrom", true)
                    // -1 is RESULT_OK.
                    activity.setResult(-1, intent)
                    activity.finish()
                } else {
                    // The subject is the constant Submit, so only the Submit branch runs.
                    when (CurrencyAction.Submit) {
                        CurrencyAction.Confirm -> {
                            activity.viewModel.viewModelScope.launch { submitFromCurrency(activity.viewModel) }
                        }

                        CurrencyAction.Reset -> {
                            activity.viewModel.state.update {
                                it.copy(
                                    selectedItems = activity.viewModel.stateFlow.value.dbCurrenciesList,
                                    notifyPosition = -1, selectionEnabled = false
                                )
                            }
                        }

                        CurrencyAction.Submit -> {
                            // The submit is launched and not awaited; the result is set and the
                            // screen closed right away.
                            activity.viewModel.viewModelScope.launch { submitToCurrency(activity.viewModel) }
                        }
                    }
                }
                activity.setResult(-1)
                activity.finish()
            }
        }

    }
}
