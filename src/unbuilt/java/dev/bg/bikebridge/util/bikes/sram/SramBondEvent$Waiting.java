package dev.bg.bikebridge.util.bikes.sram;

import kotlin.UnsignedKt;

/**
 * Returned while a multi-notification message is still incomplete. It is a singleton, so identity
 * comparison is enough.
 */
public final class SramBondEvent$Waiting extends UnsignedKt {

    public static final SramBondEvent$Waiting INSTANCE = new SramBondEvent$Waiting();

}
