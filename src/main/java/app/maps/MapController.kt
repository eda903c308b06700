/*
 * Binds a Google Map fragment to the location LiveData of a LocationSource and forwards map events
 * to a MapOverlay. attachMap sets the mode, the overlay and a weakly held lifecycle owner, then
 * asks the fragment for its map. onMapReady stores the map and, only with fine location granted,
 * wires listeners, applies the raw style and picks per-mode behaviour. In the marker modes every
 * location update calls showMarker, which clears the map first, so this class draws at most one
 * marker at a time; recording mode moves the camera instead.
 */
package app.maps

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.widget.Toast
import androidx.core.content.ContextCompat
import com.ralrilix.gps.navigation.direction.find.route.map.guide.pro.R
import com.ralrilix.gps.navigation.direction.find.route.map.guide.pro.base.AppClass
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.BitmapDescriptor
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.MapStyleOptions
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.location.LocationSource
import app.overlay.MapOverlay
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import java.lang.ref.WeakReference

class MapController(val locationRepository: LocationSource,  val appContext:Context) : OnMapReadyCallback,
    GoogleMap.OnMarkerClickListener, GoogleMap.OnMapClickListener, GoogleMap.OnCameraIdleListener {

    /**
     * Null until onMapReady; showMarker does nothing before then.
     */
    private var map: GoogleMap? = null
    var callback: MapOverlay? = null
    /**
     * Read once in onMapReady, so it has to be set before the map is ready, as attachMap does.
     */
    var mode = MapMode.MY_LOCATION
    private var defaultMapLocation = LatLng(0.0, 0.0)
    /**
     * Held weakly so the controller does not keep the activity reachable. A cleared reference
     * switches observeLatLng to observeForever and skips the recording stop hook.
     */
    private var lifecycleOwner: WeakReference<LifecycleOwner>? = null

    /**
     * With a live owner, the observer follows its lifecycle. Without one it is registered with
     * observeForever, which stays active until removed explicitly, and this class never removes
     * it.
     */
    private fun observeLatLng(observer: Observer<LatLng?>) {
        val owner = lifecycleOwner?.get()
        if (owner != null) locationRepository.currentLatLng.observe(owner, observer)
        else locationRepository.currentLatLng.observeForever(observer)
    }

    companion object {
        /**
         * fragmentManager is the hosting activity. If no fragment has viewId nothing happens, and
         * a fragment of another type makes the cast throw.
         */
        fun attachMap(
            controller: MapController,
            viewId: Int,
            mode: MapMode,
            fragmentManager: AppCompatActivity,
            callback: MapOverlay?
        ) {
            controller.mode = mode
            controller.callback = callback
            controller.lifecycleOwner = WeakReference(fragmentManager)

            val fragment = fragmentManager.supportFragmentManager.findFragmentById(viewId)
            (fragment as SupportMapFragment?)?.getMapAsync(controller)
        }
    }

    /**
     * Moves the camera to position at the current zoom (12 when none is known). It then clears all
     * markers and shapes and adds one marker from drawable or the default ic_marker.
     */
    fun showMarker(position: LatLng, drawable: Drawable? = null, animate: Boolean = true) {
        if (map==null){
            return
        }
        val drawableMarker = drawable ?: ContextCompat.getDrawable(
            appContext,
            R.drawable.ic_marker
        )
        if (animate) {
            val zoom = map?.cameraPosition?.zoom ?: 12f
            val cameraPosition = CameraPosition.Builder().target(position).zoom(zoom).build()
            map?.animateCamera(CameraUpdateFactory.newCameraPosition(cameraPosition))
        }

        map?.clear()
        // Non-bitmap drawables are rasterised at their intrinsic size. Example: a drawable
        // reporting -1 x -1 makes createBitmap throw, the catch yields null, and no marker is
        // added even though the map was already cleared.
        val bitmap: Bitmap? = if (drawableMarker != null) {
            try {
                if (drawableMarker is BitmapDrawable) {
                    drawableMarker.bitmap
                } else {
                    val created = Bitmap.createBitmap(
                        drawableMarker.intrinsicWidth,
                        drawableMarker.intrinsicHeight,
                        Bitmap.Config.ARGB_8888
                    )
                    val canvas = Canvas(created)
                    drawableMarker.setBounds(0, 0, canvas.width, canvas.height)
                    drawableMarker.draw(canvas)
                    created
                }
            } catch (e: Exception) {
                null
            }
        } else {
            null
        }
        val descriptor: BitmapDescriptor? = bitmap?.let { BitmapDescriptorFactory.fromBitmap(it) }
        if (descriptor != null) {
            map?.addMarker(
                MarkerOptions()
                    .position(position)
                    .icon(descriptor)
            )
        }
    }

    /**
     * Reports where the camera settled after each pan or zoom, returning early while no map is
     * set.
     */
    override fun onCameraIdle() {
        val location = map?.cameraPosition ?: return
        val target = location.target ?: return
        callback?.onCameraTargetChanged(target)
    }

    /**
     * Without fine location the map is kept but gets no listeners, style or mode behaviour, and
     * only a toast appears; nothing here reruns the setup after a later grant.
     */
    override fun onMapReady(googleMap: GoogleMap) {
        defaultMapLocation = LatLng(0.0, 0.0)
        map = googleMap
        if (ContextCompat.checkSelfPermission(
                appContext,
                Manifest.permission.ACCESS_FINE_LOCATION
            ) != PackageManager.PERMISSION_GRANTED
        ) {
           val message = appContext.getString(R.string.permission_denied)
                        AppClass.appContext.let { Toast.makeText(it, message, Toast.LENGTH_SHORT).show() }
            return
        }

        try {

            // These listeners apply to every mode, and the branches below add mode-specific ones.
            CoroutineScope(Dispatchers.Main).launch {
                googleMap.setOnMarkerClickListener(this@MapController)
                googleMap.setOnCameraIdleListener(this@MapController)
                googleMap.setOnMapClickListener(this@MapController)
                googleMap.setMapStyle(MapStyleOptions.loadRawResourceStyle(appContext, R.raw.map_style_normal))
                // ROUND_DRAW and MY_LOCATION use satellite tiles and redraw the marker at each new
                // location. RECORDING only moves the camera to zoom 17 and draws no marker. Any
                // other mode (parking, traffic finder) is set up by setupMap (MapSetupJob.kt).
                when (mode) {
                    MapMode.ROUND_DRAW->{
                        googleMap.mapType=GoogleMap.MAP_TYPE_SATELLITE
                        googleMap.setOnCameraIdleListener(this@MapController)
                        // The observer is removed when the attached screen is destroyed.
                        observeLatLng(Observer {
                            // A null location only shows a toast, and the previous marker stays on
                            // the map.
                            if (it==null) {
                                val message = appContext.getString(R.string.location_not_found)
                                AppClass.appContext.let { context -> Toast.makeText(context, message, Toast.LENGTH_SHORT).show() }
                            }
                            else
                                showMarker(it)

                        })
                    }
                    MapMode.MY_LOCATION -> {
                        googleMap.mapType=GoogleMap.MAP_TYPE_SATELLITE
                        googleMap.setOnMarkerClickListener(this@MapController)
                        observeLatLng(Observer {
                            if (it==null) {
                                val message = appContext.getString(R.string.location_not_found)
                                AppClass.appContext.let { context -> Toast.makeText(context, message, Toast.LENGTH_SHORT).show() }
                            }
                            else
                                showMarker(it, null)

                        })
                    }
                    MapMode.RECORDING -> {
                        // Recording and location updates start every time the map becomes ready in
                        // this mode, and the updates end when the attached screen is destroyed.
                        locationRepository.startRecording()
                        locationRepository.startLocationUpdates()
                        // If the owner reference is already cleared, no stop hook is added.
                        lifecycleOwner?.get()?.lifecycle?.addObserver(object : DefaultLifecycleObserver {
                            override fun onDestroy(owner: LifecycleOwner) = locationRepository.stopLocationUpdates()
                        })
                        observeLatLng(Observer { latLng ->
                            if (latLng==null) {
                                val message = appContext.getString(R.string.location_not_found)
                                AppClass.appContext.let { context -> Toast.makeText(context, message, Toast.LENGTH_SHORT).show() }
                            }
                            else
                                googleMap.animateCamera(CameraUpdateFactory.newCameraPosition(CameraPosition.builder().apply {
                                    zoom(17f)
                                    target(latLng)
                                }.build()))
                        })
                    }
                    else -> setupMap(this@MapController, googleMap)
                }
            }
        } catch (e: Exception) {
           // The toast shows the exception message, which reads "null" when the exception has
           // none.
           val message = e.message.toString()
            AppClass.appContext.let { Toast.makeText(it, message, Toast.LENGTH_SHORT).show() }
        }
    }

    /**
     * Map taps are forwarded unchanged; nothing happens without a MapOverlay.
     */
    override fun onMapClick(point: LatLng) {
        callback?.onMapClick(point)

    }

    override fun onMarkerClick(marker: Marker): Boolean {
        callback?.onMarkerClick(marker)
        // Returning false lets the map run its default marker behaviour, centring the camera and
        // showing any info window, after the overlay is told.
        return false
    }
}
