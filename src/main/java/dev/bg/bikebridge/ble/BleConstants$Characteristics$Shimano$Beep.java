package dev.bg.bikebridge.ble;

/**
 * Base for beep options. Both res and payload are fixed at construction and returned exactly as
 * given, without copying.
 */
public abstract class BleConstants$Characteristics$Shimano$Beep extends Payload {
    public final int res;
    public final byte[] payload;

    public BleConstants$Characteristics$Shimano$Beep(int res, byte[] payload) {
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
