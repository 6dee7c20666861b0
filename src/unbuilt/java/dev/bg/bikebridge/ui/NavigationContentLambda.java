/*
 * Provides a four-argument function whose behaviour is picked by the byte given to its
 * constructor. Variants 0 and 3 to 7 each render one screen composable into the composer passed as
 * the third argument. Variant 2 draws nothing. Variant 1 builds a PlatformSelectionBehaviorsImpl
 * from a coroutine context, an Android context, a selected text type and a locale list. Variant 8
 * and every other value draw an integer as large text. Each branch casts its arguments without
 * checks, so callers must pass the runtime types that variant expects, or a ClassCastException is
 * thrown.
 */
package dev.bg.bikebridge.ui;

import android.content.Context;

import androidx.compose.animation.AnimatedContentScopeImpl;
import androidx.compose.foundation.text.selection.PlatformSelectionBehaviorsImpl;
import androidx.compose.foundation.text.selection.SelectedTextType;
import androidx.compose.material3.TextKt;
import androidx.compose.runtime.GapComposer;
import androidx.compose.ui.text.intl.LocaleList;
import androidx.compose.ui.unit.DpKt;
import androidx.navigation.NavBackStackEntry;

import dev.bg.bikebridge.ui.screens.bike.BikeHudKt;
import dev.bg.bikebridge.ui.screens.bike.components.shimano.ShimanoDisplayContentsKt;
import dev.bg.bikebridge.ui.screens.bike.components.shimano.ShimanoSettingsKt;
import dev.bg.bikebridge.ui.screens.log.LogScreenKt;
import dev.bg.bikebridge.ui.screens.scan.ScanScreenKt;
import dev.bg.bikebridge.ui.screens.settings.SettingsScreenKt;

import kotlin.Unit;
import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function4;

public final class NavigationContentLambda implements Function4 {
    // Selects which of the merged lambda bodies this instance runs.
    public final byte variant;
    /**
     * The byte is stored without a range check; any value other than 0 to 8, including negatives,
     * runs the default branch.
     */
    public NavigationContentLambda(byte b) {
        this.variant = b;
    }

    @Override // kotlin.jvm.functions.Function4
    public final Object invoke(Object obj, Object obj2, Object obj3, Object obj4) {
        byte b = this.variant;
        // Every branch except variant 1 returns Unit, so only variant 1 yields a usable object.
        Unit unit = Unit.INSTANCE;
        switch (b) {
            case 0:
                AnimatedContentScopeImpl animatedContentScopeImpl = (AnimatedContentScopeImpl) obj;
                NavBackStackEntry navBackStackEntry = (NavBackStackEntry) obj2;
                GapComposer gapComposer = (GapComposer) obj3;
                ((Integer) obj4).intValue();
                // Before rendering, the fourth argument is unboxed and the result discarded, so a
                // null there throws before the screen is drawn; the scope and back stack entry are
                // cast but never read.
                ShimanoSettingsKt.ShimanoSettings(0, gapComposer);
                return unit;
            case 1:
                CoroutineContext coroutineContext = (CoroutineContext) obj;
                Context context = (Context) obj2;
                SelectedTextType selectedTextType = (SelectedTextType) obj3;
                LocaleList localeList = (LocaleList) obj4;
                return new PlatformSelectionBehaviorsImpl(coroutineContext, context, selectedTextType, localeList);
            case 2:
                AnimatedContentScopeImpl animatedContentScopeImpl2 = (AnimatedContentScopeImpl) obj;
                NavBackStackEntry navBackStackEntry2 = (NavBackStackEntry) obj2;
                GapComposer gapComposer2 = (GapComposer) obj3;
                ((Integer) obj4).getClass();
                // Variant 2 only checks that its arguments cast and that the fourth is non-null,
                // then returns without emitting anything.
                return unit;
            case 3:
                AnimatedContentScopeImpl animatedContentScopeImpl3 = (AnimatedContentScopeImpl) obj;
                NavBackStackEntry navBackStackEntry3 = (NavBackStackEntry) obj2;
                GapComposer gapComposer3 = (GapComposer) obj3;
                ((Integer) obj4).intValue();
                ScanScreenKt.ScanScreen(0, gapComposer3);
                return unit;
            case 4:
                AnimatedContentScopeImpl animatedContentScopeImpl4 = (AnimatedContentScopeImpl) obj;
                NavBackStackEntry navBackStackEntry4 = (NavBackStackEntry) obj2;
                GapComposer gapComposer4 = (GapComposer) obj3;
                ((Integer) obj4).intValue();
                BikeHudKt.BikeScreen(0, gapComposer4);
                return unit;
            case 5:
                AnimatedContentScopeImpl animatedContentScopeImpl5 = (AnimatedContentScopeImpl) obj;
                NavBackStackEntry navBackStackEntry5 = (NavBackStackEntry) obj2;
                GapComposer gapComposer5 = (GapComposer) obj3;
                ((Integer) obj4).intValue();
                LogScreenKt.LogScreen(0, gapComposer5);
                return unit;
            case 6:
                AnimatedContentScopeImpl animatedContentScopeImpl6 = (AnimatedContentScopeImpl) obj;
                NavBackStackEntry navBackStackEntry6 = (NavBackStackEntry) obj2;
                GapComposer gapComposer6 = (GapComposer) obj3;
                ((Integer) obj4).intValue();
                SettingsScreenKt.SettingsScreen(0, gapComposer6);
                return unit;
            case 7:
                AnimatedContentScopeImpl animatedContentScopeImpl7 = (AnimatedContentScopeImpl) obj;
                NavBackStackEntry navBackStackEntry7 = (NavBackStackEntry) obj2;
                GapComposer gapComposer7 = (GapComposer) obj3;
                ((Integer) obj4).intValue();
                ShimanoDisplayContentsKt.ShimanoDisplayContents(0, gapComposer7);
                return unit;
            case 8:
                AnimatedContentScopeImpl animatedContentScopeImpl8 = (AnimatedContentScopeImpl) obj;
                // In this variant and the default one, the second argument is the number to show,
                // not a back stack entry.
                int intValue = ((Integer) obj2).intValue();
                GapComposer gapComposer8 = (GapComposer) obj3;
                int intValue2 = ((Integer) obj4).intValue();
                // When neither bit 16 nor bit 32 of the flags is set, the composer is asked
                // whether the value changed: a changed value ORs in 32, an unchanged one ORs in
                // 16, so incoming flags 0 become 32 or 16.
                if ((intValue2 & 48) == 0) {
                    intValue2 |= gapComposer8.changed(intValue) ? 32 : 16;
                }
                // The second argument is false only when flags & 145 equals 144 (bit 128 and bit
                // 16 set, bit 0 clear); for example, flags 144 give false and flags 32 give true.
                if (gapComposer8.shouldExecute(intValue2 & 1, (intValue2 & 145) != 144)) {
                    // Draws the value's decimal string at 64 sp and passes nulls and zeros for the
                    // other text parameters; for example, 7 is shown as "7".
                    TextKt.Text_Nvy7gAk(String.valueOf(intValue), null, 0L, DpKt.getSp(64), null, 0L, null, 0L, 0, false, 0, 0, null, gapComposer8, 24576, 0, 262126);
                } else {
                    // When the body is not run, the composer still has to pass over this group so
                    // that later groups line up with what was composed before.
                    gapComposer8.skipToGroupEnd();
                }
                return unit;
            // Identical to variant 8; it handles 9 and any byte not matched above.
            default:
                AnimatedContentScopeImpl animatedContentScopeImpl9 = (AnimatedContentScopeImpl) obj;
                int intValue3 = ((Integer) obj2).intValue();
                GapComposer gapComposer9 = (GapComposer) obj3;
                int intValue4 = ((Integer) obj4).intValue();
                if ((intValue4 & 48) == 0) {
                    intValue4 |= gapComposer9.changed(intValue3) ? 32 : 16;
                }
                if (gapComposer9.shouldExecute(intValue4 & 1, (intValue4 & 145) != 144)) {
                    TextKt.Text_Nvy7gAk(String.valueOf(intValue3), null, 0L, DpKt.getSp(64), null, 0L, null, 0L, 0, false, 0, 0, null, gapComposer9, 24576, 0, 262126);
                } else {
                    gapComposer9.skipToGroupEnd();
                }
                return unit;
        }
    }
}
