// Stand-in for Play services location's DeviceOrientationRequest: the sampling period in microseconds.
package com.google.android.gms.location;

public final class DeviceOrientationRequest {
    private final long samplingPeriodMicros;

    private DeviceOrientationRequest(long samplingPeriodMicros) {
        this.samplingPeriodMicros = samplingPeriodMicros;
    }

    public long getSamplingPeriodMicros() {
        return samplingPeriodMicros;
    }

    public static final class Builder {
        private final long samplingPeriodMicros;

        public Builder(long samplingPeriodMicros) {
            this.samplingPeriodMicros = samplingPeriodMicros;
        }

        public DeviceOrientationRequest build() {
            return new DeviceOrientationRequest(samplingPeriodMicros);
        }
    }
}
