/*
 * Replays one of two calls, depending on the variant. Variant 0 reads the stored objects as title,
 * subtitle and click callback and calls SettingsTile. Any other variant reads them as modifier,
 * colors and content builder and calls ContextMenuColumnBuilder. Both pass the composer from the
 * first argument, fixed flags and the stored defaults.
 */
package dev.bg.bikebridge.ui.components;

import androidx.compose.foundation.contextmenu.ContextMenuColors;
import androidx.compose.foundation.contextmenu.ContextMenuUiKt;
import androidx.compose.runtime.GapComposer;
import androidx.compose.runtime.Updater;
import androidx.compose.ui.Modifier;

import kotlin.Function;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class SettingsTileLambda implements Function2 {
    // Selects which of the merged lambda bodies this instance runs.
    public final byte variant;
    /**
     * The three fields are typed loosely because their meaning depends on the variant; invoke
     * casts them, and a mismatch throws ClassCastException.
     */
    public final Object titleOrModifier;
    public final Object subtitleOrColors;
    public final Function callbackOrContent;
    public final byte defaults;

    /**
     * The first int is ignored, and the second is narrowed to a byte, so values above 127 wrap.
     */
    public SettingsTileLambda(Object titleOrModifier, Object subtitleOrColors, Function callbackOrContent, int i, int i2, byte b) {
        this.variant = b;
        this.titleOrModifier = titleOrModifier;
        this.subtitleOrColors = subtitleOrColors;
        this.callbackOrContent = callbackOrContent;
        this.defaults = (byte) i2;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        byte b = this.variant;
        Unit unit = Unit.INSTANCE;
        Function function = this.callbackOrContent;
        Object obj3 = this.subtitleOrColors;
        Object obj4 = this.titleOrModifier;
        switch (b) {
            case 0:
                String title = (String) obj4;
                String subtitle = (String) obj3;
                Function0 callback = (Function0) function;
                GapComposer gapComposer = (GapComposer) obj;
                ((Integer) obj2).getClass();
                BoltKt.SettingsTile(title, subtitle, callback, gapComposer, Updater.updateChangedFlags(1), this.defaults);
                return unit;
            default:
                Modifier modifier = (Modifier) obj4;
                ContextMenuColors colors = (ContextMenuColors) obj3;
                Function1 content = (Function1) function;
                GapComposer gapComposer2 = (GapComposer) obj;
                ((Integer) obj2).getClass();
                ContextMenuUiKt.ContextMenuColumnBuilder(modifier, colors, content, gapComposer2, Updater.updateChangedFlags(1), this.defaults);
                return unit;
        }
    }
}
