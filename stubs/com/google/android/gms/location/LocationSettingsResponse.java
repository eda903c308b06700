// Stand-in for Play services location's LocationSettingsResponse: the settings were found satisfied.
package com.google.android.gms.location;

public final class LocationSettingsResponse {
    LocationSettingsResponse() {
    }
}
