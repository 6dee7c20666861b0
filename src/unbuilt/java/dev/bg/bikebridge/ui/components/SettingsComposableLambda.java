/*
 * Acts as a composable body taking a composer and changed flags, with the variant fixed by which
 * constructor is used. The three-argument constructor gives variant 0, which calls SettingsSection
 * again with the stored title and content. The two-argument one gives variant 1, which emits a
 * layout node measured by a top-start box policy, whose semantics come from the title and whose
 * children come from the stored content. The title is both the semantics input and the key for the
 * remembered semantics lambda.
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

public final class SettingsComposableLambda implements Function2 {
    // Selects which of the merged lambda bodies this instance runs.
    public final byte variant;
    public final String title;
    public final ComposableLambdaImpl content;

    /**
     * Chooses the layout-emitting body.
     */
    public SettingsComposableLambda(String title, ComposableLambdaImpl content) {
        this.variant = (byte) 1;
        this.title = title;
        this.content = content;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        byte b = this.variant;
        Unit unit = Unit.INSTANCE;
        ComposableLambdaImpl composableLambdaImpl = this.content;
        String str = this.title;
        GapComposer gapComposer = (GapComposer) obj;
        Integer num = (Integer) obj2;
        switch (b) {
            case 0:
                // The incoming flags are only checked for null; a fixed value is always passed in
                // their place.
                num.getClass();
                BoltKt.SettingsSection(str, composableLambdaImpl, gapComposer, Updater.updateChangedFlags(49));
                return unit;
            default:
                int intValue2 = num.intValue();
                // The second argument is false only when flags & 3 equals 2; flags 0 or 3 give
                // true.
                if (gapComposer.shouldExecute(intValue2 & 1, (intValue2 & 3) != 2)) {
                    boolean changed = gapComposer.changed(str);
                    Object rememberedValue = gapComposer.rememberedValue();
                    // The semantics lambda is rebuilt on first composition, when the slot is still
                    // empty, or when the title has changed; otherwise the stored instance is
                    // reused across recompositions.
                    if (changed || rememberedValue == Composer$Companion.Empty) {
                        rememberedValue = new IconKt$$ExternalSyntheticLambda1(str, (byte) 3);
                        gapComposer.updateRememberedValue(rememberedValue);
                    }
                    Function1 function1 = (Function1) rememberedValue;
                    Modifier$Companion companion = Modifier$Companion.$$INSTANCE;
                    Modifier modifierSemantics = SemanticsModifierKt.semantics(companion, false, function1);
                    MeasurePolicy measurePolicyMaybeCachedBoxMeasurePolicy = BoxKt.maybeCachedBoxMeasurePolicy(Alignment$Companion.TopStart, false);
                    // The composer's long key hash is folded to an int, which is the form the node
                    // setter takes.
                    int currentCompositeKeyHash = Long.hashCode(gapComposer.compositeKeyHashCode);
                    PersistentCompositionLocalHashMap currentCompositionLocalScope = gapComposer.currentCompositionLocalScope();
                    // Resolves the semantics modifier against the current composition before it is
                    // attached to the node.
                    Modifier modifierMaterializeModifier = AbsoluteAlignment.materializeModifier(gapComposer, modifierSemantics);
                    ComposeUiNode.Companion.getClass();
                    gapComposer.startReusableNode();
                    // A new LayoutNode is created only while this spot is being inserted; on
                    // recomposition the existing node is reused and updated in place.
                    if (gapComposer.inserting) {
                        gapComposer.createNode(LayoutNode.Constructor);
                    } else {
                        gapComposer.useNode();
                    }
                    // These setters run on the node opened by startReusableNode and must all
                    // happen before end(true) closes it.
                    Updater.set_impl(gapComposer, measurePolicyMaybeCachedBoxMeasurePolicy, ComposeUiNode$Companion.SetMeasurePolicy);
                    Updater.set_impl(gapComposer, currentCompositionLocalScope, ComposeUiNode$Companion.SetResolvedCompositionLocals);
                    Updater.set_impl(gapComposer, currentCompositeKeyHash, ComposeUiNode$Companion.SetCompositeKeyHash);
                    Updater.reconcile_impl(gapComposer);
                    Updater.set_impl(gapComposer, modifierMaterializeModifier, ComposeUiNode$Companion.SetModifier);
                    // Invoking the content inside the open node makes whatever it emits become
                    // children of this node.
                    composableLambdaImpl.invoke(gapComposer, 0);
                    gapComposer.end(true);
                } else {
                    gapComposer.skipToGroupEnd();
                }
                return unit;
        }
    }

    /**
     * The int is never read; it only selects this overload, and with it variant 0.
     */
    public SettingsComposableLambda(String title, ComposableLambdaImpl content, int i) {
        this.variant = (byte) 0;
        this.title = title;
        this.content = content;
    }
}
