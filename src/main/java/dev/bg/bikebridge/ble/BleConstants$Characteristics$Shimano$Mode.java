package dev.bg.bikebridge.ble;

/**
 * Options that carry only a label. getPayload always returns null.
 */
public abstract class BleConstants$Characteristics$Shimano$Mode extends Payload {
    public final int res;

    public BleConstants$Characteristics$Shimano$Mode(int res) {
        super();
        this.res = res;
    }

    @Override
    public final byte[] getPayload() {
        return null;
    }

    @Override
    public final int getRes() {
        return this.res;
    }
}
