/*
 * Shows nearby-place categories grouped under section headers in a two-column grid, and opens the
 * tapped category as a map search. injectMembers builds the adapter; onCreate wires it to this
 * activity, fills places once and submits that list. Taps return through onItemAction, which needs
 * a connection and the ACTION_VIEW intent made in onCreate. Typed or spoken text goes to the
 * search field, which SearchFilterWatcher observes; showSearchInput switches the bar between
 * search mode and normal mode. The ad area holds either a native ad or a collapsible banner,
 * depending on AdState, and back presses go through the interstitial controller.
 */
package com.ralrilix.gps.navigation.direction.find.route.map.guide.pro.ui.activities

import app.ads.AdState
import app.di.InjectedActivity
import app.home.adapters.NearByAdapter
import app.handlers.NearByActionListener
import app.handlers.SearchFilterWatcher
import app.handlers.ItemSpanSizeLookup
import app.maps.TouchListener
import app.maps.setVisibleOrGone
import app.maps.setVisibilityAll
import listeners.AreaActionHandler
import com.ralrilix.gps.navigation.direction.find.route.map.guide.pro.databinding.ActivityNearByBinding
import com.ralrilix.gps.navigation.direction.find.route.map.guide.pro.domain.models.NearByModel
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.speech.RecognizerIntent
import android.util.Log
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.Toast
import androidx.recyclerview.widget.GridLayoutManager
import java.util.Locale

/**
 * Implementing AreaActionHandler lets this activity be the adapter's clickListener, so grid taps
 * arrive at onItemAction.
 */
class NearByActivity : InjectedActivity(), AreaActionHandler {

    /**
     * Set in onCreate; the speech callback and showSearchInput both read it, so neither may run
     * before onCreate has inflated the layout.
     */
    private lateinit var binding: ActivityNearByBinding
    private var placeIntent: Intent? = null

    /**
     * The callback is registered when the object is constructed but only runs when a result is
     * delivered later, by which time binding has been set.
     */
    init {
        // A spoken query goes into the search field, which filters the list.
        registerSpeechLauncher { result ->
            result.data?.getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS)?.firstOrNull()?.let {
                // Only the first recognition result is used; a missing or empty result list leaves
                // the search field unchanged.
                binding.searchInput.setText(it)
            }
        }
    }

    /**
     * Holds headers and entries in display order as Any; it is filled only while empty, so calling
     * onCreate again on the same instance does not add the items a second time.
     */
    val places = ArrayList<Any>()

    lateinit var nearByAdapter: NearByAdapter

    fun nearByAdapter(): NearByAdapter {
        return nearByAdapter
    }



    companion object {
        /**
         * Header rows pass this 0 where entries pass their icon resource.
         */
        const val DEFAULT_VALUE = 0
    }

    /**
     * Ignores position, action and flag and uses only item. Offline, it shows a short toast and
     * builds no intent. Online, it fills the shared intent with a map query and starts it.
     */
    override fun onItemAction(position: Int, item: Any?, action: Any?, flag: Boolean?) {

        if (internetController.isConnected()) {
            try {
                // A null item or any type other than NearByModel throws here; the catch below only
                // logs it, so the tap has no visible effect.
                val location = item as NearByModel
                placeIntent?.let { viewIntent ->
                    val query = location.name.replace(" ", "+").lowercase(Locale.ROOT)
                    // The coordinates are 0,0 and the q parameter carries the search, so the map
                    // app searches "coffee+shop" instead of showing a fixed point.
                    viewIntent.data = Uri.parse("geo:0,0?q=$query")
                    // If no installed app handles geo URIs, resolveActivity returns null and the
                    // tap does nothing, with no message.
                    if (viewIntent.resolveActivity(packageManager) != null)
                        startActivity(viewIntent)
                }
            } catch (ex: Exception) {
                Log.d("cvv", "bindData: ${ex.message}")
            }
        } else {
            val message = getString(2131952157)
            Toast.makeText(this, message, Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * Order matters here: the layout is inflated before any binding access, the adapter is wired
     * before it is attached, and the list is filled before submitList.
     */
    override fun onCreate(savedInstanceState: Bundle?) {


        super.onCreate(savedInstanceState)
        binding = ActivityNearByBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // One ACTION_VIEW intent is reused for every click; onItemAction replaces its data each
        // time, and a click before this line runs does nothing because the field is still null.
        placeIntent = Intent(Intent.ACTION_VIEW)

        // nearByAdapter is assigned only in injectMembers(). Reading it before that throws
        // UninitializedPropertyAccessException.
        nearByAdapter().also { adapter ->
            val adActivity = activityContext

            // Grid taps go back to this activity; hostActivity receives activityContext, not this.
            adapter.clickListener = this
            adapter.hostActivity = adActivity
        }

        // The check keeps a second pass from appending the same categories again.
        if (places.isEmpty()) {
            places.apply {
                // Section headers carry an empty name, no icon and their title
                val spanSize1 = true
                // Headers pass true as the fourth argument, while entries use the two-argument
                // form.
                add(NearByModel("", DEFAULT_VALUE, getString(2131951843), spanSize1))
                add(NearByModel(getString(2131952266), 2131231630))
                add(NearByModel(getString(2131952487), 2131231750))
                add(NearByModel("", DEFAULT_VALUE, getString(2131951890), spanSize1))
                add(NearByModel(getString(2131952244), 2131231616))
                add(NearByModel(getString(2131951691), 2131230924))
                add(NearByModel(getString(2131951693), 2131230926))
                add(NearByModel(getString(2131952216), 2131231608))
                add(NearByModel(getString(2131951709), 2131230941))
                add(NearByModel(getString(2131951889), 2131231257))
                add(NearByModel(getString(2131952335), 2131231652))
                add(NearByModel(getString(2131951921), 2131231267))
                add(NearByModel("", DEFAULT_VALUE, getString(2131952299), spanSize1))
                add(NearByModel(getString(2131951812), 2131230977))
                add(NearByModel(getString(2131951846), 2131230986))
                add(NearByModel(getString(2131951923), 2131231269))
                add(NearByModel(getString(2131952000), 2131231373))
                add(NearByModel(getString(2131951888), 2131231256))
                add(NearByModel(getString(2131952298), 2131231639))
                add(NearByModel(getString(2131952300), 2131231640))
                add(NearByModel(getString(2131952327), 2131231646))
                add(NearByModel(getString(2131951743), 2131230951))
                add(NearByModel(getString(2131952208), 2131231606))
                add(NearByModel("", DEFAULT_VALUE, getString(2131952279), spanSize1))
                add(NearByModel(getString(2131951731), 2131230943))
                add(NearByModel(getString(2131951690), 2131230921))
                add(NearByModel(getString(2131951732), 2131230944))
                add(NearByModel(getString(2131951733), 2131230945))
                add(NearByModel(getString(2131952224), 2131231609))
                add(NearByModel(getString(2131951845), 2131230987))
                add(NearByModel(getString(2131951887), 2131230991))
                add(NearByModel(getString(2131951896), 2131231259))
                add(NearByModel(getString(2131951968), 2131231360))
                add(NearByModel(getString(2131952185), 2131231602))
                add(NearByModel(getString(2131952249), 2131231618))
                add(NearByModel(getString(2131951940), 2131231356))
                add(NearByModel(getString(2131951811), 2131230978))
                add(NearByModel("", DEFAULT_VALUE, getString(2131952170), spanSize1))
                add(NearByModel(getString(2131951647), 2131230852))
                add(NearByModel(getString(2131951656), 2131230858))
                add(NearByModel(getString(2131951692), 2131230925))
                add(NearByModel(getString(2131951908), 2131231262))
                add(NearByModel(getString(2131952225), 2131231610))
                add(NearByModel(getString(2131952227), 2131231611))
                add(NearByModel(getString(2131952236), 2131231614))
                add(NearByModel(getString(2131951847), 2131230988))
                add(NearByModel(getString(2131952239), 2131231615))
                add(NearByModel("", DEFAULT_VALUE, getString(2131951924), spanSize1))
                add(NearByModel(getString(2131951928), 2131231270))
                add(NearByModel(getString(2131951818), 2131231750))
                add(NearByModel(getString(2131951810), 2131230984))
                add(NearByModel(getString(2131952209), 2131231607))
                add(NearByModel(getString(2131952066), 2131231538))
                add(NearByModel(getString(2131952345), 2131231658))
                add(NearByModel(getString(2131951922), 2131231268))
                add(NearByModel("", DEFAULT_VALUE, getString(2131952507), spanSize1))
                add(NearByModel(getString(2131952070), 2131231539))
                add(NearByModel(getString(2131952340), 2131231655))
                add(NearByModel(getString(2131951739), 2131230948))
                add(NearByModel(getString(2131952507), 2131231753))
                add(NearByModel("", DEFAULT_VALUE, getString(2131952183), spanSize1))
                add(NearByModel(getString(2131951658), 2131230861))
                add(NearByModel(getString(2131951677), 2131230914))
                add(NearByModel(getString(2131951689), 2131230920))
                add(NearByModel(getString(2131951694), 2131230929))
                add(NearByModel(getString(2131951705), 2131230930))
                add(NearByModel(getString(2131951706), 2131230939))
                add(NearByModel(getString(2131951707), 2131230940))
                add(NearByModel(getString(2131951722), 2131230942))
                add(NearByModel(getString(2131951734), 2131230946))
                add(NearByModel(getString(2131951735), 2131230947))
                add(NearByModel(getString(2131951740), 2131230949))
                add(NearByModel(getString(2131951741), 2131230950))
                add(NearByModel(getString(2131951893), 2131231258))
                add(NearByModel(getString(2131951929), 2131231271))
                add(NearByModel(getString(2131951956), 2131231358))
                add(NearByModel(getString(2131951957), 2131231359))
                add(NearByModel(getString(2131952071), 2131231540))
                add(NearByModel(getString(2131952134), 2131231578))
                add(NearByModel(getString(2131952189), 2131231603))
                add(NearByModel(getString(2131952304), 2131231641))
                add(NearByModel(getString(2131952330), 2131231647))
                add(NearByModel(getString(2131952333), 2131231648))
                add(NearByModel(getString(2131952336), 2131231653))
                add(NearByModel(getString(2131952339), 2131231654))
                add(NearByModel(getString(2131952359), 2131231662))
                add(NearByModel(getString(2131952513), 2131231754))
            }
        }

        // Logs the list size after filling.
        Log.e("cvv", "nearByPlaceList: " + places.size)


        // Two columns. ItemSpanSizeLookup gets this activity and 1, so any row that spans both
        // columns is decided there.
        val gridLayoutManager = GridLayoutManager(activityContext, 2)
        gridLayoutManager.spanSizeLookup = ItemSpanSizeLookup(this, 1)
        binding.recyclerView.layoutManager = gridLayoutManager
        binding.recyclerView.adapter = nearByAdapter()

        // The adapter receives this same ArrayList instance.
        nearByAdapter().submitList(places)


        // Exactly one of the two ad kinds loads into adContainer; both calls pass
        // AdState.nearNativeEnable as their enable flag.
        if (AdState.isNearByPlacesNative) {
            showNativeAd(
                AdState.nearNativeEnable,
                binding.adContainer,
                "NearByActivity",
                "COMMON_NATIVE_KEY",
                AdState.nearByPlacesNativeAdType
            )
        } else {

            collapsableBannerAd.get().loadBanner(
                lifecycle,
                binding.adContainer,
                "NearByActivity",
                AdState.nearNativeEnable
            )
        }
        // TouchListener gets two callbacks: the first does nothing, and the second switches the
        // bar into search mode.
        binding.searchInput.setOnTouchListener(
            TouchListener(
                binding.searchInput,
                {},

                { showSearchInput(true) },
            )
        )


        val cancelBtnAction = binding.searchActions

        // The integer tells NearByActionListener which control fired: cancel uses 0, mic 1 and
        // back 2.
        cancelBtnAction.cancelBtn.setOnClickListener(NearByActionListener(this, 0))

        cancelBtnAction.tvVoice.text = getString(2131952147)

        binding.micIcon.setOnClickListener(NearByActionListener(this, 1))

        // Filtering runs on text changes, so typed input and text set from speech results go
        // through the same path.
        binding.searchInput.addTextChangedListener(SearchFilterWatcher(this, 2))

        binding.backIcon.setOnClickListener(NearByActionListener(this, 2))
    }

    /**
     * Overrides the base back handling, so nothing here calls finish() directly.
     */
    override fun handleBackPress() {

        // finish() is the completion callback, so back press closes the activity only when
        // requestShow invokes it.
        interstitialController.requestShow(
            activityContext,
            AdState.nearByPlacesBackPressInterEnable,
            "Near_by_places_backPress",
            { finish() },
            "MAIN_INTER_KEY",
            AdState.mainInterCounter
        )
    }

    /**
     * With true, the back icon is gone, the mic and search input are shown, the voice layout is
     * gone and cancel is enabled. With false, the back icon is shown, the mic and input become
     * invisible but keep their space, the voice layout is shown and cancel is disabled.
     */
    fun showSearchInput(visible: Boolean) {

        setVisibleOrGone(binding.backIcon, visible.not())

        // Visibility modes: 0 visible, 1 invisible, 2 gone
        setVisibilityAll(
            arrayOf<View>(binding.micIcon, binding.searchInput),
            if (visible) 0 else 1
        )

        setVisibilityAll(
            arrayOf<View>(binding.searchActions.voiceLayout),
            if (visible) 2 else 0
        )
        binding.searchActions.cancelBtn.isEnabled = visible
        // Focus and the keyboard request run in both modes. SHOW_IMPLICIT is only a request, which
        // the system may decline.
        binding.searchInput.requestFocus()
        val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.showSoftInput(binding.searchInput, InputMethodManager.SHOW_IMPLICIT)
    }

    /** The list adapter of this screen, beyond the base's fields. */
    override fun injectMembers() {
        // A new adapter is created on every call; the listener wiring and submitList in onCreate
        // act on whichever instance exists at that moment.
        super.injectMembers()
        nearByAdapter = NearByAdapter(internetController, sharedPref, mConsent)
    }
}
