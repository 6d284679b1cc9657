package com.soltavik.king.toss;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

/**
 * Listens to the device's accelerometer for one AccelerometerListener at a time. Every reading is
 * handed on; a change in acceleration past THRESHOLD between two readings is a shake, reported at
 * most once per INTERVAL_NS.
 */
public class AccelerometerManager {
    /** Change in acceleration, in m/s², between two readings that counts as a shake. */
    static final float THRESHOLD = 15f;
    /** Shortest time between two shakes, in the nanoseconds of the sensor's timestamps. */
    static final long INTERVAL_NS = 500_000_000L;

    private static SensorManager sensorManager;
    private static AccelerometerListener listener;
    private static boolean running = false;
    private static boolean hasLast;
    private static float lastX, lastY, lastZ;
    private static long lastShake;

    private static final SensorEventListener sensorEventListener = new SensorEventListener() {
        @Override
        public void onSensorChanged(SensorEvent event) {
            float x = event.values[0];
            float y = event.values[1];
            float z = event.values[2];
            // The first reading after startListening has nothing to compare with, so it is never a
            // shake.
            if (hasLast) {
                float dx = x - lastX, dy = y - lastY, dz = z - lastZ;
                float force = (float) Math.sqrt(dx * dx + dy * dy + dz * dz);
                // Example: readings x = 0, 14, -2, 20 (1 ms apart), then 0 at 600 ms. 0→14 is 14,
                // not past 15. 14→-2 is 16, a shake. -2→20 is 22 but only 1 ms after that shake.
                // 20→0 is 20, 598 ms after it, a shake.
                if (force > THRESHOLD && event.timestamp - lastShake >= INTERVAL_NS) {
                    lastShake = event.timestamp;
                    listener.onShake(force);
                }
            }
            // Kept on every reading, not only on shakes, so the change is always measured between
            // two consecutive readings.
            lastX = x;
            lastY = y;
            lastZ = z;
            hasLast = true;
            listener.onAccelerationChanged(x, y, z);
        }

        @Override
        public void onAccuracyChanged(Sensor sensor, int accuracy) {
        }
    };

    public static boolean isListening() {
        return running;
    }

    public static void stopListening() {
        running = false;
        if (sensorManager != null) {
            sensorManager.unregisterListener(sensorEventListener);
        }
    }

    /**
     * Tells whether the device has an accelerometer, and keeps the sensor service that
     * startListening registers with.
     */
    public static boolean isSupported(Context context) {
        // The application context is used because the static field outlives any Activity.
        sensorManager = (SensorManager) context.getApplicationContext().getSystemService(Context.SENSOR_SERVICE);
        return sensorManager != null && sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER) != null;
    }

    /**
     * Sends the accelerometer's readings to accelerometerListener, in place of any listener
     * before it. isSupported must have been called first.
     */
    public static void startListening(AccelerometerListener accelerometerListener) {
        // Unregisters first, so the one sensorEventListener is never registered twice.
        stopListening();
        listener = accelerometerListener;
        hasLast = false;
        // Long.MIN_VALUE itself would overflow: 0 - Long.MIN_VALUE wraps back to a negative number
        // and the first shake would never pass. Half of it lets any timestamp below 2^62 pass the
        // interval check.
        lastShake = Long.MIN_VALUE / 2;
        Sensor sensor = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        // Throws if isSupported has not run, since it sets sensorManager. running is false when
        // registration fails.
        running = sensorManager.registerListener(sensorEventListener, sensor, SensorManager.SENSOR_DELAY_GAME);
    }
}
