package app.ble.callback;

import android.bluetooth.BluetoothDevice;

import androidx.annotation.NonNull;

/**
 * An interface notified when request is completed.
 */
@FunctionalInterface
public interface OnRequestCompletedListener {

    /**
     * Called when a request completes.
     *
     * @param device the target device.
     */
    void onRequestCompleted(@NonNull final BluetoothDevice device);
}
