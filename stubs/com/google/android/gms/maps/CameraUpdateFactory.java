// Stand-in for Google Maps' CameraUpdateFactory: camera changes computed on the Web Mercator
// projection with 256-pixel tiles (nothing is drawn here).
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;

/**
 * Usable before any map is ready, unlike Google Maps, which throws until the maps library is
 * initialized.
 */
public final class CameraUpdateFactory {
    private static final float MIN_ZOOM = 2f;
    private static final float MAX_ZOOM = 21f;

    private CameraUpdateFactory() {
    }

    public static CameraUpdate zoomIn() {
        return new CameraUpdate(c -> withZoom(c, c.zoom + 1f));
    }

    public static CameraUpdate zoomOut() {
        return new CameraUpdate(c -> withZoom(c, c.zoom - 1f));
    }

    public static CameraUpdate newCameraPosition(CameraPosition position) {
        return new CameraUpdate(c -> position);
    }

    /** Centres the bounds and takes the largest zoom at which they fit in width x height less padding. */
    public static CameraUpdate newLatLngBounds(LatLngBounds bounds, int width, int height, int padding) {
        return new CameraUpdate(c -> {
            double north = mercatorY(bounds.northeast.latitude);
            double south = mercatorY(bounds.southwest.latitude);
            double lngSpan = bounds.northeast.longitude - bounds.southwest.longitude;
            if (lngSpan < 0) lngSpan += 360;
            LatLng center = new LatLng(latitudeOf((north + south) / 2),
                    normalizeLng(bounds.southwest.longitude + lngSpan / 2));
            float zoom = c.zoom;
            int w = width - 2 * padding;
            int h = height - 2 * padding;
            if (w > 0 && h > 0) {
                double zoomLng = lngSpan == 0 ? MAX_ZOOM : log2(w * 360.0 / (256 * lngSpan));
                double zoomLat = north == south ? MAX_ZOOM : log2(h * 2 * Math.PI / (256 * (north - south)));
                zoom = (float) Math.min(zoomLng, zoomLat);
            }
            // Keeps the current tilt and bearing, unlike Google Maps, whose bounds update gives a
            // tilt and bearing of 0.
            return withZoom(new CameraPosition(center, c.zoom, c.tilt, c.bearing), zoom);
        });
    }

    private static CameraPosition withZoom(CameraPosition c, float zoom) {
        return new CameraPosition(c.target, Math.max(MIN_ZOOM, Math.min(MAX_ZOOM, zoom)), c.tilt, c.bearing);
    }

    private static double mercatorY(double latitude) {
        double clamped = Math.max(-85.05112878, Math.min(85.05112878, latitude));
        return Math.log(Math.tan(Math.PI / 4 + Math.toRadians(clamped) / 2));
    }

    private static double latitudeOf(double mercatorY) {
        return Math.toDegrees(2 * Math.atan(Math.exp(mercatorY)) - Math.PI / 2);
    }

    private static double normalizeLng(double lng) {
        return lng > 180 ? lng - 360 : lng;
    }

    private static double log2(double x) {
        return Math.log(x) / Math.log(2);
    }
}
