/*
 * Packs several small Compose bodies into one Function2, where classId picks the body at invoke
 * time and payload and flag are the captured values. The constructors fix classId: 1 for a
 * selection manager, 2 for slider colours, 4 for an error string, or any value through the general
 * constructor. Every body except the draw body takes a GapComposer as p1; the draw body takes a
 * DrawScope and an Offset.
 */
package dev.bg.bikebridge.ui.components

import androidx.compose.foundation.layout.SizeKt
import androidx.compose.foundation.text.BasicTextKt
import androidx.compose.foundation.text.selection.TextFieldSelectionManager
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.MaterialThemeKt
import androidx.compose.material3.SliderColors
import androidx.compose.material3.SliderDefaults
import androidx.compose.material3.TextKt
import androidx.compose.runtime.GapComposer
import androidx.compose.runtime.Updater
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.drawscope.DrawScope
import kotlin.ResultKt

// classId selects which composable or draw body runs
class BoltComposeLambda : Function2<Any?, Any?, Unit> {
    /**
     * Fixed at construction and read only by invoke to choose the branch.
     */
    @JvmField val classId: Int
    /**
     * Cast in invoke to the type the chosen branch expects, so classId and payload type must agree
     * or the cast throws.
     */
    @JvmField val payload: Any?
    @JvmField val flag: Boolean

    constructor(manager: TextFieldSelectionManager, flag: Boolean, ignored: Int) {
        classId = 1
        payload = manager
        this.flag = flag
    }

    override fun invoke(p1: Any?, p2: Any?) {
        when (classId) {
            0 -> Bolt(flag, payload as Modifier, p1 as GapComposer, Updater.updateChangedFlags(1))
            1 -> BasicTextKt.SelectionToolbarAndHandles(payload as TextFieldSelectionManager, flag, p1 as GapComposer, Updater.updateChangedFlags(1))
            // Draws a circle whose diameter is TrackStopIndicatorSize, so the radius is half of
            // its pixel size; it is centred on the given offset and coloured with the track colour
            // for the flag state.
            2 -> {
                val colors = payload as SliderColors
                val scope = p1 as DrawScope
                val offset = p2 as Offset
                val color = colors.`trackColor_WaAFU9c$material3`(flag, true)
                DrawScope.`drawCircle_VaOC9Bg$default`(scope, color, scope.toPx_0680j_4(SliderDefaults.TrackStopIndicatorSize) / 2.0f, offset.packedValue, 0.0f, null, 120)
            }
            3 -> ResultKt.PredictiveBackHandler(flag, payload as Function2<*, *, *>, p1 as GapComposer, Updater.updateChangedFlags(1))
            else -> {
                // Reached for classId 4 and for any other value outside 0 to 3; here p2 carries
                // the changed flags as an Int.
                val errorText = payload as String
                val composer = p1 as GapComposer
                val changed = p2 as Int
                if (composer.shouldExecute(1 and changed, (changed and 3) != 2)) {
                    // When flag is true, errorText is shown at full width in the theme's error
                    // colour.
                    if (flag) {
                        composer.startReplaceGroup(-94115509)
                        TextKt.Text_Nvy7gAk(errorText, SizeKt.FillWholeMaxWidth, (composer.consume(MaterialThemeKt._localMaterialTheme) as MaterialTheme.Values).colorScheme.error, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 48, 0, 262136)
                        composer.end(false)
                    } else {
                        // The empty group keeps the composer's group order matched when no text is
                        // shown.
                        composer.startReplaceGroup(-93914660)
                        composer.end(false)
                    }
                } else composer.skipToGroupEnd()
            }
        }
    }

    constructor(colors: SliderColors, flag: Boolean) {
        classId = 2
        payload = colors
        this.flag = flag
    }

    constructor(errorText: String, flag: Boolean) {
        classId = 4
        this.flag = flag
        payload = errorText
    }

    constructor(flag: Boolean, payload: Any?, ignored: Int, classId: Int) {
        this.classId = classId
        this.flag = flag
        this.payload = payload
    }
}
