/*
 * Supplies eight composable bodies selected by $r8$classId: an empty-log message, two settings
 * tiles driven by the powertrain state from the GATT binder, two overflow indicators for
 * button-group menus, and three text labels. Every branch takes the composer and change flags from
 * the second and third arguments, and only the overflow branches use the first. The tile branches
 * read the nav controller and binder from composition locals and collect the binder's state with
 * lifecycle awareness. They also remember a click callback keyed on the nav controller instance.
 */
package dev.bg.bikebridge.ui.screens.log;

import androidx.compose.foundation.layout.RowScope;
import androidx.compose.foundation.lazy.LazyItemScopeImpl;
import androidx.compose.material3.ButtonGroupDefaults;
import androidx.compose.material3.ButtonGroupMenuState;
import androidx.compose.material3.TextKt;
import androidx.compose.runtime.Composer$Companion;
import androidx.compose.runtime.GapComposer;
import androidx.compose.runtime.NeverEqualPolicy;
import androidx.core.os.BundleKt;
import androidx.core.os.HandlerCompat;
import androidx.navigation.NavController$$ExternalSyntheticLambda0;
import androidx.navigation.NavHostController;

import dev.bg.bikebridge.MainActivityKt;
import dev.bg.bikebridge.R;
import dev.bg.bikebridge.data.state.GattServiceState;
import dev.bg.bikebridge.data.state.SramPowertrainState;
import dev.bg.bikebridge.data.state.SramState;
import dev.bg.bikebridge.service.BluetoothGattService$GattBinder;
import dev.bg.bikebridge.ui.components.BoltKt;
import dev.bg.bikebridge.util.bikes.sram.SramUtil;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function3;

public final class ComposableSingletons$LogScreenKt$$ExternalSyntheticLambda0 implements Function3 {
    /**
     * Branch selector: values 0 to 6 pick their own cases, and any other value falls to the
     * default cancel label.
     */
    public final int $r8$classId;

    public ComposableSingletons$LogScreenKt$$ExternalSyntheticLambda0(int i) {
        this.$r8$classId = i;
    }

    @Override // kotlin.jvm.functions.Function3
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        int i = this.$r8$classId;
        // Value that rememberedValue returns when nothing has been stored at the current slot yet;
        // the tile branches compare against it to decide whether to build their callback.
        NeverEqualPolicy emptyValue = Composer$Companion.Empty;
        Unit unit = Unit.INSTANCE;
        switch (i) {
            case 0:
                GapComposer composer = (GapComposer) obj2;
                int intValue = ((Integer) obj3).intValue();
                // Mask 17 keeps bits 0 and 4, and the second argument is false only when the
                // masked value is 16. For example, flags 16 give false while 17 or 0 give true. A
                // false result from shouldExecute sends the branch to skipToGroupEnd.
                if (composer.shouldExecute(intValue & 1, (intValue & 17) != 16)) {
                    BoltKt.MonospaceText__SjCX8s(HandlerCompat.stringResource(R.string.log_empty, composer), null, composer, 0, 2);
                } else {
                    composer.skipToGroupEnd();
                }
                return unit;
            case 1:
                GapComposer composer2 = (GapComposer) obj2;
                int intValue2 = ((Integer) obj3).intValue();
                if (composer2.shouldExecute(intValue2 & 1, (intValue2 & 17) != 16)) {
                    NavHostController navHostController = (NavHostController) composer2.consume(MainActivityKt.LocalNavController);
                    BluetoothGattService$GattBinder gattBinder = (BluetoothGattService$GattBinder) composer2.consume(MainActivityKt.LocalGattBinder);
                    // If the binder is missing, or sramState, powertrain or mode is null, the
                    // branch emits nothing at all.
                    if (gattBinder != null) {
                        // Reading getValue on the collected State subscribes this group to the
                        // binder's state, so it recomposes when that state changes.
                        SramState sramState = ((GattServiceState) BundleKt.collectAsStateWithLifecycle(gattBinder.getState(), composer2).getValue()).sramState;
                        if (sramState != null) {
                            SramPowertrainState sramPowertrainState = sramState.powertrain;
                            if (sramPowertrainState != null) {
                                SramUtil.AssistMode assistMode = sramPowertrainState.mode;
                                if (assistMode != null) {
                                    // The assist mode carries its own string resource id, which
                                    // becomes the tile's subtitle.
                                    int resolve = assistMode.res;
                                    String stringResource = HandlerCompat.stringResource(R.string.mode_configuration, composer2);
                                    String stringResource2 = HandlerCompat.stringResource(resolve, composer2);
                                    boolean changedInstance = composer2.changedInstance(navHostController);
                                    Object rememberedValue = composer2.rememberedValue();
                                    // The callback is rebuilt only when the nav controller
                                    // instance differs from the last composition or nothing is
                                    // stored yet. Otherwise the stored object is reused, so
                                    // SettingsTile receives the same callback across
                                    // recompositions.
                                    if (changedInstance || rememberedValue == emptyValue) {
                                        NavController$$ExternalSyntheticLambda0 navigateToMode = new NavController$$ExternalSyntheticLambda0(navHostController, 10);
                                        composer2.updateRememberedValue(navigateToMode);
                                        rememberedValue = navigateToMode;
                                    }
                                    BoltKt.SettingsTile(stringResource, stringResource2, (Function0) rememberedValue, composer2, 0, 0);
                                }
                            }
                        }
                    }
                } else {
                    composer2.skipToGroupEnd();
                }
                return unit;
            case 2:
                ButtonGroupMenuState it = (ButtonGroupMenuState) obj;
                GapComposer composer3 = (GapComposer) obj2;
                int intValue3 = ((Integer) obj3).intValue();
                // When bits 1–2 are zero, the parameter's change state is unknown and is computed
                // here. Bit 3 chooses changedInstance over changed, and the result sets 4 if
                // changed or 2 if not. For example, flags 0 with a changed menu state become 4.
                if ((intValue3 & 6) == 0) {
                    intValue3 |= ((intValue3 & 8) == 0 ? composer3.changed(it) : composer3.changedInstance(it)) ? 4 : 2;
                }
                // Mask 19 covers bit 0, the parameter bits 1–2 and bit 4, and only a masked value
                // of 18 lets the group skip.
                if (composer3.shouldExecute(intValue3 & 1, (intValue3 & 19) != 18)) {
                    // The parameter's change bits (mask 14) are forwarded so OverflowIndicator can
                    // skip on its own, combined with a fixed constant flag value.
                    ButtonGroupDefaults.INSTANCE.OverflowIndicator(it, null, false, null, null, composer3, (intValue3 & 14) | 1572864);
                } else {
                    composer3.skipToGroupEnd();
                }
                return unit;
            case 3:
                GapComposer composer4 = (GapComposer) obj2;
                int intValue4 = ((Integer) obj3).intValue();
                if (composer4.shouldExecute(intValue4 & 1, (intValue4 & 17) != 16)) {
                    NavHostController navHostController2 = (NavHostController) composer4.consume(MainActivityKt.LocalNavController);
                    BluetoothGattService$GattBinder gattBinder2 = (BluetoothGattService$GattBinder) composer4.consume(MainActivityKt.LocalGattBinder);
                    if (gattBinder2 != null) {
                        // Same binder and state lookup as case 1, but here only powertrain must be
                        // non-null.
                        SramState sramState2 = ((GattServiceState) BundleKt.collectAsStateWithLifecycle(gattBinder2.getState(), composer4).getValue()).sramState;
                        if (sramState2 != null) {
                            SramPowertrainState sramPowertrainState2 = sramState2.powertrain;
                            if (sramPowertrainState2 != null) {
                                String stringResource3 = HandlerCompat.stringResource(R.string.display, composer4);
                                // The subtitle comes from the display mode's string resource id.
                                String stringResource4 = HandlerCompat.stringResource(sramPowertrainState2.displayMode.res, composer4);
                                boolean changedInstance2 = composer4.changedInstance(navHostController2);
                                Object rememberedValue2 = composer4.rememberedValue();
                                // Same remembering rule as case 1, with 11 captured instead of 10,
                                // so the two tiles hold distinct callbacks.
                                if (changedInstance2 || rememberedValue2 == emptyValue) {
                                    NavController$$ExternalSyntheticLambda0 navigateToDisplay = new NavController$$ExternalSyntheticLambda0(navHostController2, 11);
                                    composer4.updateRememberedValue(navigateToDisplay);
                                    rememberedValue2 = navigateToDisplay;
                                }
                                BoltKt.SettingsTile(stringResource3, stringResource4, (Function0) rememberedValue2, composer4, 0, 0);
                            }
                        }
                    }
                } else {
                    composer4.skipToGroupEnd();
                }
                return unit;
            case 4:
                ButtonGroupMenuState buttonGroupMenuState = (ButtonGroupMenuState) obj;
                GapComposer composer5 = (GapComposer) obj2;
                int intValue5 = ((Integer) obj3).intValue();
                if ((intValue5 & 6) == 0) {
                    intValue5 |= ((intValue5 & 8) == 0 ? composer5.changed(buttonGroupMenuState) : composer5.changedInstance(buttonGroupMenuState)) ? 4 : 2;
                }
                if (composer5.shouldExecute(intValue5 & 1, (intValue5 & 19) != 18)) {
                    // Identical to case 2: both selector values produce the same indicator for the
                    // given menu state.
                    ButtonGroupDefaults.INSTANCE.OverflowIndicator(buttonGroupMenuState, null, false, null, null, composer5, (intValue5 & 14) | 1572864);
                } else {
                    composer5.skipToGroupEnd();
                }
                return unit;
            case 5:
                GapComposer composer6 = (GapComposer) obj2;
                int intValue6 = ((Integer) obj3).intValue();
                if (composer6.shouldExecute(intValue6 & 1, (intValue6 & 17) != 16)) {
                    // Only the text argument is set; the remaining arguments are passed as zero,
                    // false or null.
                    TextKt.Text_Nvy7gAk(HandlerCompat.stringResource(R.string.enable, composer6), null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, composer6, 0, 0, 262142);
                } else {
                    composer6.skipToGroupEnd();
                }
                return unit;
            case 6:
                GapComposer composer7 = (GapComposer) obj2;
                int intValue7 = ((Integer) obj3).intValue();
                if (composer7.shouldExecute(intValue7 & 1, (intValue7 & 17) != 16)) {
                    // Produces the same label as case 5.
                    TextKt.Text_Nvy7gAk(HandlerCompat.stringResource(R.string.enable, composer7), null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, composer7, 0, 0, 262142);
                } else {
                    composer7.skipToGroupEnd();
                }
                return unit;
            default:
                GapComposer composer8 = (GapComposer) obj2;
                int intValue8 = ((Integer) obj3).intValue();
                if (composer8.shouldExecute(intValue8 & 1, (intValue8 & 17) != 16)) {
                    // Reached for every $r8$classId outside 0 to 6, and shows the cancel label.
                    TextKt.Text_Nvy7gAk(HandlerCompat.stringResource(R.string.cancel, composer8), null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, composer8, 0, 0, 262142);
                } else {
                    composer8.skipToGroupEnd();
                }
                return unit;
        }
    }
}
