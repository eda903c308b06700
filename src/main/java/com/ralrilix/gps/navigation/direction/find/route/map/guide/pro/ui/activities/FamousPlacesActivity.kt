/*
 * Lists ten landmarks and opens the tapped one in Google Maps Street View when the network is
 * available. onCreate shows a native or banner ad, sets up the toolbar, gives the adapter this
 * activity as its context, and submits a fixed list of FamousPlacesModel entries. Each entry holds
 * a string resource, a drawable, a "lat,lng" text and an analytics event name. Taps reach
 * onItemAction through AreaActionHandler, which logs an event and fires the Street View intent
 * prepared in onCreate. injectMembers assigns an adapter built in this class over the injected
 * one, so that adapter is the one onCreate configures.
 */
package com.ralrilix.gps.navigation.direction.find.route.map.guide.pro.ui.activities

import listeners.AreaActionHandler
import models.FamousPlacesModel
import app.home.adapters.HomeAdapter
import app.di.InjectedActivity
import app.ads.AdState
import databinding.ActivityFamousPlacesBinding
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.widget.Toast
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.LinearLayoutManager
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import app.maps.logAnalyticsEvent
import com.ralrilix.gps.navigation.direction.find.route.map.guide.pro.R

@AndroidEntryPoint
class FamousPlacesActivity : InjectedActivity(), AreaActionHandler {
    /**
     * This is a field injection target, but injectMembers below assigns it again after the base
     * class's injection.
     */
    @Inject
    lateinit var famousPlacesAdapter: HomeAdapter
    private lateinit var binding: ActivityFamousPlacesBinding
    /**
     * Created once in onCreate and reused for every tap. onItemAction overwrites its data each
     * time.
     */
    private var streetViewIntent: Intent? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityFamousPlacesBinding.inflate(layoutInflater).also {
            setContentView(it.root)
        }
        if (AdState.isFamousPlacesNative) {
            this.showNativeAd(
                AdState.famousNativeEnable,
                binding.adContainer,
                "famous_places", "COMMON_NATIVE_2_KEY", AdState.famousPlaceNativeAdType
            )
        } else {
            collapsableBannerAd.get().loadBanner(
                lifecycle,
                binding.adContainer,
                "famous_places", AdState.famousNativeEnable
            )
        }
        binding.toolbar.apply {
            btnBack.setOnClickListener {
                this@FamousPlacesActivity.onBackPressed()
            }
            tvTitle.text = getString(R.string.famous_places_around_you)
        }
        // The adapter gets this activity as its context before it is attached to the list.
        famousPlacesAdapter.apply {
            context = this@FamousPlacesActivity
        }
        streetViewIntent = Intent(Intent.ACTION_VIEW)
        binding.recyclerView.apply {
            layoutManager = LinearLayoutManager(activityContext)
            adapter = famousPlacesAdapter
        }
        // Ten fixed entries: display name, icon, a "lat,lng" string used as the Street View
        // location, and the event name that onItemAction logs.
        val famousPlacesList = arrayListOf<Any>(
            FamousPlacesModel(
                getString(R.string.eifel_tower),
                R.drawable.ic_eiffel_tower,
                "48.8589493,2.293408",
                "Eiffel_Tower"
            ),
            FamousPlacesModel(
                getString(R.string.wall_of_china),
                R.drawable.ic_wall_of_china,
                "40.440017,116.5604869",
                "Wall_of_China"
            ),
            FamousPlacesModel(
                getString(R.string.pyramid_of_giza),
                R.drawable.ic_pyramid_of_giza,
                "29.9803787,31.1341611",
                "Pyramid_of_Giza"
            ),
            FamousPlacesModel(
                getString(R.string.taj_mahal),
                R.drawable.ic_taj_mahal,
                "27.1746655, 78.042031",
                "Taj_Mahal"
            ),
            FamousPlacesModel(
                getString(R.string.machu_picchu_peru),
                R.drawable.ic_machu_picchu_peru,
                "-13.1624826, -72.5457771",
                "Machu_Picchu"
            ),
            FamousPlacesModel(
                getString(R.string.colosseum),
                R.drawable.ic_colosseum,
                "41.8896511, 12.4922464",
                "Colosseum"
            ),
            FamousPlacesModel(
                getString(R.string.angkor_wat),
                R.drawable.ic_angkor_wat,
                "13.4124306,103.8684828",
                "Angkor_Wat"
            ),
            FamousPlacesModel(
                getString(R.string.statue_of_liberty),
                R.drawable.ic_statue_of_liberty,
                "40.6890079,-74.0438428",
                "Statue_Liberty"
            ),
            FamousPlacesModel(
                getString(R.string.acropolis_of_athens),
                R.drawable.ic_acropolis_of_athens,
                "37.9717327,23.724768",
                "Acropolis_of_Athens"
            ),
            FamousPlacesModel(
                getString(R.string.sagrada_familia),
                R.drawable.ic_sagrada_familia,
                "41.4028948,2.173996",
                "Sagrada_Família"
            )
        )
        // Submitted once. Nothing else on this screen changes the list afterwards.
        famousPlacesAdapter.submitList(famousPlacesList)
    }

    /**
     * obj is cast to FamousPlacesModel outside the try block, so an item of any other type throws
     * ClassCastException here.
     */
    override fun onItemAction(position: Int, obj: Any?, action: Any?, flag: Boolean?) {
        val data = obj as FamousPlacesModel
        if (internetController.isNetworkAvailable()) {
            // An empty eventName falls back to "F_Place_" followed by the display name.
            if (data.eventName.isNotEmpty()) {
                logAnalyticsEvent(this, data.eventName)
            } else {
                logAnalyticsEvent(this, "F_Place_" + data.name)
            }
            // Any exception while building or starting the intent is only logged, so the tap then
            // does nothing visible.
            try {
                val viewIntent = streetViewIntent
                if (viewIntent != null) {
                    // Builds a Street View URI with cbll set to the entry's latLng. For the first
                    // entry this is google.streetview:cbll=48.8589493,2.293408.
                    viewIntent.data =
                        Uri.parse("google.streetview:cbll=" + (obj as FamousPlacesModel).latLng)
                    // Pinned to the Maps app package, so resolveActivity returns null when that
                    // app can't handle it, and the start is skipped.
                    viewIntent.setPackage("com.google.android.apps.maps")
                    if (viewIntent.resolveActivity(packageManager) != null) {
                        startActivity(streetViewIntent)
                    }
                }
            } catch (e: Exception) {
                Log.d("cvv", "bindData: " + e.message)
            }
        } else {
            // An offline tap only shows a short toast and logs no event.
            Toast.makeText(
                this,
                getString(R.string.connect_to_the_internet_to_continue),
                Toast.LENGTH_SHORT
            ).show()
        }
    }

    /**
     * finish runs only inside the interstitial controller's callback, so the screen closes only
     * when that callback is invoked.
     */
    override fun handleBackPress() {
        interstitialController.requestShow(
            activityContext,
            AdState.famousPlacesBackPressInterEnable,
            "Famous_Places_backPress",
            {
                finish()
            },
            "MAIN_INTER_KEY",
            AdState.mainInterCounter
        )
    }

    /** The list adapter of this screen, in its famous-places mode, beyond the base's fields. */
    override fun injectMembers() {
        super.injectMembers()
        // Both checks use ==, so items count as the same only when they are equal, and equal items
        // always have equal contents. An item that differs in any way is treated as a new item,
        // not as a changed one.
        famousPlacesAdapter = HomeAdapter(object : DiffUtil.ItemCallback<Any>() {
            override fun areItemsTheSame(oldItem: Any, newItem: Any) = oldItem == newItem
            override fun areContentsTheSame(oldItem: Any, newItem: Any) = oldItem == newItem
        }, 0)
    }
}
