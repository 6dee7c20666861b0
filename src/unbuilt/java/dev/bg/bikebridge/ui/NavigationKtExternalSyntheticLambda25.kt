/*
 * Confirm action for a text-entry dialog: it reads the current text and hands it to onConfirm.
 * classId 0 replaces an empty entry with a fixed default, and any other classId passes the text on
 * unchanged, even when it is empty.
 */
package dev.bg.bikebridge.ui

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State

class NavigationKtExternalSyntheticLambda25(
    val onConfirm: (String) -> Unit,
    val text: MutableState<String>,
    val classId: Int,
) : () -> Unit {

    override fun invoke() {
        val state: State<String> = text
        when (classId) {
            0 -> {
                if (state.value.length > 0) {
                    onConfirm.invoke(state.value)
                } else {
                    // Nothing entered: fall back to an all-zero passkey
                    onConfirm.invoke("000000")
                }
            }
            else -> {
                onConfirm.invoke(state.value)
            }
        }
    }
}
