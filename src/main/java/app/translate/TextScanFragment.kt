/*
 * Runs the text scanning screen: it builds its view binding by hand, opens an image crop flow from
 * either the gallery or the camera, and reacts to the view model's translation result.
 * TranslatorViewModel is created lazily through ViewModelLazy, with the store and creation extras
 * from ViewModelStoreLambda and the factory from DefaultViewModelFactoryLambda, all using this
 * fragment as owner. onViewCreated starts TranslatorStateCollector and attaches
 * TranslatorClickListener to both buttons, and those listeners call launchScanner.
 */
package app.translate

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.ViewModelLazy
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewmodel.CreationExtras
import app.bindings.CardRowBinding
import app.handlers.ActivityCallbackDispatcher
import app.viewmodels.TranslatorViewModel
import com.ralrilix.gps.navigation.direction.find.route.map.guide.pro.R
import com.google.android.material.card.MaterialCardView
import kotlinx.coroutines.launch
import com.canhub.cropper.CropImageContract
import com.canhub.cropper.CropImageContractOptions
import com.canhub.cropper.CropImageOptions
import com.canhub.cropper.CropImageView

class TextScanFragment : BaseFragment() {

    /**
     * Assigned in onCreateView; onViewCreated and TranslationResultHandler read it, so any access
     * before the view exists throws.
     */
    lateinit var binding: CardRowBinding

    // The fragment itself serves as the ViewModelStoreOwner
    @Suppress("UNCHECKED_CAST")
    val viewModel: TranslatorViewModel by run {
        // The owner is resolved lazily without locking, so the fragment is only read when the view
        // model is first accessed.
        val ownerProducer = { this@TextScanFragment }
        val owner: Lazy<ViewModelStoreOwner> = lazy(LazyThreadSafetyMode.NONE) { ownerProducer() }
        // Index 0 must yield the store and index 1 the extras to match these casts. The factory
        // needs index 0 because this is a TextScanFragment.
        ViewModelLazy(
            TranslatorViewModel::class,
            ViewModelStoreLambda(owner, 0) as () -> ViewModelStore,
            DefaultViewModelFactoryLambda(this@TextScanFragment, owner, 0),
            ViewModelStoreLambda(owner, 1) as () -> CreationExtras
        )
    }

    /**
     * Registered in a field initializer so that it exists before the fragment is created, as the
     * Activity Result API requires; crop results go to ActivityCallbackDispatcher.
     */
    private val resultLauncher = registerForActivityResult(
        CropImageContract(), ActivityCallbackDispatcher(this, 9)
    )

    fun launchScanner(lensFacing: Boolean) {
        // When lensFacing is true the camera is the only image source, and when it is false the
        // gallery is the only one; crop guidelines are always shown.
        val builder = CropImageOptions(imageSourceIncludeGallery = !lensFacing, imageSourceIncludeCamera = lensFacing).also {
            it.guidelines = CropImageView.Guidelines.ON
        }

        resultLauncher.launch(CropImageContractOptions(null, builder))
    }

    override fun onCreateView(
        inflater: LayoutInflater, viewGroup: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        // Inflated with no parent, so the container passed in plays no part in the layout
        // parameters.
        val rootView = layoutInflater.inflate(R.layout.c_local, null, false)

        // Each required view is looked up in turn, and a missing one throws with its resource
        // name; the two ad containers are checked but not kept in the binding.
        var id = R.id.ad_container
        val adContainer = rootView.findViewById<MaterialCardView>(id)
            ?: throw NullPointerException(
                "Missing required view with ID: ".plus(rootView.resources.getResourceName(id))
            )

        id = R.id.ad_container_small
        val smallAdContainer = rootView.findViewById<MaterialCardView>(id)
            ?: throw NullPointerException(
                "Missing required view with ID: ".plus(rootView.resources.getResourceName(id))
            )

        id = R.id.progress_bar
        val progressBar = rootView.findViewById<ProgressBar>(id)
            ?: throw NullPointerException(
                "Missing required view with ID: ".plus(rootView.resources.getResourceName(id))
            )

        id = R.id.scan_button
        val scanButton = rootView.findViewById<View>(id)
            ?: throw NullPointerException(
                "Missing required view with ID: ".plus(rootView.resources.getResourceName(id))
            )

        id = R.id.camera_button
        val cameraButton = rootView.findViewById<View>(id)
            ?: throw NullPointerException(
                "Missing required view with ID: ".plus(rootView.resources.getResourceName(id))
            )

        binding = CardRowBinding(
            rootView as ConstraintLayout, progressBar, scanButton, cameraButton
        )
        return rootView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Collection runs in the view lifecycle scope, so it is cancelled when the view is
        // destroyed and started again with each new view.
        viewLifecycleOwner.lifecycleScope.launch {
            TranslatorStateCollector(this@TextScanFragment).collect()
        }

        binding.apply {
            cameraButton.setOnClickListener(
                TranslatorClickListener(
                    this@TextScanFragment, 0
                )
            )

            scanButton.setOnClickListener(
                TranslatorClickListener(
                    this@TextScanFragment, 1
                )
            )
        }
    }
}
