/*
 * Serves as a restart lambda for several payload dialogs. When Compose replays the scope, kind
 * selects which dialog is called again with the captured visibility, payload list and dismiss
 * callback.
 */
package dev.bg.bikebridge.ui.components

import androidx.compose.runtime.GapComposer
import androidx.compose.runtime.Updater
import dev.bg.bikebridge.ble.Payload
import dev.bg.bikebridge.ui.screens.bike.CustomWriteDialog
import dev.bg.bikebridge.ui.screens.bike.components.TriggerPayloadDialog
import kotlin.jvm.functions.Function2

// The changed flags passed in are not kept; the restart always uses fixed flags.
class PayloadDialogRestart(
    @JvmField val visible: Boolean,
    @JvmField val items: List<Payload>,
    @JvmField val onDismiss: () -> Unit,
    changed: Int,
    @JvmField val kind: Int
) : Function2<GapComposer, Int, Unit> {
    override fun invoke(
        composer: GapComposer,
        changed: Int
    ) {
        // Kind 0 calls PayloadDialog; kinds 1 and 2 make the same CustomWriteDialog call; any
        // other value calls TriggerPayloadDialog. Every branch passes the fixed value 385 through
        // updateChangedFlags.
        when(kind) {
            0 -> PayloadDialog(visible, items, onDismiss, composer, Updater.updateChangedFlags(385))

            1 -> CustomWriteDialog(visible, items, onDismiss, composer, Updater.updateChangedFlags(385))

            2 -> CustomWriteDialog(visible, items, onDismiss, composer, Updater.updateChangedFlags(385))

            else -> TriggerPayloadDialog(visible, items, onDismiss, composer, Updater.updateChangedFlags(385))
        }
    }

}
