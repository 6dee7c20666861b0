/*
 * Composable entry points for the SRAM powertrain dialogs. Each function reads the GATT binder
 * from LocalGattBinder, collects the service state with lifecycle awareness, and follows sramState
 * to powertrain and, in four of the six, on to one sub-status. If any link is null, it ends its
 * restart group and draws nothing. Otherwise it builds a remembered content lambda over the data
 * it found and shows it in BoltKt.BikeMenuDialog with one of the static title lambdas. On every
 * exit it stores a restart block built from its changed value, so the runtime can call it again
 * when the state it read changes.
 */
package dev.bg.bikebridge.ui.screens.bike.components.sram;

import android.content.Context;

import androidx.compose.material3.ButtonGroupKt$$ExternalSyntheticLambda2;
import androidx.compose.material3.MenuKt$$ExternalSyntheticLambda1;
import androidx.compose.runtime.Composer$Companion;
import androidx.compose.runtime.GapComposer;
import androidx.compose.runtime.ParcelableSnapshotMutableFloatState;
import androidx.compose.runtime.RecomposeScopeImpl;
import androidx.compose.runtime.internal.ComposableLambdaImpl;
import androidx.compose.runtime.internal.Expect_jvmKt;
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt;
import androidx.core.os.BundleKt;

import dev.bg.bikebridge.ExceptionActivity$$ExternalSyntheticLambda3;
import dev.bg.bikebridge.MainActivityKt;
import dev.bg.bikebridge.data.state.GattServiceState;
import dev.bg.bikebridge.data.state.ShiftConfig;
import dev.bg.bikebridge.data.state.SramBatteryStatus;
import dev.bg.bikebridge.data.state.SramDriveUnitStatus;
import dev.bg.bikebridge.data.state.SramPowertrainState;
import dev.bg.bikebridge.data.state.SramState;
import dev.bg.bikebridge.service.BluetoothGattService$GattBinder;
import dev.bg.bikebridge.ui.ComposableSingletons$NavigationKt$$ExternalSyntheticLambda21;
import dev.bg.bikebridge.ui.components.BoltKt;
import dev.bg.bikebridge.ui.components.RadarKt$$ExternalSyntheticLambda6;
import dev.bg.bikebridge.ui.screens.bike.BikeScreenKt$$ExternalSyntheticLambda6;
import dev.bg.bikebridge.ui.screens.log.ComposableSingletons$LogScreenKt$$ExternalSyntheticLambda0;
import dev.bg.bikebridge.util.bikes.sram.SramUtil;

import kotlin.coroutines.CombinedContext$$ExternalSyntheticLambda0;
import kotlin.math.MathKt;
import kotlin.text.RegexKt;

public abstract class SramAutoShiftKt {
    /**
     * Composable lambdas created once in the static initializer and shared by every call, each
     * keyed by the number in its field name; six of them serve as dialog titles in the functions
     * below.
     */
    public static final ComposableLambdaImpl composable1030463990;
    public static final ComposableLambdaImpl composable1042195960;
    public static final ComposableLambdaImpl composable1904070270;
    public static final ComposableLambdaImpl composable208976024;
    public static final ComposableLambdaImpl composable2087344504;
    public static final ComposableLambdaImpl composableNeg1148102696;
    public static final ComposableLambdaImpl composableNeg1525161096;
    public static final ComposableLambdaImpl composableNeg1805567466;
    public static final ComposableLambdaImpl composableNeg190292040;
    public static final ComposableLambdaImpl composableNeg2068295784;
    public static final ComposableLambdaImpl composableNeg412845439;
    public static final ComposableLambdaImpl composableNeg51283424;

    static {
        composable1030463990 = new ComposableLambdaImpl(1030463990, false,
                new ComposableSingletons$LogScreenKt$$ExternalSyntheticLambda0(1));
        composableNeg1805567466 = new ComposableLambdaImpl(-1805567466, false,
                new BikeScreenKt$$ExternalSyntheticLambda6(17));
        composable1904070270 = new ComposableLambdaImpl(1904070270, false,
                new ComposableSingletons$LogScreenKt$$ExternalSyntheticLambda0(2));
        composable1042195960 = new ComposableLambdaImpl(1042195960, false,
                new BikeScreenKt$$ExternalSyntheticLambda6(18));
        composableNeg412845439 = new ComposableLambdaImpl(-412845439, false,
                new ComposableSingletons$NavigationKt$$ExternalSyntheticLambda21(5));
        composableNeg1525161096 = new ComposableLambdaImpl(-1525161096, false,
                new ComposableSingletons$NavigationKt$$ExternalSyntheticLambda21(6));
        composable2087344504 = new ComposableLambdaImpl(2087344504, false,
                new BikeScreenKt$$ExternalSyntheticLambda6(19));
        composableNeg2068295784 = new ComposableLambdaImpl(-2068295784, false,
                new ComposableSingletons$LogScreenKt$$ExternalSyntheticLambda0(3));
        composableNeg190292040 = new ComposableLambdaImpl(-190292040, false,
                new BikeScreenKt$$ExternalSyntheticLambda6(20));
        composableNeg51283424 = new ComposableLambdaImpl(-51283424, false,
                new ComposableSingletons$LogScreenKt$$ExternalSyntheticLambda0(4));
        composableNeg1148102696 = new ComposableLambdaImpl(-1148102696, false,
                new BikeScreenKt$$ExternalSyntheticLambda6(21));
        composable208976024 = new ComposableLambdaImpl(208976024, false,
                new BikeScreenKt$$ExternalSyntheticLambda6(22));
    }

    /**
     * Shows the assist-mode dialog once the powertrain state is known; the content lambda gets the
     * powertrain, the Android context and the binder.
     */
    public static final void SramAssistMode(int changed, GapComposer composer) {
        composer.startRestartGroup(-1417954047);
        RecomposeScopeImpl scope;
        BikeScreenKt$$ExternalSyntheticLambda6 restart;
        // The body runs only when composer.shouldExecute allows it; otherwise skipToGroupEnd keeps
        // the output from the previous pass.
        if (composer.shouldExecute(changed & 1, changed != 0)) {
            Context context = (Context) composer.consume(AndroidCompositionLocals_androidKt.LocalContext);
            BluetoothGattService$GattBinder binder = (BluetoothGattService$GattBinder) composer.consume(MainActivityKt.LocalGattBinder);
            // Without a binder there is no state to read, so the group ends at once, but the
            // restart block is still set so a later change can run this function again.
            if (binder == null) {
                scope = composer.endRestartGroup();
                if (scope != null) {
                    // Each exit path registers a restart lambda with its own id, all built from
                    // the same changed value.
                    restart = new BikeScreenKt$$ExternalSyntheticLambda6(changed, 23);
                    scope.block = restart;
                    return;
                }
                return;
            }
            // collectAsStateWithLifecycle exposes the binder's state stream as composition state,
            // so a new GattServiceState recomposes this function and the null checks run again.
            SramState sramState = ((GattServiceState) BundleKt.collectAsStateWithLifecycle(binder.getState(), composer)
                    .getValue()).sramState;
            SramPowertrainState powertrain;
            if (sramState == null || (powertrain = sramState.powertrain) == null) {
                scope = composer.endRestartGroup();
                if (scope != null) {
                    restart = new BikeScreenKt$$ExternalSyntheticLambda6(changed, 24);
                    scope.block = restart;
                    return;
                }
                return;
            }
            // rememberComposableLambda keeps one content lambda for this key across
            // recompositions, holding the values captured on the latest pass.
            ComposableLambdaImpl content = Expect_jvmKt.rememberComposableLambda(-1374650665,
                    new MenuKt$$ExternalSyntheticLambda1(powertrain, context, binder, 12), composer);
            BoltKt.BikeMenuDialog(composableNeg1805567466, content, composer, 54);
        } else {
            composer.skipToGroupEnd();
        }
        scope = composer.endRestartGroup();
        if (scope == null) {
            return;
        }
        restart = new BikeScreenKt$$ExternalSyntheticLambda6(changed, 25);
        scope.block = restart;
    }

    /**
     * Shows the auto-shift dialog, feeding the switch and cadence slider in
     * SramAutoShiftKt$$ExternalSyntheticLambda3 from the shift config reported by the bike.
     */
    public static final void SramAutoShift(int changed, GapComposer composer) {
        composer.startRestartGroup(-1924995165);
        // Slider start position used when the reported setpoint is not a whole step from the
        // default cadence.
        int fallbackOffset = 0;
        RecomposeScopeImpl scope;
        RadarKt$$ExternalSyntheticLambda6 restart;
        if (composer.shouldExecute(changed & 1, changed != 0)) {
            BluetoothGattService$GattBinder binder = (BluetoothGattService$GattBinder) composer.consume(MainActivityKt.LocalGattBinder);
            if (binder == null) {
                scope = composer.endRestartGroup();
                if (scope != null) {
                    restart = new RadarKt$$ExternalSyntheticLambda6(changed, 2);
                    scope.block = restart;
                    return;
                }
                return;
            }
            SramState sramState = ((GattServiceState) BundleKt.collectAsStateWithLifecycle(binder.getState(), composer)
                    .getValue()).sramState;
            SramPowertrainState powertrain;
            ShiftConfig shiftConfig;
            // Every link down to shiftConfig must be present, and autoShift below must also be
            // non-null, before anything is drawn.
            if (sramState == null || (powertrain = sramState.powertrain) == null
                    || (shiftConfig = powertrain.shiftConfig) == null) {
                scope = composer.endRestartGroup();
                if (scope != null) {
                    restart = new RadarKt$$ExternalSyntheticLambda6(changed, 3);
                    scope.block = restart;
                    return;
                }
                return;
            }
            Boolean autoShift = shiftConfig.autoShift;
            if (autoShift == null) {
                scope = composer.endRestartGroup();
                if (scope != null) {
                    restart = new RadarKt$$ExternalSyntheticLambda6(changed, 4);
                    scope.block = restart;
                    return;
                }
                return;
            }
            boolean autoShiftEnabled = autoShift;
            int defaultCadence = shiftConfig.defaultCadence;
            // A missing setpoint falls back to the default cadence, which gives a starting offset
            // of 0.
            Integer cadenceSetpoint = shiftConfig.cadenceSetpoint;
            int setpoint;
            if (cadenceSetpoint != null) {
                setpoint = cadenceSetpoint;
            } else {
                setpoint = defaultCadence;
            }
            // The slider state is recreated whenever the setpoint or default cadence reported by
            // the bike changes, resetting the slider to the reported value; between such changes
            // the same state object survives recompositions.
            boolean invalid = composer.changed(setpoint) | composer.changed(defaultCadence);
            Object remembered = composer.rememberedValue();
            if (invalid || remembered == Composer$Companion.Empty) {
                // The slider offset is a step of 5 from the default cadence, within -3..3;
                // a setpoint that does not fall on such a step starts the slider at 0.
                int step = (setpoint - defaultCadence) / 5;
                Integer validStep = step;
                // Worked cases with default 80: setpoint 90 gives step 2, and 2 × 5 + 80 = 90, so
                // the slider starts at 2. Setpoint 92 also gives step 2 by truncating division,
                // but 90 ≠ 92, so it starts at 0. Setpoint 60 gives step -4, outside -3..3, so it
                // starts at 0.
                if (-3 > step || step >= 4 || RegexKt.coerceIn(step, -3, 3) * 5 + defaultCadence != setpoint) {
                    validStep = null;
                }
                int initialOffset = validStep != null ? validStep.intValue() : fallbackOffset;
                // The int offset is stored as a float because the slider works on float values.
                remembered = new ParcelableSnapshotMutableFloatState(initialOffset);
                composer.updateRememberedValue(remembered);
            }
            ParcelableSnapshotMutableFloatState sliderState = (ParcelableSnapshotMutableFloatState) remembered;
            // The slider's float is rounded and clamped to a whole offset, e.g. 1.6 becomes 2, and
            // the shown cadence is derived from it, so with default 80 the label reads 90 while
            // the dragged value is not yet sent.
            int offset = RegexKt.coerceIn(MathKt.roundToInt(sliderState.getFloatValue()), -3, 3);
            int cadence = defaultCadence + RegexKt.coerceIn(offset, -3, 3) * 5;
            // Offset, cadence and sliderState are captured so the label follows the drag, while
            // only the release callback sends the value.
            ComposableLambdaImpl content = Expect_jvmKt.rememberComposableLambda(-861264135,
                    new SramAutoShiftKt$$ExternalSyntheticLambda3(autoShiftEnabled, binder, offset, cadence, sliderState), composer);
            BoltKt.BikeMenuDialog(composable1042195960, content, composer, 54);
        } else {
            composer.skipToGroupEnd();
        }
        scope = composer.endRestartGroup();
        if (scope == null) {
            return;
        }
        restart = new RadarKt$$ExternalSyntheticLambda6(changed, 5);
        scope.block = restart;
    }

    /**
     * Shows the battery dialog; it needs powertrain.batteryStatus and passes it to the battery
     * content lambda with id 0.
     */
    public static final void SramBatteryStatus(int changed, GapComposer composer) {
        composer.startRestartGroup(-780943325);
        RecomposeScopeImpl scope;
        BikeScreenKt$$ExternalSyntheticLambda6 restart;
        if (composer.shouldExecute(changed & 1, changed != 0)) {
            BluetoothGattService$GattBinder binder = (BluetoothGattService$GattBinder) composer.consume(MainActivityKt.LocalGattBinder);
            if (binder == null) {
                scope = composer.endRestartGroup();
                if (scope != null) {
                    restart = new BikeScreenKt$$ExternalSyntheticLambda6(changed, 26);
                    scope.block = restart;
                    return;
                }
                return;
            }
            SramState sramState = ((GattServiceState) BundleKt.collectAsStateWithLifecycle(binder.getState(), composer)
                    .getValue()).sramState;
            SramPowertrainState powertrain;
            SramBatteryStatus batteryStatus;
            if (sramState == null || (powertrain = sramState.powertrain) == null
                    || (batteryStatus = powertrain.batteryStatus) == null) {
                scope = composer.endRestartGroup();
                if (scope != null) {
                    restart = new BikeScreenKt$$ExternalSyntheticLambda6(changed, 27);
                    scope.block = restart;
                    return;
                }
                return;
            }
            ComposableLambdaImpl content = Expect_jvmKt.rememberComposableLambda(1613318521,
                    new SramBatteryStatusKt$$ExternalSyntheticLambda2(batteryStatus, 0), composer);
            BoltKt.BikeMenuDialog(composable2087344504, content, composer, 54);
        } else {
            composer.skipToGroupEnd();
        }
        scope = composer.endRestartGroup();
        if (scope == null) {
            return;
        }
        restart = new BikeScreenKt$$ExternalSyntheticLambda6(changed, 28);
        scope.block = restart;
    }

    /**
     * Shows the display-mode dialog; it needs only the powertrain, and its displayMode is passed
     * as read, without a null check, alongside the context, the binder and the powertrain itself.
     */
    public static final void SramDisplayMode(int changed, GapComposer composer) {
        composer.startRestartGroup(-1355951133);
        if (composer.shouldExecute(changed & 1, changed != 0)) {
            Context context = (Context) composer.consume(AndroidCompositionLocals_androidKt.LocalContext);
            BluetoothGattService$GattBinder binder = (BluetoothGattService$GattBinder) composer.consume(MainActivityKt.LocalGattBinder);
            if (binder == null) {
                RecomposeScopeImpl scope = composer.endRestartGroup();
                if (scope != null) {
                    scope.block = new BikeScreenKt$$ExternalSyntheticLambda6(changed, 29);
                    return;
                }
                return;
            }
            SramState sramState = ((GattServiceState) BundleKt.collectAsStateWithLifecycle(binder.getState(), composer)
                    .getValue()).sramState;
            SramPowertrainState powertrain;
            if (sramState == null || (powertrain = sramState.powertrain) == null) {
                RecomposeScopeImpl scope = composer.endRestartGroup();
                if (scope != null) {
                    scope.block = new CombinedContext$$ExternalSyntheticLambda0(changed, 1);
                    return;
                }
                return;
            }
            SramUtil.DisplayMode displayMode = powertrain.displayMode;
            ComposableLambdaImpl content = Expect_jvmKt.rememberComposableLambda(1603893305,
                    new ButtonGroupKt$$ExternalSyntheticLambda2(displayMode, context, binder, powertrain, 4), composer);
            BoltKt.BikeMenuDialog(composableNeg190292040, content, composer, 54);
        } else {
            composer.skipToGroupEnd();
        }
        RecomposeScopeImpl scope = composer.endRestartGroup();
        if (scope != null) {
            scope.block = new CombinedContext$$ExternalSyntheticLambda0(changed, 2);
        }
    }

    /**
     * Shows the drive-unit dialog; the content lambda is given only driveUnitStatus.
     */
    public static final void SramDriveUnitStatus(int changed, GapComposer composer) {
        composer.startRestartGroup(182546691);
        RecomposeScopeImpl scope;
        CombinedContext$$ExternalSyntheticLambda0 restart;
        if (composer.shouldExecute(changed & 1, changed != 0)) {
            BluetoothGattService$GattBinder binder = (BluetoothGattService$GattBinder) composer.consume(MainActivityKt.LocalGattBinder);
            if (binder == null) {
                scope = composer.endRestartGroup();
                if (scope != null) {
                    restart = new CombinedContext$$ExternalSyntheticLambda0(changed, 3);
                    scope.block = restart;
                    return;
                }
                return;
            }
            SramState sramState = ((GattServiceState) BundleKt.collectAsStateWithLifecycle(binder.getState(), composer)
                    .getValue()).sramState;
            SramPowertrainState powertrain;
            SramDriveUnitStatus driveUnitStatus;
            if (sramState == null || (powertrain = sramState.powertrain) == null
                    || (driveUnitStatus = powertrain.driveUnitStatus) == null) {
                scope = composer.endRestartGroup();
                if (scope != null) {
                    restart = new CombinedContext$$ExternalSyntheticLambda0(changed, 4);
                    scope.block = restart;
                    return;
                }
                return;
            }
            ComposableLambdaImpl content = Expect_jvmKt.rememberComposableLambda(-966369447,
                    new ExceptionActivity$$ExternalSyntheticLambda3(7, driveUnitStatus), composer);
            BoltKt.BikeMenuDialog(composableNeg1148102696, content, composer, 54);
        } else {
            composer.skipToGroupEnd();
        }
        scope = composer.endRestartGroup();
        if (scope == null) {
            return;
        }
        restart = new CombinedContext$$ExternalSyntheticLambda0(changed, 5);
        scope.block = restart;
    }

    /**
     * Shows the range-extender dialog; its status has the same SramBatteryStatus type as the main
     * battery and is drawn by the same content lambda type, told apart by id 1 instead of 0.
     */
    public static final void SramRangeExtenderStatus(int changed, GapComposer composer) {
        composer.startRestartGroup(-1575323965);
        RecomposeScopeImpl scope;
        CombinedContext$$ExternalSyntheticLambda0 restart;
        if (composer.shouldExecute(changed & 1, changed != 0)) {
            BluetoothGattService$GattBinder binder = (BluetoothGattService$GattBinder) composer.consume(MainActivityKt.LocalGattBinder);
            if (binder == null) {
                scope = composer.endRestartGroup();
                if (scope != null) {
                    restart = new CombinedContext$$ExternalSyntheticLambda0(changed, 6);
                    scope.block = restart;
                    return;
                }
                return;
            }
            SramState sramState = ((GattServiceState) BundleKt.collectAsStateWithLifecycle(binder.getState(), composer)
                    .getValue()).sramState;
            SramPowertrainState powertrain;
            SramBatteryStatus rangeExtenderStatus;
            if (sramState == null || (powertrain = sramState.powertrain) == null
                    || (rangeExtenderStatus = powertrain.rangeExtenderStatus) == null) {
                scope = composer.endRestartGroup();
                if (scope != null) {
                    restart = new CombinedContext$$ExternalSyntheticLambda0(changed, 7);
                    scope.block = restart;
                    return;
                }
                return;
            }
            ComposableLambdaImpl content = Expect_jvmKt.rememberComposableLambda(130985753,
                    new SramBatteryStatusKt$$ExternalSyntheticLambda2(rangeExtenderStatus, 1), composer);
            BoltKt.BikeMenuDialog(composable208976024, content, composer, 54);
        } else {
            composer.skipToGroupEnd();
        }
        // As in every function here, the restart block is set after the dialog is drawn or
        // skipped, so a later state change calls this function again with the same changed value.
        scope = composer.endRestartGroup();
        if (scope == null) {
            return;
        }
        restart = new CombinedContext$$ExternalSyntheticLambda0(changed, 8);
        scope.block = restart;
    }
}
