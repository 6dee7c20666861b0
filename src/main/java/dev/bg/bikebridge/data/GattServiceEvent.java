/*
 * Base type for GATT service events; each subclass supplies its identifying action string.
 */
package dev.bg.bikebridge.data;

public abstract class GattServiceEvent {
    public abstract String getAction();
}
