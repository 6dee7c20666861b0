/*
 * A GattServiceEvent that carries a raw payload under one fixed notification action string.
 * Equality, hashing and toString use the array's contents rather than its identity, so two
 * notifications with the same bytes compare equal.
 */
package dev.bg.bikebridge.data;

import java.util.Arrays;

public final class ShimanoSettingsNotification extends GattServiceEvent {
    public final byte[] payload;

    public ShimanoSettingsNotification(byte[] payload) {
        super();
        this.payload = payload;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || !ShimanoSettingsNotification.class.equals(o.getClass())) {
            return false;
        }
        return Arrays.equals(this.payload, ((ShimanoSettingsNotification) o).payload);
    }

    @Override
    public final String getAction() {
        return "dev.bg.bikebridge.gatt.NOTIFICATION";
    }

    @Override
    public final int hashCode() {
        // A fixed constant is added to the content hash; a null payload hashes to the constant
        // alone, because Arrays.hashCode(null) is 0.
        return Arrays.hashCode(this.payload) + 494892789;
    }

    @Override
    public final String toString() {
        return "ShimanoSettingsNotification(action=dev.bg.bikebridge.gatt.NOTIFICATION, payload=" + Arrays.toString(this.payload) + ')';
    }
}
