/*
 * Drives the translator screen: input text goes to TranslationViewModel, and each Loaded state
 * from its viewState flow is shown and saved to history. Language codes come from weatherStore(),
 * and bindLanguages turns them into names and flags. Tapping a language row requests RECORD_AUDIO,
 * and the language picker opens only on grant. Output speech runs in two steps: TextChunker fills
 * speechChunks on the IO dispatcher, then speakNext plays them one by one, each completion
 * advancing speakIndex. On resume the screen applies a selection or query left in
 * TranslationHistoryFragment's shared fields, and the native ad shows only while no result is
 * visible.
 */
package app.translate

import android.content.Intent
import android.content.SharedPreferences
import android.graphics.Color
import android.os.Bundle
import android.util.Log
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.view.isVisible
import androidx.core.widget.addTextChangedListener
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import app.ads.AdState
import app.maps.copyToClipboard
import app.nativead.AdType
import translation.TranslationViewModel
import com.ralrilix.gps.navigation.direction.find.route.map.guide.pro.ui.activities.LanguagesActivity as SelectLanguageActivity
import app.maps.getFlagForAbbr
import app.maps.getLanguageName
import app.maps.hideKeyboard
import app.maps.shareText
import app.weather.WeatherStore
import com.ralrilix.gps.navigation.direction.find.route.map.guide.pro.domain.models.TranslatorModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

class TranslatorFragment : BaseFragment() {
    /**
     * Set in onCreateView; stopAudio, called from onPause and onDestroy, reads it.
     */
    lateinit var binding: ActivityBinding
    /**
     * Created in onViewCreated and shared by input speech and chunked output speech.
     */
    private lateinit var mediaPlayerController: MediaController
    val translateModel: TranslationViewModel by viewModels()
    val historyModel: HistoryViewModel by viewModels()
    /**
     * Position in speechChunks of the chunk now playing; reset to 0 before each chunking run and
     * advanced in speakNext's completion callback.
     */
    var speakIndex = 0
    /**
     * Filled by TextChunker and read by speakNext; cleared each time the output speak button is
     * tapped.
     */
    val speechChunks = ArrayList<String>()
    override fun onDestroy() {
      super.onDestroy()
      stopAudio()
    }
    /**
     * Any playback is stopped and the keyboard hidden whenever the screen leaves the foreground.
     */
    override fun onPause() {
      super.onPause()
      stopAudio()
    }
    override fun onResume() {
      super.onResume()
      // A history item tapped in TranslationHistoryFragment takes precedence over a pending
      // lastQuery. Each shared field is reset after use, so it is applied only once.
      if (TranslationHistoryFragment.isItemSelected) {
        TranslationHistoryFragment.isItemSelected = false
        TranslationHistoryFragment.selectedTranslation?.let { translation ->
          val fromFlag = getDrawableId(currentContext(), getFlagForAbbr(translation.fromCode))
          val toFlag = getDrawableId(currentContext(), getFlagForAbbr(translation.toCode))
          binding.fromLanguage.text = getLanguageName(translation.fromCode)
          binding.toLanguage.text = getLanguageName(translation.toCode)
          binding.fromFlag.setImageResource(fromFlag)
          binding.toFlag.setImageResource(toFlag)
          binding.inputEdit.setText(translation.fromText)
          binding.outputEdit.setText(translation.toText)
          TranslationHistoryFragment.selectedTranslation = null
          binding.resultLayout.visibility = View.VISIBLE
          binding.nativeAdContainer.visibility = View.GONE
        }
      } else if (TranslationHistoryFragment.lastQuery.isNotBlank()) {
        binding.inputEdit.setText(TranslationHistoryFragment.lastQuery)
        TranslationHistoryFragment.lastQuery = ""
      }
      // Runs after the history branch, so the labels and flags finally shown come from the stored
      // codes, replacing those just set from the selected translation.
      binding.bindLanguages()
      binding.nativeAdContainer.visibility = if (binding.resultLayout.isVisible) View.GONE else View.VISIBLE
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = ActivityBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mediaPlayerController = MediaController(requireContext())
        binding.bindLanguages()
        viewLifecycleOwner.lifecycleScope.launch {
          // Collection is tied to the view lifecycle, so it stops when the view is destroyed.
          // Loading needs nothing here because translateInput already shows the spinner, and Idle
          // changes nothing.
          translateModel.viewState.collectLatest {
            when (it) {
              is TranslationState.Error -> {
                // Loading UI is reset whenever the view exists; the Loaded branch also sets text and
                // saves history.
                if (isAdded && !isDetached) {
                  setTranslateLoading(false)
                }
              }
              TranslationState.Idle -> {}
              is TranslationState.Loaded -> {
                binding.outputEdit.setText(it.data)
                if (isAdded && !isDetached) {
                  setTranslateLoading(false)
                }
                binding.resultLayout.visibility = View.VISIBLE
                binding.nativeAdContainer.visibility = View.GONE
                // The history entry pairs the displayed language names with the stored codes and
                // the current input and output text.
                val translation = TranslatorModel(
                  binding.fromLanguage.text.toString(),
                  binding.toLanguage.text.toString(),
                  fromText = binding.inputEdit.text.toString(),
                  fromCode = weatherStore().getFromLanguage(),
                  toCode = weatherStore().getToLanguage(),
                  toText = binding.outputEdit.text.toString()
                )
                historyModel.saveTranslation(translation)
              }
              TranslationState.Loading -> {}
            }
          }
        }

        // One listener serves every button except translate, choosing its branch by view id; a
        // click with a null view is ignored.
        val onClick = View.OnClickListener { click ->
          val id = click?.id ?: return@OnClickListener
          when (id) {
            binding.clearButton.id -> {
              binding.resultLayout.visibility = View.GONE
              binding.nativeAdContainer.visibility = View.VISIBLE
              binding.outputEdit.text?.clear()
              binding.inputEdit.text?.clear()
            }

            binding.swapButton.id -> {
              // Labels are rebound after the swap so they match the stored codes. The old output
              // is cleared and the ad shown again.
              translateModel.changeSourceAndDestination()
              binding.bindLanguages()
              binding.outputEdit.text?.clear()
              binding.resultLayout.visibility = View.GONE
              binding.nativeAdContainer.visibility = View.VISIBLE
            }

            binding.copyButton.id -> {
              copyToClipboard(requireContext(), binding.outputEdit.text.toString())
            }
            binding.shareButton.id -> {
              shareText(requireContext(), binding.outputEdit.text.toString(), null)
            }

            binding.speakButton.id -> {
              // speechChunks and speakIndex are reset so playback starts at the first chunk. The
              // spinner is turned off when the last chunk finishes or when chunking fails.
              setSpeakLoading(true)
              speechChunks.clear()
              speakIndex = 0
              // Chunking runs on the IO dispatcher in the fragment's scope; TextChunker switches
              // to the main thread before calling back into speakNext or setSpeakLoading.
              lifecycleScope.launch(Dispatchers.IO) {
                TextChunker({ chunked ->
                  if (chunked) speakNext() else setSpeakLoading(false)
                }, this@TranslatorFragment).chunk()
              }
            }
            binding.fromLanguageLayout.id -> {
              // pickerScreen tells the picker activity which side to set; callPermission requests
              // RECORD_AUDIO first.
              pickerScreen = "fromTranslation"
              callPermission()
            }

            binding.toLanguageLayout.id -> {
              pickerScreen = "toTranslation"
              callPermission()
            }

            binding.speakInputButton.id -> {
              val inputText = binding.inputEdit.text.toString()
              // Non-blank input is played in the source language, and the spinner is hidden in the
              // completion callback.
              if (inputText.isBlank()) return@OnClickListener
              setSpeakLoading(true)
              mediaPlayerController.play(
                inputText,
                weatherStore().getFromLanguage(),
              ) { setSpeakLoading(false) }
            }
          }
        }

        binding.clearButton.setOnClickListener(onClick)
        binding.swapButton.setOnClickListener(onClick)
        // Translate has its own listener, which receives the binding and this fragment.
        binding.translateButton.setOnClickListener(TranslateClickListener(3, binding, this))
        binding.copyButton.setOnClickListener(onClick)
        binding.shareButton.setOnClickListener(onClick)
        binding.speakButton.setOnClickListener(onClick)
        binding.fromLanguageLayout.setOnClickListener(onClick)
        binding.toLanguageLayout.setOnClickListener(onClick)
        binding.speakInputButton.setOnClickListener(onClick)

        // callPermission launches permissionLauncher, so pointing it at pickerLauncher makes a
        // granted request open the picker.
        permissionLauncher = pickerLauncher

        val typedValue = TypedValue()

        // The theme's colorOnSurface is the idle tint for both speak buttons; black marks input
        // present or speech in progress.
        currentContext().theme.resolveAttribute(com.google.android.material.R.attr.colorOnSurface, typedValue, true)
        val onSurface = typedValue.data

        binding.inputEdit.addTextChangedListener(
          onTextChanged = { text, _, _, _ ->
            val hasText = text?.isNotEmpty() == true
            binding.speakInputButton.setColorFilter(
              if (hasText) Color.BLACK
              else onSurface
            )
          }
        )

        // A null or false speaking state falls to the else branch and gets the onSurface tint.
        TranslationHistoryFragment.speakingState.observe(viewLifecycleOwner) { isSpeaking ->

          binding.speakButton.setColorFilter(
            when (isSpeaking) {
              true -> {
                 Color.BLACK
              }
              else -> {
               onSurface
              }
            }
          )
        }

        nativeAdContainer = this@TranslatorFragment.binding.nativeAdContainer
        isAdsEnabled = AdState.translatorNativeEnable
        if (isAdsEnabled) {
          adKey = "COMMON_NATIVE_KEY"
          // translatorNativeAdType must match an AdType id, since indexing an empty filter result
          // with [0] throws.
          adType = AdType.entries.filter {
            it.id == AdState.translatorNativeAdType
          }[0]
          showNativeAd = true
          placement = "Translator"
          // Reuse the shared native ad for this key, registering it on first use
          if (nativeAd == null) {
            var index = NativeAdRegistry.models.indexOfFirst { it.key == "COMMON_NATIVE_KEY" }
            if (index == -1) {
              NativeAdRegistry.models.add(
                NativeAdInfo(
                  NativeAdLoader(internetController, weatherStore(), mConsent),
                  "COMMON_NATIVE_KEY"
                )
              )
              // The lookup is repeated after adding, so nativeAd receives the entry just
              // registered.
              index = NativeAdRegistry.models.indexOfFirst { it.key == "COMMON_NATIVE_KEY" }
            }
            if (index != -1) {
              nativeAd = NativeAdRegistry.models[index]
            }
          }
          // With no registered ad, the container is hidden instead of loading.
          if (nativeAd != null){
            loadNativeAd()
          }else{
            hideNativeAd()
          }
        } else {
          hideNativeAd()
        }
    }

    /** Which language the picker sets: "fromTranslation" or "toTranslation". */
    private var pickerScreen = "fromTranslation"

    // Registered while the fragment is created, as activity-result registration requires.
    private val pickerLauncher = registerForActivityResult(ActivityResultContracts.RequestPermission()) {
          // pickerScreen is read only when the result arrives, so it holds the side of the last
          // tapped language row.
          if (it) {
            startActivity(Intent(activity, SelectLanguageActivity::class.java).putExtra("fromScreen", pickerScreen))
          }
        }

    private val resultLauncher = registerForActivityResult(ActivityResultContracts.RequestPermission()) { isGranted ->
      if (isGranted) {
        callPermission()
      }
    }

    private fun callPermission() {
      // If permissionLauncher is null, nothing is launched and no picker opens.
      permissionLauncher?.launch("android.permission.RECORD_AUDIO")
    }

    /**
     * Public access for other classes, since the binding extension itself is private.
     */
    fun bindLanguages() = binding.bindLanguages()

    /** The language settings (FROM_LANGUAGE_KEY, TO_LANGUAGE_KEY) the page translates with. */
    fun languagePrefs(): WeatherStore = weatherStore()

    private fun ActivityBinding.bindLanguages() {
        // For each side, the flag resource and the display name come from the same stored code.
        val fromFlagId = getDrawableId(currentContext(), getFlagForAbbr(weatherStore().getFromLanguage()))
        val toFlagId = getDrawableId(currentContext(), getFlagForAbbr(weatherStore().getToLanguage()))
        fromLanguage.text = getLanguageName(weatherStore().getFromLanguage())
        toLanguage.text = getLanguageName(weatherStore().getToLanguage())
        fromFlag.setImageResource(fromFlagId)
        toFlag.setImageResource(toFlagId)
    }

    /**
     * Only trimmed, non-blank input is sent; the spinner shows until an Error or Loaded state
     * arrives.
     */
    fun translateInput() {
        if (binding.inputEdit.text.toString().trim().isNotBlank()) {
            setTranslateLoading(true)
            translateModel.onTranslate(binding.inputEdit.text.toString().trim())
            hideKeyboard(requireActivity(), binding.inputEdit)
        }
    }

    fun stopAudio() {
        hideKeyboard(requireActivity(), binding.inputEdit)
        mediaPlayerController.stop()
    }

    fun setTranslateLoading(loading: Boolean) {
      // INVISIBLE keeps the button's space in the layout while the spinner is shown.
      binding.translateProgress.visibility = if (loading) View.VISIBLE else View.GONE
        binding.translateButton.visibility = if (loading) View.INVISIBLE else View.VISIBLE
    }

    fun setSpeakLoading(loading: Boolean) {
      binding.speakProgress.visibility = if (loading) View.VISIBLE else View.GONE
        binding.speakButton.visibility = if (loading) View.INVISIBLE else View.VISIBLE
    }

    fun speakNext() {
      // Plays the chunk at speakIndex in the target language, then the next one, until the end of
      // speechChunks; past the end it does nothing.
      if (speakIndex < speechChunks.size) {
        setSpeakLoading(true)
        Log.e("cvv", "speakText: $speakIndex")
        // For example, with 3 chunks playback goes 0, 1, 2. After chunk 2 finishes, the index
        // becomes 3, which fails the size check, so the spinner is hidden.
        mediaPlayerController.play(
          speechChunks[speakIndex],
          weatherStore().getToLanguage(),
        ) { if (++speakIndex < speechChunks.size) speakNext() else setSpeakLoading(false) }
      }
    }
}

/** The names the page's listeners read the language settings by. */
fun WeatherStore.fromCode(): String = getFromLanguage()
/**
 * Like fromCode, these forward directly to the WeatherStore getters with no other logic.
 */
fun WeatherStore.toCode(): String = getToLanguage()
fun WeatherStore.prefs(): SharedPreferences = getPreferences()
