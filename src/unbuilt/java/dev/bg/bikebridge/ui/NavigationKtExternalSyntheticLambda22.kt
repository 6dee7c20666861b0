/*
 * Holds two captured values and a flag, and on a three-argument call runs one of four behaviours
 * chosen by classId. Case 0 renders a back IconButton with a remembered click handler, and case 1
 * builds and returns the scroll modifier for a text field. Case 2 measures and places a child
 * using sizes read from two int states, and the default draws a slider thumb. The first and second
 * fields are stored as Any? and cast back in each case, so the constructor used must match the
 * case that will run.
 */
package dev.bg.bikebridge.ui

import androidx.compose.foundation.gestures.DefaultScrollableState
import androidx.compose.foundation.gestures.Orientation
import androidx.compose.foundation.gestures.ScrollableKt
import androidx.compose.foundation.gestures.ScrollableState
import androidx.compose.foundation.interaction.MutableInteractionSourceImpl
import androidx.compose.foundation.text.`TextFieldScrollKt$textFieldScrollable$2$wrappedScrollableState$1$1`
import androidx.compose.foundation.text.TextFieldScrollerPosition
import androidx.compose.material3.CardKt
import androidx.compose.material3.SliderColors
import androidx.compose.material3.SliderDefaults
import androidx.compose.material3.`TooltipKt$$ExternalSyntheticLambda0`
import androidx.compose.runtime.Composer
import androidx.compose.runtime.GapComposer
import androidx.compose.runtime.ParcelableSnapshotMutableIntState
import androidx.compose.runtime.`Recomposer$$ExternalSyntheticLambda0`
import androidx.compose.runtime.Updater
import androidx.compose.ui.draw.`PainterNode$$ExternalSyntheticLambda0`
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.platform.CompositionLocalsKt
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.ConstraintsKt
import androidx.compose.ui.unit.LayoutDirection
import androidx.navigation.NavHostController

import dev.bg.bikebridge.service.BluetoothGattService

class NavigationKtExternalSyntheticLambda22 : (Any?, Any?, Any?) -> Any {
    /**
     * The two typed constructors fix this to 3 and 1, while the general constructor takes it from
     * the caller.
     */
    val classId: Int
    val first: Any?
    val second: Any?
    val flag: Boolean

    /**
     * classId 3 has no case of its own, so it reaches the else branch that draws the slider thumb.
     */
    constructor(interactionSource: MutableInteractionSourceImpl, colors: SliderColors, flag: Boolean) {
        classId = 3
        first = interactionSource
        second = colors
        this.flag = flag
    }

    /**
     * Used by case 1. The parameter order differs from the field order: first holds the scroller
     * position and second the interaction source.
     */
    constructor(position: TextFieldScrollerPosition, flag: Boolean, interactionSource: MutableInteractionSourceImpl) {
        classId = 1
        first = position
        this.flag = flag
        second = interactionSource
    }

    constructor(flag: Boolean, first: Any?, second: Any?, classId: Int) {
        this.classId = classId
        this.flag = flag
        this.first = first
        this.second = second
    }

    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any {
        val empty = Composer.Companion.Empty
        val unit = Unit
        return when (classId) {
            0 -> {
                val binder = first as BluetoothGattService.GattBinder?
                val controller = second as NavHostController
                val composer = p2 as GapComposer
                val changedFlags = p3 as Int
                // Runs only if shouldExecute allows it. The click handler is then rebuilt when
                // flag, binder or controller changed since the last composition, or on the first
                // pass when rememberedValue returns Empty.
                if (composer.shouldExecute(changedFlags and 1, (changedFlags and 0x11) != 16)) {
                    val changed = composer.changed(flag) or composer.changedInstance(binder) or
                        composer.changedInstance(controller)
                    var onClick = composer.rememberedValue()
                    if (changed || onClick === empty) {
                        // Uses case 0 of NavigationKtExternalSyntheticLambda29, which may switch
                        // auto-connect off and disconnect before calling navigateUp.
                        onClick = NavigationKtExternalSyntheticLambda29(flag, binder, controller, 0)
                        composer.updateRememberedValue(onClick)
                    }
                    CardKt.IconButton(1572864, null, composer, null, null, onClick as () -> Unit,
                        NavigationKt.backButtonIcon, false)
                } else {
                    composer.skipToGroupEnd()
                }
                unit
            }
            1 -> {
                val position = first as TextFieldScrollerPosition
                val orientationState = position.`orientation$delegate`
                val interactionSource = second as MutableInteractionSourceImpl
                val composer = p2 as GapComposer
                // This group is closed by composer.end(false) below, and every remembered value
                // between the two calls lives inside it, so the two calls must stay paired.
                composer.startReplaceGroup(-2137546592)
                val rtl = composer.consume(CompositionLocalsKt.LocalLayoutDirection) == LayoutDirection.Rtl
                // True for vertical orientation or for a left-to-right layout. Only a horizontal
                // field in RTL is left unreversed, for example Horizontal with Rtl gives false ||
                // false = false.
                val reverseDirection = orientationState.value as Orientation == Orientation.Vertical || !rtl
                val changed = composer.changed(position)
                var consumeDelta = composer.rememberedValue()
                if (changed || consumeDelta === empty) {
                    // The delta consumer is rebuilt only when position changes.
                    // rememberUpdatedState below lets the long-lived scrollable state always reach
                    // the latest one.
                    consumeDelta = `Recomposer$$ExternalSyntheticLambda0`(16, position)
                    composer.updateRememberedValue(consumeDelta)
                }
                val consumeDeltaState = Updater.rememberUpdatedState(consumeDelta as Function1<*, *>, composer)
                var remembered = composer.rememberedValue()
                // Created once with no keys. It reads the delta function through the updated state
                // instead of capturing a single instance.
                if (remembered === empty) {
                    val onDelta = `TooltipKt$$ExternalSyntheticLambda0`(consumeDeltaState, 1)
                    val defaultState = DefaultScrollableState(onDelta)
                    composer.updateRememberedValue(defaultState)
                    remembered = defaultState
                }
                val scrollableState = remembered as ScrollableState
                val stateChanged = composer.changed(scrollableState) or composer.changed(position)
                var wrappedState = composer.rememberedValue()
                // The wrapper is rebuilt whenever the scrollable state or the position changes, so
                // it always pairs the current two.
                if (stateChanged || wrappedState === empty) {
                    wrappedState = `TextFieldScrollKt$textFieldScrollable$2$wrappedScrollableState$1$1`(
                        scrollableState, position)
                    composer.updateRememberedValue(wrappedState)
                }
                val modifier = ScrollableKt.`scrollable$default`(
                    wrappedState as `TextFieldScrollKt$textFieldScrollable$2$wrappedScrollableState$1$1`,
                    orientationState.value as Orientation,
                    if (!flag || position.`maximum$delegate`.floatValue == 0.0f) false else true,
                    reverseDirection, interactionSource)
                composer.end(false)
                modifier
            }
            2 -> {
                // Here the call acts as a measure block: p1 is the MeasureScope, p2 the child, and
                // p3 the incoming Constraints.
                val widthState = first as ParcelableSnapshotMutableIntState
                val heightState = second as ParcelableSnapshotMutableIntState
                val scope = p1 as MeasureScope
                val measurable = p2 as Measurable
                val constraints = p3 as Constraints
                // Both stored sizes are first clamped into the incoming constraints, so a state
                // value outside that range never reaches the child's constraints.
                val constrainedWidth = ConstraintsKt.constrainWidth_K40F9xA(constraints.value, widthState.intValue)
                val value = constraints.value
                val constrainedHeight = ConstraintsKt.constrainHeight_K40F9xA(value, heightState.intValue)
                // With flag set, the width is pinned because min and max both equal the clamped
                // width. Without it, the incoming min and max width pass through. Height always
                // runs from 0 up to the clamped height. Example: incoming width 0..400 with
                // widthState 500 and flag true gives a fixed width of 400.
                val minWidth = if (flag) constrainedWidth else Constraints.getMinWidth_impl(value)
                val maxWidth = if (!flag) Constraints.getMaxWidth_impl(value) else constrainedWidth
                val placeable = measurable.measure_BRTryo0(Constraints.`copy_Zbe2FdA$default`(constraints.value,
                    minWidth, maxWidth, 0, constrainedHeight, 4))
                val width = placeable.width
                val height = placeable.height
                val placement = `PainterNode$$ExternalSyntheticLambda0`(placeable, 11)
                // The node reports the child's measured size, so it is exactly as large as the
                // placeable, which the placement lambda then positions.
                scope.layout(width, height, emptyMap(), placement)
            }
            else -> {
                val interactionSource = first as MutableInteractionSourceImpl
                val colors = second as SliderColors
                val composer = p2 as GapComposer
                // The flag is passed straight into the thumb call, and the thumb is drawn with the
                // stored interaction source and colors.
                SliderDefaults.INSTANCE.Thumb_9LiSoMs(interactionSource, null, colors, flag, 0L, composer, 196608)
                unit
            }
        }
    }
}
