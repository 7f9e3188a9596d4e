package app.ble.callback;

import android.bluetooth.BluetoothDevice;

import androidx.annotation.NonNull;

import no.nordicsemi.android.ble.data.Data;

/**
 * An interface notified when data was sent to a peripheral.
 */
@FunctionalInterface
public interface OnDataSentListener {

    /**
     * This method is called when the data has been sent.
     *
     * @param device the target device.
     * @param data   the data packet.
     */
    void onDataSent(@NonNull final BluetoothDevice device, @NonNull final Data data);
}
