/*
 * Renders the enable screen for a navigation destination with the two captured permission flags,
 * ignores the scope, back stack entry and changed flags, and passes 0 as its own flags.
 */
package dev.bg.bikebridge.ui

import androidx.compose.animation.AnimatedContentScopeImpl
import androidx.compose.runtime.GapComposer
import androidx.navigation.NavBackStackEntry
import dev.bg.bikebridge.ui.screens.permissions.EnableScreenKt

class NavigationLambda12(
    val hasBackgroundLocation: Boolean,
    val hasNotificationPermission: Boolean,
) : Function4<AnimatedContentScopeImpl, NavBackStackEntry, GapComposer, Int, Unit> {

    override fun invoke(scope: AnimatedContentScopeImpl, entry: NavBackStackEntry, composer: GapComposer, changed: Int) {
        EnableScreenKt.EnableScreen(hasBackgroundLocation, hasNotificationPermission, composer, 0)
    }
}
