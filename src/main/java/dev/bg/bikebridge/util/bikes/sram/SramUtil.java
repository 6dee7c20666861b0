/*
 * Ties the SRAM assist and display modes to the numeric ids in the bike's messages and to their
 * string resources; reduceApolloValue looks entries up by value.
 */
package dev.bg.bikebridge.util.bikes.sram;

import dev.bg.bikebridge.R;

public final class SramUtil {
    public enum AssistMode {
        Range(6, R.string.mode_range),
        Rally(7, R.string.mode_rally);

        public final int value;

        public final int res;

        AssistMode(int value, int res) {
            this.value = value;
            this.res = res;
        }
    }

    public enum DisplayMode {
        Day(1, R.string.day),
        Night(2, R.string.night);

        public final int value;

        public final int res;

        DisplayMode(int value, int res) {
            this.value = value;
            this.res = res;
        }
    }
}
