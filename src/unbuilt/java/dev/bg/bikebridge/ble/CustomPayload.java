package dev.bg.bikebridge.ble;

/**
 * Adds nothing to Payload; it only exposes the base constructor publicly.
 */
public final class CustomPayload extends Payload {

    public CustomPayload(int res, byte[] payload) {
        super(res, payload);
    }
}
