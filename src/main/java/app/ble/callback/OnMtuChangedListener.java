package app.ble.callback;

import android.bluetooth.BluetoothDevice;

import androidx.annotation.IntRange;
import androidx.annotation.NonNull;

/**
 * An interface notified when the MTU has changed.
 */
@FunctionalInterface
public interface OnMtuChangedListener {

    /**
     * The MTU value has been updated.
     *
     * @param device the target device.
     * @param mtu    the new MTU.
     */
    void onMtuChanged(@NonNull final BluetoothDevice device,
                      @IntRange(from = 23, to = 517) final int mtu);
}
