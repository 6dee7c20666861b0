/*
 * Pairs an integer channel with a payload byte array, with equality and hashing that compare
 * payload contents rather than array identity.
 */
package dev.bg.bikebridge.util.bikes.bosch;

import java.util.Arrays;

public final class McspFrame {
    public final int channel;
    public final byte[] payload;

    public McspFrame(int channel, byte[] payload) {
        this.channel = channel;
        // The array is stored as passed, so later changes the caller makes to it also change this
        // frame and its hash.
        this.payload = payload;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }

        if (!(o instanceof McspFrame)) {
            return false;
        }

        McspFrame other = (McspFrame) o;
        return channel == other.channel
                && Arrays.equals(payload, other.payload);
    }

    @Override
    public int hashCode() {
        // The constant term added next only offsets the hash, so frames that are equal still hash
        // alike.
        int result = channel;
        // endOfChannel is always true
        result = 31 * result + Boolean.hashCode(true);
        return 31 * result + Arrays.hashCode(payload);
    }

    @Override
    public String toString() {
        return "McspFrame(channel=" + channel +
                ", endOfChannel=" + true +
                ", payload=" + Arrays.toString(payload) + ")";
    }
}
