// Stand-in for Play services location's SettingsClient (the Play services app is absent here):
// a request's settings are satisfied when LocationManager has one of the providers it can use
// enabled; otherwise the check fails with a ResolvableApiException whose resolution opens the
// system location settings.
package com.google.android.gms.location;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.provider.Settings;
import com.google.android.gms.common.api.ResolvableApiException;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class SettingsClient {
    private final Context context;

    SettingsClient(Context context) {
        this.context = context.getApplicationContext();
    }

    public Task<LocationSettingsResponse> checkLocationSettings(LocationSettingsRequest request) {
        LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        boolean satisfied = true;
        for (LocationRequest locationRequest : request.getRequests()) {
            boolean anyEnabled = false;
            for (String provider : LocationManagerClient.providersFor(locationRequest.getPriority())) {
                anyEnabled |= locationManager.getAllProviders().contains(provider) && locationManager.isProviderEnabled(provider);
            }
            satisfied &= anyEnabled;
        }
        if (satisfied) return Tasks.forResult(new LocationSettingsResponse());
        PendingIntent resolution = PendingIntent.getActivity(context, 0,
                new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK),
                PendingIntent.FLAG_IMMUTABLE);
        return Tasks.forException(new ResolvableApiException(
                new Status(LocationSettingsStatusCodes.RESOLUTION_REQUIRED, "Location settings are not satisfied.", resolution)));
    }
}
