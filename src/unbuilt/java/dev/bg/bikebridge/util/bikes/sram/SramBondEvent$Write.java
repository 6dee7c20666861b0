package dev.bg.bikebridge.util.bikes.sram;

import java.util.Arrays;

import kotlin.UnsignedKt;

/**
 * Asks the caller to send these bytes to the bike unchanged.
 */
public final class SramBondEvent$Write extends UnsignedKt {

    public final byte[] bytes;

    public SramBondEvent$Write(byte[] bytes) {
        this.bytes = bytes;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }

        if (o == null || o.getClass() != SramBondEvent$Write.class) {
            return false;
        }

        SramBondEvent$Write other = (SramBondEvent$Write) o;
        return Arrays.equals(bytes, other.bytes);
    }

    @Override
    public int hashCode() {
        return Arrays.hashCode(bytes);
    }

    @Override
    public String toString() {
        return "Write(bytes=" + Arrays.toString(bytes) + ")";
    }

}
