// Part of the Play services location stand-in: the fused location client done with
// android.location.LocationManager. High accuracy prefers GPS then network, lower priorities
// network then GPS, passive uses the passive provider; the newest fix of a provider wins.
package com.google.android.gms.location;

import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.CancellationSignal;
import android.os.Looper;
import com.google.android.gms.tasks.CancellationToken;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.android.gms.tasks.Tasks;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Unlike the real fused client, which blends sources inside Play services, this one asks single
 * LocationManager providers and never fuses their fixes.
 */
final class LocationManagerClient implements FusedLocationProviderClient {
    private final Context context;
    private final LocationManager locationManager;
    private final Map<LocationCallback, LocationListener> listeners = new HashMap<>();

    LocationManagerClient(Context context) {
        this.context = context.getApplicationContext();
        this.locationManager = (LocationManager) this.context.getSystemService(Context.LOCATION_SERVICE);
    }

    static List<String> providersFor(int priority) {
        switch (priority) {
            case Priority.PRIORITY_HIGH_ACCURACY:
                return List.of(LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER);
            case Priority.PRIORITY_PASSIVE:
                return List.of(LocationManager.PASSIVE_PROVIDER);
            default:
                return List.of(LocationManager.NETWORK_PROVIDER, LocationManager.GPS_PROVIDER);
        }
    }

    @Override
    public Task<Location> getLastLocation() {
        try {
            Location newest = null;
            // Compares only the GPS and network last fixes and keeps the newer one by elapsed
            // realtime.
            for (String provider : providersFor(Priority.PRIORITY_HIGH_ACCURACY)) {
                if (!locationManager.getAllProviders().contains(provider)) continue;
                Location location = locationManager.getLastKnownLocation(provider);
                if (location != null && (newest == null || location.getElapsedRealtimeNanos() > newest.getElapsedRealtimeNanos())) {
                    newest = location;
                }
            }
            return Tasks.forResult(newest);
        } catch (SecurityException e) {
            return Tasks.forException(e);
        }
    }

    @Override
    public Task<Location> getCurrentLocation(int priority, CancellationToken cancellationToken) {
        if (cancellationToken != null && cancellationToken.isCancellationRequested()) return Tasks.forCanceled();
        String provider = null;
        // One fix comes from the first enabled provider alone, with no fallback to the next one.
        for (String candidate : providersFor(priority)) {
            if (locationManager.getAllProviders().contains(candidate) && locationManager.isProviderEnabled(candidate)) {
                provider = candidate;
                break;
            }
        }
        if (provider == null) return Tasks.forResult(null);
        TaskCompletionSource<Location> source = cancellationToken == null
                ? new TaskCompletionSource<>() : new TaskCompletionSource<>(cancellationToken);
        CancellationSignal signal = new CancellationSignal();
        if (cancellationToken != null) cancellationToken.onCanceledRequested(signal::cancel);
        try {
            locationManager.getCurrentLocation(provider, signal, context.getMainExecutor(), source::trySetResult);
        } catch (SecurityException e) {
            source.trySetException(e);
        }
        return source.getTask();
    }

    @Override
    public synchronized Task<Void> requestLocationUpdates(LocationRequest request, LocationCallback callback, Looper looper) {
        removeLocationUpdates(callback);
        LocationListener listener = location ->
                callback.onLocationResult(LocationResult.create(Collections.singletonList(location)));
        try {
            // The same listener goes to every present provider, enabled or not, so GPS and network
            // fixes arrive interleaved, one location per result.
            for (String provider : providersFor(request.getPriority())) {
                if (!locationManager.getAllProviders().contains(provider)) continue;
                locationManager.requestLocationUpdates(provider, request.getIntervalMillis(),
                        request.getMinUpdateDistanceMeters(), listener, looper != null ? looper : Looper.getMainLooper());
            }
        } catch (SecurityException e) {
            locationManager.removeUpdates(listener);
            return Tasks.forException(e);
        }
        listeners.put(callback, listener);
        return Tasks.forResult(null);
    }

    @Override
    public synchronized Task<Void> removeLocationUpdates(LocationCallback callback) {
        LocationListener listener = listeners.remove(callback);
        if (listener != null) locationManager.removeUpdates(listener);
        return Tasks.forResult(null);
    }
}
