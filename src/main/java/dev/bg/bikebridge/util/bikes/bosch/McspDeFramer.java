/*
 * Holds shared reassembly state: one growing byte buffer and byte arrays keyed by integer channel
 * in insertion order. reset clears both together while holding the INSTANCE monitor.
 */
package dev.bg.bikebridge.util.bikes.bosch;

import java.util.LinkedHashMap;

public final class McspDeFramer {

    public static final McspDeFramer INSTANCE = new McspDeFramer();

    public static final LinkedHashMap<Integer, byte[]> channelAccumulators = new LinkedHashMap<>();

    public static byte[] reassemblyBuffer = new byte[0];

    /** Drops every buffered byte and partial channel frame. */
    public static void reset() {
        synchronized (INSTANCE) {
            reassemblyBuffer = new byte[0];
            channelAccumulators.clear();
        }
    }
}
