package app.ble.callback;

import android.bluetooth.BluetoothDevice;

import androidx.annotation.NonNull;

/**
 * An interface notified when request just starts.
 */
@FunctionalInterface
public interface OnRequestStartedListener {

    /**
     * Called when a request just starts.
     *
     * @param device the target device.
     */
    void onRequestStarted(@NonNull final BluetoothDevice device);
}
