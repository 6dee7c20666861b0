/*
 * Draws the body of the assist-mode dialog: one column per non-empty mode name, holding the name
 * and, when a matching entry exists, a range line. It runs over the captured names list with a
 * position index `i` that also counts empty names, so `i` lines up with `assistModeId` and, after
 * subtracting `rangeOffset`, with positions in `ranges`. The selected mode's column gets a
 * highlight modifier that is remembered and rebuilt only when the primary colour changes. The name
 * text takes a colour picked by keyword match, or the theme's onSurface colour when no keyword
 * matches.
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
import androidx.compose.ui.graphics.ColorKt;
import androidx.compose.ui.node.ComposeUiNode$Companion;
import androidx.compose.ui.node.LayoutNode;
import androidx.compose.ui.text.font.FontWeight;
import androidx.core.os.BundleKt;
import androidx.core.os.HandlerCompat;

import dev.bg.bikebridge.R;
import dev.bg.bikebridge.data.state.BoschState;
import dev.bg.bikebridge.ui.components.RadarKt$$ExternalSyntheticLambda4;

import java.util.Iterator;
import java.util.List;
import java.util.Locale;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.collections.CollectionsKt__CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.text.StringsKt;

public final class BoschModeSelectorKt$$ExternalSyntheticLambda2 implements Function2 {
    /**
     * Mode names in display order; a name's position is compared to `assistModeId` and used to
     * find its range.
     */
    public final List names;
    public final BoschState boschState;
    public final long primaryColor;
    /**
     * Range values; the entry for the name at position i sits at i - rangeOffset.
     */
    public final List ranges;
    /**
     * 0 when ranges pair one-to-one with names, 1 when they are shifted by one.
     */
    public final int rangeOffset;

    public BoschModeSelectorKt$$ExternalSyntheticLambda2(List list, BoschState boschState, long j, List list2, int i) {
        this.names = list;
        this.boschState = boschState;
        this.primaryColor = j;
        this.ranges = list2;
        this.rangeOffset = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        GapComposer gapComposer = (GapComposer) obj;
        int intValue = (Integer) obj2;
        // Runs the body unless the composer reports it can skip this call; the skip path at the
        // else branch keeps the group structure intact.
        if (gapComposer.shouldExecute(intValue & 1, (intValue & 3) != 2)) {
            Iterator it = this.names.iterator();
            // Counts every name, including empty ones, so that positions stay aligned with
            // `assistModeId` and the range list.
            int i = 0;
            while (it.hasNext()) {
                Object next = it.next();
                int i2 = i + 1;
                Color modeColor = null;
                // Guards against the index wrapping past Integer.MAX_VALUE.
                if (i < 0) {
                    CollectionsKt__CollectionsKt.throwIndexOverflow();
                    throw null;
                }
                String str = (String) next;
                // Empty names draw nothing, but `i` still advances at the end of the loop.
                if (str.length() != 0) {
                    Modifier modifier = SizeKt.FillWholeMaxWidth;
                    Integer assistModeId = this.boschState.assistModeId;
                    // A null `assistModeId` highlights no mode.
                    boolean selected = assistModeId != null && i == assistModeId.intValue();
                    long j = this.primaryColor;
                    // The highlight function is created on first composition and again only when
                    // the primary colour changes; otherwise the remembered one is reused.
                    boolean changed = gapComposer.changed(j);
                    Object rememberedValue = gapComposer.rememberedValue();
                    if (changed || rememberedValue == Composer$Companion.Empty) {
                        rememberedValue = new RadarKt$$ExternalSyntheticLambda4(j, 5);
                        gapComposer.updateRememberedValue(rememberedValue);
                    }
                    Function1 highlight = (Function1) rememberedValue;
                    // Highlight the currently active assist mode
                    if (selected) {
                        // Only the selected mode's column gets the highlight layered onto full
                        // width.
                        modifier = modifier.then((Modifier) highlight.invoke(Modifier$Companion.$$INSTANCE));
                    }
                    // Adds 12 units of horizontal and 8 units of vertical padding around the
                    // column content.
                    Modifier paddedModifier = SpacerKt.padding_VpY3zN4(modifier, 12.0F, 8.0F);
                    // Stacks the name and range texts with 2 units of spacing, aligned to the
                    // start.
                    ColumnMeasurePolicy policy = ColumnKt.columnMeasurePolicy(new Arrangement$SpacedAligned(2.0F,
                            new Arrangement$$ExternalSyntheticLambda0(0)), Alignment$Companion.Start, gapComposer, 6);
                    int hashCode = Long.hashCode(gapComposer.compositeKeyHashCode);
                    PersistentCompositionLocalHashMap map = gapComposer.currentCompositionLocalScope();
                    Modifier materialized = AbsoluteAlignment.materializeModifier(gapComposer, paddedModifier);
                    // Opens the column's layout node, creating it on first insertion or reusing it
                    // otherwise; the matching end(true) is called after the range text.
                    gapComposer.startReusableNode();
                    if (gapComposer.inserting) {
                        gapComposer.createNode(LayoutNode.Constructor);
                    } else {
                        gapComposer.useNode();
                    }
                    Updater.set_impl(gapComposer, policy, ComposeUiNode$Companion.SetMeasurePolicy);
                    Updater.set_impl(gapComposer, map, ComposeUiNode$Companion.SetResolvedCompositionLocals);
                    Updater.set_impl(gapComposer, hashCode, ComposeUiNode$Companion.SetCompositeKeyHash);
                    Updater.reconcile_impl(gapComposer);
                    Updater.set_impl(gapComposer, materialized, ComposeUiNode$Companion.SetModifier);
                    long sp = BundleKt.getSp(18);
                    FontWeight weight = FontWeight.SemiBold;
                    // Locale.ROOT keeps upper-casing independent of the device language, so
                    // keyword matches behave the same everywhere.
                    Locale locale = Locale.ROOT;
                    // Tint well-known mode names with their own colour
                    if (StringsKt.contains(str.toUpperCase(locale), "TURBO", false)) {
                        modeColor = new Color(ColorKt.Color(4293001237L));
                    } else if (StringsKt.contains(str.toUpperCase(locale), "EMTB", false)) {
                        modeColor = new Color(ColorKt.Color(4288037869L));
                    } else if (StringsKt.contains(str.toUpperCase(locale), "TOUR", false)) {
                        modeColor = new Color(ColorKt.Color(4278221472L));
                    } else if (StringsKt.contains(str.toUpperCase(locale), "ECO", false)) {
                        modeColor = new Color(ColorKt.Color(4283399445L));
                    }
                    long textColor;
                    // Each branch opens its own replace group so the composer can tell the two
                    // paths apart; the theme is read only when no keyword matched.
                    if (modeColor == null) {
                        gapComposer.startReplaceGroup(-517771518);
                        textColor = ((MaterialTheme$Values) gapComposer.consume(MaterialThemeKt._localMaterialTheme)).colorScheme.onSurface;
                        gapComposer.end(false);
                    } else {
                        gapComposer.startReplaceGroup(-517772913);
                        gapComposer.end(false);
                        textColor = modeColor.value;
                    }
                    // The mode name is drawn at 18sp in semi-bold.
                    TextKt.Text_Nvy7gAk(str, null, textColor, sp, weight, 0L, null, 0L, 0, false, 0, 0, null, gapComposer,
                            1597440, 0, 262058);
                    // An out-of-range index yields null. Example: with offset 1, i=0 looks up
                    // index -1 and shows no range, while i=1 reads ranges[0].
                    Integer range = (Integer) CollectionsKt.getOrNull(i - this.rangeOffset, this.ranges);
                    if (range != null) {
                        gapComposer.startReplaceGroup(1129108089);
                        // Formats the range value into the localized range string, drawn at 14sp
                        // in the theme's secondary colour.
                        String rangeText = HandlerCompat.stringResource(R.string.mode_range_km, new Object[]{range}, gapComposer);
                        long rangeSp = BundleKt.getSp(14);
                        TextKt.Text_Nvy7gAk(rangeText, null,
                                ((MaterialTheme$Values) gapComposer.consume(MaterialThemeKt._localMaterialTheme)).colorScheme.secondary,
                                rangeSp, null, 0L, null, 0L, 0, false, 0, 0, null, gapComposer, 24576, 0, 262122);
                        gapComposer.end(false);
                    } else {
                        // An empty group keeps the group layout matched with the branch that draws
                        // a range.
                        gapComposer.startReplaceGroup(1129325833);
                        gapComposer.end(false);
                    }
                    // Closes the layout node opened for this column.
                    gapComposer.end(true);
                }
                i = i2;
            }
        } else {
            // Reuses the previous output when nothing captured has changed.
            gapComposer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
