// Stand-in for Play services location's LocationRequest: priority, interval and minimum distance.
package com.google.android.gms.location;

/**
 * The real class also carries a minimum update interval, a maximum update delay, a duration and
 * more, none of which exist here.
 */
public final class LocationRequest {
    /** Same as Priority.PRIORITY_HIGH_ACCURACY. */
    public static final int PRIORITY_HIGH_ACCURACY = Priority.PRIORITY_HIGH_ACCURACY;

    private final int priority;
    private final long intervalMillis;
    private final float minUpdateDistanceMeters;

    private LocationRequest(Builder builder) {
        priority = builder.priority;
        intervalMillis = builder.intervalMillis;
        minUpdateDistanceMeters = builder.minUpdateDistanceMeters;
    }

    public int getPriority() {
        return priority;
    }

    public long getIntervalMillis() {
        return intervalMillis;
    }

    public float getMinUpdateDistanceMeters() {
        return minUpdateDistanceMeters;
    }

    public static final class Builder {
        private final int priority;
        private final long intervalMillis;
        private float minUpdateDistanceMeters;

        public Builder(int priority, long intervalMillis) {
            if (intervalMillis < 0) throw new IllegalArgumentException("intervalMillis must be greater than or equal to 0");
            this.priority = priority;
            this.intervalMillis = intervalMillis;
        }

        public Builder setMinUpdateDistanceMeters(float meters) {
            if (meters < 0) throw new IllegalArgumentException("minUpdateDistanceMeters must be greater than or equal to 0");
            minUpdateDistanceMeters = meters;
            return this;
        }

        public LocationRequest build() {
            return new LocationRequest(this);
        }
    }
}
