package app.ble.callback;

import android.bluetooth.BluetoothDevice;

import androidx.annotation.IntRange;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * An interface notified when a packet has been received.
 */
@FunctionalInterface
public interface OnPacketReceivedListener {

    /**
     * This method is called when the device has send some packet.
     *
     * @param device the target device.
     * @param packet the data packet.
     * @param count  the packet count.
     */
    void onPacketReceived(@NonNull final BluetoothDevice device, @Nullable final byte[] packet,
                          @IntRange(from = 0) final int count);
}
