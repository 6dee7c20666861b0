package dev.bg.bikebridge.ble;

import dev.bg.bikebridge.R;

import kotlin.ResultKt;
import kotlin.collections.ArraysKt;

/**
 * Singleton option. Equality is by class, so every instance equals INSTANCE.
 */
public final class BleConstants$Characteristics$Shimano$DisplayLanguage$English extends BleConstants$Characteristics$Shimano$DisplayLanguage {
    /**
     * Base plus one byte gives 00 13 05 20 00. plus returns a new array, so the shared base prefix
     * stays unchanged.
     */
    public static final BleConstants$Characteristics$Shimano$DisplayLanguage$English INSTANCE = new BleConstants$Characteristics$Shimano$DisplayLanguage$English(R.string.english, ArraysKt.plus(BleConstants$Characteristics$Shimano.DISPLAY_LANGUAGE_BASE_PAYLOAD, ResultKt.byteArrayOfInts(0x00)));

    public BleConstants$Characteristics$Shimano$DisplayLanguage$English(int res, byte[] payload) {
        super(res, payload);
    }

    @Override
    public final String toString() {
        return "English";
    }

    @Override
    public final int hashCode() {
        return -1427988914;
    }

    @Override
    public final boolean equals(Object p1) {
        return this == p1 || p1 instanceof BleConstants$Characteristics$Shimano$DisplayLanguage$English;
    }
}
