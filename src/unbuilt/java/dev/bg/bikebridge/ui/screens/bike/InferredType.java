package dev.bg.bikebridge.ui.screens.bike;

/**
 * Each kind passes in res, the string resource id that labels it.
 */
public abstract class InferredType {
    public final int res;

    public InferredType(int res) {
        this.res = res;
    }
}
