/*
 * Reruns one of two composable calls, chosen by classId, with the stored flag, first and second
 * values and the saved changed bits. The composer argument is cast and passed on; the flags
 * argument is never read.
 */
package dev.bg.bikebridge.ui.screens.bike

import androidx.compose.runtime.GapComposer
import androidx.compose.runtime.Updater
import androidx.compose.ui.text.style.ResolvedTextDirection
import androidx.compose.foundation.text.selection.SimpleLayoutKt
import androidx.compose.foundation.text.selection.TextFieldSelectionManager
import dev.bg.bikebridge.data.state.GattServiceState

class BikeHudRestartLambda(
    private val classId: Byte,
    private val changed: Int,
    private val first: Any?,
    private val second: Any?,
    private val flag: Boolean,
) : Function2<Any?, Any?, Unit> {
    override fun invoke(composer: Any?, flags: Any?) {
        val unit = Unit
        // Only 0 selects BikeHud; every other byte value, negatives included, takes the else
        // branch.
        when (classId.toInt()) {

            0 -> {
                // Non-null casts throw ClassCastException if first or second has another type.
                // OR-ing 1 always sets the lowest bit, so changed 6 becomes 7.
                BikeHud(
                    flag,
                    first as GattServiceState,
                    (second as () -> Unit),
                    (composer as GapComposer),
                    Updater.updateChangedFlags(changed or 1)
                )
                return unit
            }

            else -> {
                // These nullable casts let null first or second values pass through.
                SimpleLayoutKt.TextFieldSelectionHandle(
                    flag,
                    (first as ResolvedTextDirection?),
                    (second as TextFieldSelectionManager?),
                    (composer as GapComposer),
                    Updater.updateChangedFlags(changed or 1)
                )
                return unit
            }

        }
    }
}
