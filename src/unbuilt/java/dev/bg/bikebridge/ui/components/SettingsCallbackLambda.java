/*
 * Wraps a zero-argument callback: variant 1 reads a Number from it and returns that value clamped
 * as a Float, while every other variant just calls it and returns Unit.
 */
package dev.bg.bikebridge.ui.components;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class SettingsCallbackLambda implements Function0 {
    // Selects which of the merged lambda bodies this instance runs.
    public final byte variant;
    public final Function0 callback;

    public SettingsCallbackLambda(Function0 function0, byte b) {
        this.variant = b;
        this.callback = function0;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        byte b = this.variant;
        Unit unit = Unit.INSTANCE;
        Function0 function0 = this.callback;
        switch (b) {
            case 0:
                function0.invoke();
                return unit;
            case 1:
                // Clamps the value to [0, 1]
                float fFloatValue = ((Number) function0.invoke()).floatValue();
                // For example, -0.3 becomes 0.0, 1.7 becomes 1.0 and 0.4 is returned unchanged;
                // NaN fails both comparisons and comes back as NaN. A callback that does not
                // return a Number throws ClassCastException.
                if (fFloatValue < 0.0f) {
                    fFloatValue = 0.0f;
                }
                return Float.valueOf(fFloatValue > 1.0f ? 1.0f : fFloatValue);
            case 2:
                function0.invoke();
                return unit;
            default:
                function0.invoke();
                return unit;
        }
    }
}
