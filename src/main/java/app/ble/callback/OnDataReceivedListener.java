package app.ble.callback;

import android.bluetooth.BluetoothDevice;

import androidx.annotation.NonNull;

import no.nordicsemi.android.ble.data.Data;

/**
 * An interface notified when data from a peripheral was received.
 */
@FunctionalInterface
public interface OnDataReceivedListener {

    /**
     * This method is called when the device has send some data.
     *
     * @param device the target device.
     * @param data   the data packet.
     */
    void onDataReceived(@NonNull final BluetoothDevice device, @NonNull final Data data);
}
