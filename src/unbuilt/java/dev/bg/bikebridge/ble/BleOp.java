/*
 * Abstract BLE operation that exposes the GATT characteristic it targets.
 */
package dev.bg.bikebridge.ble;

import android.bluetooth.BluetoothGattCharacteristic;

public abstract class BleOp {
    public abstract BluetoothGattCharacteristic getCharacteristic();
}
