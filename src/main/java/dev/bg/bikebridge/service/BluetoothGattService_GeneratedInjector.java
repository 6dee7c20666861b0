package dev.bg.bikebridge.service;

/**
 * Hilt's injector for the service: sets its injected DAO fields.
 */
public interface BluetoothGattService_GeneratedInjector {
    void injectBluetoothGattService(BluetoothGattService service);
}
