/*
 * Stores a float passed to it into the captured snapshot float state.
 * SramAutoShiftKt$$ExternalSyntheticLambda3 uses it with id 0 as the slider's value-change
 * callback.
 */
package dev.bg.bikebridge.ui.screens.bike.components.sram;

import androidx.compose.runtime.ParcelableSnapshotMutableFloatState;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class SramAutoShiftKt$$ExternalSyntheticLambda6 implements Function1 {
    /**
     * Selects a branch in invoke, but every branch, including the default, performs the same
     * write.
     */
    public final int classId;
    public final ParcelableSnapshotMutableFloatState state;

    public SramAutoShiftKt$$ExternalSyntheticLambda6(ParcelableSnapshotMutableFloatState state, int classId) {
        this.classId = classId;
        this.state = state;
    }

    @Override
    public final Object invoke(Object value) {
        int id = classId;
        Unit unit = Unit.INSTANCE;
        ParcelableSnapshotMutableFloatState state = this.state;
        // The argument must be a Float: any other type fails the cast, and null fails when
        // unboxed.
        float floatValue = (Float) value;
        switch (id) {
            case 0:
                state.setFloatValue(floatValue);
                return unit;
            case 1:
                state.setFloatValue(floatValue);
                return unit;
            case 2:
                state.setFloatValue(floatValue);
                return unit;
            case 3:
                state.setFloatValue(floatValue);
                return unit;
            case 4:
                state.setFloatValue(floatValue);
                return unit;
            default:
                state.setFloatValue(floatValue);
                return unit;
        }
    }
}
