package dev.bg.bikebridge.util.bikes.sram;

import java.util.Arrays;

import kotlin.UnsignedKt;

/**
 * Terminal success event for a bond session. It carries the 16-byte key the bike confirmed.
 */
public final class SramBondEvent$Bonded extends UnsignedKt {

    public final byte[] key;

    public SramBondEvent$Bonded(byte[] key) {
        this.key = key;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }

        // The class is final, so the exact-class check accepts the same objects an instanceof
        // check would.
        if (o == null || o.getClass() != SramBondEvent$Bonded.class) {
            return false;
        }

        SramBondEvent$Bonded other = (SramBondEvent$Bonded) o;
        return Arrays.equals(key, other.key);
    }

    @Override
    public int hashCode() {
        return Arrays.hashCode(key);
    }

    @Override
    public String toString() {
        return "Bonded(key=" + Arrays.toString(key) + ")";
    }

}
