/*
 * Shows the permissions screen for a navigation destination. It passes the screen the permission
 * list and a callback that launches the multi-permission request on the captured
 * MultiplePermissionsState. The callback is a reference to launchMultiplePermissionRequest kept in
 * the composer slot, so the same object is reused until the state instance changes.
 */
package dev.bg.bikebridge.ui

import androidx.compose.animation.AnimatedContentScopeImpl
import androidx.compose.runtime.Composer
import androidx.compose.runtime.GapComposer
import androidx.navigation.NavBackStackEntry
import androidx.room.`RoomDatabase$closeBarrier$1`
import com.google.accompanist.permissions.MultiplePermissionsState
import dev.bg.bikebridge.ui.screens.permissions.EnableScreenKt
import kotlin.reflect.KFunction0

class NavigationLambda11(
    val permissions: List<String>,
    val state: MultiplePermissionsState,
) : Function4<AnimatedContentScopeImpl, NavBackStackEntry, GapComposer, Int, Unit> {

    override fun invoke(scope: AnimatedContentScopeImpl, entry: NavBackStackEntry, composer: GapComposer, changed: Int) {
        val multiplePermissionsState = state
        val stateChanged = composer.changed(multiplePermissionsState)
        var rememberedValue = composer.rememberedValue()
        // A new reference is built when the state differs from the previous composition or when
        // the slot is still Composer.Empty, which is the case on the first run.
        if (stateChanged || rememberedValue === Composer.Empty) {
            // Reference to MultiplePermissionsState::launchMultiplePermissionRequest
            val request = `RoomDatabase$closeBarrier$1`(0, multiplePermissionsState, MultiplePermissionsState::class.java,
                    "launchMultiplePermissionRequest", "launchMultiplePermissionRequest()V", 0, 0, 6)
            // Storing the reference in the slot lets later compositions skip rebuilding it.
            composer.updateRememberedValue(request)
            rememberedValue = request
        }
        // The slot holds an untyped value, and this cast depends on nothing but the request
        // reference ever being stored at this position.
        @Suppress("UNCHECKED_CAST")
        val launchRequest = rememberedValue as KFunction0<Unit>
        EnableScreenKt.PermissionsScreen(permissions, launchRequest, composer, 0)
    }
}
