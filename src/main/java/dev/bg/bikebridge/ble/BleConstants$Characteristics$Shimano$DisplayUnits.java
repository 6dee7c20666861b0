package dev.bg.bikebridge.ble;

/**
 * Base for display unit options. Both res and payload are fixed at construction and returned
 * without copying.
 */
public abstract class BleConstants$Characteristics$Shimano$DisplayUnits extends Payload {
    public final int res;
    public final byte[] payload;

    public BleConstants$Characteristics$Shimano$DisplayUnits(int res, byte[] payload) {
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
