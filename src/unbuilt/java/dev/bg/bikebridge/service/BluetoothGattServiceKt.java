/*
 * Builds GATT connection settings that are always on the LE transport, with auto-connect on or off
 * as the caller passes.
 */
package dev.bg.bikebridge.service;

import android.bluetooth.BluetoothGattConnectionSettings;

public abstract class BluetoothGattServiceKt {

    public static final BluetoothGattConnectionSettings buildGattConnectionSettings(boolean autoConnect) {
        // 2 = BluetoothDevice.TRANSPORT_LE
        return new BluetoothGattConnectionSettings.Builder().setTransport(2).setAutoConnectEnabled(autoConnect).build();
    }

}
