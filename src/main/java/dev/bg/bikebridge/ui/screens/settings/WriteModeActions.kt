package dev.bg.bikebridge.ui.screens.settings

import androidx.compose.runtime.MutableState

import dev.bg.bikebridge.util.Preferences
import dev.bg.bikebridge.util.kv

import kotlinx.coroutines.flow.update

/**
 * Only hides the dialog. The stored write flag and its flow stay unchanged.
 */
internal fun dismissWriteModeWarning(showWarning: MutableState<Boolean>) {
    showWarning.value = false
}

// Persists write mode as enabled, publishes it and closes the warning
internal fun confirmWriteMode(showWarning: MutableState<Boolean>) {
    // The stored value survives restarts, and the flow update lets current collectors see it
    // immediately.
    kv.encode("w", true)
    Preferences._writeEnabledFlow.update { true }
    showWarning.value = false
}
