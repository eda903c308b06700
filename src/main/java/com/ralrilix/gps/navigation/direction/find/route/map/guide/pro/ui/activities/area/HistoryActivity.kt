/*
 * Lists saved area records and acts on them. The layout is inflated, the adapter is wired with
 * this activity as its listener, and a coroutine runs collectHistoryScreen with the binding. Item
 * actions arrive in onItemAction as an untyped item plus an action string, which choose between
 * deletion through a confirmation dialog, text sharing, and navigation. Navigating to a
 * non-parking area hands the model over through AdState before starting the calculator screen. The
 * resultSet flag is read by handleBackPress, which turns it into RESULT_OK once and then finishes.
 */
package com.ralrilix.gps.navigation.direction.find.route.map.guide.pro.ui.activities.area

import app.home.adapters.ToolsAdapter
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import app.di.InjectedActivity
import bindings.PremiumBinding
import com.ralrilix.gps.navigation.direction.find.route.map.guide.pro.R
import com.ralrilix.gps.navigation.direction.find.route.map.guide.pro.domain.models.AreaModel
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import dagger.hilt.android.AndroidEntryPoint
import app.area.history.AreaUtils
import history.DeleteDialogListener
import history.HistoryClickListener
import app.area.history.collectHistoryScreen
import app.area.history.HistoryViewModel
import javax.inject.Inject
import kotlinx.coroutines.launch
import listeners.AreaActionHandler
import app.ads.AdState
import app.maps.openMapsNavigation
import app.maps.shareText

@AndroidEntryPoint
class HistoryActivity : InjectedActivity(), AreaActionHandler {

    lateinit var binding: PremiumBinding

    @Inject
    lateinit var historyAdapter: ToolsAdapter


    companion object {
        const val DEFAULT_INDEX = 0
    }

    /**
     * When this is true at back press, the caller receives RESULT_OK, and handleBackPress clears
     * it again.
     */
    var resultSet = false

    /** The base fields, then this screen's list adapter (area cards). */
    override fun injectMembers() {
        super.injectMembers()
        // The adapter is built here with the application context and 0, replacing whatever
        // instance was injected into the field.
        historyAdapter = ToolsAdapter(applicationContext, 0)
    }

    val viewModel: HistoryViewModel by viewModels()


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = PremiumBinding.inflate(layoutInflater)
        setContentView(binding.root)



        // Routes adapter item actions back to onItemAction below.
        historyAdapter.listener = this

        binding.toolbar.btnBack.setOnClickListener(HistoryClickListener(this, 0))
        binding.actionText.setOnClickListener(HistoryClickListener(this, 1))
        binding.toolbar.tvTitle.text = getString(R.string.area_history)
        binding.recyclerView.adapter = historyAdapter

        // Launched in lifecycleScope, so the collection is cancelled when the activity is
        // destroyed.
        lifecycleScope.launch {
            collectHistoryScreen(binding)
        }


    }


    // Handle item clicks
    override fun onItemAction(position: Int, item: Any?, action: Any?, data: Boolean?) {

        // Both casts throw if the adapter sends another type, so callers must pass an AreaModel
        // and a String action; an unknown action string matches no branch and does nothing.
        val model = item as AreaModel
        val actionStr = action as String

        when (actionStr) {
            "Delete" -> {
                showDeleteDialog(model, false)
            }
            "Share" -> {
                // For example, a totalArea of "120 m²" gives that text, a blank line, and then the
                // segment list formatted by AreaUtils.
                val formattedString =
                    model.totalArea + "\n\n" + AreaUtils.formatSegments(model.areaLatLngList)
                shareText(this, formattedString, "Area")
            }
            "Navigate" -> {

                if (model.isParking) {
                    openMapsNavigation(this, model.areaName.trim(), "", "")
                } else {
                    // The model travels through AdState, not the intent; only the isFromHistory
                    // flag is added as an extra.
                    AdState.selectedArea = model
                    val intent = Intent(activityContext, AreaCalculatorActivity::class.java)
                    intent.putExtra("isFromHistory", true)
                    intent.addFlags(
                        Intent.FLAG_ACTIVITY_CLEAR_TOP or
                                Intent.FLAG_ACTIVITY_CLEAR_TASK
                    )
                    startActivity(intent)
                }


            }
        }
    }


    fun showDeleteDialog(item: AreaModel, isAll: Boolean) {
        val dialog = MaterialAlertDialogBuilder(activityContext).create()
        dialog.setTitle(getString(if (isAll) R.string.delete_all else R.string.delete))
        dialog.setMessage(
            getString(if (isAll) R.string.delete_all_message else R.string.delete_message)
        )
        dialog.setButton(
            DialogInterface.BUTTON_POSITIVE,
            getString(R.string.delete),
            DeleteDialogListener(dialog, this, item, isAll)
        )
        // Cancel only closes the dialog; deletion happens solely through DeleteDialogListener on
        // the positive button.
        dialog.setButton(DialogInterface.BUTTON_NEGATIVE, getString(R.string.cancel)) { _, _ ->
            dialog.dismiss()
        }

        dialog.show()
    }

    override fun handleBackPress() {
        if (resultSet) {
            resultSet = false
            setResult(RESULT_OK)
        }
        finish()
    }

}
