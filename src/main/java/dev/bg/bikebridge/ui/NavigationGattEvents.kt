/*
 * Turns GATT service broadcast actions into changes to three dialog flags and one navigation call.
 * A wrong passkey sets both the passkey dialog and its error flag. That error flag later makes the
 * disconnect branch do nothing. Unknown actions are ignored.
 */
package dev.bg.bikebridge.ui

import androidx.compose.runtime.MutableState
import androidx.navigation.NavHostController
import dev.bg.bikebridge.Route
import dev.bg.bikebridge.data.GattServiceEventAction

internal fun handleGattServiceEvent(
    navController: NavHostController,
    passkeyIncorrect: MutableState<Boolean>,
    passkeyDialog: MutableState<Boolean>,
    sramBondAuthorizationDialog: MutableState<Boolean>,
    event: GattServiceEventAction
) {
    when (event.action) {
        "dev.bg.bikebridge.gatt.REQUEST_PASSKEY" -> {
            passkeyDialog.value = true
        }

        "dev.bg.bikebridge.gatt.INCORRECT_PASSKEY" -> {
            passkeyDialog.value = true
            passkeyIncorrect.value = true
        }

        "dev.bg.bikebridge.gatt.REQUEST_SRAM_BOND_AUTHORIZATION" -> {
            sramBondAuthorizationDialog.value = true
        }

        "dev.bg.bikebridge.gatt.SRAM_BOND_STARTED",
        "dev.bg.bikebridge.gatt.SRAM_BOND_SUCCESS" -> {
            // Both the bond start and the bond success close the authorization dialog.
            sramBondAuthorizationDialog.value = false
        }

        "dev.bg.bikebridge.gatt.DISCONNECTED" -> {
            // Keep the passkey dialog open after a wrong passkey
            if (!passkeyIncorrect.value) {
                passkeyDialog.value = false
                sramBondAuthorizationDialog.value = false
                // When no wrong passkey is pending, both dialogs close and the app returns to the
                // scan screen.
                navController.navigate(Route.Scan)
            }
        }

        else -> Unit
    }
}
