package images

import android.net.Uri
import app.viewmodels.TranslatorViewModel
import com.google.mlkit.vision.common.InputImage
import com.google.mlkit.vision.text.TextRecognition
import com.google.mlkit.vision.text.latin.TextRecognizerOptions
import com.ralrilix.gps.navigation.direction.find.route.map.guide.pro.base.AppClass
import kotlin.coroutines.resume
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * Reads the text of the picture at uri with text recognition and hands it to the scan page's view
 * model; a picture that cannot be read or holds no text gives an empty result.
 */
suspend fun processImage(uri: Uri, viewModel: TranslatorViewModel) {
    val context = AppClass.appContext
    val text = try {
        val image = InputImage.fromFilePath(context, uri)
        val recognizer = TextRecognition.getClient(TextRecognizerOptions.DEFAULT_OPTIONS)
        suspendCancellableCoroutine { continuation ->
            recognizer.process(image)
                .addOnSuccessListener { continuation.resume(it.text) }
                .addOnFailureListener { continuation.resume("") }
                .addOnCompleteListener { recognizer.close() }
        }
    } catch (e: CancellationException) {
        throw e
    } catch (e: Exception) {
        ""
    }
    viewModel.resultState.emit(text)
}
