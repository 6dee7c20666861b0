/*
 * Three response status constants, each carrying the raw byte value it stands for.
 */
package dev.bg.bikebridge.util.bikes.bosch;

public enum McspResponseStatus {
    SUCCESS((byte) 0x00),
    UNSUPPORTED((byte) 0x04),
    MALFORMED((byte) 0x08);

    public final byte rawValue;

    McspResponseStatus(byte rawValue) {
        this.rawValue = rawValue;
    }

}
