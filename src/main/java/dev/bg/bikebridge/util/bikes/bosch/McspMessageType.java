/*
 * Lists message kinds with fixed integer codes; each response's code is its request's code plus
 * one, as READ 0 and READ_RESPONSE 1.
 */
package dev.bg.bikebridge.util.bikes.bosch;

public enum McspMessageType {
    READ(0),
    READ_RESPONSE(1),
    WRITE(2),
    WRITE_RESPONSE(3),
    RPC(4),
    RPC_RESPONSE(5),
    SUBSCRIBE(6),
    SUBSCRIBE_RESPONSE(7),
    UNSUBSCRIBE(8),
    UNSUBSCRIBE_RESPONSE(9);

    public final int rawValue;

    McspMessageType(int rawValue) {
        this.rawValue = rawValue;
    }
}
