/*
 * Captures every argument of one SettingsSwitch call so the composer can replay it. invoke checks
 * only that the incoming flags are non-null and then calls SettingsSwitch with the stored values,
 * the stored changed flags with bit 1 set, and the stored defaults.
 */
package dev.bg.bikebridge.ui.components;

import androidx.compose.runtime.GapComposer;
import androidx.compose.runtime.Updater;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class SettingsSwitchLambda implements Function2 {
    public final String title;
    public final String subtitle;
    public final boolean checked;
    public final Function1 onCheckedChange;
    public final short changed;
    public final byte defaults;

    /**
     * The changed flags are narrowed to a short and the defaults to a byte, so higher bits are
     * lost; for example, defaults 256 become 0.
     */
    public SettingsSwitchLambda(String str, String str2, boolean z, Function1 function1, int i, int i2) {
        this.title = str;
        this.subtitle = str2;
        this.checked = z;
        this.onCheckedChange = function1;
        this.changed = (short) i;
        this.defaults = (byte) i2;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        GapComposer gapComposer = (GapComposer) obj;
        ((Integer) obj2).getClass();
        BoltKt.SettingsSwitch(this.title, this.subtitle, this.checked, this.onCheckedChange, gapComposer, Updater.updateChangedFlags(this.changed | 1), this.defaults);
        return Unit.INSTANCE;
    }
}
