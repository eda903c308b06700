/*
 * Runs one of ten click actions, one for each kind from 0 to 8 plus a fallback, casting holder and
 * payload to the types that branch expects, so a mismatched pair fails with a ClassCastException
 * only when clicked. The list branches read the holder's adapterPosition at click time and do
 * nothing when it is negative, which covers a row that is being removed or rebound. Kinds 2 and 3
 * overwrite the shared LanguageConfig.languageCode and then refresh both the clicked row and the
 * row that matched the old code.
 */
package app.home.adapters

import android.content.Intent
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.provider.Settings
import android.view.View
import android.widget.Toast
import androidx.recyclerview.widget.RecyclerView
import app.countrydetail.CountryResponse
import com.google.android.material.bottomsheet.BottomSheetDialog as AreaBottomSheetDialog
import app.maps.PermissionType
import app.maps.LocationPermissionManager
import app.maps.logAnalyticsEvent
import app.maps.openMapsNavigation
import com.ralrilix.gps.navigation.direction.find.route.map.guide.pro.R
import databinding.ActivityVoiceNavigationBinding as MyLocationBinding
import com.ralrilix.gps.navigation.direction.find.route.map.guide.pro.domain.models.MainItemsModel
import com.ralrilix.gps.navigation.direction.find.route.map.guide.pro.domain.models.NearByModel
import com.ralrilix.gps.navigation.direction.find.route.map.guide.pro.domain.models.TranslatorModel
import com.ralrilix.gps.navigation.direction.find.route.map.guide.pro.ui.activities.VoiceNavigationActivity
import listeners.AreaActionHandler

// Shared click listener; [kind] picks the action, [holder] and [payload] are its arguments.
class ItemClickHandler(
    val kind: Int,
    val holder: Any,
    val payload: Any,
) : View.OnClickListener {
    override fun onClick(view: View) {
        when (kind) {
            0 -> {
                val holder = holder as ConstraintItemHolder
                val adapter = payload as StringListAdapter
                val adapterPosition = holder.adapterPosition
                // RecyclerView.NO_POSITION is -1, so this check lets every real index through.
                if (adapterPosition != RecyclerView.NO_POSITION) {
                    // The old index is kept before being overwritten so both rows are redrawn;
                    // moving from 2 to 5 refreshes rows 2 and 5.
                    val previousSelectedPosition = adapter.selectedPosition
                    adapter.selectedPosition = adapterPosition
                    adapter.notifyItemChanged(previousSelectedPosition)
                    adapter.notifyItemChanged(adapter.selectedPosition)
                    // The string at the clicked index is passed to the adapter's callback.
                    adapter.onItemSelected.invoke(adapter.currentList[adapterPosition])
                }
            }
            // extra is nullable; with no callback set the click does nothing.
            1 -> (holder as TranslatorDetailHolder).extra?.invoke(payload as CountryResponse)
            2 -> {
                val holder = holder as ButtonRowHolder
                val adapter = payload as CurrencyListAdapter
                val position = holder.adapterPosition
                if (position >= 0) {
                    // In "fromCurrency" mode the choice is stored in the shared language code
                    // instead of being sent to onCurrencyChecked.
                    if (adapter.filterMode == "fromCurrency") {
                        val currency = adapter.currentList[position]
                        // Looked up before languageCode is overwritten, so it finds the row that
                        // was checked until now.
                        val lastPosition = adapter.currentList.indexOfFirst { it.countryCode == LanguageConfig.languageCode }
                        LanguageConfig.languageCode = currency.countryCode
                        adapter.notifyItemChanged(position)
                        adapter.notifyItemChanged(lastPosition)
                    } else {
                        // The third argument is true only when filterMode is "forDb".
                        adapter.onCurrencyChecked?.onCurrencySelected(
                            position,
                            adapter.currentList[position],
                            adapter.filterMode == "forDb",
                            false,
                        )
                    }
                    // The activity callback runs in both modes, after the mode-specific step.
                    adapter.activity?.onItemAction(position, adapter.currentList[position], false, false)
                }
            }
            3 -> {
                val holder = holder as InfoRowHolder
                val adapter = payload as ToolsAdapter
                val currentPosition = holder.adapterPosition
                if (currentPosition >= 0) {
                    (adapter.listener as AreaActionHandler?)?.onItemAction(
                        currentPosition,
                        adapter.currentList[currentPosition] as TranslatorModel,
                        null,
                        null,
                    )
                    // The listener is told first; the previous row is then found by the old
                    // abbreviation before the shared code is replaced.
                    val selectedModel = adapter.currentList[currentPosition] as TranslatorModel
                    val previousPosition = adapter.currentList.indexOfFirst {
                        (it as TranslatorModel).translationAbbr == LanguageConfig.languageCode
                    }
                    LanguageConfig.languageCode = selectedModel.translationAbbr
                    adapter.notifyItemChanged(currentPosition)
                    adapter.notifyItemChanged(previousPosition)
                }
            }
            4 -> {
                val holder = holder as CountryRowHolder
                val adapter = payload as HomeAdapter
                val currentPosition = holder.adapterPosition
                if (currentPosition >= 0) {
                    // Kinds 4, 5 and 6 only forward the clicked item to the adapter's listener,
                    // with null for both trailing arguments.
                    adapter.listener?.onItemAction(currentPosition, adapter.currentList[currentPosition] as MainItemsModel, null, null)
                }
            }
            5 -> {
                val holder = holder as ClickableRowHolder
                val adapter = payload as NearByAdapter
                val currentPosition = holder.adapterPosition
                if (currentPosition >= 0) {
                    adapter.clickListener?.onItemAction(currentPosition, adapter.currentList[currentPosition] as NearByModel, null, null)
                }
            }
            6 -> {
                val holder = holder as TranslatorRowHolder
                val adapter = payload as ToolsAdapter
                val currentPosition = holder.adapterPosition
                if (currentPosition >= 0) {
                    (adapter.listener as AreaActionHandler?)?.onItemAction(
                        currentPosition,
                        adapter.currentList[currentPosition] as Pair<*, *>,
                        null,
                        null,
                    )
                }
            }
            7 -> {
                val binding = holder as MyLocationBinding
                val activity = payload as VoiceNavigationActivity
                // Both inputs are trimmed, so text made only of spaces counts as empty.
                val from = binding.etSource.text.toString().trim()
                val to = binding.etDestination.text.toString().trim()
                // Origin is checked before destination, so at most one message is shown per tap.
                when {
                    from.isEmpty() -> Toast.makeText(activity, activity.getString(R.string.please_enter_origin), Toast.LENGTH_SHORT).show()
                    to.isEmpty() -> Toast.makeText(activity, activity.getString(R.string.please_enter_destination), Toast.LENGTH_SHORT).show()
                    else -> {
                        // The event name embeds the travel mode.
                        logAnalyticsEvent(activity, "Route_finder_${activity.travelMode}_start_btn")
                        openMapsNavigation(activity, from, to, activity.travelMode)
                    }
                }
            }
            8 -> {
                // Disables the view briefly so that repeated taps are ignored.
                val view = holder as View
                val click = payload as () -> Unit
                view.isEnabled = false
                click.invoke()
                // The action runs before the delay starts; the view is re-enabled on the main
                // thread after 500 ms.
                Handler(Looper.getMainLooper()).postDelayed({ view.isEnabled = true }, 500)
            }
            else -> {
                // Any kind not matched above is handled as the permission dialog's button.
                val holder = holder as AreaBottomSheetDialog
                val manager = payload as LocationPermissionManager
                holder.dismiss()
                manager.dialogShown = false
                // GPS asks for location settings; every other permission type opens the app's own
                // details page in system settings, addressed by a package: URI built from the
                // package name.
                if (manager.permission == PermissionType.GPS) {
                    manager.requestGpsSettings()
                } else {
                    val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
                    intent.data = Uri.fromParts("package", manager.context.packageName, null)
                    try {
                        manager.settingsLauncher?.launch(intent)
                    } catch (e: Exception) {
                    }
                }
            }
        }
    }
}
