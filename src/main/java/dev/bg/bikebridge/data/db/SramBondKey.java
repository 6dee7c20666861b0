/*
 * Pairs a MAC string with bond key bytes as a value object. Two keys are equal only when the MAC
 * text and every byte match, and the hash combines both fields in the same way.
 */
package dev.bg.bikebridge.data.db;

import java.util.Arrays;

public final class SramBondKey {
    public final byte[] bytes;

    public final String mac;

    public SramBondKey(String mac, byte[] bytes) {
        this.mac = mac;
        this.bytes = bytes;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj != null && SramBondKey.class.equals(obj.getClass())) {
            SramBondKey sramBondKey = (SramBondKey) obj;
            if (this.mac.contentEquals(sramBondKey.mac) && Arrays.equals(this.bytes, sramBondKey.bytes)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Multiplies the MAC hash by 31 and adds the array's content hash, so keys that are equal
        // always hash alike.
        return (this.mac.hashCode() * 31) + Arrays.hashCode(this.bytes);
    }

    @Override
    public final String toString() {
        return "SramBondKey(mac=" + this.mac + ", bytes=" + Arrays.toString(this.bytes) + ")";
    }
}
