/*
 * Two composables, each showing a menu dialog built from the assist state that the GATT service
 * publishes. Each one reads the binder from a composition local and collects its state flow in a
 * lifecycle-aware way, so a new state causes recomposition. If the binder or the assist state is
 * null, each ends its restart group, stores a restart block and returns without drawing anything.
 * The mode selector also works out how ranges align with mode names and reads the primary colour,
 * then hands both to the row-drawing lambda; the battery view passes the state to a different
 * content lambda.
 */
package dev.bg.bikebridge.ui.screens.bike.components.bosch;

import androidx.compose.material3.MaterialTheme$Values;
import androidx.compose.material3.MaterialThemeKt;
import androidx.compose.material3.SegmentedButtonDefaults$$ExternalSyntheticLambda0;
import androidx.compose.runtime.GapComposer;
import androidx.compose.runtime.RecomposeScopeImpl;
import androidx.compose.runtime.internal.ComposableLambdaImpl;
import androidx.compose.runtime.internal.Expect_jvmKt;
import androidx.core.os.BundleKt;

import dev.bg.bikebridge.ExceptionActivity$$ExternalSyntheticLambda3;
import dev.bg.bikebridge.MainActivityKt;
import dev.bg.bikebridge.data.state.BoschState;
import dev.bg.bikebridge.data.state.GattServiceState;
import dev.bg.bikebridge.service.BluetoothGattService$GattBinder;
import dev.bg.bikebridge.ui.components.BoltKt;
import dev.bg.bikebridge.ui.screens.bike.BikeScreenKt$$ExternalSyntheticLambda6;

import java.util.List;

public abstract class BoschModeSelectorKt {

    /**
     * Shared composable lambda that the battery view passes as the dialog's first argument; it is
     * created once and reused on every call.
     */
    public static final ComposableLambdaImpl _lambda$_716829008 = new ComposableLambdaImpl(-716829008, false, new BikeScreenKt$$ExternalSyntheticLambda6(15));

    public static final ComposableLambdaImpl _lambda$_1165000874 = new ComposableLambdaImpl(-1165000874, false, new SegmentedButtonDefaults$$ExternalSyntheticLambda0(28));

    public static final ComposableLambdaImpl lambda$1939944246 = new ComposableLambdaImpl(1939944246, false, new SegmentedButtonDefaults$$ExternalSyntheticLambda0(29));

    /**
     * Shared composable lambda that the mode selector passes as the dialog's first argument.
     */
    public static final ComposableLambdaImpl _lambda$_36292842 = new ComposableLambdaImpl(-36292842, false, new BikeScreenKt$$ExternalSyntheticLambda6(16));

    /**
     * `changed` carries the caller's change bits; each exit path stores a restart block built from
     * it so the composable can be re-run later.
     */
    public static final void BoschBatteryStatus(int changed, GapComposer composer) {
        composer.startRestartGroup(-1505188827);
        if (composer.shouldExecute(changed & 1, changed != 0)) {

            // Get the GATT service binder.
            BluetoothGattService$GattBinder gattBinder = (BluetoothGattService$GattBinder) composer.consume(MainActivityKt.LocalGattBinder);

            // Without a binder nothing is shown; the restart group must be ended before the early
            // return to keep the composer's group stack balanced.
            if (gattBinder == null) {
                RecomposeScopeImpl recomposeScopeImpl = composer.endRestartGroup();
                if (recomposeScopeImpl != null) {
                    recomposeScopeImpl.block = new BikeScreenKt$$ExternalSyntheticLambda6(changed, 9);
                }
                return;
            }

            // Recomposes this function whenever the binder's state flow emits, while the lifecycle
            // allows it.
            BoschState boschState = ((GattServiceState) BundleKt.collectAsStateWithLifecycle(gattBinder.getState(), composer).getValue()).boschState;

            if (boschState == null) {
                RecomposeScopeImpl recomposeScopeImpl = composer.endRestartGroup();
                if (recomposeScopeImpl != null) {
                    recomposeScopeImpl.block = new BikeScreenKt$$ExternalSyntheticLambda6(changed, 10);
                }
                return;
            }

            // The content lambda captures the current assist state and is remembered under a fixed
            // key.
            BoltKt.BikeMenuDialog(_lambda$_716829008,
                Expect_jvmKt.rememberComposableLambda(-572419313, new ExceptionActivity$$ExternalSyntheticLambda3(6, boschState), composer),
                composer, 54);

        } else {
            composer.skipToGroupEnd();
        }

        // The normal exit path, reached after drawing or skipping.
        RecomposeScopeImpl recomposeScopeImpl = composer.endRestartGroup();

        if (recomposeScopeImpl != null) {
            recomposeScopeImpl.block = new BikeScreenKt$$ExternalSyntheticLambda6(changed, 11);
        }
    }

    /**
     * Same structure as the battery view, with different group and restart keys.
     */
    public static final void BoschModeSelector(int changed, GapComposer composer) {

        composer.startRestartGroup(1241097675);

        if (composer.shouldExecute(changed & 1, changed != 0)) {

            // Get the GATT service binder.
            BluetoothGattService$GattBinder gattBinder = (BluetoothGattService$GattBinder) composer.consume(MainActivityKt.LocalGattBinder);

            if (gattBinder ==  null) {
                RecomposeScopeImpl endRestartGroup = composer.endRestartGroup();
                if (endRestartGroup != null) {
                    endRestartGroup.block = new BikeScreenKt$$ExternalSyntheticLambda6(changed, 12);
                }
                return;
            }

            BoschState boschState = ((GattServiceState) BundleKt.collectAsStateWithLifecycle(gattBinder.getState(), composer).getValue()).boschState;

            if (boschState == null) {
                RecomposeScopeImpl endRestartGroup = composer.endRestartGroup();
                if (endRestartGroup != null) {
                    endRestartGroup.block = new BikeScreenKt$$ExternalSyntheticLambda6(changed, 13);
                }
                return;
            }

            List<String> assistNames = boschState.assistNamesShort;
            List<Integer> ranges = boschState.assistModeRanges;

            // Offset into ranges when they don't line up one-to-one with the mode names
            int rangeOffset = ranges.isEmpty() || ranges.size() != assistNames.size() ? 1 : 0;

            // The primary colour is read here and captured by the row lambda, which keys its
            // remembered highlight on this value.
            long color = ((MaterialTheme$Values) composer.consume(MaterialThemeKt._localMaterialTheme)).colorScheme.primary;

            // The row lambda is remembered under a fixed key and receives the names, state,
            // colour, ranges and offset.
            BoltKt.BikeMenuDialog(_lambda$_36292842,
                    Expect_jvmKt.rememberComposableLambda(-1846196427,
                            new BoschModeSelectorKt$$ExternalSyntheticLambda2(assistNames, boschState, color, ranges, rangeOffset),
                            composer),
                    composer, 54);

        } else {
            // Skipped calls keep the earlier dialog.
            composer.skipToGroupEnd();
        }

        // Registers the restart block so this composable can be run again when the state it read
        // changes.
        RecomposeScopeImpl endRestartGroup = composer.endRestartGroup();

        if (endRestartGroup != null) {
            endRestartGroup.block = new BikeScreenKt$$ExternalSyntheticLambda6(changed, 14);
        }
    }
}
