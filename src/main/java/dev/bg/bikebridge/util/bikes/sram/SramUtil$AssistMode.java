package dev.bg.bikebridge.util.bikes.sram;

import dev.bg.bikebridge.R;

/**
 * value is a numeric mode code independent of ordinal(). res is the string resource shown for the
 * mode.
 */
public enum SramUtil$AssistMode {
    Range(6, R.string.mode_range),
    Rally(7, R.string.mode_rally);

    public final int value;

    public final int res;

    SramUtil$AssistMode(int value, int res) {
        this.value = value;
        this.res = res;
    }
}
