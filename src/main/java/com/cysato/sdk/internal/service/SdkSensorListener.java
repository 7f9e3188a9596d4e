/*
 * Buffers accelerometer and gyroscope samples from the Android sensor framework into two static
 * lists. Each list has its own lock. Magnetometer samples skip the buffers and go straight to
 * MessageHandler as packed ints. A consumer drains a buffer through either the filtered path
 * (2-to-1 averaging, then a 3-wide moving average) or the block-averaged path (window taken from
 * averageWindow). Every drain copies and clears its buffer while holding the lock, so a sample is
 * returned by at most one call, whichever path makes it. Each output reading is packed into one
 * int by PackedSensorData.
 */
package com.cysato.sdk.internal.service;

import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;

import com.cysato.sdk.internal.MessageHandler;
import com.cysato.sdk.internal.SdkMode;
import com.cysato.sdk.internal.utils.PackedSensorData;
import com.cysato.sdk.internal.utils.SdkLog;

import java.util.ArrayList;
import java.util.List;

public class SdkSensorListener implements SensorEventListener {

    public static final String TAG = "SdkSensorListener";
    /**
     * Holds raw, unaveraged accelerometer readings appended by onSensorChanged until the next
     * getFilteredAccels or getAveragedAccels call empties it; read and written only under
     * lockAccels.
     */
    private static final List<SensorReading> averagedAccels = new ArrayList<>();
    private static final List<SensorReading> averagedGyros = new ArrayList<>();
    /**
     * Separate locks let the accelerometer and gyroscope buffers be filled and drained
     * independently of each other.
     */
    private static final Object lockAccels = new Object();
    private static final Object lockGyros = new Object();
    /**
     * 10000, the sampling period in microseconds; getAveraged* divide it by 1000 to get 10 ms per
     * sample.
     */
    private static final int ACCELEROMETER_INTERVAL = 1000000 / 100; // 100 Hz
    /**
     * Averaging span in milliseconds; the default 100 becomes 100 / 10 = 10 samples per block in
     * getAveraged*.
     */
    private static int averageWindow = 100;

    /**
     * Mutable x/y/z triple used both for buffered raw samples and for filter outputs.
     */
    static class SensorReading {
        float x;
        float y;
        float z;

        public SensorReading(float x, float y, float z) {
            this.x = x;
            this.y = y;
            this.z = z;
        }
    }

    public SdkSensorListener() {
        SdkLog.logDebug(TAG, "SdkSensorListener");
    }

    /**
     * Filters aratio_accel and araw_gyro sensors data. The filter splits the elements into consecutive partitions of
     * K elements (the last one may be shorter) and averages their value. The i-th output point is the average value
     * of the i-th partition.
     *
     * @param raw_accels an array of acceleration or gyroscope values
     * @param K          the size of the partitions
     */
    public static List<SensorReading> applyNToOneFilterSensorsData(List<SensorReading> raw_accels, int K) {
        // Example with five readings and K = 2: the partitions are [0,1], [2,3] and [4], giving
        // three outputs, the last being reading 4 unchanged. An empty input returns an empty list.
        ArrayList<SensorReading> averaged_accels = new ArrayList<>();

        for (int i = 0; i < raw_accels.size(); i += K) {
            float sum_x = 0;
            float sum_y = 0;
            float sum_z = 0;
            int num_elem_sum = 0;
            // The second bound stops at the list end, which is what makes the last partition
            // shorter.
            for (int j = i; j < i + K && j < raw_accels.size(); j++) {
                sum_x += raw_accels.get(j).x;
                sum_y += raw_accels.get(j).y;
                sum_z += raw_accels.get(j).z;
                num_elem_sum++;
            }

            // num_elem_sum is at least 1 here because the outer loop only starts a partition at an
            // index below size.
            float mean_x = sum_x / num_elem_sum;
            float mean_y = sum_y / num_elem_sum;
            float mean_z = sum_z / num_elem_sum;

            averaged_accels.add(new SensorReading(mean_x, mean_y, mean_z));
        }

        return averaged_accels;
    }

    /**
     * Filters aratio_accel and araw_gyro sensors data. Applies a moving average filter with a window of K/2 elements
     * on each side of each point. At the beginning and end of the list, the window is cut down to the elements
     * that exist in the list.
     *
     * @param raw_accels an array of acceleration or gyroscope values
     * @param K          the size of the moving average window (the filtered list has as many elements as raw_accels)
     */
    public static List<SensorReading> applyMovingAverageSensorsData(List<SensorReading> raw_accels, int K) {
        // The window spans K/2 on each side, so its width is 2*(K/2)+1: K = 3 gives 3 and K = 4
        // gives 5. With K = 3 at i = 0 only indices 0..1 are averaged. The output has the same
        // length as the input.
        ArrayList<SensorReading> averaged_accels = new ArrayList<>();

        for (int i = 0; i < raw_accels.size(); i++) {
            float mean_x = 0;
            float mean_y = 0;
            float mean_z = 0;
            int num_elem_sum = 0;

            // Both ends are clamped to the list, so every window holds at least element i and the
            // division below never divides by zero.
            for (int j = Math.max(i - K / 2, 0); j <= Math.min(i + K / 2, raw_accels.size() - 1); j++) {
                mean_x += raw_accels.get(j).x;
                mean_y += raw_accels.get(j).y;
                mean_z += raw_accels.get(j).z;
                num_elem_sum++;
            }

            mean_x = mean_x / num_elem_sum;
            mean_y = mean_y / num_elem_sum;
            mean_z = mean_z / num_elem_sum;

            averaged_accels.add(new SensorReading(mean_x, mean_y, mean_z));
        }

        return averaged_accels;
    }

    /**
     * Takes milliseconds; the new value is read at the start of the next getAveragedAccels or
     * getAveragedGyros call.
     */
    public static void setAverageWindow(int window) {
        averageWindow = window;
    }

    public static int getAverageWindow() {
        return averageWindow;
    }

    public static int getAccelerometerInterval() {
        return ACCELEROMETER_INTERVAL;
    }

    /**
     * Example: 100 buffered samples become 50 after pairing and stay 50 after the 3-wide
     * smoothing. If nothing is buffered, the list comes back empty.
     */
    public static List<Integer> getFilteredAccels() {
        // Filter algorithm:
        // 2 to 1 -> average each pair of samples
        // moving average with window size 3
        List<Integer> filtered_accels_ints = new ArrayList<>();
        synchronized (lockAccels) {
            // Filtering runs on a copy, but the lock is still held throughout, so onSensorChanged
            // waits for the whole filter-and-pack step.
            List<SensorReading> aratio_accel_pre_filter = new ArrayList<>(averagedAccels);
            List<SensorReading> aratio_accel = applyMovingAverageSensorsData(applyNToOneFilterSensorsData(aratio_accel_pre_filter, 2), 3);
            // The buffer is cleared inside the same lock as the copy, so no sample can arrive
            // between copying and clearing and be lost.
            averagedAccels.clear();

            for (SensorReading p : aratio_accel) {
                filtered_accels_ints.add(PackedSensorData.encodeAccels(p.x, p.y, p.z));
            }
        }

        return filtered_accels_ints;
    }

    /**
     * Same pipeline as getFilteredAccels, applied to the gyroscope buffer with the gyroscope
     * encoding.
     */
    public static List<Integer> getFilteredGyros() {
        // Filter algorithm:
        // 2 to 1 -> average each pair of samples
        // moving average with window size 3
        List<Integer> filtered_gyros_ints = new ArrayList<>();
        synchronized (lockGyros) {
            List<SensorReading> araw_gyro_pre_filter = new ArrayList<>(averagedGyros);
            List<SensorReading> araw_gyro = applyMovingAverageSensorsData(applyNToOneFilterSensorsData(araw_gyro_pre_filter, 2), 3);
            averagedGyros.clear();

            for (SensorReading p : araw_gyro) {
                filtered_gyros_ints.add(PackedSensorData.encodeGyros(p.x, p.y, p.z));
            }
        }

        return filtered_gyros_ints;
    }

    /**
     * Splits the drained accelerometer buffer into consecutive blocks of average_window samples
     * and emits one packed mean per block. Example: 25 samples with window 10 give blocks 0-9,
     * 10-19 and 20-24, so 3 values.
     */
    public static List<Integer> getAveragedAccels() {
        List<Integer> averaged_accels_ints = new ArrayList<>();
        // Converts milliseconds to samples using integer division: 100 / 10 = 10. Any
        // averageWindow below 10 gives 0.
        int average_window = getAverageWindow() / (getAccelerometerInterval() / 1000); // convert to samples
        try {
            synchronized (lockAccels) {
                ArrayList<SensorReading> accels = new ArrayList<>(averagedAccels);
                // Cleared immediately after copying, under the lock, so the samples are consumed
                // even if packing later throws.
                averagedAccels.clear();
                // A window of 0 samples means no averaging: each raw reading is packed on its own.
                if (average_window == 0) {
                    for (SensorReading p : accels) {
                        averaged_accels_ints.add(PackedSensorData.encodeAccels(p.x, p.y, p.z));
                    }
                } else {
                    int start = 0;
                    int end = average_window - 1;
                    while (start < accels.size()) {
                        float sum_x = 0;
                        float sum_y = 0;
                        float sum_z = 0;
                        // Clamps the final block to the last index so a partial block is still
                        // averaged.
                        if (end >= accels.size()) {
                            end = accels.size() - 1;
                        }
                        for (int i = start; i <= end; i++) {
                            sum_x += accels.get(i).x;
                            sum_y += accels.get(i).y;
                            sum_z += accels.get(i).z;
                        }
                        // Divides by the actual block length, so a shortened last block is a true
                        // mean.
                        float mean_x = sum_x / (end - start + 1);
                        float mean_y = sum_y / (end - start + 1);
                        float mean_z = sum_z / (end - start + 1);

                        SdkLog.logDebug(TAG, "averagedAccels: " + mean_x + ":" + mean_y + ":" + mean_z);
                        averaged_accels_ints.add(PackedSensorData.encodeAccels(mean_x, mean_y, mean_z));
                        // move to next average window
                        start += average_window;
                        end += average_window;
                    }
                }
            }
        } catch (Exception e) {
            // The list returned is whatever was packed before the failure; buffered samples were
            // already cleared and are not restored.
            SdkLog.logError(TAG, "getAveragedAccels: " + e.getMessage());
        }

        return averaged_accels_ints;
    }

    /**
     * Mirrors getAveragedAccels on the gyroscope buffer; the sample window is derived from the
     * accelerometer interval, so both sensors share the same block size.
     */
    public static List<Integer> getAveragedGyros() {
        List<Integer> averaged_gyros_ints = new ArrayList<>();
        int average_window = getAverageWindow() / (getAccelerometerInterval() / 1000); // convert to samples

        try {
            synchronized (lockGyros) {
                ArrayList<SensorReading> gyros = new ArrayList<>(averagedGyros);
                averagedGyros.clear();
                if (average_window == 0) {
                    for (SensorReading p : gyros) {
                        averaged_gyros_ints.add(PackedSensorData.encodeGyros(p.x, p.y, p.z));
                    }
                } else {
                    int start = 0;
                    int end = average_window - 1;
                    while (start < gyros.size()) {
                        float sum_x = 0;
                        float sum_y = 0;
                        float sum_z = 0;
                        if (end >= gyros.size()) {
                            end = gyros.size() - 1;
                        }
                        for (int i = start; i <= end; i++) {
                            sum_x += gyros.get(i).x;
                            sum_y += gyros.get(i).y;
                            sum_z += gyros.get(i).z;
                        }
                        float mean_x = sum_x / (end - start + 1);
                        float mean_y = sum_y / (end - start + 1);
                        float mean_z = sum_z / (end - start + 1);

                        SdkLog.logDebug(TAG, "averagedGyros: " + mean_x + ":" + mean_y + ":" + mean_z);
                        averaged_gyros_ints.add(PackedSensorData.encodeGyros(mean_x, mean_y, mean_z));
                        // move to next average window
                        start += average_window;
                        end += average_window;
                    }
                }
            }
        } catch (Exception e) {
            SdkLog.logError(TAG, "getAveragedGyros: " + e.getMessage());
        }

        return averaged_gyros_ints;
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        try {
            int event_type = event.sensor.getType();

            // Accelerometer, gyroscope and magnetometer readings are all dropped while geo mode is
            // on or MessageHandler disallows accelerometer collection.
            if (!SdkMode.isGeoMode() && MessageHandler.isCollectAccelerometers()) {
                if (event_type == Sensor.TYPE_ACCELEROMETER) {
                    float[] values = event.values;
                    // Only the first three values (x, y, z) of the event are kept.
                    float x = values[0];
                    float y = values[1];
                    float z = values[2];

                    synchronized (lockAccels) {
                        averagedAccels.add(new SensorReading(x, y, z));
                    }
                } else if (event_type == Sensor.TYPE_GYROSCOPE) {
                    float[] values = event.values;
                    float x = values[0];
                    float y = values[1];
                    float z = values[2];

                    synchronized (lockGyros) {
                        averagedGyros.add(new SensorReading(x, y, z));
                    }
                } else if (event_type == Sensor.TYPE_MAGNETIC_FIELD) {
                    float[] values = event.values;
                    // Magnetometer readings are packed and handed over per event instead of being
                    // buffered and averaged.
                    int packed_int = PackedSensorData.encodeMagnetometers(values[0], values[1], values[2]);

                    MessageHandler.getInstance().addMagnetometer(packed_int);
                }
            }
        } catch (Exception e) {
            // Any failure in handling one event is logged and does not stop later events from
            // being delivered.
            SdkLog.logError(TAG, "onSensorChanged: " + e.getMessage());
        }
    }

    /**
     * Accuracy changes are ignored; readings are buffered whatever their accuracy.
     */
    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }
}
