/*
 * Lays out the main content for one composition pass: it receives padding values and change flags,
 * hosts the navigation graph inside that padding plus the system bar, waterfall and cutout insets,
 * and layers a passkey dialog and an authorization dialog over it. The start destination is chosen
 * from the current permission states each time the body runs. The callbacks passed down are built
 * from the captured binder, scope, DAO, controller and mutable states. Each one is cached in the
 * composer's remembered slots and rebuilt only when one of its inputs changes.
 */
package dev.bg.bikebridge.ui

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.FillWholeMaxSize
import androidx.compose.foundation.layout.displayCutoutLambda
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.systemBarsLambda
import androidx.compose.foundation.layout.waterfallLambda
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.runtime.Composer
import androidx.compose.runtime.GapComposer
import androidx.compose.runtime.MutableState
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost

import com.google.accompanist.permissions.MultiplePermissionsState
import com.google.accompanist.permissions.PermissionState
import com.google.accompanist.permissions.PermissionStatus

import dev.bg.bikebridge.Route
import dev.bg.bikebridge.db.dao.PasskeyDao_Impl
import dev.bg.bikebridge.service.BluetoothGattService

import kotlinx.coroutines.CoroutineScope

import kotlin.jvm.functions.Function0
import kotlin.jvm.functions.Function1
import kotlin.jvm.functions.Function3

/**
 * Lambda that draws the navigation component.
 */
class NavigationLambda4(
    private val controller: NavHostController,
    private val permissions: List<PermissionState>,
    private val permissionsState: MultiplePermissionsState,
    private val firstFlag: Boolean,
    private val secondFlag: Boolean,
    private val binder: BluetoothGattService.GattBinder,
    private val passkeyState: MutableState<Boolean>,
    private val passkeyConfirmState: MutableState<Boolean>,
    private val scope: CoroutineScope,
    private val impl: PasskeyDao_Impl,
    private val authorizationState: MutableState<Boolean>
) : Function3<Any, Any, Any, Any> {
    /**
     * The composer must see the same sequence of remembered reads on every run, so the order of
     * the blocks below cannot change without breaking which cached value each block gets back.
     */
    override fun invoke(p1: Any, p2: Any, p3: Any): Any {
        val values = p1 as PaddingValues
        val composer = p2 as GapComposer
        var changed = p3 as Int
        // When the caller left the bits for 2 and 4 clear, the padding is compared here instead,
        // setting 4 if it changed and 2 if not. For example, 0 with equal padding becomes 2, and 2
        // and 19 is 2, not 18, so the second argument below is still true.
        if (changed and 6 == 0) {
            changed = changed or (if (composer.changed(values)) 4 else 2)
        }
        if (!composer.shouldExecute(changed and 1, changed and 19 != 18)) {
            composer.skipToGroupEnd()
            return Unit
        }
        // Start on the scan screen only when every permission is granted
        val start: Any = if (permissions.all { it.status == PermissionStatus.Granted }) {
            // An empty permissions list also counts as all granted, so the host then starts on
            // Scan.
            Route.Scan
        } else {
            Route.Permissions
        }
        // Insets are applied innermost first on a full-size modifier: system bars, then waterfall,
        // then display cutout, and finally the padding handed in by the caller.
        NavHost(
            controller,
            start,
            padding(
                windowInsetsPadding(
                    windowInsetsPadding(
                        windowInsetsPadding(
                            FillWholeMaxSize,
                            systemBarsLambda
                        ),
                        waterfallLambda
                    ),
                    displayCutoutLambda
                ),
                values
            ),
            null,
            null,
            null,
            null,
            null,
            null,
            run {
                // The code uses or rather than || so that every changed call runs each time, which
                // keeps the composer's recorded comparisons in step even when an earlier one is
                // already true.
                val value = composer.changedInstance(permissions) or
                        composer.changed(permissionsState) or
                        composer.changed(firstFlag) or composer.changed(secondFlag)
                var obj: Any? = composer.rememberedValue()
                // A new graph builder is made on the first run, while the slot is still
                // Composer.Empty, or when the permissions or either flag differ; otherwise the
                // cached NavigationLambda6 is reused.
                if (value || obj === Composer.Empty) {
                    obj = NavigationLambda6(
                        permissions = permissions,
                        permissionsState = permissionsState,
                        firstFlag = firstFlag,
                        secondFlag = secondFlag
                    )
                    composer.updateRememberedValue(obj)
                }
                obj as Function1<NavGraphBuilder, Unit>
            },
            composer,
            0
        )
        // Both passkey states are read here, so a change to either one makes this body run again
        // with the new values.
        PasskeyDialog(
            passkeyState.value as Boolean,
            passkeyConfirmState.value as Boolean,
            run {
                val value = composer.changedInstance(binder) or
                        composer.changed(passkeyState) or
                        composer.changed(passkeyConfirmState) or
                        composer.changedInstance(scope) or
                        composer.changedInstance(impl) or
                        composer.changedInstance(controller)
                var obj: Any? = composer.rememberedValue()
                if (value || obj === Composer.Empty) {
                    // The callback receives an Int from the dialog and closes over the binder, the
                    // scope, both passkey states, the controller and the DAO.
                    obj = NavigationLambda7(
                        binder,
                        scope,
                        passkeyState,
                        passkeyConfirmState,
                        controller,
                        impl,
                        0
                    )
                    composer.updateRememberedValue(obj)
                }
                obj as Function1<Int, Unit>
            },
            composer,
            0
        )
        // The authorization dialog gets two separately cached callbacks: the first is rebuilt only
        // when the state changes, the second also when the binder instance changes.
        SramBondAuthorizationDialog(
            authorizationState.value as Boolean,
            run {
                val value = composer.changed(authorizationState)
                var obj: Any? = composer.rememberedValue()
                if (value || obj === Composer.Empty) {
                    obj = NavigationLambda8(authorizationState, 0)
                    composer.updateRememberedValue(obj)
                }
                obj as Function0<Unit>
            },
            run {
                val value = composer.changed(authorizationState) or composer.changedInstance(
                    binder
                )
                var obj: Any? = composer.rememberedValue()
                if (value || obj === Composer.Empty) {
                    obj = NavigationLambda9(
                        binder,
                        authorizationState
                    )
                    composer.updateRememberedValue(obj)
                }
                obj as Function0<Unit>
            },
            composer,
            0
        )
        return Unit
    }
}
