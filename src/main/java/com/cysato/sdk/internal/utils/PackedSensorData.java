/*
 * Packs three sensor axes into one int as 10-bit fields: x in bits 20-29, y in bits 10-19, z in
 * bits 0-9. Each axis is shifted by an offset, divided by a step and clamped to 0..1023.
 * Accelerometer, magnetometer and gyroscope each use their own offset and step. A private
 * instance-level decoder unpacks accelerometer ints.
 */
package com.cysato.sdk.internal.utils;

import androidx.annotation.NonNull;

public class PackedSensorData {
    float x;
    float y;
    float z;

    public PackedSensorData(float x, float y, float z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    private static int encodeAccel(float data) {
        int ret;
        // Offset 12.288 and step 0.024: 0 becomes 512, 9.81 becomes (22.098 / 0.024) truncated to
        // 920, and anything at or above 12.288 reaches 1024 and is clamped to 1023.
        ret = (int) ((data + 12.288f) / 0.024); // range of 24.576 in 10 bits

        if (ret < 0)
            ret = 0;

        if (ret > 1023)
            ret = 1023;

        return ret;
    }

    public static int encodeAccels(float x, float y, float z) {
        int data_x = encodeAccel(x);
        int data_y = encodeAccel(y);
        int data_z = encodeAccel(z);

        // Fields never overlap because each is at most 1023, and bits 30-31 stay clear, so the
        // packed int is never negative.
        int data = data_x << 20;
        data = data | (data_y << 10);
        data = data | data_z;

        return data;
    }

    private float decodeAccel(int data) {
        return ((float) data * 0.02f) - 10.24f;
    }

    private PackedSensorData decodeAccels(int packed_int) {
        // These masks select the same three 10-bit fields that encodeAccels writes.
        int x = (packed_int & 0x3ff00000) >>> 20; // bits 20..29
        int y = (packed_int & 0xffc00) >>> 10; // bits 10..19
        int z = (packed_int & 0x3ff); // bits 0..9

        return new PackedSensorData(decodeAccel(x), decodeAccel(y), decodeAccel(z));
    }

    private static int encodeMagnetometer(float data) {
        int ret;
        // Offset 102.4 and step 0.2: 0 becomes 512, and readings outside about -102.4..102.4 clamp
        // to 0 or 1023.
        ret = (int) ((data + 102.4f) / 0.2); // range of 204.8 in 10 bits

        if (ret < 0)
            ret = 0;

        if (ret > 1023)
            ret = 1023;

        return ret;
    }

    public static int encodeMagnetometers(float x, float y, float z) {
        int data_x = encodeMagnetometer(x);
        int data_y = encodeMagnetometer(y);
        int data_z = encodeMagnetometer(z);

        int data = data_x << 20;
        data = data | (data_y << 10);
        data = data | data_z;

        return data;
    }

    private static int encodeGyro(float data) {
        int ret;
        // Offset 25.6 and step 0.05: 0 becomes 512, and readings outside about -25.6..25.6 clamp
        // to 0 or 1023.
        ret = (int) ((data + 25.6f) / 0.05); // range of 51.2 in 10 bits

        if (ret < 0)
            ret = 0;

        if (ret > 1023)
            ret = 1023;

        return ret;
    }

    public static int encodeGyros(float x, float y, float z) {
        int data_x = encodeGyro(x);
        int data_y = encodeGyro(y);
        int data_z = encodeGyro(z);

        int data = data_x << 20;
        data = data | (data_y << 10);
        data = data | data_z;

        return data;
    }

    @NonNull
    @Override
    public String toString() {
        // Prints the unpacked axes with two decimals, formatted in the default locale.
        return String.format("%.2f %.2f %.2f", x, y, z);
    }
}
