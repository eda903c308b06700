// Stand-in for Play services' fused orientation client (the Play services app is absent here):
// headings come from the SensorManager rotation-vector sensor. Without that sensor a request
// fails with an ApiException.
package com.google.android.gms.location;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executor;

/**
 * Unlike the real client, an interface served by Play services, this class reads the
 * rotation-vector sensor directly through SensorManager and reports a heading only.
 */
public class FusedOrientationProviderClient {
    private final SensorManager sensorManager;
    private final Map<DeviceOrientationListener, SensorEventListener> listeners = new HashMap<>();

    FusedOrientationProviderClient(Context context) {
        sensorManager = (SensorManager) context.getApplicationContext().getSystemService(Context.SENSOR_SERVICE);
    }

    public synchronized Task<Void> requestOrientationUpdates(DeviceOrientationRequest request, Executor executor,
                                                             DeviceOrientationListener listener) {
        Sensor sensor = sensorManager.getDefaultSensor(Sensor.TYPE_ROTATION_VECTOR);
        if (sensor == null) {
            return Tasks.forException(new ApiException(
                    new Status(CommonStatusCodes.API_NOT_CONNECTED, "No rotation vector sensor on this device.")));
        }
        removeOrientationUpdates(listener);
        SensorEventListener sensorListener = new SensorEventListener() {
            private final float[] rotation = new float[9];
            private final float[] angles = new float[3];

            @Override
            public void onSensorChanged(SensorEvent event) {
                SensorManager.getRotationMatrixFromVector(rotation, event.values);
                SensorManager.getOrientation(rotation, angles);
                float heading = (float) ((Math.toDegrees(angles[0]) + 360.0) % 360.0);
                executor.execute(() -> listener.onDeviceOrientationChanged(new DeviceOrientation(heading)));
            }

            @Override
            public void onAccuracyChanged(Sensor s, int accuracy) {
            }
        };
        sensorManager.registerListener(sensorListener, sensor, (int) request.getSamplingPeriodMicros());
        listeners.put(listener, sensorListener);
        return Tasks.forResult(null);
    }

    public synchronized Task<Void> removeOrientationUpdates(DeviceOrientationListener listener) {
        SensorEventListener sensorListener = listeners.remove(listener);
        if (sensorListener != null) sensorManager.unregisterListener(sensorListener);
        return Tasks.forResult(null);
    }
}
