/*
 * Captures every argument of one OutlinedTextFieldWithError call so the composable can be run
 * again later. invoke receives the composer, refreshes the three stored change-flag words and
 * repeats the call with the same values. Unlike the typed variant, it carries no input type and no
 * defaults mask, and it holds three flag words instead of two.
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

// Recomposition callback that re-invokes OutlinedTextFieldWithError with the captured arguments.
public final class OutlinedTextFieldWithErrorLambda3 implements Function2 {

    public final String value;
    public final Function1 onValueChange;
    public final boolean isError;
    public final String errorMessage;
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
     * Three words of packed per-parameter change flags from the original call; their order must
     * match the parameter order of OutlinedTextFieldWithError.
     */
    public final int changed;
    public final int changed1;
    public final int changed2;

    /**
     * Stores each argument as given, with no copying or checks; all fields are final, so a
     * captured call cannot change after construction.
     */
    public OutlinedTextFieldWithErrorLambda3(String value, Function1 onValueChange, boolean isError, String errorMessage, Modifier modifier, boolean enabled, TextStyle textStyle, Function2 label, Function2 placeholder, Arrangement$$ExternalSyntheticLambda0 visualTransformation, KeyboardOptions keyboardOptions, KeyboardActions keyboardActions, int maxLines, int minLines, MutableInteractionSourceImpl interactionSource, Shape shape, TextFieldColors colors, int changed, int changed1, int changed2) {
        this.value = value;
        this.onValueChange = onValueChange;
        this.isError = isError;
        this.errorMessage = errorMessage;
        this.modifier = modifier;
        this.enabled = enabled;
        this.textStyle = textStyle;
        this.label = label;
        this.placeholder = placeholder;
        this.visualTransformation = visualTransformation;
        this.keyboardOptions = keyboardOptions;
        this.keyboardActions = keyboardActions;
        this.maxLines = maxLines;
        this.minLines = minLines;
        this.interactionSource = interactionSource;
        this.shape = shape;
        this.colors = colors;
        this.changed = changed;
        this.changed1 = changed1;
        this.changed2 = changed2;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerArg, Object num) {
        GapComposer composer = (GapComposer) composerArg;
        // Only the first word has bit 0 ORed in before updateChangedFlags; the other two words
        // pass through updateChangedFlags as stored.
        int iUpdateChangedFlags = Updater.updateChangedFlags(this.changed | 1);
        int iUpdateChangedFlags2 = Updater.updateChangedFlags(this.changed1);
        int iUpdateChangedFlags3 = Updater.updateChangedFlags(this.changed2);
        // The composer sits right after colors, and the three adjusted flag words close the list,
        // with no separate defaults mask.
        BoltKt.OutlinedTextFieldWithError(this.value, this.onValueChange, this.isError, this.errorMessage, this.modifier, this.enabled, this.textStyle, this.label, this.placeholder, this.visualTransformation, this.keyboardOptions, this.keyboardActions, this.maxLines, this.minLines, this.interactionSource, this.shape, this.colors, composer, iUpdateChangedFlags, iUpdateChangedFlags2, iUpdateChangedFlags3);
        return Unit.INSTANCE;
    }
}
