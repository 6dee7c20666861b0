/*
 * Serves as a restart lambda. When Compose replays this scope, PasskeyDialog is called again with
 * the captured title, visibility, input regex and dismiss and confirm callbacks.
 */
package dev.bg.bikebridge.ui.components

import androidx.compose.runtime.GapComposer
import androidx.compose.runtime.Updater
import kotlin.jvm.functions.Function2

class PasskeyDialogRestart(
    @JvmField val title: String,
    @JvmField val visible: Boolean,
    @JvmField val regex: Regex,
    @JvmField val onDismiss: () -> Unit,
    @JvmField val onConfirm: (String) -> Unit,
    @JvmField val changed: Int
) : Function2<GapComposer, Int, Unit> {
    override fun invoke(
        composer: GapComposer,
        changed: Int
    ) {
        // The changed value captured at construction is reused here with its lowest bit forced on;
        // for example, a captured 6 becomes 7. The invoke parameter is not used.
        val updateChangedFlags = Updater.updateChangedFlags(this.changed or 1)
        PasskeyDialog(title, visible, regex, onDismiss, onConfirm, composer, updateChangedFlags)
    }

}
