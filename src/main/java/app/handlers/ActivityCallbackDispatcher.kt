/*
 * Routes activity results, Play services task callbacks and map snapshots to the object held in
 * target, using the integer kind to pick the branch. Each instance is registered with one launcher
 * or task, so kind must agree with the types of both target and result, or a cast throws
 * ClassCastException. Activity results are unpacked and passed to methods of the target screen.
 * Success and snapshot callbacks invoke target as a function. then turns a registration reply
 * Bundle into a token or an IOException, and onComplete cancels a scheduled future.
 */
package app.handlers

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.Toast
import androidx.lifecycle.viewModelScope
import com.ralrilix.gps.navigation.direction.find.route.map.guide.pro.base.AppClass
import com.ralrilix.gps.navigation.direction.find.route.map.guide.pro.ui.activities.CountryInfoActivity
import com.ralrilix.gps.navigation.direction.find.route.map.guide.pro.ui.activities.MainActivity
import com.ralrilix.gps.navigation.direction.find.route.map.guide.pro.ui.activities.StdCodeActivity
import com.ralrilix.gps.navigation.direction.find.route.map.guide.pro.ui.activities.area.AreaCalculatorActivity
import com.ralrilix.gps.navigation.direction.find.route.map.guide.pro.ui.activities.currency.CurrencyActivity
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.OnSuccessListener
import com.google.android.gms.tasks.Task
import app.database.DispatchFunction
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import com.canhub.cropper.CropImageView.CropResult as PickResult
import images.processImage
import app.currency.observeCurrencyTable
import app.translate.TranslatorFragment
import app.translate.TextScanFragment
import kotlinx.coroutines.launch
import java.io.IOException
import java.util.concurrent.ScheduledFuture

// Shared callback object; [kind] selects which handler runs for [target].
// The result type follows the launcher it is registered with (ActivityResult, or the cropper's CropResult for kind 9).
class ActivityCallbackDispatcher<R>(val target: Any, val kind: Int) : ActivityResultCallback<R>, OnSuccessListener<Any?>, GoogleMap.SnapshotReadyCallback, Continuation<Any?, Any?>, OnCompleteListener<Any?> {

    /**
     * Kinds 0, 1, 3, 4 and 6 expect an ActivityResult. Kind 9 expects a crop result that may be
     * null. Every other kind expects an ActivityResult for a TranslatorFragment target.
     */
    override fun onActivityResult(result: R) {
        when (kind) {
            0 -> {
                val activity = target as CountryInfoActivity
                val info = result as ActivityResult
                val resultCode = info.resultCode
                // Only RESULT_OK counts, so cancelled or failed results leave the screen as it is.
                if (resultCode == Activity.RESULT_OK) {
                    val data: Intent? = info.data
                    if (data != null) {
                        try {
                            // Only the first entry of the speech recognizer's results list is
                            // used. A missing list leaves result null, so the !! below throws, and
                            // an empty list throws at get(0); the catch turns either into a toast.
                            val result = data.getStringArrayListExtra("android.speech.extra.RESULTS")?.get(0)
                            val searchEditText2 = activity.binding.searchEditText
                            searchEditText2.setText(result)
                            // Setting the selection to result.length puts the cursor after the
                            // dictated text, e.g. index 5 for a five-letter word.
                            searchEditText2.setSelection(result!!.length)
                            val icVoiceSearch = activity.binding.icVoiceSearch
                            // Once the field holds dictated text, the mic icon is hidden and the
                            // cancel icon is shown.
                            icVoiceSearch.visibility = View.GONE
                            val icCancel = activity.binding.icCancel
                            icCancel.visibility = View.VISIBLE
                        } catch (error: Exception) {
                            Toast.makeText(activity, error.message.toString(), Toast.LENGTH_SHORT).show()
                        }
                    }
                }
                return
            }
            1 -> {
                val info = result as ActivityResult
                if (info.resultCode == Activity.RESULT_OK) {
                    val activity = target as MainActivity
                    val activityContext = activity.activityContext
                    // recreate() restarts the activity held in activityContext, which runs its
                    // lifecycle again from creation.
                    activityContext.recreate()
                }
                return
            }
            // This branch handles results the same way as kind 0, but applies them to
            // StdCodeActivity's own binding.
            3 -> {
                val activity = target as StdCodeActivity
                val info = result as ActivityResult
                if (info.resultCode == Activity.RESULT_OK) {
                    val data: Intent? = info.data
                    if (data != null) {
                        try {
                            val result = data.getStringArrayListExtra("android.speech.extra.RESULTS")?.get(0)
                            val searchEditText2 = activity.binding.searchEditText
                            searchEditText2.setText(result)
                            searchEditText2.setSelection(result!!.length)
                            val icVoiceSearch = activity.binding.icVoiceSearch
                            icVoiceSearch.visibility = View.GONE
                            val icCancel = activity.binding.icCancel
                            icCancel.visibility = View.VISIBLE
                        } catch (error: Exception) {
                            Toast.makeText(activity, error.message.toString(), Toast.LENGTH_SHORT).show()
                        }
                    }
                }
                return
            }
            4 -> {
                val info = result as ActivityResult
                if (info.resultCode == Activity.RESULT_OK) {
                    val activity = target as AreaCalculatorActivity
                    // The stored interstitial ad reference is dropped before clearArea() resets
                    // the calculator.
                    activity.interstitialSplashController.interstitialAd = null
                    activity.clearArea()
                }
                return
            }
            6 -> {
                val info = result as ActivityResult
                if (info.resultCode == Activity.RESULT_OK) {
                    val data: Intent? = info.data
                    // A missing data Intent and an absent isForFrom extra both count as false. For
                    // example, a RESULT_OK with no data only calls reloadData().
                    val isForFrom = if (data != null) {
                        data.getBooleanExtra("isForFrom", false)
                    } else {
                        false
                    }
                    val activity = target as CurrencyActivity
                    if (isForFrom) {
                        val value = activity.viewModel.value
                        val ah = activity.activityHelper()
                        // launch returns at once, so reloadData() below runs without waiting for
                        // observeCurrencyTable to finish.
                        value.viewModelScope.launch {
                            observeCurrencyTable(value, true, ah)
                        }
                    }
                    activity.reloadData()
                }
                return
            }
            9 -> {
                // The crop launcher delivers its own result type rather than an ActivityResult,
                // and the cast allows null.
                val value = result as PickResult?
                val clazz = target as TextScanFragment
                try {
                    // Processing starts only for a result that has no error and has a content Uri.
                    // Anything else falls to the toast branch.
                    if (value != null && value.error == null && value.uriContent != null) {
                        val pickerUriResult = value.uriContent!!
                        val progressBar = clazz.binding.progressBar
                        // The progress bar is shown first. processImage then runs in the view
                        // model's scope, so its work is tied to the view model rather than to this
                        // callback.
                        progressBar.visibility = View.VISIBLE
                        val value = clazz.viewModel
                        value.viewModelScope.launch {
                            processImage(pickerUriResult, value)
                        }
                    } else {
                        val activity2 = clazz
                        val resultId1 = 2131952361
                        // The text is read through the fragment's getString, but the toast is
                        // shown with AppClass.appContext and is skipped when that context is null.
                        val text = activity2.getString(resultId1)
                        val context = AppClass.appContext
                        if (context != null) {
                            Toast.makeText(context, text, Toast.LENGTH_SHORT).show()
                        }
                    }
                } catch (e: Exception) {
                }
                return
            }
            else -> {
                // Any kind not matched above lands here, and its target is cast to
                // TranslatorFragment.
                val info = result as ActivityResult
                if (info.resultCode == Activity.RESULT_OK) {
                    val result1 = target as TranslatorFragment
                    result1.translateInput()
                    result1.bindLanguages()
                }
                return
            }
        }
    }

    /**
     * cancel(false) keeps a future that has not started from running, and does not interrupt one
     * that is already running.
     */
    override fun onComplete(task: Task<Any?>) {
        when (kind) {
            // Any kind here expects a ScheduledFuture target (kinds 12 and 13, Firebase
            // Messaging internals, stand in ActivityCallbackDispatcherLibraryKinds.kt).
            else -> (target as ScheduledFuture<*>).cancel(false)
        }
    }

    override fun onSnapshotReady(bitmap: Bitmap?) {
        // The target is a function that receives the snapshot, and the nullable bitmap is passed
        // on unchanged.
        @Suppress("UNCHECKED_CAST") (target as (Bitmap?) -> Unit)(bitmap)
    }

    override fun onSuccess(value: Any?) {
        // Both branches invoke target as a DispatchFunction with the success value, so kind does
        // not change the outcome.
        when (kind) {
            2 -> {
                (target as DispatchFunction)(value)
            }
            else -> (target as DispatchFunction)(value)
        }
    }

    override fun then(task: Task<Any?>): Any? {
        // getResult(IOException::class.java) rethrows a task failure of that type unchanged. A
        // null Bundle is treated as service unavailable.
        val value1 = task.getResult(IOException::class.java) as Bundle?
        if (value1 == null) {
            throw IOException("SERVICE_NOT_AVAILABLE")
        }
        val string1 = value1.getString("registration_id")
        // registration_id is checked before unregistered, so a Bundle holding both returns the
        // registration_id value.
        if (string1 != null) {
            return string1
        }
        val string2 = value1.getString("unregistered")
        if (string2 != null) {
            return string2
        }
        val error = value1.getString("error")
        // An error of RST becomes INSTANCE_ID_RESET. Any other error string becomes the message,
        // e.g. error "TIMEOUT" throws IOException("TIMEOUT").
        if ("RST" == error) {
            throw IOException("INSTANCE_ID_RESET")
        }
        if (error != null) {
            throw IOException(error)
        }
        // A Bundle with none of the three keys is logged with a stack trace and then reported as
        // SERVICE_NOT_AVAILABLE, just like a null Bundle.
        Log.w("FirebaseMessaging", "Unexpected response: $value1", Throwable())
        throw IOException("SERVICE_NOT_AVAILABLE")
    }
}
