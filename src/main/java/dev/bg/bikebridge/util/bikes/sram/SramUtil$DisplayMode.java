package dev.bg.bikebridge.util.bikes.sram;

import dev.bg.bikebridge.R;

/**
 * value is a numeric mode code independent of ordinal(). res is the string resource shown for the
 * mode.
 */
public enum SramUtil$DisplayMode {
    Day(1, R.string.day),
    Night(2, R.string.night);

    public final int value;

    public final int res;

    SramUtil$DisplayMode(int value, int res) {
        this.value = value;
        this.res = res;
    }
}
