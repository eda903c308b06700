/*
 * Lets the user mark points on a map and shows the area they enclose, then save, share, snapshot
 * or open that area in detail. Each point goes through addPoint, which appends it to points,
 * rebuilds the polygon once there are three or more points and recomputes the area text. Removing
 * a point resets all of this state and replays the remaining points through addPoint. When opened
 * with a stored AreaEntity, it replays that entity's points, and saving updates the stored row.
 * Otherwise it checks location settings, requests updates, keeps the latest fix in lastLocation
 * and draws it through showCurrentLocation until the first map tap turns isFromHistory on.
 */
package com.ralrilix.gps.navigation.direction.find.route.map.guide.pro.activities;

import android.content.Intent;
import android.content.IntentSender;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.location.Location;
import android.os.Bundle;
import android.os.Looper;
import android.os.Parcelable;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.ralrilix.gps.navigation.direction.find.route.map.guide.pro.R;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.ResolvableApiException;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationResult;
import com.google.android.gms.location.LocationSettingsStatusCodes;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.tasks.Task;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.ArrayList;

import base.BaseAdActivity;

import l2.d_2;
import l2.f_2;
import l2.g_2;
import l2.k_2;

import utils.AppUtils;
import utils.ToastUtils;

import m2.c;
import m2.e;

import model.AreaEntity;

public class CalculateAreaActivity extends BaseAdActivity implements e,
        View.OnClickListener, c.b_2, c.a_2 {
    /**
     * Passed to startResolutionForResult in onSettingsFailure and matched in onActivityResult,
     * where a cancelled resolution clears requestingLocationUpdates.
     */
    private static final int REQUEST_CHECK_SETTINGS = 0x31;
    /**
     * onRequestPermissionsResult handles only permission results that carry this code.
     */
    private static final int RequestPermissionCode = 0x30;

    public l2.b_2 fusedLocationClient;
    public k_2 settingsClient;
    public LocationRequest locationRequest;
    public f_2 locationSettingsRequest;
    public d_2 locationCallback;
    /**
     * Latest fix from the location callback, kept across recreation under key_location in
     * onSaveInstanceState.
     */
    public Location lastLocation;

    public c map;
    /**
     * Points in the order they were added; marker numbers and the area come from positions in this
     * list, so any other edit to it must also reset markers and polygon.
     */
    public final ArrayList<LatLng> points = new ArrayList<>();
    /**
     * Holds only the non-null markers returned by the map; undo takes the last entry.
     */
    public final ArrayList<o2.c> markers = new ArrayList<>();
    /**
     * Stays null until a third point is added and is set back to null whenever points are cleared;
     * save, area detail, share and screenshot all check it first.
     */
    public o2.f_2 polygon;

    /**
     * True from startLocationUpdates until the removal task completes, a settings resolution is
     * cancelled, or settings cannot be changed; stopLocationUpdates does nothing while it is
     * false.
     */
    public boolean requestingLocationUpdates;
    public TextView areaText;
    public TextView pointCountText;

    /**
     * True when the activity is opened from history and also after the first map tap in normal
     * mode; while it is true, onResume and the location callback leave location handling alone.
     */
    public boolean isFromHistory = false;
    public AreaEntity areaData = null;
    /**
     * Set only after a stored area is updated, so the back handlers return RESULT_OK in that case
     * alone.
     */
    public boolean areaSaved = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_calculate_area);

        // ad shown on back press
        if (!AppUtils.isAdFree)
            AdManager.loadAd(this, AppUtils.interstitialAdId);

        areaText = findViewById(R.id.areaText);
        areaText.setText(getString(R.string.area) + getString(R.string.additional));
        pointCountText = findViewById(R.id.pointCount);

        findViewById(R.id.imgUndo).setOnClickListener(this);
        findViewById(R.id.imgSave).setOnClickListener(this);
        findViewById(R.id.imgArea).setOnClickListener(this);
        findViewById(R.id.imgHistory).setOnClickListener(this);
        findViewById(R.id.type_normal).setOnClickListener(this);
        findViewById(R.id.type_satellite).setOnClickListener(this);
        findViewById(R.id.type_terrain).setOnClickListener(this);
        findViewById(R.id.type_hybrid).setOnClickListener(this);
        findViewById(R.id.imgClearPoints).setOnClickListener(this);
        findViewById(R.id.imgShare).setOnClickListener(this);
        findViewById(R.id.imgScreenShot).setOnClickListener(this);

        // ── Check if opened from AreaHistoryActivity ──
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            // Both extras are read only when the intent has extras; otherwise isFromHistory stays
            // false and areaData stays null.
            isFromHistory = extras.getBoolean("isFromHistory", false);
            areaData = extras.getParcelable("areaData");
        }

        LinearLayout layout = findViewById(R.id.adContainer);
        loadBannerAd(AppUtils.bannerAdId, layout, false);

        SupportMapFragment supportMapFragment = (SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.map);
        // The map arrives later through f, so map can still be null while buttons are pressed; the
        // map type handlers check for that.
        if (supportMapFragment != null)
            supportMapFragment.getMapAsync(this);

        requestingLocationUpdates = false;

        // In history mode no location client, callback or request is built, so fusedLocationClient
        // stays null and location updates are never started.
        if (isFromHistory) {
            // ── History mode: hide history + clear area buttons ──
            findViewById(R.id.imgHistory).setVisibility(View.GONE);
            findViewById(R.id.imgClearPoints).setVisibility(View.GONE);
            ((TextView) findViewById(R.id.hint)).setText(getString(R.string.long_press_edit_area_hint));
        } else {
            // ── Normal mode ──
            updateValuesFromBundle(savedInstanceState);
            fusedLocationClient = l2.e.a(this);
            settingsClient = l2.e.b(this);
            createLocationCallback();
            createLocationRequest();
            // Must follow createLocationRequest, because the settings request is built from
            // locationRequest.
            buildLocationSettingsRequest();
        }

        // The answer is handled in onRequestPermissionsResult, which starts updates when
        // permission is granted outside history mode.
        if (!AppUtils.hasLocationPermission(activity))
            AppUtils.requestLocationPermission(activity);
    }

    @Override
    public void f(c googleMap) {
        // The map type buttons pass 1, 2, 3 and 4 to this same f call, so 1 here matches the
        // normal type button.
        map = googleMap;
        map.f(1);

        // ── History mode: load stored area data into map ──
        if (isFromHistory && areaData != null) {
            // Each stored point is included in the bounds and replayed through addPoint, so
            // markers are numbered from 0 in stored order and the area text is recomputed. The
            // entity needs at least one point, because build on an empty builder throws.
            LatLngBounds.Builder builder = new LatLngBounds.Builder();
            for (LatLng point : areaData.points) {
                builder.include(point);
                addPoint(point);  // ✅ draws polygon + markers from stored points
            }
            LatLngBounds bounds = builder.build();
            map.c(m2.b_2.b(bounds, 400, 400, 0));
        }

        // When neither location permission is held, the two calls that pass this activity to the
        // map are skipped.
        if (ContextCompat.checkSelfPermission(getApplicationContext(), android.Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED &&
                ContextCompat.checkSelfPermission(getApplicationContext(), android.Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            return;
        }
        map.h(this);
        map.g(this);
    }

    @Override
    public boolean a(o2.c marker) {
        // A marker whose a() is null or empty is left alone; every other marker is removed by the
        // position parsed from a().
        if (marker.a() == null || marker.a().equals(""))
            return false;
        removeMarker(marker);
        return false;
    }

    @Override
    public void c(LatLng latLng) {
        handleMapClick(latLng);
    }

    public final void handleMapClick(LatLng latLng) {
        // Only the first tap in normal mode takes this branch. It calls map.d(), stops location
        // updates and sets the flag, so the location callback and onResume no longer draw the
        // current position over the new points.
        if (!isFromHistory) {
            map.d();
            stopLocationUpdates();
            isFromHistory = true;   // ✅ switch to history mode
        }
        addPoint(latLng);
    }

    public void addPoint(LatLng point) {
        points.add(point);
        // Fewer than three points cannot enclose an area, so with one or two points only the
        // counter and marker change, and the area text keeps its earlier value.
        if (points.size() > 2) {
            // The earlier polygon's b() is called before a new polygon built from the full list
            // replaces it.
            if (polygon != null)
                polygon.b();
            o2.g_2 polygonOptions = new o2.g_2();
            polygonOptions.a(points);
            polygonOptions.P(true);
            polygonOptions.b0(ContextCompat.getColor(activity, R.color.polygonStrokeColor));
            polygonOptions.Q(ContextCompat.getColor(activity, R.color.polygonColor));
            polygonOptions.c0(2f);
            polygon = map.b(polygonOptions);

            // For example, 12345.6 is formatted as "12,345.60" and 0.5 as ".50", because the
            // pattern has no required integer digit.
            NumberFormat formatter = new DecimalFormat("#,###.00");
            areaText.setText(getString(R.string.area) + " : " + formatter.format(AppUtils.computeArea(polygon.a())) + " (m²)");
        }
        // The count is updated before the marker is built, because the marker icon is made from
        // pointCountText.
        pointCountText.setText(String.valueOf(points.size()));

        o2.c m = map.a(new o2.d_2().d0(point)
                .Z(AppUtils.markerIconFromView(pointCountText)));

        if (m != null) {
            // The value stored is the point's position in points, for example 0 for the first
            // point; removeMarker parses a() back into that position.
            m.b(points.size() - 1);
            markers.add(m);
        }
    }

    public final void removeMarker(o2.c marker) {
        // With points A, B, C, D and a marker holding 1, tempPoints becomes A, C, D.
        int position = AppUtils.parseInt("" + marker.a());

        ArrayList<LatLng> tempPoints = new ArrayList<>(points);
        tempPoints.remove(position);

        // All state is reset and the remaining points are replayed through addPoint. Markers are
        // renumbered 0, 1, 2, and the polygon returns only when the third point is re-added.
        map.d();
        points.clear();
        markers.clear();
        polygon = null;
        areaText.setText(getString(R.string.area) + getString(R.string.additional));

        // When the last point is removed, nothing is replayed and no bounds are built, since build
        // on an empty builder would throw.
        if (tempPoints.size() > 0) {
            LatLngBounds.Builder builder = new LatLngBounds.Builder();
            for (LatLng point : tempPoints) {
                builder.include(point);
                addPoint(point);
            }
            LatLngBounds bounds = builder.build();
            map.c(m2.b_2.a(bounds, 0));
        }
    }

    @Override
    public void handleBackPressed() {
        // Ad-free users finish through ActionRunner. Otherwise the interstitial is shown only in
        // normal mode, with finishWithResult as its callback. History mode finishes directly under
        // the same RESULT_OK rule.
        if (AppUtils.isAdFree) {
            ActionRunner.run(this::finishWithResult);
        } else {
            if (!isFromHistory) {
                AdManager.showAd(activity, AppUtils.interstitialAdId, this::finishWithResult);
            } else {
                if (areaSaved && isFromHistory && areaData != null) {
                    setResult(RESULT_OK);
                }
                finish();
            }
        }
    }
    private void finishWithResult() {
        // RESULT_OK is set only after a stored area was updated during this session; otherwise the
        // default result is left as it is.
        if (areaSaved && isFromHistory && areaData != null) {
            setResult(RESULT_OK);
        }
        finish();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.imgSave) {
            if (polygon != null) {
                // A stored area is updated by its id. In every other case, including a drawing
                // started by a map tap in normal mode, insertArea adds a row.
                if (isFromHistory && areaData != null) {

                    // The saved label is the area text as displayed, including its string resource
                    // prefix and the m² suffix.
                    getDatabase().updateArea(areaData.id, areaText.getText().toString().trim(), points);
                    areaSaved = true;

                    ToastUtils.show(activity, getString(R.string.area_updated));
                } else {
                    getDatabase().insertArea(areaText.getText().toString().trim(), points);

                    ToastUtils.show(activity, getString(R.string.area_saved));

                }
            } else {
                ToastUtils.show(activity, getString(R.string.no_saved_area));
            }
        } else if (v.getId() == R.id.imgUndo) {
            // Undo removes the most recently created marker through the same rebuild path that a
            // marker tap uses.
            if (markers.size() > 0)
                removeMarker(markers.get(markers.size() - 1));
            else
                ToastUtils.show(activity, getString(R.string.no_marker_to_delete));
        } else if (v.getId() == R.id.imgArea) {
            if (polygon != null)
                startActivity(new Intent(activity, AreaDetailActivity.class)
                        .putExtra("area", areaText.getText().toString().trim())
                        .putParcelableArrayListExtra("list", (ArrayList<? extends Parcelable>) polygon.a()));
            else
                ToastUtils.show(activity, getString(R.string.no_saved_area));
        } else if (v.getId() == R.id.imgHistory) {
            Intent intent = new Intent(activity, AreaHistoryActivity.class);
            // With markers on the map, playAd=false is passed to the history screen; with no
            // markers, that extra is absent.
            if (markers.size() == 0) {
                startActivity(intent);
            } else {
                intent.putExtra("playAd", false);
                startActivity(intent);
            }
        } else if (v.getId() == R.id.type_normal) {
            // Map type values: 1 normal, 2 satellite, 3 terrain, 4 hybrid, each skipped until f
            // has supplied the map.
            if (map != null)
                map.f(1);
        } else if (v.getId() == R.id.type_hybrid) {
            if (map != null)
                map.f(4);
        } else if (v.getId() == R.id.type_satellite) {
            if (map != null)
                map.f(2);
        } else if (v.getId() == R.id.type_terrain) {
            if (map != null)
                map.f(3);
        } else if (v.getId() == R.id.imgClearPoints) {
            // Clears the same list and polygon state as removeMarker but replays nothing.
            if (map != null)
                map.d();
            points.clear();
            markers.clear();
            polygon = null;
            areaText.setText(getString(R.string.area) + getString(R.string.additional));
        } else if (v.getId() == R.id.imgShare) {
            // Any exception while building or starting the share chooser is swallowed.
            try {
                if (polygon != null) {
                    Intent shareIntent = new Intent(Intent.ACTION_SEND);
                    shareIntent.setType("text/plain");
                    shareIntent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.share_subject));
                    String shareMessage = areaText.getText().toString().trim() + "\n\n" +
                            AppUtils.formatCoordinates(polygon.a());
                    shareIntent.putExtra(Intent.EXTRA_TEXT, shareMessage);
                    startActivity(Intent.createChooser(shareIntent, getString(R.string.share)));
                } else {
                    ToastUtils.show(activity, getString(R.string.no_area_selected));
                }
            } catch (Exception ignored) {
            }
        } else if (v.getId() == R.id.imgScreenShot) {
            // Every point's bounds go to map.c with padding 100 before the snapshot. The inner
            // size check always passes, because polygon is non-null only when three or more points
            // exist.
            if (polygon != null) {
                if (points.size() > 0) {
                    LatLngBounds.Builder builder = new LatLngBounds.Builder();
                    for (LatLng point : points)
                        builder.include(point);
                    LatLngBounds bounds = builder.build();
                    map.c(m2.b_2.a(bounds, 100));
                }
                takeSnapshot();
            } else {
                ToastUtils.show(activity, getString(R.string.no_area_selected));
            }
        }
    }

    public final void takeSnapshot() {
        try {
            // The bitmap passed to the callback is saved by AppUtils.saveBitmap; exceptions from
            // the request are printed and otherwise ignored.
            map.j(bmp -> saveSnapshot(bmp));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void saveSnapshot(Bitmap bmp) {
        AppUtils.saveBitmap(activity, bmp);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a cancelled settings resolution is handled here: the flag is cleared and the last
        // fix, if any, is drawn.
        if (requestCode == REQUEST_CHECK_SETTINGS && resultCode == RESULT_CANCELED) {
            requestingLocationUpdates = false;
            showCurrentLocation();
        }
    }

    private void openAppSettings(View v) {
        AppUtils.openAppSettings(activity);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permission, int[] grantResult) {
        super.onRequestPermissionsResult(requestCode, permission, grantResult);
        switch (requestCode) {
            case RequestPermissionCode:
                // Only the first grant result decides; an empty result array does nothing.
                if (grantResult.length > 0) {
                    if (grantResult[0] == PackageManager.PERMISSION_GRANTED) {
                        if (!isFromHistory)
                            startLocationUpdates();
                    } else {
                        // On denial, a snackbar offers a way to the app settings through
                        // openAppSettings.
                        AppUtils.showSnackbar(activity, R.string.you_denied_location_permission,
                                R.string.understand,
                                view -> openAppSettings(view));
                    }
                }
        }
    }

    // region Lifecycle
    @Override
    public void onResume() {
        super.onResume();
        // Updates restart on each resume, but only in normal mode before the first map tap.
        // showCurrentLocation runs its own permission check.
        if (!isFromHistory) {
            if (AppUtils.hasLocationPermission(activity))
                startLocationUpdates();
            showCurrentLocation();
        }
    }

    @Override
    public void onPause() {
        // In history mode fusedLocationClient is null, but stopLocationUpdates returns before
        // using it because the flag was never set.
        stopLocationUpdates();
        super.onPause();
    }

    @Override
    public void onDestroy() {
        stopLocationUpdates();
        super.onDestroy();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // lastLocation may be null here; updateValuesFromBundle reads it back only in normal mode.
        outState.putParcelable("key_location", lastLocation);
        super.onSaveInstanceState(outState);
    }

    public final void updateValuesFromBundle(Bundle savedInstanceState) {
        // On a fresh start there is nothing to restore.
        if (savedInstanceState == null) return;
        if (savedInstanceState.keySet().contains("key_location"))
            lastLocation = savedInstanceState.getParcelable("key_location");
        showCurrentLocation();
    }
    // endregion

    // region Location
    public final void createLocationCallback() {
        locationCallback = new d_2() {
            @Override
            public void b(LocationResult locationResult) {
                super.b(locationResult);
                // In normal mode a single result is used: it is stored, updates are stopped and
                // the fix is drawn.
                lastLocation = locationResult.getLastLocation();
                // After a map click, isFromHistory is true, so later results only remove the
                // callback and leave the map as drawn.
                if (!isFromHistory) {
                    if (map != null) map.d();
                    stopLocationUpdates();
                    showCurrentLocation();
                } else {
                    fusedLocationClient.e(locationCallback);
                }
            }
        };
    }

    public final void createLocationRequest() {
        // High-accuracy request with a 5000 ms interval, also used to build the settings check.
        locationRequest = new LocationRequest.Builder(LocationRequest.PRIORITY_HIGH_ACCURACY, 5000).build();
    }

    public final void buildLocationSettingsRequest() {
        f_2.a_2 builder = new f_2.a_2();
        builder.a(locationRequest);
        locationSettingsRequest = builder.b();
    }

    public final void startLocationUpdates() {
        // The flag is set at once, before the asynchronous settings check; updates are requested
        // only in onSettingsSuccess.
        requestingLocationUpdates = true;
        settingsClient.d(locationSettingsRequest)
                .addOnSuccessListener(this, this::onSettingsSuccess)
                .addOnFailureListener(this, this::onSettingsFailure);
    }

    private void onSettingsSuccess(g_2 locationSettingsResponse) {
        // When neither location permission is held, no updates are requested.
        if (ContextCompat.checkSelfPermission(getApplicationContext(),
                android.Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED &&
                ContextCompat.checkSelfPermission(getApplicationContext(),
                        android.Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            return;
        }
        // Results arrive on the current thread's looper, which is the main thread because the
        // success listener is bound to this activity.
        fusedLocationClient.a(locationRequest, locationCallback, Looper.myLooper());
        showCurrentLocation();
    }

    private void onSettingsFailure(Exception e) {
        int statusCode = ((ApiException) e).getStatusCode();
        switch (statusCode) {
            // RESOLUTION_REQUIRED opens the resolution flow, whose answer returns through
            // onActivityResult with REQUEST_CHECK_SETTINGS. SETTINGS_CHANGE_UNAVAILABLE shows a
            // toast and clears the flag. Any other code only reaches showCurrentLocation.
            case LocationSettingsStatusCodes.RESOLUTION_REQUIRED:
                try {
                    ResolvableApiException rae = (ResolvableApiException) e;
                    rae.startResolutionForResult(activity, REQUEST_CHECK_SETTINGS);
                } catch (IntentSender.SendIntentException ignored) {
                }
                break;
            case LocationSettingsStatusCodes.SETTINGS_CHANGE_UNAVAILABLE:
                String error = getString(R.string.location_settings_are_inadequate);
                ToastUtils.show(activity, error);
                requestingLocationUpdates = false;
        }
        showCurrentLocation();
    }

    public final void stopLocationUpdates() {
        if (!requestingLocationUpdates) return;
        // requestingLocationUpdates is cleared only when the removal task completes, so a second
        // call before that removes the callback again.
        fusedLocationClient.e(locationCallback)
                .addOnCompleteListener(this, this::onStopUpdatesComplete);
    }

    private void onStopUpdatesComplete(Task<Void> task) {
        requestingLocationUpdates = false;
    }

    public final void showCurrentLocation() {
        // Does nothing until both a fix and the map exist; any exception while drawing is
        // swallowed.
        if (lastLocation != null) {
            if (map != null) {
                try {
                    // map.d() runs before the permission check, so without permission it still
                    // runs but no marker is added.
                    map.d();
                    if (ContextCompat.checkSelfPermission(getApplicationContext(),
                            android.Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED &&
                            ContextCompat.checkSelfPermission(getApplicationContext(),
                                    android.Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                        return;
                    }
                    LatLng location = new LatLng(lastLocation.getLatitude(), lastLocation.getLongitude());
                    map.a(new o2.d_2()
                            .d0(location));
                    map.e(m2.b_2.c(location, 16f));
                } catch (Exception ignored) {
                }
            }
        }
    }
    // endregion
}
