/*
 * Abstract shape pairing an int from getRes with a raw byte array.
 */
package dev.bg.bikebridge.ble;

public abstract class Payload {
    public abstract int getRes();

    public abstract byte[] getPayload();
}
