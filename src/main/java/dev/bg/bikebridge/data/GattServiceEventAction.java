/*
 * Wraps a plain action string as a GattServiceEvent with value semantics. Equality and hash come
 * only from the action, so two events with the same string compare equal and act as the same key
 * in maps and sets.
 */
package dev.bg.bikebridge.data;



public final class GattServiceEventAction extends GattServiceEvent {
    public final String action;

    public GattServiceEventAction(String action) {
        this.action = action;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        return obj instanceof GattServiceEventAction && this.action.equals(((GattServiceEventAction) obj).action);
    }

    @Override
    public final String getAction() {
        return this.action;
    }

    @Override
    public final int hashCode() {
        return this.action.hashCode();
    }

    @Override
    public final String toString() {
        return "GattServiceEventAction(action=" + this.action + ")";
    }
}
