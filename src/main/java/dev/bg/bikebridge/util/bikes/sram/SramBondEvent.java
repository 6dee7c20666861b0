/*
 * Models the reply a bond session gives its caller after each notification, as one of four
 * subtypes: Bonded carries the resulting key, Failed a reason, Waiting means there is nothing to
 * do yet and Write carries bytes to send. The sealed permits list fixes these four, so a switch or
 * when over them can be exhaustive. Bonded, Failed and Write define equality by content, the byte
 * arrays element by element, while Waiting is one shared instance compared by identity.
 */
package dev.bg.bikebridge.util.bikes.sram;

import java.util.Arrays;

/**
 * What a bond session asks of its caller after each notification.
 */
public abstract sealed class SramBondEvent
        permits SramBondEvent.Bonded, SramBondEvent.Failed, SramBondEvent.Waiting, SramBondEvent.Write {

    public static final class Bonded extends SramBondEvent {

        /**
         * Holds the array as passed; the constructor does not copy it.
         */
        public final byte[] key;

        public Bonded(byte[] key) {
            this.key = key;
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) {
                return true;
            }

            if (o == null || o.getClass() != Bonded.class) {
                return false;
            }

            Bonded other = (Bonded) o;
            return Arrays.equals(key, other.key);
        }

        @Override
        public int hashCode() {
            return Arrays.hashCode(key);
        }

        @Override
        public String toString() {
            return "Bonded(key=" + Arrays.toString(key) + ")";
        }
    }

    public static final class Failed extends SramBondEvent {

        public final SramBondFailure reason;

        public Failed(SramBondFailure reason) {
            this.reason = reason;
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) {
                return true;
            }

            if (!(o instanceof Failed)) {
                return false;
            }

            Failed other = (Failed) o;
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

    /**
     * Without its own equals, Waiting compares by identity, so comparisons match only the shared
     * INSTANCE.
     */
    public static final class Waiting extends SramBondEvent {

        public static final Waiting INSTANCE = new Waiting();
    }

    public static final class Write extends SramBondEvent {

        public final byte[] bytes;

        public Write(byte[] bytes) {
            this.bytes = bytes;
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) {
                return true;
            }

            if (o == null || o.getClass() != Write.class) {
                return false;
            }

            Write other = (Write) o;
            return Arrays.equals(bytes, other.bytes);
        }

        @Override
        public int hashCode() {
            return Arrays.hashCode(bytes);
        }

        @Override
        public String toString() {
            // Arrays.toString prints the bytes as signed decimals, e.g. 0xFF shows as -1.
            return "Write(bytes=" + Arrays.toString(bytes) + ")";
        }
    }

}
