/*
 * Stores the full argument list of an outlined text field call, plus three int flag words, so the
 * same call can be replayed later. The constructor copies each argument into a final field. invoke
 * casts its first argument to a GapComposer and forwards the stored values with that composer to
 * BoltKt.OutlinedTextFieldWithError. No field changes after construction, so each replay passes
 * identical values apart from what updateChangedFlags returns.
 */
package dev.bg.bikebridge.ui.components;

import androidx.compose.foundation.interaction.MutableInteractionSourceImpl;
import androidx.compose.foundation.layout.Arrangement$$ExternalSyntheticLambda0;
import androidx.compose.foundation.text.KeyboardActions;
import androidx.compose.foundation.text.KeyboardOptions;
import androidx.compose.material3.TextFieldColors;
import androidx.compose.runtime.GapComposer;
import androidx.compose.runtime.Updater;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.Shape;
import androidx.compose.ui.text.TextStyle;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/**
 * Captures every argument of OutlinedTextFieldWithError. When invoked with a composer, it calls
 * that function again with the same values.
 */
public final class OutlinedTextFieldWithErrorLambda implements Function2 {
    public final String text;
    public final Function1 onValueChange;
    public final boolean isError;
    public final String errorText;
    public final Modifier modifier;
    public final boolean enabled;
    public final TextStyle textStyle;
    public final Function2 label;
    public final Function2 placeholder;
    public final Arrangement$$ExternalSyntheticLambda0 visualTransformation;
    public final KeyboardOptions keyboardOptions;
    public final KeyboardActions keyboardActions;
    public final int maxLines;
    public final int minLines;
    public final MutableInteractionSourceImpl interactionSource;
    public final Shape shape;
    public final TextFieldColors colors;
    /**
     * The changed, changed1 and changed2 words reach the function only through updateChangedFlags,
     * while every other field is forwarded as stored.
     */
    public final int changed;
    public final int changed1;
    public final int changed2;

    /**
     * Parameters map to fields in declaration order: i and i2 become maxLines and minLines, and i3
     * to i5 become the three changed words. All five are plain ints, so swapping any of them
     * compiles but passes line limits as flags or flags as line limits.
     */
    public OutlinedTextFieldWithErrorLambda(String str, Function1 function1, boolean z, String str2, Modifier modifier, boolean z2, TextStyle textStyle, Function2 function2, Function2 function22, Arrangement$$ExternalSyntheticLambda0 arrangement$$ExternalSyntheticLambda0, KeyboardOptions keyboardOptions, KeyboardActions keyboardActions, int i, int i2, MutableInteractionSourceImpl mutableInteractionSourceImpl, Shape shape, TextFieldColors textFieldColors, int i3, int i4, int i5) {
        this.text = str;
        this.onValueChange = function1;
        this.isError = z;
        this.errorText = str2;
        this.modifier = modifier;
        this.enabled = z2;
        this.textStyle = textStyle;
        this.label = function2;
        this.placeholder = function22;
        this.visualTransformation = arrangement$$ExternalSyntheticLambda0;
        this.keyboardOptions = keyboardOptions;
        this.keyboardActions = keyboardActions;
        this.maxLines = i;
        this.minLines = i2;
        this.interactionSource = mutableInteractionSourceImpl;
        this.shape = shape;
        this.colors = textFieldColors;
        this.changed = i3;
        this.changed1 = i4;
        this.changed2 = i5;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        // The cast throws ClassCastException if obj is not a GapComposer, and the Integer cast on
        // obj2 throws the same way for any other non-null type.
        GapComposer gapComposer = (GapComposer) obj;
        ((Integer) obj2).getClass();
        // Only changed gets bit 1 forced (e.g. 4 becomes 5). changed1 and changed2 go through
        // updateChangedFlags unaltered. The incoming int is only null-checked.
        BoltKt.OutlinedTextFieldWithError(this.text, this.onValueChange, this.isError, this.errorText, this.modifier, this.enabled, this.textStyle, this.label, this.placeholder, this.visualTransformation, this.keyboardOptions, this.keyboardActions, this.maxLines, this.minLines, this.interactionSource, this.shape, this.colors, gapComposer, Updater.updateChangedFlags(this.changed | 1), Updater.updateChangedFlags(this.changed1), Updater.updateChangedFlags(this.changed2));
        // The Function2 contract requires an Object result, so Unit.INSTANCE is returned.
        return Unit.INSTANCE;
    }
}
