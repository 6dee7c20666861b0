/*
 * Turns GATT service events into dialog flags and navigation. handleGattServiceEvent matches the
 * event's action string and writes MutableState flags it shares with the caller. passkeyIncorrect
 * links the passkey branches: once set, it stops a later disconnect from closing dialogs or
 * navigating. launchBringIntoView starts two coroutines for a bring-into-view node in one scope
 * and returns the second one's Job.
 */
package dev.bg.bikebridge.ui

import androidx.compose.foundation.relocation.BringIntoViewResponderNode
import androidx.compose.material3.`SliderState$drag$2`
import androidx.compose.runtime.MutableState
import androidx.compose.ui.node.NodeCoordinator
import androidx.navigation.NavHostController
import androidx.navigation.compose.`NavHostKt$NavHost$28$1`
import dev.bg.bikebridge.ExceptionActivityAction
import dev.bg.bikebridge.ExceptionActivityCallback
import dev.bg.bikebridge.Route
import dev.bg.bikebridge.data.GattServiceEvent
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

suspend fun handleGattServiceEvent(
    passkeyIncorrect: MutableState<Boolean>,
    navController: NavHostController,
    sramBondAuthorizationDialog: MutableState<Boolean>,
    passkeyDialog: MutableState<Boolean>,
    event: GattServiceEvent
) {
    // Actions not listed here fall through with no effect.
    when (event.action) {
        "dev.bg.bikebridge.gatt.REQUEST_SRAM_BOND_AUTHORIZATION" -> {
            setSramBondAuthorizationDialog(sramBondAuthorizationDialog, true)
        }
        "dev.bg.bikebridge.gatt.SRAM_BOND_STARTED" -> {
            setSramBondAuthorizationDialog(sramBondAuthorizationDialog, false)
        }
        "dev.bg.bikebridge.gatt.SRAM_BOND_SUCCESS" -> {
            setSramBondAuthorizationDialog(sramBondAuthorizationDialog, false)
        }
        "dev.bg.bikebridge.gatt.REQUEST_PASSKEY" -> {
            passkeyDialog.value = true
        }
        "dev.bg.bikebridge.gatt.INCORRECT_PASSKEY" -> {
            passkeyDialog.value = true
            // This function never resets the flag, so every later DISCONNECTED is ignored until
            // other code clears it.
            passkeyIncorrect.value = true
        }
        "dev.bg.bikebridge.gatt.DISCONNECTED" -> {
            // A disconnect after a wrong passkey keeps the passkey dialog open
            if (!passkeyIncorrect.value) {
                // Reached only when no wrong passkey was reported; both dialogs close before the
                // app navigates back to the scan route.
                passkeyDialog.value = false
                setSramBondAuthorizationDialog(sramBondAuthorizationDialog, false)
                navController.navigate(Route.Scan)
            }
        }
    }
}

@Suppress("UNCHECKED_CAST")
fun launchBringIntoView(
    scope: CoroutineScope,
    node: BringIntoViewResponderNode,
    coordinator: NodeCoordinator,
    callback: ExceptionActivityCallback,
    action: ExceptionActivityAction
): Job {
    // This job is not returned, so cancelling the returned Job leaves this coroutine running.
    scope.launch(
        block = `NavHostKt$NavHost$28$1`(node, coordinator, callback, null, 12) as suspend CoroutineScope.() -> Unit
    )
    return scope.launch(
        block = `SliderState$drag$2`(node, action, null, 9) as suspend CoroutineScope.() -> Unit
    )
}
