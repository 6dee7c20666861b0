/*
 * Renders the SRAM powertrain sections of a lazy list from one SramPowertrainState, with classId
 * choosing which section is drawn. Id 0 draws the Range and Rally buttons and, when the config
 * holds both values of a pair, the wattage and assist sliders. Slider drags write remembered float
 * states through SramAssistModeLambda3, and a release sends the value through the GATT binder via
 * SramAssistModeLambda4. Id 1 draws the bike header and nests three more instances of this class
 * (ids 2, 3 and 4) inside AnimatedVisibility. Those show the mode line, the auto shift line and
 * the drive unit details. Every branch opens and closes its composer groups and layout nodes in
 * matching order.
 */
package dev.bg.bikebridge.ui.screens.bike.components.sram

import androidx.compose.animation.AnimatedContentKt
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.ScrollKt
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ColumnKt
import androidx.compose.foundation.layout.RowKt
import androidx.compose.foundation.layout.RowScopeInstance
import androidx.compose.foundation.layout.SizeKt
import androidx.compose.foundation.layout.SpacerKt
import androidx.compose.foundation.lazy.LazyItemScopeImpl
import androidx.compose.foundation.shape.RoundedCornerShapeKt
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.CardKt
import androidx.compose.material3.ColorScheme
import androidx.compose.material3.ColorSchemeKt
import androidx.compose.material3.SliderKt
import androidx.compose.material3.TextKt
import androidx.compose.runtime.Composer
import androidx.compose.runtime.GapComposer
import androidx.compose.runtime.ParcelableSnapshotMutableFloatState
import androidx.compose.runtime.Updater
import androidx.compose.runtime.internal.Expect_jvmKt
import androidx.compose.ui.AbsoluteAlignment
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.text.`SaversKt$$ExternalSyntheticLambda0`
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.DpKt
import androidx.core.os.BundleKt
import dev.bg.bikebridge.LocalGattBinder
import dev.bg.bikebridge.R
import dev.bg.bikebridge.data.state.SramPowertrainState
import dev.bg.bikebridge.service.BluetoothGattService.GattBinder
import dev.bg.bikebridge.ui.screens.log.`LogScreenKt$$ExternalSyntheticLambda5`
import dev.bg.bikebridge.util.bikes.sram.SramUtil.AssistMode
import kotlin.math.roundToInt

/**
 * Composable body called with the lazy item scope, the composer and the changed flags; ids 2 and
 * above ignore the scope argument. state is read on every run, so a recomposition always sees its
 * current fields.
 */
class SramAssistModeLambda0(val state: SramPowertrainState, val classId: Int) : Function3<Any?, Any?, Any?, Any?> {

    /**
     * Always returns Unit; all output is emitted as side effects on the composer.
     */
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        val companion = Modifier.Companion
        when (classId) {
            0 -> {
                // Assist mode buttons plus the wattage and assist sliders
                val impl = p1 as LazyItemScopeImpl
                val composer = p2 as GapComposer
                var changedFlags = p3 as Int
                val centerVertically = Alignment.Companion.CenterVertically
                // When the caller passed no comparison result for the item scope, the composer
                // compares the scope itself and folds the answer into the flags, so the skip test
                // below has a definite value.
                if ((changedFlags and 6) == 0) {
                    changedFlags = changedFlags or if (!composer.changed(impl)) 2 else 4
                }
                // The body runs unless the flags report no change and the composer permits
                // skipping; in that case skipToGroupEnd keeps the previously emitted output.
                if (composer.shouldExecute(changedFlags and 1, (changedFlags and 0x13) != 18)) {
                    // The binder comes from the LocalGattBinder composition local. Without one,
                    // this item emits nothing at all, because every control here uses the binder
                    // to send settings.
                    val binder = composer.consume(LocalGattBinder) as GattBinder?
                    if (binder != null) {
                        val fillMaxWidth = SizeKt.FillWholeMaxWidth
                        // animateItem lets the lazy list animate this item when it is placed or
                        // moved; the item fills the full width.
                        val itemModifier = LazyItemScopeImpl.`animateItem$default`(impl, fillMaxWidth)
                        val spacedBy = SpacerKt.spacedBy_0680j_4(12.0f)
                        val start = Alignment.Companion.Start
                        val columnMeasurePolicy = ColumnKt.columnMeasurePolicy(spacedBy, start, composer, 6)
                        val hashCode = composer.compositeKeyHashCode.hashCode()
                        val currentCompositionLocalScope = composer.currentCompositionLocalScope()
                        val materializedModifier = AbsoluteAlignment.materializeModifier(composer, itemModifier)
                        val nodeConstructor = ComposeUiNode.Companion.Constructor
                        // Every layout node here follows the same sequence. It captures the key
                        // hash, the locals and the materialized modifier, then starts a reusable
                        // node, creating it on first insertion or reusing the existing one. It
                        // then applies the measure policy, locals, key hash and modifier, and a
                        // matching end(true) closes the node.
                        composer.startReusableNode()
                        if (composer.inserting) {
                            composer.createNode(nodeConstructor)
                        } else {
                            composer.useNode()
                        }
                        val setMeasurePolicy = ComposeUiNode.Companion.SetMeasurePolicy
                        Updater.set_impl(composer, columnMeasurePolicy, setMeasurePolicy)
                        val setResolvedCompositionLocals = ComposeUiNode.Companion.SetResolvedCompositionLocals
                        Updater.set_impl(composer, currentCompositionLocalScope, setResolvedCompositionLocals)
                        val setCompositeKeyHash = ComposeUiNode.Companion.SetCompositeKeyHash
                        Updater.init_impl(composer, hashCode, setCompositeKeyHash)
                        val applyOnDeactivatedNodeAssertion = ComposeUiNode.Companion.ApplyOnDeactivatedNodeAssertion
                        Updater.reconcile_impl(composer, applyOnDeactivatedNodeAssertion)
                        val setModifier = ComposeUiNode.Companion.SetModifier
                        Updater.set_impl(composer, materializedModifier, setModifier)
                        // A divider separates this section from the item above it.
                        CardKt.HorizontalDivider_9IZ8Weo(null, 0.0f, 0L, composer, 0)
                        // The button row is indented 12 dp on each side and its buttons sit 8 dp
                        // apart.
                        val paddingHorizontal = SpacerKt.`padding_VpY3zN4$default`(fillMaxWidth, 12.0f, 0.0f, 2)
                        val rowMeasurePolicy = RowKt.rowMeasurePolicy(SpacerKt.spacedBy_0680j_4(8.0f),
                            Alignment.Companion.Top, composer, 6)
                        val hashCode2 = composer.compositeKeyHashCode.hashCode()
                        val currentCompositionLocalScope2 = composer.currentCompositionLocalScope()
                        val materializedModifier2 = AbsoluteAlignment.materializeModifier(composer, paddingHorizontal)
                        composer.startReusableNode()
                        if (composer.inserting) {
                            composer.createNode(nodeConstructor)
                        } else {
                            composer.useNode()
                        }
                        Updater.set_impl(composer, rowMeasurePolicy, setMeasurePolicy)
                        Updater.set_impl(composer, currentCompositionLocalScope2, setResolvedCompositionLocals)
                        Updater.init_impl(composer, hashCode2, setCompositeKeyHash)
                        Updater.reconcile_impl(composer, applyOnDeactivatedNodeAssertion)
                        Updater.set_impl(composer, materializedModifier2, setModifier)
                        // mode and assistMode both hold the same state.mode value; the code reads
                        // mode only for the Range button's enabled flag.
                        val mode = state.mode
                        val assistConfig = state.assistConfig
                        val assistMode = state.mode
                        // The Range button is enabled only while the bike is in Rally, so the
                        // button for the current mode is the disabled one. With a null mode, both
                        // buttons are disabled.
                        val rangeButtonEnabled = mode == AssistMode.Rally
                        val rowScope = RowScopeInstance.INSTANCE
                        val modifierWeight = rowScope.weight(companion, 1.0f)
                        val rangeShape = RoundedCornerShapeKt.RoundedCornerShape_0680j_4(12.0f)
                        val rangeBorder: BorderStroke
                        // The button of the active mode gets a 1 dp border in the theme's primary
                        // colour; the other button keeps the default outlined border.
                        if (assistMode == AssistMode.Range) {
                            // Each branch has its own replace-group key, so switching mode swaps
                            // the group instead of mismatching the slot contents of the other
                            // branch.
                            composer.startReplaceGroup(2080520918)
                            rangeBorder = ScrollKt.BorderStroke_cXLIe8U(1.0f,
                                (composer.consume(ColorSchemeKt.LocalColorScheme) as ColorScheme).primary)
                            composer.end(false)
                        } else {
                            composer.startReplaceGroup(2080618754)
                            rangeBorder = ButtonDefaults.outlinedButtonBorder(true, composer)
                            composer.end(false)
                        }
                        // The click handler is remembered and rebuilt only when the binder
                        // instance changes. Otherwise the button would receive a new lambda on
                        // every recomposition. The handler is built from the binder with selector
                        // 2.
                        val changedInstance = composer.changedInstance(binder)
                        var onRangeClick = composer.rememberedValue()
                        val empty = Composer.Companion.Empty
                        if (changedInstance || onRangeClick === empty) {
                            onRangeClick = `LogScreenKt$$ExternalSyntheticLambda5`(binder, 2)
                            composer.updateRememberedValue(onRangeClick)
                        }
                        // The weight of 1 splits the row evenly between the two buttons, and the
                        // label comes from a shared composable singleton.
                        CardKt.OutlinedButton(onRangeClick as Function0<*>, modifierWeight, rangeButtonEnabled, rangeShape,
                            null, rangeBorder, null, `ComposableSingletons$SramAxsInfoKt`.`_lambda$_980315459`,
                            composer, 805306368, 432)
                        // The Rally button mirrors the Range button: it is enabled only while the
                        // bike is in Range.
                        val rallyButtonEnabled = assistMode == AssistMode.Range
                        val modifierWeight2 = rowScope.weight(companion, 1.0f)
                        val rallyShape = RoundedCornerShapeKt.RoundedCornerShape_0680j_4(12.0f)
                        val rallyBorder: BorderStroke
                        if (assistMode == AssistMode.Rally) {
                            composer.startReplaceGroup(2081188534)
                            rallyBorder = ScrollKt.BorderStroke_cXLIe8U(1.0f,
                                (composer.consume(ColorSchemeKt.LocalColorScheme) as ColorScheme).primary)
                            composer.end(false)
                        } else {
                            composer.startReplaceGroup(2081286370)
                            rallyBorder = ButtonDefaults.outlinedButtonBorder(true, composer)
                            composer.end(false)
                        }
                        // Remembered slots are read back in call order, so these reads must stay
                        // after the Range button's reads. This handler is built with selector 3.
                        val changedInstance2 = composer.changedInstance(binder)
                        var onRallyClick = composer.rememberedValue()
                        if (changedInstance2 || onRallyClick === empty) {
                            onRallyClick = `LogScreenKt$$ExternalSyntheticLambda5`(binder, 3)
                            composer.updateRememberedValue(onRallyClick)
                        }
                        CardKt.OutlinedButton(onRallyClick as Function0<*>, modifierWeight2, rallyButtonEnabled, rallyShape,
                            null, rallyBorder, null, `ComposableSingletons$SramAxsInfoKt`.`_lambda$_1056620762`,
                            composer, 805306368, 432)
                        // Closes the button row node.
                        composer.end(true)
                        // The wattage block needs both rangeWatts and rallyWatts. If either is
                        // null, only an empty replace group is emitted, which keeps the group
                        // structure the same shape.
                        if (assistConfig?.rangeWatts != null && assistConfig.rallyWatts != null) {
                            composer.startReplaceGroup(-324893682)
                            // Each float state is keyed on the value reported by the bike, so
                            // slider drags survive recomposition while that value stays the same.
                            // When rangeWatts changes from 300 to 320, a new state starting at 320
                            // replaces any drag that was not sent.
                            val changedRangeWatts = composer.changed(assistConfig.rangeWatts)
                            var rememberedRangeWatts = composer.rememberedValue()
                            if (changedRangeWatts || rememberedRangeWatts === empty) {
                                rememberedRangeWatts = ParcelableSnapshotMutableFloatState(assistConfig.rangeWatts.toFloat())
                                composer.updateRememberedValue(rememberedRangeWatts)
                            }
                            val rangeWattages = rememberedRangeWatts as ParcelableSnapshotMutableFloatState
                            val changedRallyWatts = composer.changed(assistConfig.rallyWatts)
                            var rememberedRallyWatts = composer.rememberedValue()
                            if (changedRallyWatts || rememberedRallyWatts === empty) {
                                rememberedRallyWatts = ParcelableSnapshotMutableFloatState(assistConfig.rallyWatts.toFloat())
                                composer.updateRememberedValue(rememberedRallyWatts)
                            }
                            val rallyWattages = rememberedRallyWatts as ParcelableSnapshotMutableFloatState
                            // Column for the wattage heading and the slider row, with 8 dp between
                            // them.
                            val columnMeasurePolicy2 = ColumnKt.columnMeasurePolicy(SpacerKt.spacedBy_0680j_4(8.0f),
                                start, composer, 6)
                            val hashCode3 = composer.compositeKeyHashCode.hashCode()
                            val currentCompositionLocalScope3 = composer.currentCompositionLocalScope()
                            val materializedModifier3 = AbsoluteAlignment.materializeModifier(composer, fillMaxWidth)
                            composer.startReusableNode()
                            if (composer.inserting) {
                                composer.createNode(nodeConstructor)
                            } else {
                                composer.useNode()
                            }
                            Updater.set_impl(composer, columnMeasurePolicy2, setMeasurePolicy)
                            Updater.set_impl(composer, currentCompositionLocalScope3, setResolvedCompositionLocals)
                            Updater.init_impl(composer, hashCode3, setCompositeKeyHash)
                            Updater.reconcile_impl(composer, applyOnDeactivatedNodeAssertion)
                            // The heading below shows the state of the active mode rounded to 10
                            // W. A value of 347.0 becomes 34.7, rounds to 35 and shows as 350.
                            Updater.set_impl(composer, materializedModifier3, setModifier)
                            // Wattage is shown rounded to the nearest 10 W
                            TextKt.Text_Nvy7gAk(BundleKt.stringResource(R.string.max_power_wattage,
                                arrayOf<Any>(((if (assistMode == AssistMode.Range) rangeWattages.floatValue
                                else rallyWattages.floatValue) / 10.0f).roundToInt() * 10), composer),
                                fillMaxWidth, 0L, DpKt.getSp(24), FontWeight.SemiBold, 0L, TextAlign(3), 0L, 0,
                                false, 0, 0, null, composer, 1597488, 0, 261036)
                            // Row of min label, slider and max label, vertically centred with 4 dp
                            // gaps.
                            val rowMeasurePolicy2 = RowKt.rowMeasurePolicy(SpacerKt.spacedBy_0680j_4(4.0f),
                                centerVertically, composer, 54)
                            val hashCode4 = composer.compositeKeyHashCode.hashCode()
                            val currentCompositionLocalScope4 = composer.currentCompositionLocalScope()
                            val materializedModifier4 = AbsoluteAlignment.materializeModifier(composer, fillMaxWidth)
                            composer.startReusableNode()
                            if (composer.inserting) {
                                composer.createNode(nodeConstructor)
                            } else {
                                composer.useNode()
                            }
                            Updater.set_impl(composer, rowMeasurePolicy2, setMeasurePolicy)
                            Updater.set_impl(composer, currentCompositionLocalScope4, setResolvedCompositionLocals)
                            Updater.init_impl(composer, hashCode4, setCompositeKeyHash)
                            Updater.reconcile_impl(composer, applyOnDeactivatedNodeAssertion)
                            Updater.set_impl(composer, materializedModifier4, setModifier)
                            // The minimum label matches the start of the active slider's range.
                            TextKt.Text_Nvy7gAk(if (assistMode == AssistMode.Range) "70W" else "550W", null, 0L, 0L,
                                null, 0L, null, 0L, 0, false, 1, 0, null, composer, 0, 24576, 245758)
                            if (assistMode == AssistMode.Range) {
                                composer.startReplaceGroup(2029390435)
                                val sliderValue = rangeWattages.floatValue
                                // 46 steps between the ends give 47 intervals of 10 W over 70–540,
                                // so the slider snaps to 70, 80, …, 540.
                                val range = 70.0f..540.0f
                                val modifierWeight3 = rowScope.weight(companion, 1.0f)
                                // onValueChange writes the dragged value straight into the state,
                                // so the heading updates live. The lambda is rebuilt only when the
                                // state object itself changes.
                                val changedState = composer.changed(rangeWattages)
                                var onValueChange = composer.rememberedValue()
                                if (changedState || onValueChange === empty) {
                                    onValueChange = SramAssistModeLambda3(rangeWattages, 0)
                                    composer.updateRememberedValue(onValueChange)
                                }
                                val valueChangeFunction = onValueChange as Function1<*, *>
                                // The release handler is rebuilt when either the binder or the
                                // state changes. Selector 0 sends the Range wattage.
                                val changedBinderOrState = composer.changedInstance(binder) or composer.changed(rangeWattages)
                                var onValueChangeFinished = composer.rememberedValue()
                                if (changedBinderOrState || onValueChangeFinished === empty) {
                                    onValueChangeFinished = SramAssistModeLambda4(binder, rangeWattages, 0)
                                    composer.updateRememberedValue(onValueChangeFinished)
                                }
                                // The weight of 1 lets the slider take all the row space that the
                                // two labels leave free.
                                SliderKt.Slider(sliderValue, valueChangeFunction, modifierWeight3, false, range, 46,
                                    onValueChangeFinished as Function0<*>, null, null, composer, 196608)
                                composer.end(false)
                            } else {
                                composer.startReplaceGroup(2030206882)
                                val sliderValue = rallyWattages.floatValue
                                // 12 steps give 13 intervals of 10 W over 550–680, so the slider
                                // snaps to 550, 560, …, 680.
                                val range = 550.0f..680.0f
                                val modifierWeight3 = rowScope.weight(companion, 1.0f)
                                val changedState = composer.changed(rallyWattages)
                                var onValueChange = composer.rememberedValue()
                                if (changedState || onValueChange === empty) {
                                    onValueChange = SramAssistModeLambda3(rallyWattages, 1)
                                    composer.updateRememberedValue(onValueChange)
                                }
                                val valueChangeFunction = onValueChange as Function1<*, *>
                                val changedBinderOrState = composer.changedInstance(binder) or composer.changed(rallyWattages)
                                var onValueChangeFinished = composer.rememberedValue()
                                if (changedBinderOrState || onValueChangeFinished === empty) {
                                    // Selector 2 sends the Rally wattage.
                                    onValueChangeFinished = SramAssistModeLambda4(binder, rallyWattages, 2)
                                    composer.updateRememberedValue(onValueChangeFinished)
                                }
                                SliderKt.Slider(sliderValue, valueChangeFunction, modifierWeight3, false, range, 12,
                                    onValueChangeFinished as Function0<*>, null, null, composer, 196608)
                                composer.end(false)
                            }
                            // The maximum label matches the end of the active slider's range.
                            TextKt.Text_Nvy7gAk(if (assistMode == AssistMode.Range) "540W" else "680W", null, 0L, 0L,
                                null, 0L, null, 0L, 0, false, 1, 0, null, composer, 0, 24576, 245758)
                            // Closes, in order, the slider row node, the wattage column node and
                            // the wattage replace group.
                            composer.end(true)
                            composer.end(true)
                            composer.end(false)
                        } else {
                            // Empty group for a config without both wattages.
                            composer.startReplaceGroup(-321725265)
                            composer.end(false)
                        }
                        // The assist block has the same structure as the wattage block and needs
                        // both rangeAssist and rallyAssist to be non-null.
                        if (assistConfig?.rangeAssist != null && assistConfig.rallyAssist != null) {
                            composer.startReplaceGroup(-321448652)
                            // These states are keyed on the reported assist values, so a new value
                            // from the bike resets the slider to it.
                            val changedRangeAssist = composer.changed(assistConfig.rangeAssist)
                            var rememberedRangeAssist = composer.rememberedValue()
                            if (changedRangeAssist || rememberedRangeAssist === empty) {
                                rememberedRangeAssist = ParcelableSnapshotMutableFloatState(assistConfig.rangeAssist.toFloat())
                                composer.updateRememberedValue(rememberedRangeAssist)
                            }
                            val assistRange = rememberedRangeAssist as ParcelableSnapshotMutableFloatState
                            val changedRallyAssist = composer.changed(assistConfig.rallyAssist)
                            var rememberedRallyAssist = composer.rememberedValue()
                            if (changedRallyAssist || rememberedRallyAssist === empty) {
                                rememberedRallyAssist = ParcelableSnapshotMutableFloatState(assistConfig.rallyAssist.toFloat())
                                composer.updateRememberedValue(rememberedRallyAssist)
                            }
                            val assistRally = rememberedRallyAssist as ParcelableSnapshotMutableFloatState
                            val columnMeasurePolicy3 = ColumnKt.columnMeasurePolicy(SpacerKt.spacedBy_0680j_4(8.0f),
                                start, composer, 6)
                            val hashCode5 = composer.compositeKeyHashCode.hashCode()
                            val currentCompositionLocalScope5 = composer.currentCompositionLocalScope()
                            val materializedModifier5 = AbsoluteAlignment.materializeModifier(composer, fillMaxWidth)
                            composer.startReusableNode()
                            if (composer.inserting) {
                                composer.createNode(nodeConstructor)
                            } else {
                                composer.useNode()
                            }
                            Updater.set_impl(composer, columnMeasurePolicy3, setMeasurePolicy)
                            Updater.set_impl(composer, currentCompositionLocalScope5, setResolvedCompositionLocals)
                            Updater.init_impl(composer, hashCode5, setCompositeKeyHash)
                            Updater.reconcile_impl(composer, applyOnDeactivatedNodeAssertion)
                            Updater.set_impl(composer, materializedModifier5, setModifier)
                            // The percentage shows the active mode's value rounded to a whole
                            // number; 42.6 shows as 43.
                            TextKt.Text_Nvy7gAk(BundleKt.stringResource(R.string.assist_percentage,
                                arrayOf<Any>((if (assistMode == AssistMode.Range) assistRange.floatValue
                                else assistRally.floatValue).roundToInt()), composer), fillMaxWidth, 0L,
                                DpKt.getSp(24), FontWeight.SemiBold, 0L, TextAlign(3), 0L, 0, false, 0, 0,
                                null, composer, 1597488, 0, 261036)
                            val rowMeasurePolicy3 = RowKt.rowMeasurePolicy(SpacerKt.spacedBy_0680j_4(4.0f),
                                centerVertically, composer, 54)
                            val hashCode6 = composer.compositeKeyHashCode.hashCode()
                            val currentCompositionLocalScope6 = composer.currentCompositionLocalScope()
                            val materializedModifier6 = AbsoluteAlignment.materializeModifier(composer, fillMaxWidth)
                            composer.startReusableNode()
                            if (composer.inserting) {
                                composer.createNode(nodeConstructor)
                            } else {
                                composer.useNode()
                            }
                            Updater.set_impl(composer, rowMeasurePolicy3, setMeasurePolicy)
                            Updater.set_impl(composer, currentCompositionLocalScope6, setResolvedCompositionLocals)
                            Updater.init_impl(composer, hashCode6, setCompositeKeyHash)
                            Updater.reconcile_impl(composer, applyOnDeactivatedNodeAssertion)
                            Updater.set_impl(composer, materializedModifier6, setModifier)
                            // Range assist starts at 10 and Rally assist starts at 30, matching
                            // the slider ranges below.
                            TextKt.Text_Nvy7gAk(if (assistMode == AssistMode.Range) "10%" else "30%", null, 0L, 0L,
                                null, 0L, null, 0L, 0, false, 1, 0, null, composer, 0, 24576, 245758)
                            if (assistMode == AssistMode.Range) {
                                composer.startReplaceGroup(-881706851)
                                val sliderValue = assistRange.floatValue
                                // 69 steps give 70 intervals over 10–80, so every position is a
                                // whole percentage.
                                val range = 10.0f..80.0f
                                val modifierWeight3 = rowScope.weight(companion, 1.0f)
                                val changedState = composer.changed(assistRange)
                                var onValueChange = composer.rememberedValue()
                                if (changedState || onValueChange === empty) {
                                    onValueChange = SramAssistModeLambda3(assistRange, 2)
                                    composer.updateRememberedValue(onValueChange)
                                }
                                val valueChangeFunction = onValueChange as Function1<*, *>
                                val changedBinderOrState = composer.changedInstance(binder) or composer.changed(assistRange)
                                var onValueChangeFinished = composer.rememberedValue()
                                if (changedBinderOrState || onValueChangeFinished === empty) {
                                    // Selector 3 sends the Range assist value.
                                    onValueChangeFinished = SramAssistModeLambda4(binder, assistRange, 3)
                                    composer.updateRememberedValue(onValueChangeFinished)
                                }
                                SliderKt.Slider(sliderValue, valueChangeFunction, modifierWeight3, false, range, 69,
                                    onValueChangeFinished as Function0<*>, null, null, composer, 196608)
                                composer.end(false)
                            } else {
                                composer.startReplaceGroup(-880893380)
                                val sliderValue = assistRally.floatValue
                                // 69 steps give 70 intervals over 30–100, again whole percentages.
                                val range = 30.0f..100.0f
                                val modifierWeight3 = rowScope.weight(companion, 1.0f)
                                val changedState = composer.changed(assistRally)
                                var onValueChange = composer.rememberedValue()
                                if (changedState || onValueChange === empty) {
                                    onValueChange = SramAssistModeLambda3(assistRally, 3)
                                    composer.updateRememberedValue(onValueChange)
                                }
                                val valueChangeFunction = onValueChange as Function1<*, *>
                                val changedBinderOrState = composer.changedInstance(binder) or composer.changed(assistRally)
                                var onValueChangeFinished = composer.rememberedValue()
                                if (changedBinderOrState || onValueChangeFinished === empty) {
                                    // Selector 1 sends the Rally assist value.
                                    onValueChangeFinished = SramAssistModeLambda4(binder, assistRally, 1)
                                    composer.updateRememberedValue(onValueChangeFinished)
                                }
                                SliderKt.Slider(sliderValue, valueChangeFunction, modifierWeight3, false, range, 69,
                                    onValueChangeFinished as Function0<*>, null, null, composer, 196608)
                                composer.end(false)
                            }
                            // The maximum label matches the end of the active assist range.
                            TextKt.Text_Nvy7gAk(if (assistMode == AssistMode.Range) "80%" else "100%", null, 0L, 0L,
                                null, 0L, null, 0L, 0, false, 1, 0, null, composer, 0, 24576, 245758)
                            // Closes the slider row node, the assist column node and the assist
                            // replace group.
                            composer.end(true)
                            composer.end(true)
                            composer.end(false)
                        } else {
                            // Empty group for a config without both assist values.
                            composer.startReplaceGroup(-318286001)
                            composer.end(false)
                        }
                        // Closes the outer column node opened for this item.
                        composer.end(true)
                    }
                } else {
                    // Nothing changed, so the previous output of this item is kept.
                    composer.skipToGroupEnd()
                }
            }
            // Bike header section: a divider, the title, then the three optional detail blocks.
            1 -> {
                // Bike section header with mode, auto shift and drive unit details
                val impl = p1 as LazyItemScopeImpl
                val composer = p2 as GapComposer
                var changedFlags = p3 as Int
                // Same scope-comparison folding as in id 0, so the skip test has a definite value.
                if ((changedFlags and 6) == 0) {
                    changedFlags = changedFlags or if (composer.changed(impl)) 4 else 2
                }
                if (composer.shouldExecute(changedFlags and 1, (changedFlags and 0x13) != 18)) {
                    val itemModifier = LazyItemScopeImpl.`animateItem$default`(impl, SizeKt.FillWholeMaxWidth)
                    // The column spaces its children 12 dp apart and fills the full width through
                    // the animated item modifier.
                    val columnMeasurePolicy = ColumnKt.columnMeasurePolicy(Arrangement.SpacedAligned(12.0f,
                        `SaversKt$$ExternalSyntheticLambda0`(2)), Alignment.Companion.Start, composer, 6)
                    val hashCode = composer.compositeKeyHashCode.hashCode()
                    val currentCompositionLocalScope = composer.currentCompositionLocalScope()
                    val materializedModifier = AbsoluteAlignment.materializeModifier(composer, itemModifier)
                    val nodeConstructor = ComposeUiNode.Companion.Constructor
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(nodeConstructor)
                    } else {
                        composer.useNode()
                    }
                    Updater.set_impl(composer, columnMeasurePolicy, ComposeUiNode.Companion.SetMeasurePolicy)
                    Updater.set_impl(composer, currentCompositionLocalScope, ComposeUiNode.Companion.SetResolvedCompositionLocals)
                    Updater.init_impl(composer, hashCode, ComposeUiNode.Companion.SetCompositeKeyHash)
                    Updater.reconcile_impl(composer, ComposeUiNode.Companion.ApplyOnDeactivatedNodeAssertion)
                    Updater.set_impl(composer, materializedModifier, ComposeUiNode.Companion.SetModifier)
                    CardKt.HorizontalDivider_9IZ8Weo(null, 0.0f, 0L, composer, 0)
                    // Section title in 24 sp text.
                    TextKt.Text_Nvy7gAk(BundleKt.stringResource(R.string.bike, composer), null, 0L, DpKt.getSp(24),
                        FontWeight.W400, 0L, null, 0L, 0, false, 0, 0, null, composer, 1597440, 0, 262062)
                    // Each block is visible only while its state field is non-null, and its
                    // content is this class with id 2, 3 or 4. rememberComposableLambda keeps each
                    // content lambda under a fixed key across recompositions.
                    AnimatedContentKt.AnimatedVisibility(state.mode != null, null, null, null, null,
                        Expect_jvmKt.rememberComposableLambda(-785657829,
                            SramAssistModeLambda0(state, 2), composer), composer, 1572870)
                    AnimatedContentKt.AnimatedVisibility(state.shiftConfig != null, null, null, null, null,
                        Expect_jvmKt.rememberComposableLambda(-1495763772,
                            SramAssistModeLambda0(state, 3), composer), composer, 1572870)
                    AnimatedContentKt.AnimatedVisibility(state.driveUnitStatus != null, null, null, null, null,
                        Expect_jvmKt.rememberComposableLambda(301686691,
                            SramAssistModeLambda0(state, 4), composer), composer, 1572870)
                    composer.end(true)
                } else {
                    composer.skipToGroupEnd()
                }
            }
            // Mode line, shown inside the header's first AnimatedVisibility.
            2 -> {
                val composer = p2 as GapComposer
                val changedFlags = p3 as Int
                if (composer.shouldExecute(changedFlags and 1, (changedFlags and 0x11) != 16)) {
                    val assistMode = state.mode
                    // AnimatedVisibility keeps composing its content while it animates out, when
                    // mode may already be null. This check avoids reading a missing mode, and an
                    // empty group takes its place.
                    if (assistMode == null) {
                        composer.startReplaceGroup(2039418429)
                        composer.end(false)
                    } else {
                        composer.startReplaceGroup(2039418430)
                        // The mode's own string resource is resolved first and inserted into the
                        // R.string.mode format.
                        TextKt.Text_Nvy7gAk(BundleKt.stringResource(R.string.mode,
                            arrayOf<Any>(BundleKt.stringResource(assistMode.res, composer)), composer), null, 0L, 0L,
                            null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 262142)
                        composer.end(false)
                    }
                } else {
                    composer.skipToGroupEnd()
                }
            }
            // Auto shift line, shown inside the second AnimatedVisibility.
            3 -> {
                val composer = p2 as GapComposer
                val changedFlags = p3 as Int
                if (composer.shouldExecute(changedFlags and 1, (changedFlags and 0x11) != 16)) {
                    val shiftConfig = state.shiftConfig
                    // autoShift is null when either shiftConfig or its autoShift field is null;
                    // both cases emit an empty group.
                    val autoShift: Boolean? = if (shiftConfig != null) shiftConfig.autoShift else null
                    if (autoShift == null) {
                        composer.startReplaceGroup(-12773279)
                        composer.end(false)
                    } else {
                        composer.startReplaceGroup(-12773278)
                        val autoShiftStateRes: Int
                        // A nested group picks the "on" or "off" wording, and each choice has its
                        // own key.
                        if (autoShift) {
                            composer.startReplaceGroup(1846765024)
                            autoShiftStateRes = R.string.on_adj
                        } else {
                            composer.startReplaceGroup(1846766209)
                            autoShiftStateRes = R.string.off_adj
                        }
                        val autoShiftState = BundleKt.stringResource(autoShiftStateRes, composer)
                        // Closes the nested on/off group before the text is emitted, leaving only
                        // the outer group open.
                        composer.end(false)
                        TextKt.Text_Nvy7gAk(BundleKt.stringResource(R.string.auto_shift, arrayOf<Any>(autoShiftState), composer),
                            null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 262142)
                        composer.end(false)
                    }
                } else {
                    composer.skipToGroupEnd()
                }
            }
            else -> {
                // Drive unit details, shown inside the third AnimatedVisibility; this is the
                // branch for id 4 and any other unmatched id.
                val composer = p2 as GapComposer
                val changedFlags = p3 as Int
                val mileage: Double = 0.0
                if (composer.shouldExecute(changedFlags and 1, (changedFlags and 0x11) != 16)) {
                    val driveUnitStatus = state.driveUnitStatus
                    // The null check covers the exit animation, as in the mode line.
                    if (driveUnitStatus == null) {
                        composer.startReplaceGroup(-1818266716)
                        composer.end(false)
                    } else {
                        composer.startReplaceGroup(-1818266715)
                        val columnMeasurePolicy = ColumnKt.columnMeasurePolicy(Arrangement.SpacedAligned(12.0f,
                            `SaversKt$$ExternalSyntheticLambda0`(2)), Alignment.Companion.Start, composer, 6)
                        val hashCode = composer.compositeKeyHashCode.hashCode()
                        val currentCompositionLocalScope = composer.currentCompositionLocalScope()
                        // Unlike the header column, this column uses the bare Modifier and so
                        // takes only the width its text needs.
                        val materializedModifier = AbsoluteAlignment.materializeModifier(composer, companion)
                        val nodeConstructor = ComposeUiNode.Companion.Constructor
                        composer.startReusableNode()
                        if (composer.inserting) {
                            composer.createNode(nodeConstructor)
                        } else {
                            composer.useNode()
                        }
                        Updater.set_impl(composer, columnMeasurePolicy, ComposeUiNode.Companion.SetMeasurePolicy)
                        Updater.set_impl(composer, currentCompositionLocalScope, ComposeUiNode.Companion.SetResolvedCompositionLocals)
                        Updater.init_impl(composer, hashCode, ComposeUiNode.Companion.SetCompositeKeyHash)
                        Updater.reconcile_impl(composer, ComposeUiNode.Companion.ApplyOnDeactivatedNodeAssertion)
                        Updater.set_impl(composer, materializedModifier, ComposeUiNode.Companion.SetModifier)
                        // The odometer is divided by 1000 for the kilometre string, so 12345 is
                        // passed as 12.345.
                        TextKt.Text_Nvy7gAk(BundleKt.stringResource(R.string.total_distance_km, arrayOf<Any>(driveUnitStatus.odometer / 1000.0),
                            composer), null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0,
                            262142)
                        // The remaining lines each pass one drive unit field into its own format
                        // string, in a fixed order: temperature, serial number, firmware, drive
                        // unit hardware, motor hardware.
                        TextKt.Text_Nvy7gAk(BundleKt.stringResource(R.string.motor_temperature, arrayOf<Any>(driveUnitStatus.motorTemperature),
                            composer), null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0,
                            262142)
                        TextKt.Text_Nvy7gAk(BundleKt.stringResource(R.string.serial_number,
                            arrayOf<Any?>(driveUnitStatus.serialNumber), composer), null, 0L, 0L, null, 0L, null,
                            0L, 0, false, 0, 0, null, composer, 0, 0, 262142)
                        TextKt.Text_Nvy7gAk(BundleKt.stringResource(R.string.drive_unit_firmware_version,
                            arrayOf<Any?>(driveUnitStatus.firmwareVersion), composer), null, 0L, 0L, null, 0L,
                            null, 0L, 0, false, 0, 0, null, composer, 0, 0, 262142)
                        TextKt.Text_Nvy7gAk(BundleKt.stringResource(R.string.drive_unit_hardware_version,
                            arrayOf<Any>(driveUnitStatus.driveUnitHardwareVersion), composer), null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null,
                            composer, 0, 0, 262142)
                        TextKt.Text_Nvy7gAk(BundleKt.stringResource(R.string.motor_hardware_version,
                            arrayOf<Any>(driveUnitStatus.motorHardwareVersion), composer), null, 0L, 0L, null, 0L, null, 0L, 0,
                            false, 0, 0, null, composer, 0, 0, 262142)
                        // Closes the details column node and then the replace group.
                        composer.end(true)
                        composer.end(false)
                    }
                } else {
                    // Skipped: the previous details output is kept.
                    composer.skipToGroupEnd()
                }
            }
        }
        // Every id ends here with Unit.
        return Unit
    }
}
