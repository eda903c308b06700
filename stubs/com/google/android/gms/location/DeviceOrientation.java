// Stand-in for Play services location's DeviceOrientation: the device's heading in degrees from north.
package com.google.android.gms.location;

public final class DeviceOrientation {
    private final float headingDegrees;

    DeviceOrientation(float headingDegrees) {
        this.headingDegrees = headingDegrees;
    }

    public float getHeadingDegrees() {
        return headingDegrees;
    }
}
