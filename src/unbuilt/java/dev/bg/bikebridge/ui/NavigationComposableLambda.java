/*
 * A single Function4 whose classId chooses one of seven behaviours. Cases 0, 2, 3 and 4 render a
 * screen with the composer passed as the third argument. Case 1 builds a
 * PlatformSelectionBehaviorsImpl from all four arguments. Case 5 and the default render an integer
 * as 64 sp text. Each composable case returns Unit, and only case 1 returns a new object.
 */
package dev.bg.bikebridge.ui;

import android.content.Context;

import androidx.compose.foundation.text.selection.PlatformSelectionBehaviorsImpl;
import androidx.compose.foundation.text.selection.SelectedTextType;
import androidx.compose.material3.TextKt;
import androidx.compose.runtime.GapComposer;
import androidx.compose.ui.text.intl.LocaleList;
import androidx.core.os.BundleKt;

import dev.bg.bikebridge.ui.screens.bike.BikeHudKt;
import dev.bg.bikebridge.ui.screens.log.LogScreenKt;
import dev.bg.bikebridge.ui.screens.settings.SettingsScreenKt;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function4;

public final class NavigationComposableLambda implements Function4 {
    public final int classId;

    public NavigationComposableLambda(int classId) {
        this.classId = classId;
    }

    @Override
    public final Object invoke(Object o, Object o1, Object o2, Object o3) {
        Unit unit = Unit.INSTANCE;
        switch (this.classId) {
            case 0:
                // Only the composer argument is used here; the other three are ignored.
                ResultKt.ScanScreen(0, (GapComposer) o2);
                return unit;
            case 1:
                CoroutineContext coroutineContext = (CoroutineContext) o;
                Context context = (Context) o1;
                SelectedTextType selectedTextType = (SelectedTextType) o2;
                LocaleList localeList = (LocaleList) o3;
                return new PlatformSelectionBehaviorsImpl(coroutineContext, context, selectedTextType, localeList);
            case 2:
                BikeHudKt.BikeScreen(0, (GapComposer) o2);
                return unit;
            case 3:
                LogScreenKt.LogScreen(0, (GapComposer) o2);
                return unit;
            case 4:
                SettingsScreenKt.SettingsScreen(0, (GapComposer) o2);
                return unit;
            case 5:
                // o1 is the value to show and o3 the caller's change flags. Both must be a Number,
                // or the cast throws.
                int intValue = ((Number) o1).intValue();
                GapComposer gapComposer = (GapComposer) o2;
                int intValue2 = ((Number) o3).intValue();
                // Mark whether the displayed value changed since the last composition
                if ((intValue2 & 48) == 0) {
                    intValue2 |= gapComposer.changed(intValue) ? 32 : 16;
                }
                // Trace: flags 0 with a changed value become 32, and 32 & 145 is 0, so the second
                // argument is true. Flags 128 with an unchanged value become 144, which gives
                // false.
                if (gapComposer.shouldExecute(intValue2 & 1, (intValue2 & 145) != 144)) {
                    TextKt.Text_Nvy7gAk(String.valueOf(intValue), null, 0L, BundleKt.getSp(64), null, 0L, null, 0L, 0, false, 0, 0, null, gapComposer, 24576, 0, 262126);
                } else {
                    // Skipping keeps the earlier text in place instead of recomposing it.
                    gapComposer.skipToGroupEnd();
                }
                return unit;
            default:
                // Same as case 5, so any classId above 5 also shows the number.
                int intValue3 = ((Number) o1).intValue();
                GapComposer gapComposer2 = (GapComposer) o2;
                int intValue4 = ((Number) o3).intValue();
                if ((intValue4 & 48) == 0) {
                    intValue4 |= gapComposer2.changed(intValue3) ? 32 : 16;
                }
                if (gapComposer2.shouldExecute(intValue4 & 1, (intValue4 & 145) != 144)) {
                    TextKt.Text_Nvy7gAk(String.valueOf(intValue3), null, 0L, BundleKt.getSp(64), null, 0L, null, 0L, 0, false, 0, 0, null, gapComposer2, 24576, 0, 262126);
                } else {
                    gapComposer2.skipToGroupEnd();
                }
                return unit;
        }
    }
}
