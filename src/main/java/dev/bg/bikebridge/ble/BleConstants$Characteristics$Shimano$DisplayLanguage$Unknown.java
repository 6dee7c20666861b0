package dev.bg.bikebridge.ble;

import dev.bg.bikebridge.R;

/**
 * Fallback option with R.string.unknown.
 */
public final class BleConstants$Characteristics$Shimano$DisplayLanguage$Unknown extends BleConstants$Characteristics$Shimano$DisplayLanguage {
    /**
     * The payload is null, so getPayload returns null; unlike the other languages, nothing is
     * appended to the base prefix.
     */
    public static final BleConstants$Characteristics$Shimano$DisplayLanguage$Unknown INSTANCE = new BleConstants$Characteristics$Shimano$DisplayLanguage$Unknown(R.string.unknown, null);

    public BleConstants$Characteristics$Shimano$DisplayLanguage$Unknown(int res, byte[] payload) {
        super(res, payload);
    }

    @Override
    public final String toString() {
        return "Unknown";
    }

    @Override
    public final int hashCode() {
        return -109072344;
    }

    @Override
    public final boolean equals(Object p1) {
        return this == p1 || p1 instanceof BleConstants$Characteristics$Shimano$DisplayLanguage$Unknown;
    }
}
