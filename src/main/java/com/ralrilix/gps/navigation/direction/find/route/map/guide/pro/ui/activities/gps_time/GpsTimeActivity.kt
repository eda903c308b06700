/*
 * Shows a GPS time screen with two tabs, a clock labelled with the device's own time zone and a
 * list of world time zones. Typing in the search box, directly or through speech recognition,
 * sends the trimmed text to the view model. The view model's state flow then drives the progress
 * bar and the list given to the adapter. updateModeViews uses isMyTimeTab to choose the tab
 * colours and which views each tab shows. updateInputState switches the toolbar between title mode
 * and search mode. The colours are resolved in onCreate before updateModeViews first reads them.
 */
package com.ralrilix.gps.navigation.direction.find.route.map.guide.pro.ui.activities.gps_time

import app.home.adapters.HomeAdapter
import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.speech.RecognizerIntent
import android.util.TypedValue
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.core.widget.addTextChangedListener
import androidx.lifecycle.lifecycleScope
import app.di.InjectedActivity
import com.ralrilix.gps.navigation.direction.find.route.map.guide.pro.R
import com.ralrilix.gps.navigation.direction.find.route.map.guide.pro.domain.models.GpsTimeModel
import dagger.hilt.android.AndroidEntryPoint
import databinding.ActivityGpsTimeBinding
import gpstime.GpsTimeViewModel
import java.util.Locale
import java.util.TimeZone
import javax.inject.Inject
import kotlin.math.abs
import kotlinx.coroutines.launch
import app.maps.TouchListener
import app.maps.hideKeyboard
import app.maps.setVisibilityAll
import app.maps.setVisibleOrGone

@AndroidEntryPoint
class GpsTimeActivity : InjectedActivity() {

    /**
     * Holds the last list built from a Success event. The Error branch submits it again, so a
     * failed search keeps the previous results on screen, or an empty list if no search has
     * succeeded yet.
     */
    var items = ArrayList<Any>()
    lateinit var speechLauncher: ActivityResultLauncher<Intent>
    /**
     * Both colours are set in onCreate before updateModeViews reads them. The selected tab gets
     * themeColor and the other tab gets secondaryColor.
     */
    private var themeColor: Int = 0
    private var secondaryColor: Int = 0

    lateinit var binding: ActivityGpsTimeBinding

    private val viewModel: GpsTimeViewModel by viewModels()

    @Inject
    lateinit var gpsTimeAdapter: HomeAdapter

    /** The zone list adapter (world-clock rows), beyond the base's fields. */
    override fun injectMembers() {
        super.injectMembers()
        gpsTimeAdapter = HomeAdapter(this)
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityGpsTimeBinding.inflate(layoutInflater)
        setContentView(binding.root)

        val typedValue = TypedValue()
        theme.resolveAttribute(R.attr.themeDark, typedValue, true)
        themeColor = typedValue.data
        secondaryColor = ContextCompat.getColor(this, R.color.text_color)

        binding.run {
            val timeZoneOfDevice = TimeZone.getDefault()
            // rawOffset leaves out daylight saving, and the display name requested is the
            // standard-time one, so the label stays the same in summer.
            val offsetMillis = timeZoneOfDevice.rawOffset
            val offsetHours = offsetMillis / (1000 * 60 * 60)
            val offsetMinutes = abs((offsetMillis / (1000 * 60)) % 60)
            // Hours come from truncating division and carry the sign, while minutes are made
            // positive. For example, a raw offset of -12600000 ms gives -3 hours and abs(-210 %
            // 60) = 30 minutes, which is formatted as -03:30.
            val gmtOffset = String.format(Locale.US, "%+03d:%02d", offsetHours, offsetMinutes)
            val zoneOfDevice =
                "GMT$gmtOffset, ${timeZoneOfDevice.id}, ${timeZoneOfDevice.getDisplayName(false, TimeZone.LONG)}"
            binding.timeZoneText.text = zoneOfDevice

            binding.recyclerView.adapter = gpsTimeAdapter

            lifecycleScope.launch {
                // Collected in lifecycleScope, so collection runs until the activity is destroyed
                // and each new state updates the progress bar and the list.
                viewModel.timeZoneListStateFlow.collect { result ->
                    when (result) {
                        is GpsTimeViewModel.TimeZoneEvents.Loading -> {
                            binding.progressBar.isVisible = true
                        }

                        is GpsTimeViewModel.TimeZoneEvents.Error -> {
                            binding.progressBar.isVisible = false
                            gpsTimeAdapter.submitList(items)
                        }

                        is GpsTimeViewModel.TimeZoneEvents.Success -> {
                            // Each zone becomes a row (region, rest of the id, offset, id) in a new
                            // list, which is kept for the Error branch.
                            items = ArrayList<Any>(result.data.map {
                                // "America/Argentina/Buenos_Aires" gives region "America" and rest
                                // "Argentina/Buenos_Aires". An id without a slash, such as "UTC",
                                // keeps the whole id as region and gets an empty rest.
                                GpsTimeModel(it.name.substringBefore('/'), it.name.substringAfter('/', ""), it.offSet, it.name)
                            })
                            binding.progressBar.isVisible = false
                            gpsTimeAdapter.submitList(items)
                        }
                    }
                }
            }

            // isMyTimeTab starts as true, so the first render is the My Time tab (the clock).
            updateModeViews()

            // The listener's second callback puts the toolbar into search mode with the keyboard
            // shown.
            searchInput.setOnTouchListener(
                TouchListener(searchInput, {}, { updateInputState(true, false) })
            )

            // Registered in onCreate, as activity result launchers must be before the activity
            // starts. A cancelled or empty recognition returns without touching the input.
            // Otherwise the first result replaces the text, which fires the text listener below
            // and filters the list, and the cursor moves to the end.
            speechLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
                val query = result.data?.getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS)?.firstOrNull() ?: return@registerForActivityResult
                searchInput.setText(query)
                searchInput.setSelection(searchInput.length())
            }

            toolbar.backButton.setOnClickListener {
                finish()
            }
            toolbar.titleText.text = getString(R.string.search)
            // Leaves search mode: the input is cleared, the keyboard is hidden and the mic button
            // is shown again.
            searchIcon.setOnClickListener {
                updateInputState(false, false)
            }

            firstTab.setOnClickListener {
                isMyTimeTab = true
                updateModeViews()
            }
            secondTab.setOnClickListener {
                isMyTimeTab = false
                updateModeViews()
            }

            // Every change triggers a new query, including the setText("") calls in
            // updateInputState and the speech result. Only spaces are trimmed, not tabs or
            // newlines.
            searchInput.addTextChangedListener {
                val text = it.toString().trim(' ')
                viewModel.getTimeZoneList(text)
            }

            micButton.setOnClickListener {
                speechLauncher.launch(Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH).apply {
                    putExtra(
                        RecognizerIntent.EXTRA_LANGUAGE_MODEL,
                        RecognizerIntent.LANGUAGE_MODEL_FREE_FORM
                    )
                    putExtra(RecognizerIntent.EXTRA_LANGUAGE, Locale.getDefault().language)
                    putExtra(RecognizerIntent.EXTRA_PROMPT, getString(R.string.speak_to_filter))
                })
            }
        }
    }

    override fun handleBackPress() {
        finish()
    }

    /**
     * Only the tab clicks change this flag. updateModeViews reads it to pick tab colours and view
     * visibility.
     */
    private var isMyTimeTab = true

    private fun updateModeViews() {
        binding.run {
            if (isMyTimeTab) {
                firstTab.setTextColor(themeColor)
                secondTab.setTextColor(secondaryColor)
                // The two branches swap the values given to the list, mic button and indicators
                // against the clock group. The progress bar is set only in this branch; the other
                // branch leaves it as the flow last set it.
                setVisibilityAll(arrayOf<View>(recyclerView, micButton, progressBar, secondTabIndicator), 1)
                setVisibilityAll(arrayOf<View>(clockGroup, firstTabIndicator), 0)
            } else {
                firstTab.setTextColor(secondaryColor)
                secondTab.setTextColor(themeColor)
                setVisibilityAll(arrayOf<View>(recyclerView, micButton, secondTabIndicator), 0)
                setVisibilityAll(arrayOf<View>(clockGroup, firstTabIndicator), 1)
            }
        }
    }

    /**
     * boolean asks for search mode when true and title mode when false. isCancel takes precedence
     * and restores the search icon, input and mic button, with the toolbar container given 0.
     */
    fun updateInputState(boolean: Boolean, isCancel: Boolean) {
        binding.run {
            val backButton = toolbar.backButton
            val toolbarContainer = toolbar.container
            when {
                isCancel -> {
                    hideKeyboard(this@GpsTimeActivity, searchInput)
                    setVisibilityAll(arrayOf<View>(searchIcon, searchInput, micButton), 1)
                    setVisibilityAll(arrayOf<View>(toolbarContainer), 0)
                    backButton.isEnabled = true
                }

                else -> {
                    val visibility = if (boolean.not()) 1 else 0
                    setVisibilityAll(arrayOf<View>(searchIcon, searchInput), visibility)
                    setVisibilityAll(arrayOf<View>(toolbarContainer), if (boolean.not()) 0 else 2)
                    // The back button is disabled exactly when search mode is entered (visibility
                    // 0) and is enabled again when search mode is left.
                    backButton.isEnabled = visibility != 0
                    when {
                        boolean -> {
                            setVisibleOrGone(micButton, false)
                            // Focus is requested before showSoftInput because the keyboard is
                            // shown only for a focused view. Clearing the text also runs the query
                            // again with an empty filter.
                            searchInput.requestFocus()
                            searchInput.setText("")
                            val imm =
                                getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
                            imm.showSoftInput(searchInput, InputMethodManager.SHOW_IMPLICIT)
                        }

                        else -> {
                            searchInput.setText("")
                            hideKeyboard(this@GpsTimeActivity, searchInput)
                            setVisibleOrGone(micButton, true)
                        }
                    }
                }
            }
        }
    }
}
