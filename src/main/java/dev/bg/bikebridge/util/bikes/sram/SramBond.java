package dev.bg.bikebridge.util.bikes.sram;

/**
 * Fixed writes to the bond characteristic: PROBE starts a bond (the bike answers with its public
 * key), GREETING follows the key provisioning (the bike answers with the validation message).
 */
public final class SramBond {

    // PLACEHOLDER: made-up bytes, not the maker's real ones (those are not in this tree).
    public static final byte[] PROBE = {0x01};

    // PLACEHOLDER: made-up bytes, not the maker's real ones.
    public static final byte[] GREETING = {0x02};

    private SramBond() {
    }

}
