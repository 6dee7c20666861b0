package dev.bg.bikebridge.ble;

/**
 * A Payload whose res and bytes are given by the caller.
 */
public final class CustomPayload extends Payload {
    public final int res;
    public final byte[] payload;

    public CustomPayload(int res, byte[] payload) {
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
