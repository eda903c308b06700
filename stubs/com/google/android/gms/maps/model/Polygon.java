// Stand-in for Google Maps' Polygon: a polygon kept by the map model (nothing is drawn here).
package com.google.android.gms.maps.model;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

public final class Polygon {
    private final Consumer<Polygon> onRemove;
    private List<LatLng> points;

    /** Made by GoogleMap.addPolygon; onRemove takes the polygon off its map. */
    public Polygon(PolygonOptions options, Consumer<Polygon> onRemove) {
        this.points = new ArrayList<>(options.getPoints());
        this.onRemove = onRemove;
    }

    public List<LatLng> getPoints() {
        return new ArrayList<>(points);
    }

    public void setPoints(List<LatLng> points) {
        this.points = new ArrayList<>(points);
    }

    public void remove() {
        onRemove.accept(this);
    }
}
