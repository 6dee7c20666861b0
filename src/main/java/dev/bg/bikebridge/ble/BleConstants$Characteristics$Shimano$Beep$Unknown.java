package dev.bg.bikebridge.ble;

import dev.bg.bikebridge.R;

/**
 * Fallback option shown with R.string.unknown.
 */
public final class BleConstants$Characteristics$Shimano$Beep$Unknown extends BleConstants$Characteristics$Shimano$Beep {
    /**
     * The payload is null, so getPayload returns null and callers must check before writing it.
     */
    public static final BleConstants$Characteristics$Shimano$Beep$Unknown INSTANCE = new BleConstants$Characteristics$Shimano$Beep$Unknown(R.string.unknown, null);

    public BleConstants$Characteristics$Shimano$Beep$Unknown(int res, byte[] payload) {
        super(res, payload);
    }

    @Override
    public final String toString() {
        return "Unknown";
    }

    @Override
    public final int hashCode() {
        return 164638200;
    }

    /**
     * Type-based equality, consistent with the constant hashCode.
     */
    @Override
    public final boolean equals(Object p1) {
        return this == p1 || p1 instanceof BleConstants$Characteristics$Shimano$Beep$Unknown;
    }
}
