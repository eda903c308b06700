/*
 * Shows saved translations in a list and reacts to actions on them: deleting through the view
 * model, sharing either side, speaking either side, or reopening an item on the translator page.
 * Item actions reach onItemAction because the adapter's listener is this fragment. The companion
 * holds state shared with the translator screen, and TranslateCallback resets speakingState,
 * selectedTranslation and isItemSelected. mediaPlayerController is created in onViewCreated, so
 * item actions and onPause depend on the view having been created first.
 */
package app.translate

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.Toast

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.viewModels
import androidx.lifecycle.MutableLiveData as J_2
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2

import com.ralrilix.gps.navigation.direction.find.route.map.guide.pro.R
import com.ralrilix.gps.navigation.direction.find.route.map.guide.pro.base.AppClass
import com.ralrilix.gps.navigation.direction.find.route.map.guide.pro.domain.models.TranslatorModel
import com.ralrilix.gps.navigation.direction.find.route.map.guide.pro.ui.activities.translator.TranslatorActivity
import com.google.android.material.imageview.ShapeableImageView
import com.google.android.material.textview.MaterialTextView

import app.home.adapters.ToolsAdapter
import history.HistoryBinding
import listeners.AreaActionHandler
import app.maps.CurrencyTranslatorCatalog as TranslatorsObject
import app.maps.shareText
import app.translate.BaseFragment as BaseTranslationHistoryFragment
import viewmodel.DeleteTranslationEvent
import kotlinx.coroutines.launch

class TranslationHistoryFragment : BaseTranslationHistoryFragment(), AreaActionHandler {

    /**
     * This static state outlives any fragment instance: an ItemClick stores the chosen record
     * here, and TranslateCallback clears it.
     */
    companion object {
        val speakingState: J_2<Boolean> = J_2(false)
        var isItemSelected = false
        var selectedTranslation: TranslatorModel? = null
        var lastQuery = ""
    }

    lateinit var binding: HistoryBinding
    lateinit var adapter: ToolsAdapter
    val viewModel: HistoryViewModel by viewModels()
    lateinit var mediaPlayerController: MediaController

    /**
     * The action arrives as the data string, and any string not listed is ignored. Every branch
     * except the two speak branches stops playback before acting.
     */
    override fun onItemAction(position: Int, target: Any?, data: Any?, intent: Boolean?) {
        val model = target as TranslatorModel
        val action = data as String
        if (data == "Delete") {
            mediaPlayerController.stop()
            viewModel.onEvent(DeleteTranslationEvent(model.id))
        } else if (data == "Share") {
            mediaPlayerController.stop()
            shareText(hostActivity, model.fromText, "")
        } else if (data == "ShareTo") {
            mediaPlayerController.stop()
            shareText(hostActivity, model.toText, "")
        } else if (data == "ItemClick") {
            mediaPlayerController.stop()
            // ItemClick records the model, sets isItemSelected, and switches the host
            // TranslatorActivity's pager to page 0.
            selectedTranslation = model
            isItemSelected = true
            ((hostActivity as TranslatorActivity).binding.viewPager as ViewPager2).setCurrentItem(0)
        } else if (data == "SpeakTo") {
            speak(model, false)
        } else if (data == "Speak") {
            speak(model)
        }
    }

    /**
     * isFrom picks which side is spoken: Speak uses fromText with fromCode, while SpeakTo passes
     * false to get toText with toCode. Speech plays only when the catalog has an entry whose
     * translationAbbr equals that code and whose speakAvailable is not empty. When playback
     * completes, speakingState goes back to false.
     */
    fun speak(model: TranslatorModel, isFrom: Boolean = true) {
        val language = if (isFrom) model.fromText else model.toText
        val code = if (isFrom) model.fromCode else model.toCode

        val translators = TranslatorsObject.getTranslators().filterIsInstance<TranslatorModel>()
        val translatorModel = translators.find {
            it.translationAbbr == code
        }
        if (translatorModel != null && translatorModel.speakAvailable.isNotEmpty()) {
            mediaPlayerController.play(language, code) { speakingState.value = false }
        } else {
            val string = getString(R.string.taacchhppttttyyyy)
            AppClass.appContext?.let { Toast.makeText(it, string, Toast.LENGTH_SHORT).show() }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
            val view = layoutInflater.inflate(R.layout.fragment_history, null, false)
            // Id of the first required view that could not be found
            var missingViewId = R.id.dividerVertical
            // Each lookup advances missingViewId before the next find, so a null at any step
            // leaves that view's id for the exception message. For example, if the list is absent,
            // the message gives the resource name of R.id.list.
            val dividerVertical = view.findViewById<View>(R.id.dividerVertical) as ShapeableImageView?
            if (dividerVertical != null) {
                missingViewId = R.id.progressBar
                val progressBar = view.findViewById<View>(R.id.progressBar) as ProgressBar?
                if (progressBar != null) {
                    missingViewId = R.id.list
                    val listView = view.findViewById<View>(R.id.list) as RecyclerView?
                    if (listView != null) {
                        missingViewId = R.id.tvNoHistory
                        val tvNoHistory = view.findViewById<View>(R.id.tvNoHistory) as MaterialTextView?
                        if (tvNoHistory != null) {
                            val rootView = view as ConstraintLayout
                            binding = HistoryBinding(rootView, dividerVertical, progressBar, listView, tvNoHistory, 6)
                            return rootView
                        }
                    }
                }
            }
            val missingId = view.resources.getResourceName(missingViewId)
            throw NullPointerException("Missing required view with ID: $missingId")

    }

    override fun onPause() {
        super.onPause()
        // Playback stops whenever the fragment pauses, so speech ends when the fragment leaves the
        // foreground.
        mediaPlayerController.stop()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // History collection is tied to the view lifecycle scope and is cancelled when the view is
        // destroyed.
        viewLifecycleOwner.lifecycleScope.launch {
            TranslationCollector(this@TranslationHistoryFragment).collect()
        }

        mediaPlayerController = MediaController(requireContext())
        adapter = ToolsAdapter(requireContext(), 3)
        adapter.listener = this
        (binding.historyList as RecyclerView).adapter = adapter
    }
}
