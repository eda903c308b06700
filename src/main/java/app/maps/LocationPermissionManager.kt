/*
 * Checks and requests Android runtime permissions and the GPS location setting for one activity.
 * The request in progress (type, callback, host activity) is kept in mutable fields so that
 * asynchronous results can resume it. requestPermission stores those fields and then does one of
 * three things: calls back at once, asks the Play services settings client to turn GPS on, or
 * launches the multiple-permissions launcher with the strings from permissionMap. Results return
 * through ResultCallback into onPermissionResult, which calls back on success or shows a
 * bottom-sheet explanation whose button retries. registerLaunchers has to run first, or the
 * launcher fields stay null.
 */
package app.maps

import android.Manifest
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.location.LocationManager
import android.os.Build
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.IntentSenderRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.airbnb.lottie.LottieAnimationView
import com.ralrilix.gps.navigation.direction.find.route.map.guide.pro.R
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationServices
import com.google.android.gms.location.LocationSettingsRequest
import com.google.android.gms.location.LocationSettingsResponse
import com.google.android.gms.location.Priority
import com.google.android.gms.location.SettingsClient
import com.google.android.gms.tasks.Task
import com.google.android.material.button.MaterialButton
import com.google.android.material.textview.MaterialTextView
import com.google.android.material.bottomsheet.BottomSheetDialog as AreaBottomSheetDialog
import app.di.InjectedActivity
import androidx.appcompat.app.AppCompatActivity

/**
 * context serves permission checks, strings and analytics, while the activity passed to each
 * request hosts the explanation sheet. Each requestPermission call overwrites the stored callback,
 * type and activity, so only the latest request gets an answer.
 */
class LocationPermissionManager(val context: InjectedActivity) {

    var callback: PermissionCallback? = null
    /**
     * The type of the request in progress. hasPermission and the sheet texts read it instead of
     * taking a parameter, so its result changes with each request; null makes hasPermission return
     * false.
     */
    var permission: PermissionType? = null

    /**
     * STORAGE depends on the API level. TIRAMISU+1 and above asks for media images plus
     * user-selected visual access, TIRAMISU asks for media images, and older levels ask for
     * external storage read. NOTIFICATION asks for posting notifications. GPS has no entry.
     */
    private val permissionMap by lazy {
        // Built on first access, so the SDK checks run once. Types without an entry, such as GPS,
        // never reach the permission launcher.
        mutableMapOf<PermissionType, Array<String>>(
            PermissionType.LOCATION to arrayOf(Manifest.permission.ACCESS_FINE_LOCATION),
            PermissionType.CAMERA to arrayOf(Manifest.permission.CAMERA),
            PermissionType.NOTIFICATION to arrayOf(Manifest.permission.POST_NOTIFICATIONS),
            PermissionType.STORAGE to when{
                (Build.VERSION.SDK_INT>=Build.VERSION_CODES.TIRAMISU+1)-> arrayOf(
                    Manifest.permission.READ_MEDIA_IMAGES,
                    Manifest.permission.READ_MEDIA_VISUAL_USER_SELECTED
                )
                (Build.VERSION.SDK_INT>=Build.VERSION_CODES.TIRAMISU)-> arrayOf(Manifest.permission.READ_MEDIA_IMAGES)
                else -> arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE)
            },
        )
    }
    /**
     * Keeps onPermissionResult from opening a second explanation sheet; only the sheet's dismiss
     * listener clears it.
     */
    var dialogShown = false
    /**
     * Null until registerLaunchers runs. While it is null, requestPermission calls back at once
     * without asking the user.
     */
    private var permissionLauncher: ActivityResultLauncher<Array<String>>? = null
    var settingsLauncher: ActivityResultLauncher<Intent>?=null
    /**
     * ResultCallback.onFailure shows the Play services GPS resolution through it, and its results
     * arrive as code 2.
     */
    var notificationLauncher: ActivityResultLauncher<IntentSenderRequest>?=null
    private var activity: AppCompatActivity? = null

    /**
     * Calls onReady once fine location is granted and the GPS provider is on. Example: with the
     * permission missing and GPS off, a LOCATION request runs first. On grant, a second pass
     * issues a GPS request, and onReady runs once GPS is reported. A denied permission ends
     * without onReady.
     */
    fun ensureLocationEnabled(activity: AppCompatActivity, onReady: () -> Unit) {
        if (ContextCompat.checkSelfPermission(
                activity, Manifest.permission.ACCESS_FINE_LOCATION
            ) == PackageManager.PERMISSION_GRANTED
        ) {
            val manager = activity.getSystemService(Context.LOCATION_SERVICE) as LocationManager
            if (!manager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
                // The lambda ignores its argument and fires on any callback for this request:
                // settings success, RESULT_OK from the resolution, or a later successful recheck.
                requestPermission(activity, PermissionType.GPS) { onReady() }
                return
            }
            onReady()
            return
        }
        // Once location access is granted, continue with the GPS check
        requestPermission(activity, PermissionType.LOCATION) {
            // permission still holds LOCATION here, so this checks the actual grant rather than
            // trusting the callback, which also fires when no launcher was registered.
            if (hasPermission()) ensureLocationEnabled(activity, onReady)
        }
    }

    fun hasPermission(): Boolean {
        return when (permission){
            PermissionType.LOCATION->{
                ContextCompat.checkSelfPermission(
                    context, Manifest.permission.ACCESS_FINE_LOCATION
                ) == PackageManager.PERMISSION_GRANTED
            }
            // True when READ_MEDIA_IMAGES is granted on TIRAMISU or later. Otherwise a granted
            // READ_MEDIA_VISUAL_USER_SELECTED on TIRAMISU+1 or later, or a granted
            // READ_EXTERNAL_STORAGE, decides.
            PermissionType.STORAGE->{
                (Build.VERSION.SDK_INT>=Build.VERSION_CODES.TIRAMISU && ContextCompat.checkSelfPermission(
                    context, Manifest.permission.READ_MEDIA_IMAGES
                ) == PackageManager.PERMISSION_GRANTED) ||
                        ((Build.VERSION.SDK_INT>=Build.VERSION_CODES.TIRAMISU+1 && ContextCompat.checkSelfPermission(
                            context, Manifest.permission.READ_MEDIA_VISUAL_USER_SELECTED
                        ) == PackageManager.PERMISSION_GRANTED) || ContextCompat.checkSelfPermission(
                            context, Manifest.permission.READ_EXTERNAL_STORAGE
                        ) == PackageManager.PERMISSION_GRANTED)
            }

            PermissionType.CAMERA->{
                ContextCompat.checkSelfPermission(
                context, Manifest.permission.CAMERA
            ) == PackageManager.PERMISSION_GRANTED}
            // GPS counts as granted when the GPS provider is enabled; no runtime permission is
            // involved.
            PermissionType.GPS->{val manager=context.getSystemService(Context.LOCATION_SERVICE) as LocationManager; manager.isProviderEnabled(LocationManager.GPS_PROVIDER)}
            // Below TIRAMISU, posting notifications needs no runtime grant, so the check passes
            // without asking.
            PermissionType.NOTIFICATION->{
                (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU)||ContextCompat.checkSelfPermission(
                    context, Manifest.permission.POST_NOTIFICATIONS
                ) == PackageManager.PERMISSION_GRANTED
            }
            else -> false
        }
    }

    /**
     * Stores the request first, because hasPermission, the launcher results and the sheet all read
     * these fields. An already granted type is reported at once. Otherwise GPS goes to the
     * settings flow and other types go to the permission launcher.
     */
    fun requestPermission(
        activity: AppCompatActivity,
        permission: PermissionType,
        callback: PermissionCallback?

    ) {
        this.callback = callback
            this.permission = permission
            this.activity = activity
        if (!hasPermission()) {

            logAnalyticsEvent(context, "Allow_permission_dialog")
            if (this.permission==PermissionType.GPS)requestGpsSettings()
            else  {
                // The callback fires here when the type has no mapped permissions, or when
                // permissionLauncher is null so the null-checked call yields null. A normal launch
                // returns Unit, so the answer comes later through onPermissionResult. If launch
                // throws, the expression is false and nothing is reported.
                if (permissionMap[permission]==null|| try {permissionLauncher?.launch( permissionMap[permission]!!)==null
                    }catch (e:Exception){false}){this.callback?.onResult(permission)}
            }
        } else {
            this.callback?.onResult(this.permission)
        }
    }
    /**
     * Asks Play services whether the current settings allow a location request and, if not, lets
     * the failure listener offer the change. When GPS is already on it reports GPS straight away.
     */
    fun requestGpsSettings() {
        // GPS Setup
        val locationManager =
            context.getSystemService(Context.LOCATION_SERVICE) as LocationManager
        val isGPSEnabled = locationManager
            .isProviderEnabled(LocationManager.GPS_PROVIDER)
        if (!isGPSEnabled) {
            val locationRequest = LocationRequest.Builder(
                Priority.PRIORITY_BALANCED_POWER_ACCURACY,
                1000,
            ).build()
            val builder = LocationSettingsRequest.Builder().apply {
                addLocationRequest(locationRequest)
                setAlwaysShow(true)
            }

            val client: SettingsClient = LocationServices.getSettingsClient(context)
            val task: Task<LocationSettingsResponse> =
                client.checkLocationSettings(builder.build())

            // Location settings are already satisfied
            task.addOnSuccessListener { callback?.onResult(PermissionType.GPS) }


            // This instance is only used as a failure listener, so code 3 never reaches
            // onActivityResult.
            task.addOnFailureListener(ResultCallback<Any?>(this, 3))
        } else {
            callback?.onResult(PermissionType.GPS)
        }
    }

    /**
     * Runs after a launcher returns, or after the settings check gives up, and re-reads the state
     * through hasPermission instead of using the result payload. On grant it calls back; on
     * refusal it shows an explanation sheet on the stored activity.
     */
    fun onPermissionResult() {
        if (hasPermission()) {
            logAnalyticsEvent(context, "Allow_permission_successful")
            callback?.onResult(permission)
        } else {
            logAnalyticsEvent(context, "Allow_permission_failed")
            val activity = activity
            // A null activity means requestPermission was never called. dialogShown avoids a
            // second sheet on top of one already showing.
            if (activity == null || dialogShown) return

            val dialogView = activity.layoutInflater.inflate(R.layout.permission_dialog, null, false)

            val btnAllow =
                dialogView.findViewById<MaterialButton>(R.id.allowBtn)
            val locationPermissionImg = dialogView.findViewById<LottieAnimationView>(R.id.permission_lottie)
            val permissionTitle=dialogView.findViewById<MaterialTextView>(R.id.permission_title)
            val permissionDesc=dialogView.findViewById<MaterialTextView>(R.id.permission_desc)

           // The layout must contain all four views; the first missing one is named in the thrown
           // NullPointerException.
           if (btnAllow == null||locationPermissionImg==null||permissionTitle==null||permissionDesc==null) {
    val missingId = when {
        btnAllow == null -> R.id.allowBtn
        locationPermissionImg == null -> R.id.permission_lottie
        permissionTitle == null -> R.id.permission_title
        else -> R.id.permission_desc
    }
    val missingViewName = dialogView.resources.getResourceName(missingId)
    throw NullPointerException("Missing required view with ID: $missingViewName"
            )

           }

            val dialog = AreaBottomSheetDialog(activity)
            // The cast requires the layout's root to be a ConstraintLayout; otherwise it throws
            // ClassCastException.
            dialog.setContentView(dialogView as ConstraintLayout)
            dialog.setOnDismissListener { dialogShown = false }
            // The button, description and title strings are picked by the stored type; a null type
            // uses the same string for both title and description.
            btnAllow.text = activity.getString(if (permission == PermissionType.GPS) 2131952484 else 2131951902)
            permissionDesc.text = when (permission) {
                null -> context.getString(2131951900)
                PermissionType.LOCATION -> context.getString(2131951966)
                PermissionType.CAMERA -> context.getString(2131951719)
                PermissionType.STORAGE -> context.getString(2131952210)
                PermissionType.GPS -> context.getString(2131951814)
                PermissionType.NOTIFICATION -> context.getString(2131952163)
            }
            permissionTitle.text = when (permission) {
                null -> context.getString(2131951900)
                PermissionType.LOCATION -> context.getString(2131951663)
                PermissionType.CAMERA -> context.getString(2131952205)
                PermissionType.STORAGE -> context.getString(2131952211)
                PermissionType.GPS -> context.getString(2131951815)
                PermissionType.NOTIFICATION -> context.getString(2131952164)
            }
            // Retry: GPS reruns the settings check, and other types relaunch the permission
            // request, whose result comes back to this method again.
            btnAllow.setOnClickListener {
                dialog.dismiss()
                if (permission==PermissionType.GPS) requestGpsSettings()
                else{
                    logAnalyticsEvent(context, "Allow_permission_dialog")

                    permissionMap[permission]?.let { permissionLauncher?.launch(it) }
                }
            }
            dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            if (!dialog.isShowing) dialog.show()

            dialogShown = true


        }
    }
    /**
     * Registers each launcher only once. The number given to ResultCallback picks its branch: 0
     * for permission results, 1 for settings screen results, 2 for resolution results. AndroidX
     * requires registration before the activity is started, so this belongs in early setup.
     */
    fun registerLaunchers(activity: InjectedActivity) {
        if (permissionLauncher == null)permissionLauncher = activity.registerForActivityResult(
            ActivityResultContracts.RequestMultiplePermissions(),
            ResultCallback(this, 0))

        if (settingsLauncher == null) settingsLauncher = activity.registerForActivityResult(
            ActivityResultContracts.StartActivityForResult(),
            ResultCallback(this, 1))

        if (notificationLauncher == null) notificationLauncher = activity.registerForActivityResult(
            ActivityResultContracts.StartIntentSenderForResult(),
            ResultCallback(this, 2))

    }
}
