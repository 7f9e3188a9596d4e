package app.ble.callback;

import android.bluetooth.BluetoothDevice;

import androidx.annotation.NonNull;

/**
 * An interface notified when request ends.
 */
@FunctionalInterface
public interface OnRequestFinishedListener {

    /**
     * Called when a request finishes.
     *
     * @param device the target device.
     */
    void onRequestFinished(@NonNull final BluetoothDevice device);
}
