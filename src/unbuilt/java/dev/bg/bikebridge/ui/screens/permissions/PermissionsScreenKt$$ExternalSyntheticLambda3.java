/*
 * Compose content lambda that receives a scope, the composer and change flags, and shows a granted
 * or grant label according to the flag it captured. Each label branch opens its own replace group,
 * so the composer keeps the two branches apart when the flag changes.
 */
package dev.bg.bikebridge.ui.screens.permissions;

import androidx.compose.material3.TextKt;
import androidx.compose.runtime.GapComposer;
import androidx.core.os.HandlerCompat;

import dev.bg.bikebridge.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;

// Button label telling whether the permission has been granted.
public final class PermissionsScreenKt$$ExternalSyntheticLambda3 implements Function3 {
    public final boolean granted;

    public PermissionsScreenKt$$ExternalSyntheticLambda3(boolean granted) {
        this.granted = granted;
    }

    @Override
    public final Object invoke(Object scope, Object composerArg, Object changedArg) {
        final GapComposer composer = (GapComposer) composerArg;
        final int changed = (Integer) changedArg;
        // When the change bits allow skipping, skipToGroupEnd reuses the earlier output instead of
        // rebuilding the text.
        if (composer.shouldExecute(changed & 1, (changed & 17) != 16)) {
            int res;
            if (granted) {
                // The two branches use different group keys, so a change in granted replaces the
                // group's content rather than reusing slots from the other branch.
                composer.startReplaceGroup(-2094433640);
                res = R.string.granted;
            } else {
                composer.startReplaceGroup(-2094432426);
                res = R.string.grant;
            }
            // The label is looked up through the composer, so it follows the current resources.
            final String text = HandlerCompat.stringResource(res, composer);
            // Closes whichever replace group was opened above, so the Text call sits outside it.
            composer.end(false);
            TextKt.Text_Nvy7gAk(text, null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 262142);
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
