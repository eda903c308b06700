// Stand-in for Google Maps' OnMapReadyCallback (the maps package is replaced here: no map renderer).
package com.google.android.gms.maps;

public interface OnMapReadyCallback {
    void onMapReady(GoogleMap googleMap);
}
