package dev.bg.bikebridge.ble;

/**
 * Base for display color options. Both res and payload are fixed at construction and returned
 * without copying.
 */
public abstract class BleConstants$Characteristics$Shimano$DisplayColor extends Payload {
    public final int res;
    public final byte[] payload;

    public BleConstants$Characteristics$Shimano$DisplayColor(int res, byte[] payload) {
        super();
        this.res = res;
        this.payload = payload;
    }

    @Override
    public final byte[] getPayload() {
        return this.payload;
    }

    @Override
    public final int getRes() {
        return this.res;
    }
}
