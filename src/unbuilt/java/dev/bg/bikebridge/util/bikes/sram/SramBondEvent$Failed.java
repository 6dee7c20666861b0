package dev.bg.bikebridge.util.bikes.sram;

import kotlin.UnsignedKt;

/**
 * Terminal failure event. The reason tells the caller which check rejected the input or stage.
 */
public final class SramBondEvent$Failed extends UnsignedKt {

    public final SramBondFailure reason;

    public SramBondEvent$Failed(SramBondFailure reason) {
        this.reason = reason;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }

        if (!(o instanceof SramBondEvent$Failed)) {
            return false;
        }

        SramBondEvent$Failed other = (SramBondEvent$Failed) o;
        return reason == other.reason;
    }

    @Override
    public int hashCode() {
        return reason.hashCode();
    }

    @Override
    public String toString() {
        return "Failed(reason=" + reason + ")";
    }

}
