/*
 * Compose pieces built from six composable lambdas that the static initializer creates once, plus
 * two chip composables, CopyLog and SaveLog. Each chip draws an elevated assist chip that calls
 * the given onClick, coloured with onSurfaceVariant from the current Material theme. Both follow
 * the same restart-group sequence: open the group, merge change flags, draw or skip, close the
 * group, then register a restart block on the returned scope.
 */
package dev.bg.bikebridge;

import androidx.compose.material3.AssistChipDefaults;
import androidx.compose.material3.ChipColors;
import androidx.compose.material3.ChipKt;
import androidx.compose.material3.MaterialTheme$Values;
import androidx.compose.material3.MaterialThemeKt;
import androidx.compose.runtime.GapComposer;
import androidx.compose.runtime.RecomposeScopeImpl;
import androidx.compose.runtime.internal.ComposableLambdaImpl;

import dev.bg.bikebridge.ui.NavigationKt$$ExternalSyntheticLambda19;
import dev.bg.bikebridge.ui.components.RadarKt$$ExternalSyntheticLambda0;

import kotlin.jvm.functions.Function0;

public abstract class ExceptionActivityKt {

    /**
     * Six prebuilt lambdas; CopyLog uses the third and fourth, SaveLog the fifth and sixth.
     */
    public static final ComposableLambdaImpl _lambda$_443879180;
    public static final ComposableLambdaImpl lambda$1488488839;
    public static final ComposableLambdaImpl _lambda$_2019872556;
    public static final ComposableLambdaImpl _lambda$_1321111055;
    public static final ComposableLambdaImpl lambda$1654759644;
    public static final ComposableLambdaImpl _lambda$_1941446151;

    static {
        // Each content lambda comes from the same synthetic class and differs only in the
        // constructor argument, 1 through 6, paired with its own integer key for the
        // ComposableLambdaImpl.
        RadarKt$$ExternalSyntheticLambda0 content1 = new RadarKt$$ExternalSyntheticLambda0(1);
        int i = -443879180;
        _lambda$_443879180 = new ComposableLambdaImpl(i, false, content1);
        RadarKt$$ExternalSyntheticLambda0 content2 = new RadarKt$$ExternalSyntheticLambda0(2);
        int i2 = 1488488839;
        lambda$1488488839 = new ComposableLambdaImpl(i2, false, content2);
        RadarKt$$ExternalSyntheticLambda0 content3 = new RadarKt$$ExternalSyntheticLambda0(3);
        int i3 = -2019872556;
        _lambda$_2019872556 = new ComposableLambdaImpl(i3, false, content3);
        RadarKt$$ExternalSyntheticLambda0 content4 = new RadarKt$$ExternalSyntheticLambda0(4);
        int i4 = -1321111055;
        _lambda$_1321111055 = new ComposableLambdaImpl(i4, false, content4);
        RadarKt$$ExternalSyntheticLambda0 content5 = new RadarKt$$ExternalSyntheticLambda0(5);
        int i5 = 1654759644;
        lambda$1654759644 = new ComposableLambdaImpl(i5, false, content5);
        RadarKt$$ExternalSyntheticLambda0 content6 = new RadarKt$$ExternalSyntheticLambda0(6);
        int i6 = -1941446151;
        _lambda$_1941446151 = new ComposableLambdaImpl(i6, false, content6);
    }

    /**
     * Renders the copy chip; changed carries the caller's flags for onClick.
     */
    public static final void CopyLog(final Function0 onClick, GapComposer composer, final int changed) {
        int i;
        composer.startRestartGroup(-775364063);
        // Puts 4 in i when onClick is a different instance from last composition, else 2, then ORs
        // in the caller's flags.
        if (composer.changedInstance(onClick)) {
            i = 4;
        } else {
            i = 2;
        }
        i = i | changed;
        // Example: unchanged onClick with changed 0 gives i = 2, so (i & 3) != 2 is false; a new
        // onClick gives i = 4, so it is true.
        if (composer.shouldExecute(i & 1, (i & 3) != 2)) {
            ChipColors colors = AssistChipDefaults.elevatedAssistChipColors_oq7We08(((MaterialTheme$Values) composer.consume(MaterialThemeKt._localMaterialTheme)).colorScheme.onSurfaceVariant, composer);
            // The third and fourth prebuilt lambdas fill two of the chip's slots; i & 14 forwards
            // onClick's flag bits into the chip's own flag argument.
            ChipKt.ElevatedAssistChip(onClick, _lambda$_2019872556, null, false, _lambda$_1321111055, null, colors, null, null, null, composer, (i & 14) | 24624);
        } else {
            // Taken when shouldExecute returns false, so the chip keeps what it drew before.
            composer.skipToGroupEnd();
        }
        RecomposeScopeImpl scope = composer.endRestartGroup();
        // The scope can be null, so the block is set only when one is returned; it is built from
        // onClick and the caller's original changed value, not the merged i.
        if (scope != null) {
            scope.block = new NavigationKt$$ExternalSyntheticLambda19(onClick, changed, 1);
        }
    }

    /**
     * Same sequence as CopyLog, using the fifth and sixth prebuilt lambdas, a different group key,
     * and 2 instead of 1 as the restart lambda's last argument.
     */
    public static final void SaveLog(final Function0 onClick, GapComposer composer, final int changed) {
        int i;
        composer.startRestartGroup(-1395699159);
        if (composer.changedInstance(onClick)) {
            i = 4;
        } else {
            i = 2;
        }
        i = i | changed;
        if (composer.shouldExecute(i & 1, (i & 3) != 2)) {
            ChipColors colors = AssistChipDefaults.elevatedAssistChipColors_oq7We08(((MaterialTheme$Values) composer.consume(MaterialThemeKt._localMaterialTheme)).colorScheme.onSurfaceVariant, composer);
            ChipKt.ElevatedAssistChip(onClick, lambda$1654759644, null, false, _lambda$_1941446151, null, colors, null, null, null, composer, (i & 14) | 24624);
        } else {
            composer.skipToGroupEnd();
        }
        RecomposeScopeImpl scope = composer.endRestartGroup();
        if (scope != null) {
            scope.block = new NavigationKt$$ExternalSyntheticLambda19(onClick, changed, 2);
        }
    }
}
