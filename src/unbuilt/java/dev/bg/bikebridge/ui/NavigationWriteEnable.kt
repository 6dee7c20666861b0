/*
 * Saves true under key "w", then sets the preferences flow to true with a compare-and-set retry
 * loop, and closes the dialog.
 */
package dev.bg.bikebridge.ui

import androidx.compose.runtime.MutableState
import dev.bg.bikebridge.util.Preferences
import dev.bg.bikebridge.util.kv

private fun confirmEnableWrite(enableWriteDialog: MutableState<Boolean>) {
    kv.encode("w", true)
    val writeEnabledFlow = Preferences._writeEnabledFlow
    do {
        val current = writeEnabledFlow.value
    } while (!writeEnabledFlow.compareAndSet(current, true))
    enableWriteDialog.value = false
}
