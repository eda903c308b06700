/*
 * Shows the compass screen. It inflates the layout, wires the back button to finish, starts
 * orientation updates in the view model with the activity context, and then collects compass state
 * in a lifecycle-bound coroutine.
 */
package com.ralrilix.gps.navigation.direction.find.route.map.guide.pro.ui.activities.compass

import android.os.Bundle
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import app.di.InjectedActivity
import com.ralrilix.gps.navigation.direction.find.route.map.guide.pro.R
import app.compass.ui.collectCompassState
import app.compass.ui.CompassViewModel
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch
import layouts.AreaDialogBinding

@AndroidEntryPoint
class CompassActivity : InjectedActivity() {

    val viewModel: CompassViewModel by viewModels()

    lateinit var binding: AreaDialogBinding
    var lastHeading: Float = 0f

    companion object {
        const val DEFAULT_INDEX = 0
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = AreaDialogBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.toolbar.btnBack.setOnClickListener { finish() }
        binding.toolbar.tvTitle.text = getString(R.string.compass)

        // Start orientation updates with internal error handling
        viewModel.startOrientationUpdates(activityContext)

        // Runs after the updates are started and is cancelled when the activity is destroyed.
        lifecycleScope.launch {
            collectCompassState()
        }

    }


    /**
     * Only finishes the activity, the same as the back button.
     */
    fun setupLayout() {
        finish()
    }

}
