/*
 * Turns each CurrenciesState into UI work. A premium alert opens a bottom sheet and skips the list
 * refresh; otherwise adapter rows are refreshed. A notifyPosition of -1 means a full pass over the
 * state's currencies, and any other value refreshes only that row.
 */
package app.currency

import app.area.history.DismissClickListener
import com.google.android.material.bottomsheet.BottomSheetDialog as AreaBottomSheetDialog
import com.ralrilix.gps.navigation.direction.find.route.map.guide.pro.databinding.CustomPremiumDialogBinding
import com.ralrilix.gps.navigation.direction.find.route.map.guide.pro.ui.activities.currency.CurrencyLanguagesActivity

class CurrencyUiUpdater(private val activity: CurrencyLanguagesActivity) {

    fun update(state: CurrenciesState) {
        if (state.showPremiumAlert) {
            val activityList = CurrencyLanguagesActivity.currencyModels

            val binding = CustomPremiumDialogBinding.inflate(activity.layoutInflater)
            val dialog = AreaBottomSheetDialog(activity.activityContext)
            dialog.setCancelable(true)
            dialog.setContentView(binding.root)

            // Dismiss only closes the sheet; actionNo leads to PremiumActivity, and actionYes
            // leads to the rewarded ad path in CurrencyClickListener.
            binding.dismiss.setOnClickListener(DismissClickListener(dialog, 2))
            binding.actionNo.setOnClickListener(CurrencyClickListener(dialog, activity, 0))
            binding.actionYes.setOnClickListener(CurrencyClickListener(dialog, activity, 1))

            dialog.show()
            return
        }

        val position = state.notifyPosition
        if (position == -1) {
            state.currencies.forEach { 
                val activityList2 = CurrencyLanguagesActivity.currencyModels
                // Rows are matched by countryCode; a currency missing from currencyModels gives -1
                // and is skipped, so only rows that exist are marked added and redrawn.
                val index = activityList2.indexOfFirst { m -> m.countryCode == it.countryCode }
                if (index >= 0) {
                    activityList2[index].isAdded = true
                    activity.currencyAdapter.notifyItemChanged(index)
                }
            }
        } else {
            activity.currencyAdapter.notifyItemChanged(position)
        }
    }
}
