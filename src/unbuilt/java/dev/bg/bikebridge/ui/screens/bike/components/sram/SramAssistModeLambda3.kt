/*
 * Slider change handler that stores each new float in the given snapshot state, so readers such as
 * the heading text recompose; every classId performs the same write.
 */
package dev.bg.bikebridge.ui.screens.bike.components.sram

import androidx.compose.runtime.ParcelableSnapshotMutableFloatState

class SramAssistModeLambda3(val state: ParcelableSnapshotMutableFloatState, val classId: Int) : Function1<Any?, Any?> {

    override fun invoke(p1: Any?): Any? {
        val floatValue = p1 as Float
        when (classId) {
            0, 1, 2 -> state.floatValue = floatValue
            else -> state.floatValue = floatValue
        }
        return Unit
    }
}
