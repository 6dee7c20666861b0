/*
 * Builds the top app bar for an animated scaffold slot. When the composer says the body must run,
 * it wraps an icon body and an actions body as remembered composable lambdas and passes both to
 * TopAppBar; otherwise it skips its group. The visibility, permission flag, binder and
 * navController go to the icon body, while visibility, navController and the state go to the
 * actions body, built as kind 0.
 */
package dev.bg.bikebridge.ui

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.material3.AppBarKt
import androidx.compose.runtime.GapComposer
import androidx.compose.runtime.State
import androidx.compose.runtime.internal.Expect_jvmKt
import androidx.navigation.NavHostController
import dev.bg.bikebridge.ScaffoldVisibility
import dev.bg.bikebridge.service.BluetoothGattService.GattBinder

class NavigationLambda10(
    val currentVisibility: ScaffoldVisibility,
    val notGranted: Boolean,
    val binder: GattBinder,
    val navController: NavHostController,
    val profilePo: State<*>,
) : Function3<AnimatedVisibilityScope, GapComposer, Int, Unit> {

    override fun invoke(scope: AnimatedVisibilityScope, composer: GapComposer, changed: Int) {
        // Runs the body only when shouldExecute reports that the changed flags require it;
        // otherwise the else branch skips the whole group, so the earlier output is reused.
        if (composer.shouldExecute(changed and 1, (changed and 0x11) != 16)) {
            // The fixed key ties each remembered lambda to this call site, so the same instance is
            // reused across recompositions.
            val navigationIcon = Expect_jvmKt.rememberComposableLambda(
                -435994578,
                NavigationLambda13(currentVisibility, notGranted, binder, navController),
                composer,
            )
            val actions = Expect_jvmKt.rememberComposableLambda(
                -1275301851,
                NavigationLambda14(currentVisibility, navController, profilePo, 0),
                composer,
            )
            // The title is a shared lambda on NavigationKt, and the two lambdas built above fill
            // the navigation icon and actions slots.
            AppBarKt.TopAppBar_gNPyAyM(NavigationKt.`lambda$533895920`, null, navigationIcon, actions, 0.0f, null, null, null, composer, 3462, 498)
        } else {
            composer.skipToGroupEnd()
        }
    }
}
