/*
 * Draws the auto-shift settings dialog body when given a composer and its changed bits. It shows a
 * switch for whether auto shift is on, then a full-width column holding a cadence label and a row
 * with a -3..+3 slider between two text labels. All five captured fields are fixed at
 * construction: offset and cadence are already derived from the slider state by SramAutoShift,
 * while sliderState itself is shared with the slider callbacks. Dragging the slider writes into
 * sliderState through SramAutoShiftKt$$ExternalSyntheticLambda6. Releasing it runs
 * SramAutoShiftKt$$ExternalSyntheticLambda7 with id 0, which sends the rounded offset through the
 * binder.
 */
package dev.bg.bikebridge.ui.screens.bike.components.sram;

import androidx.collection.ObjectListKt$$ExternalSyntheticOutline0;
import androidx.compose.foundation.layout.Arrangement$$ExternalSyntheticLambda0;
import androidx.compose.foundation.layout.Arrangement$SpacedAligned;
import androidx.compose.foundation.layout.ColumnKt;
import androidx.compose.foundation.layout.ColumnMeasurePolicy;
import androidx.compose.foundation.layout.FillElement;
import androidx.compose.foundation.layout.LayoutWeightElement;
import androidx.compose.foundation.layout.RowKt;
import androidx.compose.foundation.layout.RowMeasurePolicy;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.material3.SliderKt;
import androidx.compose.material3.TextKt;
import androidx.compose.material3.TextKt$$ExternalSyntheticLambda0;
import androidx.compose.runtime.Composer$Companion;
import androidx.compose.runtime.GapComposer;
import androidx.compose.runtime.NeverEqualPolicy;
import androidx.compose.runtime.ParcelableSnapshotMutableFloatState;
import androidx.compose.runtime.Updater;
import androidx.compose.runtime.Updater$$ExternalSyntheticLambda0;
import androidx.compose.runtime.internal.PersistentCompositionLocalHashMap;
import androidx.compose.ui.AbsoluteAlignment;
import androidx.compose.ui.Alignment$Companion;
import androidx.compose.ui.BiasAlignment$Vertical;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.node.ComposeUiNode$Companion;
import androidx.compose.ui.node.LayoutNode;
import androidx.compose.ui.text.SaversKt$$ExternalSyntheticLambda0;
import androidx.compose.ui.text.font.FontWeight;
import androidx.compose.ui.text.style.TextAlign;
import androidx.core.os.BundleKt;
import androidx.core.os.HandlerCompat;

import dev.bg.bikebridge.R;
import dev.bg.bikebridge.service.BluetoothGattService$GattBinder;
import dev.bg.bikebridge.ui.components.BoltKt;
import dev.bg.bikebridge.ui.screens.scan.ScanScreenKt$$ExternalSyntheticLambda1;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.ranges.ClosedFloatRange;

public final class SramAutoShiftKt$$ExternalSyntheticLambda3 implements Function2 {
    /**
     * Both the switch's checked state and the slider's enabled flag come from this value, so the
     * slider cannot be moved while auto shift is off.
     */
    public final boolean autoShift;
    public final BluetoothGattService$GattBinder binder;
    /**
     * Whole-number slider step in -3..3, used only to pick and fill the cadence label; cadence is
     * the default cadence plus five times this offset, e.g. default 80 and offset 2 give 90.
     */
    public final int offset;
    public final int cadence;
    /**
     * Holds the live slider position as a float; the value-change callback writes it and the
     * finished callback reads and rounds it, so both must be built over this same instance.
     */
    public final ParcelableSnapshotMutableFloatState sliderState;

    public SramAutoShiftKt$$ExternalSyntheticLambda3(boolean autoShift, BluetoothGattService$GattBinder binder, int offset,
            int cadence, ParcelableSnapshotMutableFloatState sliderState) {
        this.autoShift = autoShift;
        this.binder = binder;
        this.offset = offset;
        this.cadence = cadence;
        this.sliderState = sliderState;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        GapComposer composer = (GapComposer) composerArg;
        int changed = (Integer) changedArg;
        // When the composer reports that the body may be skipped, control goes to skipToGroupEnd
        // and the previous output is kept.
        if (composer.shouldExecute(changed & 1, (changed & 3) != 2)) {
            String title = HandlerCompat.stringResource(R.string.auto_shift, composer);
            boolean enabled = autoShift;
            int stateLabelRes;
            if (enabled) {
                // Each branch opens a replace group with its own key so the two string lookups sit
                // in separate groups; the single end(false) below closes whichever one was opened.
                composer.startReplaceGroup(1253858392);
                stateLabelRes = R.string.on_adj;
            } else {
                composer.startReplaceGroup(1253859577);
                stateLabelRes = R.string.off_adj;
            }
            String stateLabel = HandlerCompat.stringResource(stateLabelRes, composer);
            composer.end(false);
            BluetoothGattService$GattBinder binder = this.binder;
            boolean binderChanged = composer.changedInstance(binder);
            // The toggle callback is stored in the composition and rebuilt only when the binder
            // instance differs from last time or nothing has been stored yet (the Empty marker),
            // so SettingsSwitch receives the same callback object across recompositions.
            Object onToggle = composer.rememberedValue();
            NeverEqualPolicy empty = Composer$Companion.Empty;
            if (binderChanged || onToggle == empty) {
                onToggle = new ScanScreenKt$$ExternalSyntheticLambda1(binder, 4);
                composer.updateRememberedValue(onToggle);
            }
            BoltKt.SettingsSwitch(title, stateLabel, enabled, (Function1) onToggle, composer, 0, 0);
            FillElement fillMaxWidth = SizeKt.FillWholeMaxWidth;

            // Column holding the cadence label and the slider row
            ColumnMeasurePolicy columnPolicy = ColumnKt.columnMeasurePolicy(new Arrangement$SpacedAligned(8.0F,
                    new Arrangement$$ExternalSyntheticLambda0(0)), Alignment$Companion.Start, composer, 6);
            int columnKeyHash = Long.hashCode(composer.compositeKeyHashCode);
            PersistentCompositionLocalHashMap columnLocals = composer.currentCompositionLocalScope();
            Modifier columnModifier = AbsoluteAlignment.materializeModifier(composer, fillMaxWidth);
            // On first composition a new layout node is created; on later passes the existing node
            // is reused, and its measure policy, composition locals, key hash and modifier are
            // applied in this order before its children are emitted.
            composer.startReusableNode();
            boolean inserting = composer.inserting;
            TextKt$$ExternalSyntheticLambda0 nodeConstructor = LayoutNode.Constructor;
            if (inserting) {
                composer.createNode(nodeConstructor);
            } else {
                composer.useNode();
            }
            SaversKt$$ExternalSyntheticLambda0 setMeasurePolicy = ComposeUiNode$Companion.SetMeasurePolicy;
            Updater.set_impl(composer, columnPolicy, setMeasurePolicy);
            Updater$$ExternalSyntheticLambda0 setLocals = ComposeUiNode$Companion.SetResolvedCompositionLocals;
            Updater.set_impl(composer, columnLocals, setLocals);
            Integer columnKeyHashBoxed = columnKeyHash;
            SaversKt$$ExternalSyntheticLambda0 setKeyHash = ComposeUiNode$Companion.SetCompositeKeyHash;
            Updater.set_impl(composer, columnKeyHashBoxed, setKeyHash);
            Updater.reconcile_impl(composer);
            Updater$$ExternalSyntheticLambda0 setModifier = ComposeUiNode$Companion.SetModifier;
            Updater.set_impl(composer, columnModifier, setModifier);
            int offset = this.offset;
            int cadence = this.cadence;
            String cadenceLabel;
            // The label string is chosen by the sign of the offset: with offset 2 and cadence 90
            // the positive string gets both numbers, a negative offset gets the negative string
            // with both numbers, and 0 passes only the cadence.
            if (offset > 0) {
                composer.startReplaceGroup(222714777);
                cadenceLabel = HandlerCompat.stringResource(R.string.pedal_speed_positive,
                        new Object[]{Integer.valueOf(offset), Integer.valueOf(cadence)}, composer);
                composer.end(false);
            } else if (offset < 0) {
                composer.startReplaceGroup(222718393);
                cadenceLabel = HandlerCompat.stringResource(R.string.pedal_speed_negative,
                        new Object[]{Integer.valueOf(offset), Integer.valueOf(cadence)}, composer);
                composer.end(false);
            } else {
                composer.startReplaceGroup(222721673);
                cadenceLabel = HandlerCompat.stringResource(R.string.pedal_speed_zero, new Object[]{Integer.valueOf(cadence)},
                        composer);
                composer.end(false);
            }
            // The label spans the full column width at 22 sp in semibold.
            TextKt.Text_Nvy7gAk(cadenceLabel, fillMaxWidth, 0L, BundleKt.getSp(22), FontWeight.SemiBold, 0L, new TextAlign(3), 0L, 0,
                    false, 0, 0, null, composer, 1597488, 0, 261036);

            // Row with the -3..+3 slider
            BiasAlignment$Vertical centerVertically = Alignment$Companion.CenterVertically;
            // Row children are centered vertically and spaced 4 apart; the same full-width
            // modifier and node constructor as the column are reused.
            RowMeasurePolicy rowPolicy = RowKt.rowMeasurePolicy(new Arrangement$SpacedAligned(4.0F,
                    new Arrangement$$ExternalSyntheticLambda0(0)), centerVertically, composer, 54);
            int rowKeyHash = Long.hashCode(composer.compositeKeyHashCode);
            PersistentCompositionLocalHashMap rowLocals = composer.currentCompositionLocalScope();
            Modifier rowModifier = AbsoluteAlignment.materializeModifier(composer, fillMaxWidth);
            composer.startReusableNode();
            if (composer.inserting) {
                composer.createNode(nodeConstructor);
            } else {
                composer.useNode();
            }
            Updater.set_impl(composer, rowPolicy, setMeasurePolicy);
            Updater.set_impl(composer, rowLocals, setLocals);
            ObjectListKt$$ExternalSyntheticOutline0.m(rowKeyHash, composer, setKeyHash, composer);
            Updater.set_impl(composer, rowModifier, setModifier);
            TextKt.Text_Nvy7gAk("-3", null, 0L, 0L, null, 0L, null, 0L, 0, false, 1, 0, null, composer, 6, 24576,
                    245758);
            ParcelableSnapshotMutableFloatState sliderState = this.sliderState;
            float sliderValue = sliderState.getFloatValue();
            // The closed range -3..3 with 5 in-between steps gives seven stops, one per whole
            // offset, so the value rounded later normally lands exactly on a step.
            ClosedFloatRange range = new ClosedFloatRange(-3.0F, 3.0F);
            LayoutWeightElement weight = new LayoutWeightElement(1.0F, true);
            // The value-change callback is rebuilt only when the state object changes; it writes
            // each dragged value straight into sliderState, so the cadence label is recomputed on
            // the next composition.
            boolean stateChanged = composer.changed(sliderState);
            Object onValueChange = composer.rememberedValue();
            if (stateChanged || onValueChange == empty) {
                onValueChange = new SramAutoShiftKt$$ExternalSyntheticLambda6(sliderState, 0);
                composer.updateRememberedValue(onValueChange);
            }
            Function1 onValueChangeFunction = (Function1) onValueChange;
            // The non-short-circuit | makes both changed checks run on every pass, so the composer
            // reads the same stored values each time; the release callback is rebuilt when either
            // the binder or the state object changes.
            boolean finishedInvalid = composer.changedInstance(binder) | composer.changed(sliderState);
            Object onValueChangeFinished = composer.rememberedValue();
            if (finishedInvalid || onValueChangeFinished == empty) {
                onValueChangeFinished = new SramAutoShiftKt$$ExternalSyntheticLambda7(binder, sliderState, 0);
                composer.updateRememberedValue(onValueChangeFinished);
            }
            // A weight of 1 lets the slider fill the space between the -3 and +3 labels, and
            // enabled ties it to the auto-shift flag.
            SliderKt.Slider(sliderValue, onValueChangeFunction, weight, enabled, range, 5, (Function0) onValueChangeFinished, null, null, composer, 196608,
                    384);
            TextKt.Text_Nvy7gAk("+3", null, 0L, 0L, null, 0L, null, 0L, 0, false, 1, 0, null, composer, 6, 24576,
                    245758);
            // The first end closes the row node and the second closes the column node opened
            // above.
            composer.end(true);
            composer.end(true);
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
