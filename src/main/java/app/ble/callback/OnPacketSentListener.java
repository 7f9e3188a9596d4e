package app.ble.callback;

import android.bluetooth.BluetoothDevice;

import androidx.annotation.IntRange;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * An interface notified when a packet has been sent.
 */
@FunctionalInterface
public interface OnPacketSentListener {

    /**
     * This method is called when the device has sent another packet of data.
     *
     * @param device the target device.
     * @param packet the data packet.
     * @param count  the packet count.
     */
    void onPacketSent(@NonNull final BluetoothDevice device, @Nullable final byte[] packet,
                      @IntRange(from = 0) final int count);
}
