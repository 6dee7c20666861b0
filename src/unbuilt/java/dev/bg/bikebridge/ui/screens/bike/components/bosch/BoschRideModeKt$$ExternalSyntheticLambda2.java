/*
 * Renders one column per assist-mode name when invoked with a Compose composer and its changed
 * flags. It walks the name list with a running index, skips empty names, and for each remaining
 * name emits a padded, full-width column holding the name and, when one exists, a range line built
 * from the mode_range_km string. The index is compared with the state's assistModeId to pick the
 * highlighted column, and is shifted by the stored offset to look up the range. Both therefore use
 * positions in the full list, empty names included. All five values are set once in the
 * constructor and only read afterwards.
 */
package dev.bg.bikebridge.ui.screens.bike.components.bosch;

import androidx.compose.foundation.layout.Arrangement$$ExternalSyntheticLambda0;
import androidx.compose.foundation.layout.Arrangement$SpacedAligned;
import androidx.compose.foundation.layout.ColumnKt;
import androidx.compose.foundation.layout.ColumnMeasurePolicy;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.foundation.layout.SpacerKt;
import androidx.compose.material3.MaterialTheme$Values;
import androidx.compose.material3.MaterialThemeKt;
import androidx.compose.material3.TextKt;
import androidx.compose.runtime.Composer$Companion;
import androidx.compose.runtime.GapComposer;
import androidx.compose.runtime.Updater;
import androidx.compose.runtime.internal.PersistentCompositionLocalHashMap;
import androidx.compose.ui.AbsoluteAlignment;
import androidx.compose.ui.Alignment$Companion;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.Modifier$Companion;
import androidx.compose.ui.graphics.Color;
import androidx.compose.ui.node.ComposeUiNode$Companion;
import androidx.compose.ui.node.LayoutNode;
import androidx.compose.ui.text.font.FontWeight;
import androidx.compose.ui.unit.DpKt;
import androidx.core.os.BundleKt;

import dev.bg.bikebridge.R;
import dev.bg.bikebridge.data.state.BoschState;
import dev.bg.bikebridge.ui.components.RadarKt$$ExternalSyntheticLambda0;

import java.util.Iterator;
import java.util.List;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.collections.CollectionsKt__CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class BoschRideModeKt$$ExternalSyntheticLambda2 implements Function2 {
    /**
     * Mode names, read as String; an empty entry produces no column but still takes up an index.
     */
    public final List f$0;
    /**
     * Read for assistModeId on each pass; a null id leaves every column unhighlighted.
     */
    public final BoschState f$1;
    /**
     * Passed to the cached highlight-modifier factory; a change in this value rebuilds the factory
     * on the next composition.
     */
    public final long f$2;
    public final List f$3;
    /**
     * Offset into f$3: a mode's index minus this value gives its position in the range list.
     */
    public final int f$4;

    public BoschRideModeKt$$ExternalSyntheticLambda2(List list, BoschState boschState, long j, List list2, int i) {
        this.f$0 = list;
        this.f$1 = boschState;
        this.f$2 = j;
        this.f$3 = list2;
        this.f$4 = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        GapComposer gapComposer = (GapComposer) obj;
        int intValue = ((Integer) obj2).intValue();
        // The low two bits of the changed flags decide, with the composer, whether the body must
        // run; when it need not, skipToGroupEnd moves past the slots written last time so they
        // stay as they were.
        if (gapComposer.shouldExecute(intValue & 1, (intValue & 3) != 2)) {
            Iterator iterator = this.f$0.iterator();
            int index = 0;
            while (iterator.hasNext()) {
                Object item = iterator.next();
                int nextIndex = index + 1;
                // An index that wrapped past Int.MAX_VALUE turns negative; that case throws
                // instead of producing wrong positions.
                if (index < 0) {
                    CollectionsKt__CollectionsKt.throwIndexOverflow();
                    throw null;
                }
                String modeName = (String) item;
                if (modeName.length() != 0) {
                    Modifier modifier = SizeKt.FillWholeMaxWidth;
                    Integer assistModeId = this.f$1.assistModeId;
                    // Example: with assistModeId 2, only the name at list position 2 is
                    // highlighted, even if an earlier empty name was skipped.
                    boolean selected = assistModeId != null && index == assistModeId.intValue();
                    long highlight = this.f$2;
                    // The remember lookup runs for every non-empty name, selected or not, so each
                    // column uses the same slots; the factory is rebuilt only on first composition
                    // (Empty) or when the highlight value changed.
                    boolean changed = gapComposer.changed(highlight);
                    Object remembered = gapComposer.rememberedValue();
                    if (changed || remembered == Composer$Companion.Empty) {
                        remembered = new RadarKt$$ExternalSyntheticLambda0(highlight, (byte) 6);
                        gapComposer.updateRememberedValue(remembered);
                    }
                    Function1 highlightModifier = (Function1) remembered;
                    // Highlight the currently active assist mode
                    if (selected) {
                        modifier = modifier.then((Modifier) highlightModifier.invoke(Modifier$Companion.$$INSTANCE));
                    }
                    Modifier paddedModifier = SpacerKt.padding_VpY3zN4(modifier, 12.0F, 8.0F);
                    ColumnMeasurePolicy policy = ColumnKt.columnMeasurePolicy(new Arrangement$SpacedAligned(2.0F,
                            new Arrangement$$ExternalSyntheticLambda0((byte) 0)), Alignment$Companion.Start, gapComposer,
                            6);
                    int hashCode = Long.hashCode(gapComposer.compositeKeyHashCode);
                    PersistentCompositionLocalHashMap localMap = gapComposer.currentCompositionLocalScope();
                    Modifier materialized = AbsoluteAlignment.materializeModifier(gapComposer, paddedModifier);
                    // On first composition (inserting) a new LayoutNode is created; on
                    // recomposition the existing node is reused, and its measure policy,
                    // composition locals, key hash and modifier are set in this order before the
                    // children are emitted.
                    gapComposer.startReusableNode();
                    if (gapComposer.inserting) {
                        gapComposer.createNode(LayoutNode.Constructor);
                    } else {
                        gapComposer.useNode();
                    }
                    Updater.set_impl(gapComposer, policy, ComposeUiNode$Companion.SetMeasurePolicy);
                    Updater.set_impl(gapComposer, localMap, ComposeUiNode$Companion.SetResolvedCompositionLocals);
                    Updater.set_impl(gapComposer, hashCode, ComposeUiNode$Companion.SetCompositeKeyHash);
                    Updater.reconcile_impl(gapComposer);
                    Updater.set_impl(gapComposer, materialized, ComposeUiNode$Companion.SetModifier);
                    long titleSize = DpKt.getSp(18);
                    FontWeight weight = FontWeight.SemiBold;
                    // A null result means the name has no color of its own, so the theme's
                    // onSurface is read instead.
                    Color color = BoschMileageKt.modeColor_ijrfgN4(modeName);
                    long textColor;
                    if (color == null) {
                        // Each branch opens its own replace group with a distinct key, even when
                        // empty, so the composer can tell which branch ran on the previous pass.
                        gapComposer.startReplaceGroup(-1990515312);
                        textColor = ((MaterialTheme$Values) gapComposer.consume(MaterialThemeKt._localMaterialTheme)).colorScheme.onSurface;
                        gapComposer.end(false);
                    } else {
                        gapComposer.startReplaceGroup(-1990517451);
                        gapComposer.end(false);
                        textColor = color.value;
                    }
                    TextKt.Text_Nvy7gAk(modeName, null, textColor, titleSize, weight, 0L, null, 0L, 0, false, 0, 0, null,
                            gapComposer, 1597440, 0, 262058);
                    // Ranges are offset by the index of the first mode that has one
                    Integer range = (Integer) CollectionsKt.getOrNull(index - this.f$4, this.f$3);
                    if (range != null) {
                        gapComposer.startReplaceGroup(-1576276565);
                        String rangeText = BundleKt.stringResource(R.string.mode_range_km, new Object[]{range}, gapComposer);
                        long rangeSize = DpKt.getSp(14);
                        TextKt.Text_Nvy7gAk(rangeText, null,
                                ((MaterialTheme$Values) gapComposer.consume(MaterialThemeKt._localMaterialTheme)).colorScheme.secondary,
                                rangeSize, null, 0L, null, 0L, 0, false, 0, 0, null, gapComposer, 24576, 0, 262122);
                        gapComposer.end(false);
                    } else {
                        gapComposer.startReplaceGroup(-1576058821);
                        gapComposer.end(false);
                    }
                    // Closes the column node opened by startReusableNode; every non-empty name
                    // reaches this call, keeping the node stack balanced.
                    gapComposer.end(true);
                }
                index = nextIndex;
            }
        } else {
            gapComposer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
