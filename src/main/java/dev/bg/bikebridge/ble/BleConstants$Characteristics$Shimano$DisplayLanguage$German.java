package dev.bg.bikebridge.ble;

import dev.bg.bikebridge.R;

import kotlin.ResultKt;
import kotlin.collections.ArraysKt;

/**
 * Singleton option. Equality is by class, so every instance equals INSTANCE.
 */
public final class BleConstants$Characteristics$Shimano$DisplayLanguage$German extends BleConstants$Characteristics$Shimano$DisplayLanguage {
    /**
     * Base plus one byte gives 00 13 05 20 02. plus returns a new array, so the shared base prefix
     * stays unchanged.
     */
    public static final BleConstants$Characteristics$Shimano$DisplayLanguage$German INSTANCE = new BleConstants$Characteristics$Shimano$DisplayLanguage$German(R.string.german, ArraysKt.plus(BleConstants$Characteristics$Shimano.DISPLAY_LANGUAGE_BASE_PAYLOAD, ResultKt.byteArrayOfInts(0x02)));

    public BleConstants$Characteristics$Shimano$DisplayLanguage$German(int res, byte[] payload) {
        super(res, payload);
    }

    @Override
    public final String toString() {
        return "German";
    }

    @Override
    public final int hashCode() {
        return -135336472;
    }

    @Override
    public final boolean equals(Object p1) {
        return this == p1 || p1 instanceof BleConstants$Characteristics$Shimano$DisplayLanguage$German;
    }
}
