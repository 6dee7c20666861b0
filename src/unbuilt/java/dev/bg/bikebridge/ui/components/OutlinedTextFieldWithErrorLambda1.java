/*
 * Holds every argument of one TypedOutlinedTextFieldWithError call so Compose can replay it. The
 * constructor captures the values and the flag words, and invoke, given the composer, recomputes
 * the change flags and calls the composable again with the same inputs. The second Function2
 * argument is ignored, and Unit is returned because a Kotlin Function2 callback needs a result.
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

// Recomposition callback that re-invokes TypedOutlinedTextFieldWithError with the captured arguments.
public final class OutlinedTextFieldWithErrorLambda1 implements Function2 {

    public final String value;
    public final Function1 onValueChange;
    public final OutlinedTextFieldInputType inputType;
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
     * changed and changed1 are the packed per-parameter change flags from the original call, split
     * across two ints.
     */
    public final int changed;
    public final int changed1;
    /**
     * Bitmask of the parameters the original call left at their defaults. Unlike the change flags,
     * it is passed back untouched so the same defaults are applied again.
     */
    public final int defaults;

    public OutlinedTextFieldWithErrorLambda1(String value, Function1 onValueChange, OutlinedTextFieldInputType inputType, boolean isError, String errorMessage, Modifier modifier, boolean enabled, TextStyle textStyle, Function2 label, Function2 placeholder, Arrangement$$ExternalSyntheticLambda0 visualTransformation, KeyboardOptions keyboardOptions, KeyboardActions keyboardActions, int maxLines, int minLines, MutableInteractionSourceImpl interactionSource, Shape shape, TextFieldColors colors, int changed, int changed1, int defaults) {
        this.value = value;
        this.onValueChange = onValueChange;
        this.inputType = inputType;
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
        this.defaults = defaults;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerArg, Object num) {
        GapComposer composer = (GapComposer) composerArg;
        // OR-ing 1 sets the lowest bit of the first word before updateChangedFlags adjusts it.
        // Only this first word gets that bit; the second word is adjusted exactly as stored.
        int iUpdateChangedFlags = Updater.updateChangedFlags(this.changed | 1);
        int iUpdateChangedFlags2 = Updater.updateChangedFlags(this.changed1);
        // The arguments go back in their original order, with the composer inserted after colors.
        // Reordering them or the flag words would misalign the change bits with their parameters.
        BoltKt.TypedOutlinedTextFieldWithError(this.value, this.onValueChange, this.inputType, this.isError, this.errorMessage, this.modifier, this.enabled, this.textStyle, this.label, this.placeholder, this.visualTransformation, this.keyboardOptions, this.keyboardActions, this.maxLines, this.minLines, this.interactionSource, this.shape, this.colors, composer, iUpdateChangedFlags, iUpdateChangedFlags2, this.defaults);
        return Unit.INSTANCE;
    }
}
