package dev.bg.bikebridge.service;

/**
 * Empty interface that declares no injection methods.
 */
public interface BluetoothGattService_GeneratedInjector {
}
