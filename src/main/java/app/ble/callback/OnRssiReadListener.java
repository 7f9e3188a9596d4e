package app.ble.callback;

import android.bluetooth.BluetoothDevice;

import androidx.annotation.IntRange;
import androidx.annotation.NonNull;

/**
 * An interface notified when a remote RSSI was read.
 */
@FunctionalInterface
public interface OnRssiReadListener {

    /**
     * This method is called when a RSSI value has been received.
     *
     * @param device the target device.
     * @param rssi   the RSSI value read.
     */
    void onRssiRead(@NonNull final BluetoothDevice device,
                    @IntRange(from = -0x80, to = 0x14) final int rssi);
}
