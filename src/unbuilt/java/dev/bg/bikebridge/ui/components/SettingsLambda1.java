/*
 * Captures the arguments of one BoltKt.SettingsSwitch call so that the composer can run it again
 * with the same title, subtitle, checked state, callback and flag values.
 */
package dev.bg.bikebridge.ui.components;

import androidx.compose.runtime.GapComposer;
import androidx.compose.runtime.Updater;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class SettingsLambda1 implements Function2 {
    public final String title;
    public final String subtitle;
    public final boolean checked;
    public final Function1 onCheckedChange;
    public final int changed;
    public final int defaults;

    public SettingsLambda1(String title, String subtitle, boolean checked, Function1 onCheckedChange, int changed, int defaults) {
        this.title = title;
        this.subtitle = subtitle;
        this.checked = checked;
        this.onCheckedChange = onCheckedChange;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        GapComposer gapComposer = (GapComposer) obj;
        ((Integer) obj2).intValue();
        // Bit 0 is set on the captured changed flags before Updater.updateChangedFlags converts
        // them; for example, changed 4 becomes 5. The defaults value is forwarded unchanged.
        int updateChangedFlags = Updater.updateChangedFlags(this.changed | 1);
        Function1 function1 = this.onCheckedChange;
        BoltKt.SettingsSwitch(this.title, this.subtitle, this.checked, function1, gapComposer, updateChangedFlags, this.defaults);
        return Unit.INSTANCE;
    }
}
