package app.ble.callback;

import android.bluetooth.BluetoothDevice;

import androidx.annotation.NonNull;

/**
 * An interface notified when the PHY was read or has changed.
 */
@FunctionalInterface
public interface OnPhyChangedListener {

    // PHY BLE LE 1M value.
    int PHY_LE_1M = 0x01;
    // PHY BLE LE 2M value.
    int PHY_LE_2M = 0x02;
    // PHY BLE coded value.
    int PHY_LE_CODED = 0x03;

    /**
     * The PHY has been read or changed.
     *
     * @param device the target device.
     * @param txPhy  the TX PHY value.
     * @param rxPhy  the RX PHY value.
     */
    void onPhyChanged(@NonNull final BluetoothDevice device, int txPhy, int rxPhy);
}
