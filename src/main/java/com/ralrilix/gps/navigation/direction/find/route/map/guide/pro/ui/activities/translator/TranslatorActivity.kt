/*
 * Hosts the translator pages in a ViewPager2 whose tabs are labelled from a three-entry string
 * array. Swiping is turned off, so only tab taps switch pages. The permission manager registers
 * its launchers with this activity early in onCreate, before the pager is built. Pages can reach
 * the activity through permissionHost.
 */
package com.ralrilix.gps.navigation.direction.find.route.map.guide.pro.ui.activities.translator

import android.os.Bundle
import androidx.viewpager2.widget.ViewPager2
import app.di.InjectedActivity as BaseActivity
import com.ralrilix.gps.navigation.direction.find.route.map.guide.pro.R
import com.google.android.material.tabs.TabLayoutMediator
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import translation.TranslatorPagerAdapter
import app.maps.LocationPermissionManager
import app.translate.TranslatorScreenBinding as CardRowBinding

@AndroidEntryPoint
class TranslatorActivity : BaseActivity() {

    lateinit var viewPagerAdapter: TranslatorPagerAdapter

    @Inject
    lateinit var permissionsManager: LocationPermissionManager

    lateinit var binding: CardRowBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = CardRowBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Called with this activity before the pager and its pages are set up.
        permissionsManager.registerLaunchers(this)

        viewPagerAdapter = TranslatorPagerAdapter(supportFragmentManager, lifecycle)

        // Tab titles by page position. TabLayoutMediator reads howItWorksChecker[i] for every
        // page, so the adapter must not offer more than three pages.
        val howItWorksChecker = arrayOf(
            R.string.how_it_works, R.string.translate_text, R.string.translator_instruction
        )

        binding.apply {
            // With user input disabled, the page changes only when a tab is tapped.
            viewPager.isUserInputEnabled = false

            // A limit of 3 keeps up to three pages on each side of the current one alive, so every
            // page of a three-page adapter stays created while tabs switch.
            viewPager.offscreenPageLimit = 3

            viewPager.adapter = viewPagerAdapter

            toolbar.backButton.setOnClickListener {
                finish()
            }

            toolbar.titleText.text = getString(R.string.how_it_works)

            TabLayoutMediator(tabLayout, viewPager) { tab, i ->
                tab.text = getString(howItWorksChecker[i])
            }.attach()

            viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {})
        }
    }

    override fun handleBackPress() {
        finish()
    }

    /** The screen's fields beyond the base's: its permission manager. */
    override fun injectMembers() {
        super.injectMembers()
        permissionsManager = LocationPermissionManager(this)
    }

    /** The activity that permission requests of the pages are made from. */
    fun permissionHost(): BaseActivity = this
}
