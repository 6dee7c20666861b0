/*
 * Serves as a restart lambda. When Compose replays this scope, BikeSettingsSegmentedButtons is
 * called again with the captured title, payloads, selection, enabled and locked flags and the
 * onSelect callback.
 */
package dev.bg.bikebridge.ui.components

import androidx.compose.runtime.GapComposer
import androidx.compose.runtime.Updater
import dev.bg.bikebridge.ble.Payload
import kotlin.jvm.functions.Function2

// The changed flags passed in are not kept; the restart always uses fixed flags.
class BikeSettingsSegmentedButtonsRestart(
    @JvmField val title: String,
    @JvmField val payloads: List<Payload>,
    @JvmField val selected: Payload,
    @JvmField val enabled: Boolean,
    @JvmField val locked: Boolean,
    @JvmField val onSelect: (Payload) -> Unit,
    changed: Int
) : Function2<GapComposer, Int, Unit> {
    override fun invoke(
        composer: GapComposer,
        changed: Int
    ) {
        // The fixed value 625 goes through Updater.updateChangedFlags and becomes the changed
        // argument of the replayed call.
        val updateChangedFlags = Updater.updateChangedFlags(625)
        BikeSettingsSegmentedButtons(title, payloads, selected, enabled, locked, onSelect, composer, updateChangedFlags)
    }

}
