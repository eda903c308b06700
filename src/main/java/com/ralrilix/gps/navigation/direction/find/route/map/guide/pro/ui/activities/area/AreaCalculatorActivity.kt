/*
 * Lets the user outline an area on a Google map by tapping points, shows its area, and supports
 * undo, redo, sharing a map snapshot and reopening a saved area. Taps go to addPoint, which
 * appends to the shared AreaUtils.points list, draws the polygon once three or more points exist,
 * and adds a marker whose tag is that point's index. removeMarker uses the tag to drop a point,
 * pushes it onto removedPoints for redo, then clears the map and replays the remaining points
 * through addPoint, so tags stay equal to list positions. fitBounds frames a point list and can
 * replay it, which is how an area from history is redrawn.
 */
package com.ralrilix.gps.navigation.direction.find.route.map.guide.pro.ui.activities.area

import app.home.adapters.AreaCurrencyAdapter

import app.ads.AdState

import android.content.ContentValues
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Build
import android.os.Bundle
import android.provider.MediaStore
import android.util.Log
import android.util.TypedValue
import android.view.animation.AnimationUtils
import android.widget.Toast

import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.core.content.ContextCompat

import app.handlers.ActivityInjector

import app.area.history.AreaClickListener
import app.area.history.AreaUtils
import calculator.CameraCallback
import app.area.history.HistoryViewModel

import com.ralrilix.gps.navigation.direction.find.route.map.guide.pro.R
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.BitmapDescriptor
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import com.google.android.gms.maps.model.PolygonOptions
import com.google.android.material.imageview.ShapeableImageView

import dagger.hilt.android.AndroidEntryPoint

import databinding.ActivityAreaCalculatorBinding

import java.util.Locale
import java.util.Random

import javax.inject.Inject

import app.maps.LocationPermissionManager as PermissionsManager
import app.maps.PermissionType

/**
 * Hilt injects permissionsManager during super.onCreate, so it must not be used before that call.
 */
@AndroidEntryPoint
class AreaCalculatorActivity : ActivityInjector(1) {

    /**
     * Assigned in onCreate; tabLazy, areaLazy and highlightTab read it, so none of them may run
     * before onCreate.
     */
    lateinit var binding: ActivityAreaCalculatorBinding

    @Inject
    lateinit var permissionsManager: PermissionsManager

    /**
     * Null until getMapAsync delivers the map, so every use goes through a safe call and those
     * actions do nothing before then.
     */
    var googleMap: GoogleMap? = null
    /**
     * Read from the "isFromHistory" extra; when true, the saved area in AdState.selectedArea is
     * drawn once the map is ready, and a back press resets it.
     */
    var fromHistory = false
    var pendingSave = false

    var interShown = false

    /** Main-thread handler of the share-after-fit step (ActionRunner kind 10), made on first use. */
    var mHandler: android.os.Handler? = null

    lateinit var areaAdapter: AreaCurrencyAdapter

    var areaMenuOpen = false
    val showAnimation = lazy { AnimationUtils.loadAnimation(this, R.anim.show_animation) }
    val hideAnimation = lazy { AnimationUtils.loadAnimation(this, R.anim.hide_animation) }

    val tabViews = ArrayList<ShapeableImageView>()

    // Points taken off the map, kept so they can be put back
    val removedPoints = ArrayList<LatLng>()

    val historyViewModel: HistoryViewModel by viewModels()

    /**
     * A RESULT_OK return from the launched screen wipes the points, markers and polygon currently
     * shown.
     */
    val historyLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        if (it.resultCode == RESULT_OK) clearArea()
    }

    /**
     * Either fine or coarse location is enough; only when both are refused is the toast shown.
     */
    val permissionCallback = registerForActivityResult(
        ActivityResultContracts.RequestMultiplePermissions()
    ) { result ->
        val granted = result[android.Manifest.permission.ACCESS_FINE_LOCATION] == true ||
                result[android.Manifest.permission.ACCESS_COARSE_LOCATION] == true
        if (!granted) {
            Toast.makeText(this, "Location permission denied", Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * Writes the bitmap into a new MediaStore image and opens a share chooser for it, or asks for
     * storage permission first and then calls itself again.
     */
    fun shareBitmap(bitmap: Bitmap?) {

        // On Android Q and below the clauses reduce to whether READ_EXTERNAL_STORAGE is not
        // granted; on any later version the first clause is false, so sharing goes ahead without a
        // request.
        val needStorage =
            Build.VERSION.SDK_INT <= Build.VERSION_CODES.Q &&
                    (Build.VERSION.SDK_INT < 33 ||
                            ContextCompat.checkSelfPermission(
                                this,
                                android.Manifest.permission.READ_MEDIA_IMAGES
                            ) != android.content.pm.PackageManager.PERMISSION_GRANTED) &&
                    ((Build.VERSION.SDK_INT >= 34 &&
                            ContextCompat.checkSelfPermission(
                                this,
                                android.Manifest.permission.READ_MEDIA_VISUAL_USER_SELECTED
                            ) == android.content.pm.PackageManager.PERMISSION_GRANTED) ||
                            ContextCompat.checkSelfPermission(
                                this,
                                android.Manifest.permission.READ_EXTERNAL_STORAGE
                            ) != android.content.pm.PackageManager.PERMISSION_GRANTED)

        if (!needStorage) {
            try {
                val intent = Intent(Intent.ACTION_SEND)
                intent.type = "image/*"

                val values = ContentValues().apply {
                    put(MediaStore.Images.Media.TITLE, "Share Area")
                }

                // The MediaStore insert returns the content Uri that the JPEG is written to and
                // that is later attached as EXTRA_STREAM.
                val uri = contentResolver.insert(
                    MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                    values
                )

                try {
                    // If insert returned null, the !! throws, the outer catch logs it and no
                    // chooser opens.
                    val stream = contentResolver.openOutputStream(uri!!)
                    if (stream != null) {
                        // JPEG at quality 100; a null bitmap leaves the stream empty.
                        bitmap?.compress(Bitmap.CompressFormat.JPEG, 100, stream)
                        stream.close()
                    }
                } catch (ex: Exception) {
                    Log.d("cvv", "shareImageFiles: " + ex.message)
                }

                intent.putExtra(Intent.EXTRA_STREAM, uri)
                startActivity(Intent.createChooser(intent, "Share Area Using"))

            } catch (ex: Exception) {
                Log.d("cvv", "shareImageFiles: " + ex.message)
            }
        } else {
            // The lambda re-enters shareBitmap, so needStorage is checked again after the
            // permission request.
            permissionsManager.requestPermission(activityContext, PermissionType.STORAGE) { shareBitmap(bitmap) }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityAreaCalculatorBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Exactly one ad slot is filled in frameAds: a native ad when the area-calculator native
        // flag is set, otherwise a collapsible banner tied to this lifecycle.
        if (AdState.isAreaCalculatorNative) {
            showNativeAd(
                AdState.areaCalculatorAdEnable,
                binding.frameAds,
                "AreaCalculator",
                "COMMON_NATIVE_KEY",
                AdState.areaCalculatorNativeAdType
            )
        } else {
            collapsableBannerAd.get().loadBanner(
                lifecycle,
                binding.frameAds,
                "AreaCalculator",
                AdState.areaCalculatorAdEnable
            )
        }

        // Register permission launchers
        permissionsManager.registerLaunchers(this)

        // Handle intent data safely
        intent?.extras?.let {
            fromHistory = it.getBoolean("isFromHistory", false)
        }

        with(binding) {

            // Set initial, static UI elements
            tabRecent.apply {
                ivIcon.setImageResource(R.drawable.baseline_access_time_24)
                tvLabel.text = getString(R.string.recent)
            }
            tabLibrary.apply {
                ivIcon.setImageResource(R.drawable.ic_library_vector)
                tvLabel.text = getString(R.string.library)
            }
            tabLocation.apply {
                ivIcon.setImageResource(R.drawable.location_on_24px)
                tvLabel.text = getString(R.string.location)
            }
            tabShare.apply {
                ivIcon.setImageResource(R.drawable.shareiocn)
                tvLabel.text = getString(R.string.share)
            }
            tabSave.apply {
                ivIcon.setImageResource(R.drawable.ic_study)
                tvLabel.text = getString(R.string.study)
            }

            // Map listeners are attached only inside this callback, so tapping to add points
            // depends on location being enabled first.
            permissionsManager.ensureLocationEnabled(activityContext) {
                binding.frameMap.getFragment<SupportMapFragment>().getMapAsync { map ->
                    googleMap = map
                    map.uiSettings.apply {
                        isZoomControlsEnabled = false
                        isCompassEnabled = false
                        isZoomGesturesEnabled = true
                        isTiltGesturesEnabled = false
                    }

                    map.setOnMapClickListener { latLng ->
                        addPoint(latLng, true)
                    }

                    // Returning true consumes the click, so the map's default marker behaviour
                    // does not run and the tap only deletes that point.
                    map.setOnMarkerClickListener { marker ->
                        removeMarker(marker)
                        true
                    }

                    // An area opened from history is drawn again from its saved points.
                    if (fromHistory) AdState.selectedArea?.areaLatLngList?.let { fitBounds(it, true) {} }
                }
            }

            // Clear and reset area calculation
            clearArea()

            tvAreaValue.isSelected = true // For marquee effect

            // Add Area Button
            btnAddArea.apply {
                ivIcon.setOnClickListener {}
                tvLabel.text = getString(R.string.addarea)
            }

            // Redo takes the most recently removed point (last in, first out) and adds it back at
            // the end of the list.
            frameRedo.setOnClickListener {
                if (removedPoints.isNotEmpty()) {
                    addPoint(removedPoints.removeAt(removedPoints.lastIndex), true)
                }
            }
            // Share Button
            frameShare.setOnClickListener {
                // The snapshot arrives asynchronously and is passed straight to shareBitmap.
                googleMap?.snapshot { shareBitmap(it) }
            }

            frameZoomIn.setOnClickListener {
                googleMap?.animateCamera(CameraUpdateFactory.zoomIn())
            }

            // Undo deletes the marker added last; its removed point becomes available to redo.
            frameUndo.setOnClickListener {
                AreaUtils.markers.lastOrNull()?.let { removeMarker(it) }
            }

            frameZoomOut.setOnClickListener {
                googleMap?.animateCamera(CameraUpdateFactory.zoomOut())
            }

            tabRecent.root.setOnClickListener {
                clearArea()
            }

            tabLibrary.root.setOnClickListener {
                // Reframes the camera on the current points without adding them again.
                fitBounds(AreaUtils.points, false) {}
            }

            tabLocation.root.setOnClickListener {
                frameZoomIn.performClick()
            }

            tabShare.root.setOnClickListener {
                frameShare.performClick()
            }

            // Toggles between normal and hybrid; any other map type also switches to normal.
            btnMapType.setOnClickListener {
                googleMap?.let {
                    it.mapType = if (it.mapType == GoogleMap.MAP_TYPE_NORMAL) {
                        GoogleMap.MAP_TYPE_HYBRID
                    } else {
                        GoogleMap.MAP_TYPE_NORMAL
                    }
                }
            }

            tabSave.root.setOnClickListener {
                frameSave.performClick()
            }

            // Save Button
            frameSave.setOnClickListener(AreaClickListener(this@AreaCalculatorActivity, 4))
        }
    }

    /**
     * Paints the view at selectedIndex red and the rest white: 0 share, 1 zoom out, 2 zoom in, 3
     * undo; an index outside 0..3 leaves all four white.
     */
    fun highlightTab(selectedIndex: Int) {
        with(binding) {
            val selectedColor = ContextCompat.getColor(activityContext, R.color.red_color)   // selected background
            val normalColor = ContextCompat.getColor(activityContext, R.color.white)        // normal background

            // The list is filled only on the first call, so repeated calls don't add duplicates.
            if (tabViews.isEmpty()) {
                tabViews.add(frameShare)
                tabViews.add(frameZoomOut)
                tabViews.add(frameZoomIn)
                tabViews.add(frameUndo)
            }

            tabViews.forEachIndexed { index, iv ->
                if (index == selectedIndex) {
                    iv.setBackgroundColor(selectedColor)
                } else {
                    iv.setBackgroundColor(normalColor)
                }
            }
        }
    }

    /**
     * Bottom tab roots in display order, built on first access, which must come after binding is
     * set.
     */
    val tabLazy by lazy {
        listOf(
            binding.tabRecent.root,
            binding.tabLibrary.root,
            binding.tabLocation.root,
            binding.tabShare.root,
            binding.tabSave.root
        )
    }

    /**
     * Map control frames, built lazily from binding like tabLazy.
     */
    val areaLazy by lazy {
        listOf(
            binding.frameRedo,
            binding.frameShare,
            binding.frameZoomIn,
            binding.frameUndo,
            binding.frameZoomOut
        )
    }

    /**
     * Resets the shared AreaUtils state and redo stack; the polygon is removed and nulled before
     * googleMap.clear so no stale reference survives even when the map is still null.
     */
    fun clearArea() {
        AreaUtils.points.clear()
        AreaUtils.markers.clear()
        removedPoints.clear()
        AreaUtils.areaPolygon?.remove()
        AreaUtils.areaPolygon = null
        binding.tvAreaValue.text = getString(R.string._0)
        googleMap?.clear()
    }

    /**
     * Appends latLng, redraws the polygon from all points when there are at least three, updates
     * the count text, and adds a marker showing that count.
     */
    fun addPoint(latLng: LatLng, showAreaAndMarker: Boolean) {
        AreaUtils.points.add(latLng)
        var marker: Marker? = null
        var descriptor: BitmapDescriptor? = null

        // The old polygon is removed before every redraw; when showAreaAndMarker is false no new
        // one is added, which lets fitBounds draw only once on its last point.
        if (AreaUtils.points.size > 2) {
            AreaUtils.areaPolygon?.remove()
            val polygonOptions = PolygonOptions().apply {
                addAll(AreaUtils.points)
                clickable(true)
                val tv = TypedValue()
                theme.resolveAttribute(com.google.android.material.R.attr.colorOnPrimary, tv, true)
                strokeColor(tv.data)
                fillColor(ContextCompat.getColor(activityContext, R.color.polygon_fill))
                strokeWidth(2f)
            }

            // The area text uses the polygon's own points, e.g. a computed 1234.5678 shows as
            // "Area: 1234.57 (m²)".
            if (showAreaAndMarker) {
                AreaUtils.areaPolygon = googleMap?.addPolygon(polygonOptions)
                AreaUtils.areaPolygon?.let {
                    binding.tvAreaValue.text = "Area: ${formatArea(computeArea(it.points))} (m²)"
                }
            }
        }

        // Set before the marker bitmap is drawn, so the marker icon shows this point's 1-based
        // number.
        binding.tvMarkerCount.text = AreaUtils.points.size.toString()

        val map = googleMap
        if (map != null) {
            val markerOptions = MarkerOptions().position(latLng)
            val textView = binding.tvMarkerCount
            try {
                // The count TextView is rendered into a bitmap for the icon; a width or height of
                // zero makes createBitmap throw, which the empty catch absorbs.
                val bitmap = Bitmap.createBitmap(
                    textView.width,
                    textView.height,
                    Bitmap.Config.ARGB_8888
                )
                val canvas = Canvas(bitmap)
                textView.draw(canvas)
                descriptor = BitmapDescriptorFactory.fromBitmap(bitmap)
            } catch (e: Exception) {
            }
            // Fallback default pin with a random hue in 0 to 359 degrees.
            if (descriptor == null) {
                // fallback if view not laid out yet
                descriptor = BitmapDescriptorFactory.defaultMarker(
                    Random().nextInt(360).toFloat()
                )
            }
            marker = map.addMarker(markerOptions.icon(descriptor))
        }

        marker?.let {
            // The tag is the point's position in AreaUtils.points, which removeMarker later parses
            // back.
            it.tag = AreaUtils.points.size - 1
            AreaUtils.markers.add(it)
        }
    }

    // Moves the camera to show all points, optionally placing them on the map first
    fun fitBounds(points: List<LatLng>, addMarkers: Boolean, onFinished: () -> Any?) {
        // Camera moves and markers are added only for a non-empty list; an empty one just runs
        // onFinished right away.
        if (points.isNotEmpty()) {
            val boundsBuilder = LatLngBounds.Builder()
            points.forEachIndexed { index, latLng ->
                boundsBuilder.include(latLng)
                if (addMarkers) {
                    // Only the last point draws the polygon and area text, avoiding one redraw per
                    // point.
                    addPoint(latLng, index == points.size - 1)
                }
            }
            val bounds = boundsBuilder.build()
            val width = binding.frameMap.width
            val height = binding.frameMap.height
            // Padding is 10% of the shorter map side, e.g. 1080 by 1920 px gives 108 px.
            val update = CameraUpdateFactory.newLatLngBounds(
                bounds,
                width,
                height,
                ((if (width > height) height else width) * 0.1).toInt()
            )
            // onFinished is handed to CameraCallback along with the camera animation.
            googleMap?.animateCamera(update, CameraCallback(onFinished))
            return
        }
        onFinished()
    }

    fun removeMarker(marker: Marker) {
        // Parses the tag with the default-locale NumberFormat, then Integer.parseInt, and falls
        // back to index 0 if both throw; tag 3 gives index 3.
        val index = try {
            java.text.NumberFormat.getInstance().parse(marker.tag.toString())?.toInt() ?: 0
        } catch (e: Exception) {
            try {
                Integer.parseInt(marker.tag.toString())
            } catch (ex: Exception) {
                0
            }
        }

        // Remove the point and marker
        val updatedPoints = AreaUtils.points.toMutableList()
        // The deleted point is kept so redo can restore it.
        removedPoints.add(updatedPoints[index])
        updatedPoints.removeAt(index)

        // The whole map and shared lists are emptied, since every marker tag after the deleted
        // index would otherwise be off by one.
        googleMap?.clear()
        AreaUtils.points.clear()
        AreaUtils.markers.clear()

        // Reset polygon and area text when points change
        AreaUtils.areaPolygon = null
        binding.tvAreaValue.text = getString(R.string._0)

        // Replaying the points through addPoint rebuilds markers with fresh 0-based tags and
        // redraws the polygon once three or more remain.
        if (updatedPoints.isNotEmpty()) {
            val boundsBuilder = LatLngBounds.Builder()
            updatedPoints.forEach {
                boundsBuilder.include(it)
                addPoint(it, true)
            }
        }
    }

    override fun handleBackPress() {
        // Leaving a history area clears it and its AdState selection so the next opening starts
        // empty.
        if (fromHistory) {
            fromHistory = false
            clearArea()
            interShown = false
            AdState.selectedArea = null
        }

        // finish is passed as the action for the interstitial controller to run.
        interstitialController.requestShow(
            activityContext,
            AdState.areaCalculatorBackPressInterEnable,
            "Area_Calculator_backPress",
            { finish() },
            "MAIN_INTER_KEY",
            AdState.mainInterCounter
        )
    }

    companion object {

        // Spherical polygon area in square metres
        fun computeArea(points: List<LatLng>): Double {
            // Fewer than three points enclose no area and return 0.
            var area = 0.0
            if (points.size < 3) {
                return 0.0
            }
            // Starting from the last vertex makes the first loop step the closing edge from last
            // to first.
            val last = points[points.size - 1]
            // Each latitude becomes the tangent of half its colatitude, e.g. 0° gives tan(45°) =
            // 1.
            var prevTan = Math.tan((Math.PI / 2 - Math.toRadians(last.latitude)) / 2.0)
            var prevLng = Math.toRadians(last.longitude)
            for (point in points) {
                val tan = Math.tan((Math.PI / 2 - Math.toRadians(point.latitude)) / 2.0)
                val lng = Math.toRadians(point.longitude)
                val deltaLng = lng - prevLng
                val product = prevTan * tan
                // Each edge adds twice an atan2 angle; on the equator both tangents are 1 and the
                // term reduces to the longitude step, so points (0,0), (0,1), (0,2) sum to
                // -2°+1°+1° = 0.
                area += Math.atan2(Math.sin(deltaLng) * product, Math.cos(deltaLng) * product + 1.0) * 2.0
                prevTan = tan
                prevLng = lng
            }
            // The summed angle is scaled by a fixed factor, and the absolute value makes clockwise
            // and counter-clockwise orders give the same result.
            area *= 4.0589755678081E13
            return Math.abs(area)
        }

        fun formatArea(value: Double): String {
            // Locale.US keeps a dot as decimal separator with no grouping, e.g. 12345.678 becomes
            // "12345.68".
            return String.format(Locale.US, "%.2f", value)
        }
    }
}
