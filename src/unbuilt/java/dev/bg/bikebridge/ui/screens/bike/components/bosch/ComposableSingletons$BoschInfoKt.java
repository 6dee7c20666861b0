/*
 * Holds one composable lambda as a static constant, built once when the class loads, so every
 * caller shares the same instance, created with tracking turned off.
 */
package dev.bg.bikebridge.ui.screens.bike.components.bosch;

import androidx.compose.material3.SegmentedButtonDefaults$$ExternalSyntheticLambda0;
import androidx.compose.runtime.internal.ComposableLambdaImpl;

public abstract class ComposableSingletons$BoschInfoKt {
    public static final ComposableLambdaImpl _lambda$_1165000874 = new ComposableLambdaImpl(-1165000874, false, new SegmentedButtonDefaults$$ExternalSyntheticLambda0(26));
}
