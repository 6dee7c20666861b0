/*
 * Holds four composable lambda objects in static fields. Each is built once when the class
 * initializes and is then shared by every reader. Each wraps an instance of one of two lambda
 * classes built with a small integer, plus the negative of the number in the field's name.
 */
package dev.bg.bikebridge.ui.screens.bike.components.sram;

import androidx.compose.runtime.internal.ComposableLambdaImpl;

import dev.bg.bikebridge.ui.ComposableSingletons$NavigationKt$$ExternalSyntheticLambda1;
import dev.bg.bikebridge.ui.ComposableSingletons$NavigationKt$$ExternalSyntheticLambda13;

public abstract class ComposableSingletons$SramAxsInfoKt {
    public static final ComposableLambdaImpl _lambda$_980315459;
    public static final ComposableLambdaImpl _lambda$_1056620762;
    public static final ComposableLambdaImpl _lambda$_412845439;
    public static final ComposableLambdaImpl _lambda$_1525161096;

    static {
        // The first two content objects share a class and differ only by the integer they are
        // built with: 19 here and 20 below.
        ComposableSingletons$NavigationKt$$ExternalSyntheticLambda1 firstContent = new ComposableSingletons$NavigationKt$$ExternalSyntheticLambda1(19);
        _lambda$_980315459 = new ComposableLambdaImpl(firstContent, false, -980315459);
        ComposableSingletons$NavigationKt$$ExternalSyntheticLambda1 secondContent = new ComposableSingletons$NavigationKt$$ExternalSyntheticLambda1(20);
        _lambda$_1056620762 = new ComposableLambdaImpl(secondContent, false, -1056620762);
        // The second class is likewise built with 5 and then 6. Each field's key, such as
        // -412845439 here, matches its name.
        ComposableSingletons$NavigationKt$$ExternalSyntheticLambda13 thirdContent = new ComposableSingletons$NavigationKt$$ExternalSyntheticLambda13(5);
        _lambda$_412845439 = new ComposableLambdaImpl(thirdContent, false, -412845439);
        ComposableSingletons$NavigationKt$$ExternalSyntheticLambda13 fourthContent = new ComposableSingletons$NavigationKt$$ExternalSyntheticLambda13(6);
        _lambda$_1525161096 = new ComposableLambdaImpl(fourthContent, false, -1525161096);
    }
}
