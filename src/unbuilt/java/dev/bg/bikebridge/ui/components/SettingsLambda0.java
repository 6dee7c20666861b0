/*
 * Wraps a composable call as a function of (composer, changed flags) that captures a title string
 * and a content lambda. classId picks what invoke does. The two-argument constructor sets 1, which
 * emits a layout node whose semantics are built from the title and then composes the content
 * inside it. The three-argument constructor sets 0, which forwards both captured values to
 * BoltKt.SettingsSection. Each invoke reads only the final fields of its own instance.
 */
package dev.bg.bikebridge.ui.components;

import androidx.compose.foundation.layout.BoxKt;
import androidx.compose.material3.IconKt$$ExternalSyntheticLambda1;
import androidx.compose.runtime.Composer$Companion;
import androidx.compose.runtime.GapComposer;
import androidx.compose.runtime.Updater;
import androidx.compose.runtime.internal.ComposableLambdaImpl;
import androidx.compose.runtime.internal.PersistentCompositionLocalHashMap;
import androidx.compose.ui.AbsoluteAlignment;
import androidx.compose.ui.Alignment$Companion;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.Modifier$Companion;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.ui.node.ComposeUiNode;
import androidx.compose.ui.node.ComposeUiNode$Companion;
import androidx.compose.ui.node.LayoutNode;
import androidx.compose.ui.semantics.SemanticsModifierKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class SettingsLambda0 implements Function2 {
    public final int classId;
    public final ComposableLambdaImpl content;
    public final String title;

    public SettingsLambda0(String str, ComposableLambdaImpl composableLambdaImpl) {
        this.classId = 1;
        this.title = str;
        this.content = composableLambdaImpl;
    }

    /**
     * The trailing int is not stored; it only gives this constructor a distinct signature, which
     * selects branch 0.
     */
    public SettingsLambda0(String str, ComposableLambdaImpl composableLambdaImpl, int i) {
        this.classId = 0;
        this.title = str;
        this.content = composableLambdaImpl;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        int i = this.classId;
        Unit unit = Unit.INSTANCE;
        ComposableLambdaImpl function2 = this.content;
        String str = this.title;
        GapComposer gapComposer = (GapComposer) obj;
        Integer integer = (Integer) obj2;
        switch (i) {
            case 0:
                // getClass() only throws if the flags argument is null; the incoming flags are
                // otherwise ignored, and SettingsSection gets a fixed value built by
                // updateChangedFlags.
                integer.getClass();
                BoltKt.SettingsSection(str, function2, gapComposer, Updater.updateChangedFlags(49));
                return unit;
            default:
                int intValue2 = integer;
                // The low bit, and whether the low two bits differ from 2, are handed to the
                // composer, which decides whether to run the body or skip the group; flags 2 pass
                // (0, false), and flags 3 pass (1, true).
                if (!gapComposer.shouldExecute(intValue2 & 1, (intValue2 & 3) != 2)) {
                    gapComposer.skipToGroupEnd();
                } else {
                    boolean changed = gapComposer.changed(str);
                    Object rememberedValue = gapComposer.rememberedValue();
                    // The semantics Function1 is rebuilt only when the title changed or nothing is
                    // remembered yet, so an unchanged title reuses the same instance on later
                    // passes.
                    if (changed || rememberedValue == Composer$Companion.Empty) {
                        rememberedValue = new IconKt$$ExternalSyntheticLambda1(str, 3);
                        gapComposer.updateRememberedValue(rememberedValue);
                    }
                    Modifier semantics = SemanticsModifierKt.semantics(Modifier$Companion.$$INSTANCE, false, (Function1) rememberedValue);
                    // The node is measured with the top-start box policy, and the false argument
                    // is passed through as given.
                    MeasurePolicy maybeCachedBoxMeasurePolicy = BoxKt.maybeCachedBoxMeasurePolicy(Alignment$Companion.TopStart, false);
                    int hashCode = Long.hashCode(gapComposer.compositeKeyHashCode);
                    PersistentCompositionLocalHashMap currentCompositionLocalScope = gapComposer.currentCompositionLocalScope();
                    Modifier materializeModifier = AbsoluteAlignment.materializeModifier(gapComposer, semantics);
                    ComposeUiNode.Companion.getClass();
                    // Starting the node, creating or reusing it, setting its properties and
                    // calling end(true) must keep this order; a new node is created only while the
                    // composer is inserting, and otherwise the existing one is reused.
                    gapComposer.startReusableNode();
                    if (gapComposer.inserting) {
                        gapComposer.createNode(LayoutNode.Constructor);
                    } else {
                        gapComposer.useNode();
                    }
                    Updater.set_impl(gapComposer, maybeCachedBoxMeasurePolicy, ComposeUiNode$Companion.SetMeasurePolicy);
                    Updater.set_impl(gapComposer, currentCompositionLocalScope, ComposeUiNode$Companion.SetResolvedCompositionLocals);
                    Updater.set_impl(gapComposer, hashCode, ComposeUiNode$Companion.SetCompositeKeyHash);
                    Updater.reconcile_impl(gapComposer);
                    Updater.set_impl(gapComposer, materializeModifier, ComposeUiNode$Companion.SetModifier);
                    // Content runs after the node's properties are set and before end(true) closes
                    // the node, so what it emits is composed inside this node; it always receives
                    // flags 0.
                    function2.invoke(gapComposer, 0);
                    gapComposer.end(true);
                }
                return unit;
        }
    }
}
