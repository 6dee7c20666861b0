/*
 * Packs one of sixteen composable calls, plus a fallback, into a single (composer, flags)
 * function, with classId choosing which call invoke makes. Each instance captures up to three
 * objects in first, second and third, and one int in flags. invoke casts the objects to the types
 * the chosen call expects and passes them in fixed positions. The incoming Integer is unboxed in
 * every branch but its value is never used, so the flags each call receives come only from the
 * captured int or a constant. Every branch returns Unit.
 */
package dev.bg.bikebridge.ui.components;

import android.view.View;

import androidx.compose.foundation.contextmenu.ContextMenuColors;
import androidx.compose.foundation.contextmenu.ContextMenuUiKt;
import androidx.compose.foundation.lazy.LazyListItemProviderImpl;
import androidx.compose.foundation.lazy.layout.LazyLayoutKt;
import androidx.compose.foundation.lazy.layout.LazySaveableStateHolder;
import androidx.compose.foundation.text.contextmenu.data.TextContextMenuSession;
import androidx.compose.foundation.text.contextmenu.internal.DefaultTextContextMenuDropdownProvider_androidKt;
import androidx.compose.foundation.text.contextmenu.provider.TextContextMenuDataProvider;
import androidx.compose.foundation.text.selection.OffsetProvider;
import androidx.compose.foundation.text.selection.SelectionState;
import androidx.compose.foundation.text.selection.SimpleLayoutKt;
import androidx.compose.material3.CardKt;
import androidx.compose.material3.TooltipStateImpl;
import androidx.compose.material3.internal.Icons$Filled;
import androidx.compose.runtime.GapComposer;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.ProvidableCompositionLocal;
import androidx.compose.runtime.Updater;
import androidx.compose.runtime.internal.ComposableLambdaImpl;
import androidx.compose.runtime.saveable.SaveableStateHolderImpl;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.geometry.RectKt;
import androidx.compose.ui.layout.RulerKt;
import androidx.compose.ui.layout.SubcomposeLayoutState;
import androidx.compose.ui.unit.Density;
import androidx.compose.ui.window.AndroidDialog_androidKt;
import androidx.compose.ui.window.DialogProperties;
import androidx.core.os.HandlerCompat;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.compose.LifecycleStartStopEffectScope;

import dev.bg.bikebridge.ui.screens.bike.components.HudCardKt;

import kotlin.Function;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class SettingsLambda3 implements Function2 {
    // Selects which composable call invoke() forwards to.
    public final int classId;
    /**
     * first, second and third hold the captured arguments in the order the selected call takes
     * them, except under classId 14: there first holds the dialog properties, second the content
     * and third the Function0.
     */
    public final Object first;
    public final Object second;
    /**
     * For most branches this goes through Updater.updateChangedFlags as the changed value.
     * Branches 0 and 1 forward it as a separate trailing argument, and branch 3 passes it
     * positionally.
     */
    public final int flags;
    public final Object third;

    /**
     * Fixes classId to 10 for the Icons$Filled.WrappedAnchor call; the int becomes flags.
     */
    public SettingsLambda3(TooltipStateImpl tooltipStateImpl, MutableState mutableState, ComposableLambdaImpl composableLambdaImpl, int i) {
        this.classId = 10;
        this.first = tooltipStateImpl;
        this.second = mutableState;
        this.third = composableLambdaImpl;
        this.flags = i;
    }

    /**
     * Fixes classId to 3. The final int i2 is not stored, and i becomes flags, which branch 3
     * passes to SkippableItem_JVlU9Rs as its third argument.
     */
    public SettingsLambda3(LazyListItemProviderImpl lazyListItemProviderImpl, Object obj, int i, Object obj2, int i2) {
        this.classId = 3;
        this.first = lazyListItemProviderImpl;
        this.second = obj;
        this.flags = i;
        this.third = obj2;
    }

    /**
     * General form: the last int selects the branch, and the int before it becomes flags.
     */
    public SettingsLambda3(Object obj, Object obj2, Object obj3, int i, int i2) {
        this.classId = i2;
        this.first = obj;
        this.second = obj2;
        this.third = obj3;
        this.flags = i;
    }

    /**
     * Like the general form, but the third object must be a kotlin Function. The first int i is
     * dropped, i2 becomes flags and i3 selects the branch.
     */
    public SettingsLambda3(Object obj, Object obj2, Function function, int i, int i2, int i3) {
        this.classId = i3;
        this.first = obj;
        this.second = obj2;
        this.third = function;
        this.flags = i2;
    }

    /**
     * Fixes classId to 14 and stores the arguments out of parameter order; branch 14 reads them
     * back to match.
     */
    public SettingsLambda3(Function0 function0, DialogProperties dialogProperties, ComposableLambdaImpl composableLambdaImpl, int i) {
        this.classId = 14;
        this.third = function0;
        this.first = dialogProperties;
        this.second = composableLambdaImpl;
        this.flags = i;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        int i = this.classId;
        int i2 = this.flags;
        Object obj3 = this.third;
        Object obj4 = this.second;
        Unit unit = Unit.INSTANCE;
        Object obj5 = this.first;
        switch (i) {
            // Branches 0 and 1 pass a constant changed value, updateChangedFlags(1), and hand the
            // captured flags over as the call's last argument.
            case 0:
                String str = (String) obj5;
                String str2 = (String) obj4;
                Function0 function0 = (Function0) obj3;
                GapComposer gapComposer = (GapComposer) obj;
                ((Integer) obj2).intValue();
                BoltKt.SettingsTile(str, str2, function0, gapComposer, Updater.updateChangedFlags(1), i2);
                return unit;
            case 1:
                Modifier modifier = (Modifier) obj5;
                ContextMenuColors contextMenuColors = (ContextMenuColors) obj4;
                Function1 function1 = (Function1) obj3;
                GapComposer gapComposer2 = (GapComposer) obj;
                ((Integer) obj2).intValue();
                ContextMenuUiKt.ContextMenuColumnBuilder(modifier, contextMenuColors, function1, gapComposer2, Updater.updateChangedFlags(1), i2);
                return unit;
            // From here on, most branches set bit 0 of the captured flags before converting them;
            // for example, flags 6 become 7.
            case 2:
                ContextMenuColors contextMenuColors2 = (ContextMenuColors) obj5;
                Modifier modifier2 = (Modifier) obj4;
                ComposableLambdaImpl function2 = (ComposableLambdaImpl) obj3;
                GapComposer gapComposer3 = (GapComposer) obj;
                ((Integer) obj2).intValue();
                ContextMenuUiKt.ContextMenuColumn(contextMenuColors2, modifier2, function2, gapComposer3, Updater.updateChangedFlags(i2 | 1));
                return unit;
            // Branch 3 reads second directly and passes flags as a plain argument, together with
            // the constant changed value updateChangedFlags(1).
            case 3:
                LazyListItemProviderImpl lazyListItemProviderImpl = (LazyListItemProviderImpl) obj5;
                Object obj6 = this.second;
                GapComposer gapComposer4 = (GapComposer) obj;
                ((Integer) obj2).intValue();
                LazyLayoutKt.SkippableItem_JVlU9Rs(lazyListItemProviderImpl, obj6, this.flags, obj3, gapComposer4, Updater.updateChangedFlags(1));
                return unit;
            // The second object is passed on uncast as the first argument of
            // SaveableStateProvider, and branch 12 does the same with a different holder type.
            case 4:
                LazySaveableStateHolder lazySaveableStateHolder = (LazySaveableStateHolder) obj5;
                ComposableLambdaImpl function22 = (ComposableLambdaImpl) obj3;
                GapComposer gapComposer5 = (GapComposer) obj;
                ((Integer) obj2).intValue();
                lazySaveableStateHolder.SaveableStateProvider(obj4, function22, gapComposer5, Updater.updateChangedFlags(i2 | 1));
                return unit;
            case 5:
                TextContextMenuSession textContextMenuSession = (TextContextMenuSession) obj5;
                TextContextMenuDataProvider textContextMenuDataProvider = (TextContextMenuDataProvider) obj4;
                Function0 function02 = (Function0) obj3;
                GapComposer gapComposer6 = (GapComposer) obj;
                ((Integer) obj2).intValue();
                DefaultTextContextMenuDropdownProvider_androidKt.OpenContextMenu(textContextMenuSession, textContextMenuDataProvider, function02, gapComposer6, Updater.updateChangedFlags(i2 | 1));
                return unit;
            case 6:
                Modifier modifier3 = (Modifier) obj5;
                ProvidableCompositionLocal providableCompositionLocal = (ProvidableCompositionLocal) obj4;
                ComposableLambdaImpl function23 = (ComposableLambdaImpl) obj3;
                GapComposer gapComposer7 = (GapComposer) obj;
                ((Integer) obj2).intValue();
                RectKt.ProvideBasicTextContextMenu(modifier3, providableCompositionLocal, function23, gapComposer7, Updater.updateChangedFlags(i2 | 1));
                return unit;
            case 7:
                OffsetProvider offsetProvider = (OffsetProvider) obj5;
                Alignment alignment = (Alignment) obj4;
                ComposableLambdaImpl function24 = (ComposableLambdaImpl) obj3;
                GapComposer gapComposer8 = (GapComposer) obj;
                ((Integer) obj2).intValue();
                SimpleLayoutKt.HandlePopup(offsetProvider, alignment, function24, gapComposer8, Updater.updateChangedFlags(i2 | 1));
                return unit;
            case 8:
                Modifier modifier4 = (Modifier) obj5;
                SelectionState selectionState = (SelectionState) obj4;
                ComposableLambdaImpl function25 = (ComposableLambdaImpl) obj3;
                GapComposer gapComposer9 = (GapComposer) obj;
                ((Integer) obj2).intValue();
                SimpleLayoutKt.SelectionContainer(modifier4, selectionState, function25, gapComposer9, Updater.updateChangedFlags(i2 | 1));
                return unit;
            // The captured View and Density come from first and second, and the Function0 from
            // third.
            case 9:
                View view = (View) obj5;
                Density density = (Density) obj4;
                Function0 function03 = (Function0) obj3;
                GapComposer gapComposer10 = (GapComposer) obj;
                ((Integer) obj2).intValue();
                CardKt.SoftKeyboardListener(view, density, function03, gapComposer10, Updater.updateChangedFlags(i2 | 1));
                return unit;
            case 10:
                TooltipStateImpl tooltipStateImpl = (TooltipStateImpl) obj5;
                MutableState mutableState = (MutableState) obj4;
                ComposableLambdaImpl function26 = (ComposableLambdaImpl) obj3;
                GapComposer gapComposer11 = (GapComposer) obj;
                ((Integer) obj2).intValue();
                Icons$Filled.WrappedAnchor(tooltipStateImpl, mutableState, function26, gapComposer11, Updater.updateChangedFlags(i2 | 1));
                return unit;
            // Branch 11 calls the captured ComposableLambdaImpl itself, with second and third as
            // its two arguments. Here bit 0 is ORed in after updateChangedFlags rather than before
            // it.
            case 11:
                ComposableLambdaImpl function3 = (ComposableLambdaImpl) obj5;
                GapComposer gapComposer12 = (GapComposer) obj;
                ((Integer) obj2).intValue();
                function3.invoke(obj4, obj3, gapComposer12, Updater.updateChangedFlags(i2) | 1);
                return unit;
            case 12:
                SaveableStateHolderImpl saveableStateHolderImpl = (SaveableStateHolderImpl) obj5;
                ComposableLambdaImpl function27 = (ComposableLambdaImpl) obj3;
                GapComposer gapComposer13 = (GapComposer) obj;
                ((Integer) obj2).intValue();
                saveableStateHolderImpl.SaveableStateProvider(obj4, function27, gapComposer13, Updater.updateChangedFlags(i2 | 1));
                return unit;
            // The third object is cast to Function2 rather than ComposableLambdaImpl, so any
            // two-argument function can fill this slot.
            case 13:
                SubcomposeLayoutState subcomposeLayoutState = (SubcomposeLayoutState) obj5;
                Modifier modifier5 = (Modifier) obj4;
                Function2 function28 = (Function2) obj3;
                GapComposer gapComposer14 = (GapComposer) obj;
                ((Integer) obj2).intValue();
                RulerKt.SubcomposeLayout(subcomposeLayoutState, modifier5, function28, gapComposer14, Updater.updateChangedFlags(i2 | 1));
                return unit;
            // Reads third as the Function0 and first as the properties, matching the reordered
            // storage of the classId-14 constructor.
            case 14:
                Function0 function04 = (Function0) obj3;
                DialogProperties dialogProperties = (DialogProperties) obj5;
                ComposableLambdaImpl function29 = (ComposableLambdaImpl) obj4;
                GapComposer gapComposer15 = (GapComposer) obj;
                ((Integer) obj2).intValue();
                AndroidDialog_androidKt.Dialog(function04, dialogProperties, function29, gapComposer15, Updater.updateChangedFlags(i2 | 1));
                return unit;
            // The lifecycle owner, the effect scope and a Function1 are passed in stored order.
            case 15:
                LifecycleOwner lifecycleOwner = (LifecycleOwner) obj5;
                LifecycleStartStopEffectScope lifecycleStartStopEffectScope = (LifecycleStartStopEffectScope) obj4;
                Function1 function12 = (Function1) obj3;
                GapComposer gapComposer16 = (GapComposer) obj;
                ((Integer) obj2).intValue();
                HandlerCompat.LifecycleStartEffectImpl(lifecycleOwner, lifecycleStartStopEffectScope, function12, gapComposer16, Updater.updateChangedFlags(i2 | 1));
                return unit;
            // Any classId outside 0 to 15 reaches HudCard, with the two strings taken from first
            // and second and third cast to a Modifier.
            default:
                String str3 = (String) obj5;
                String str4 = (String) obj4;
                Modifier modifier6 = (Modifier) obj3;
                GapComposer gapComposer17 = (GapComposer) obj;
                ((Integer) obj2).intValue();
                HudCardKt.HudCard(str3, str4, modifier6, gapComposer17, Updater.updateChangedFlags(i2 | 1));
                return unit;
        }
    }
}
