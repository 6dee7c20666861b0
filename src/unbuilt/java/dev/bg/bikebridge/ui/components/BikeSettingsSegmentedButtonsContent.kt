/*
 * Fills a single-choice segmented button row with one SegmentedButton per payload. Each button's
 * shape comes from the theme's list shape, trimmed so that only the two outer ends stay rounded. A
 * button is selected when its payload equals selected. Its click runs a remembered action built
 * from onSelect and that payload.
 */
package dev.bg.bikebridge.ui.components

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.CardKt
import androidx.compose.material3.ShapeDefaults
import androidx.compose.material3.ShapesKt
import androidx.compose.material3.SingleChoiceSegmentedButtonScopeWrapper
import androidx.compose.material3.tokens.ListTokens
import androidx.compose.runtime.Composer
import androidx.compose.runtime.GapComposer
import androidx.compose.runtime.internal.Expect_jvmKt
import androidx.compose.ui.graphics.ColorKt
import androidx.compose.ui.graphics.Shape
import dev.bg.bikebridge.ExceptionActivityAction
import dev.bg.bikebridge.ExceptionActivityContent
import dev.bg.bikebridge.ble.Payload
import kotlin.jvm.functions.Function3

class BikeSettingsSegmentedButtonsContent(
    @JvmField val payloads: List<Payload>,
    @JvmField val enabled: Boolean,
    @JvmField val locked: Boolean,
    @JvmField val selected: Payload,
    @JvmField val onSelect: (Payload) -> Unit
) : Function3<SingleChoiceSegmentedButtonScopeWrapper, GapComposer, Int, Unit> {
    override fun invoke(
        scope: SingleChoiceSegmentedButtonScopeWrapper,
        composer: GapComposer,
        changed: Int
    ) {
        // When the caller left the scope bits undecided, the composer supplies them: 4 if the
        // scope changed, 2 if not.
        val dirty = if ((changed and 6) == 0) changed or (if (composer.changed(scope)) 4 else 2) else changed
        if (composer.shouldExecute(dirty and 1, (dirty and 0x13) != 18)) {
            payloads.forEachIndexed { index, payload ->
                val size = payloads.size
                // The theme's list shape is cast to RoundedCornerShape so corners can be copied.
                // Any other shape type throws ClassCastException.
                val baseShape = ShapesKt.getValue(ListTokens.Shape, composer) as RoundedCornerShape
                var shape: Shape = baseShape
                // Only the outer ends of the row keep their rounded corners.
                if (size != 1) {
                    // With three payloads, index 0 loses its end corners, index 2 loses its start
                    // corners and index 1 becomes a plain rectangle; with two payloads, only the
                    // first two cases apply.
                    shape = when (index) {
                        0 -> baseShape.copy(topEnd = ShapeDefaults.CornerNone, bottomEnd = ShapeDefaults.CornerNone)
                        size - 1 -> baseShape.copy(topStart = ShapeDefaults.CornerNone, bottomStart = ShapeDefaults.CornerNone)
                        else -> ColorKt.RectangleShape
                    }
                }
                // A button is disabled only when enabled is false and locked is true; enabled
                // false with locked false still gives a live button.
                val buttonEnabled = enabled || !locked
                val isSelected = selected == payload
                // A non-short-circuit or is used, so both composer checks always run and each
                // keeps its slot on every pass.
                val invalid = composer.changed(onSelect) or composer.changedInstance(payload)
                var onClick = composer.rememberedValue()
                if (invalid || onClick === Composer.Companion.Empty) {
                    onClick = ExceptionActivityAction(4, onSelect, payload)
                    composer.updateRememberedValue(onClick)
                }
                // Only the scope bits of dirty (mask 0xe) are passed on as the changed flags.
                CardKt.SegmentedButton(
                    scope,
                    isSelected,
                    onClick as () -> Unit,
                    shape,
                    null,
                    buttonEnabled,
                    null,
                    null,
                    null,
                    null,
                    Expect_jvmKt.rememberComposableLambda(-1797359859, ExceptionActivityContent(3, payload), composer),
                    composer,
                    dirty and 0xe
                )
            }
        } else {
            // Nothing changed, so the whole row is skipped.
            composer.skipToGroupEnd()
        }
    }

}
