package app.ble.callback;

import android.bluetooth.BluetoothDevice;

import androidx.annotation.IntRange;
import androidx.annotation.NonNull;

/**
 * Interface notified when a connection parameters were updated.
 */
@FunctionalInterface
public interface OnConnectionUpdatedListener {

    /**
     * Connection parameters have been updated.
     *
     * @param device   the target device.
     * @param interval connection interval in range from 0x0006 to 0x0C80.
     * @param latency  latency in range from 0x0000 to 0x01F3.
     * @param timeout  timeout in range from 0x000A to 0x0C80.
     */
    void onConnectionUpdated(@NonNull final BluetoothDevice device,
                             @IntRange(from = 6, to = 3200) final int interval,
                             @IntRange(from = 0, to = 499) final int latency,
                             @IntRange(from = 10, to = 3200) final int timeout);
}
