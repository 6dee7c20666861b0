/*
 * Bridges a composer call to one of two dialogs that share the same show flag and confirm and
 * dismiss callbacks. classId 0 draws NavigationKt.SramBondAuthorizationDialog, and any other value
 * draws SettingsScreenKt.WriteModeWarning.
 */
package dev.bg.bikebridge.ui

import androidx.compose.runtime.GapComposer
import androidx.compose.runtime.Updater

import dev.bg.bikebridge.ui.screens.settings.SettingsScreenKt

class NavigationKtExternalSyntheticLambda21(
    val show: Boolean,
    val onConfirm: () -> Unit,
    val onDismiss: () -> Unit,
    changed: Int,
    val classId: Int,
) : (Any?, Any?) -> Any {

    override fun invoke(p1: Any?, p2: Any?): Any {
        val unit = Unit
        // The composer is cast before the branch, so a first argument that is not a GapComposer
        // fails the same way in both cases. The second argument is unused.
        val composer = p1 as GapComposer
        return when (classId) {
            0 -> {
                NavigationKt.SramBondAuthorizationDialog(show, onConfirm, onDismiss, composer,
                    Updater.updateChangedFlags(1))
                unit
            }
            else -> {
                SettingsScreenKt.WriteModeWarning(show, onConfirm, onDismiss, composer, Updater.updateChangedFlags(433))
                unit
            }
        }
    }
}
