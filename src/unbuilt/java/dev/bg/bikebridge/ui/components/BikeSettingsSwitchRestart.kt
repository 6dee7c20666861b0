/*
 * Serves as a restart lambda. When Compose replays this scope, BikeSettingsSwitch is called again
 * with the captured title, items, checked, enabled and visible flags and the onChange callback.
 */
package dev.bg.bikebridge.ui.components

import androidx.compose.runtime.GapComposer
import androidx.compose.runtime.Updater
import dev.bg.bikebridge.ble.Payload
import kotlin.jvm.functions.Function2

// The changed flags passed in are not kept; the restart always uses fixed flags.
class BikeSettingsSwitchRestart(
    @JvmField val title: String,
    @JvmField val items: List<Payload>,
    @JvmField val checked: Boolean,
    @JvmField val enabled: Boolean,
    @JvmField val visible: Boolean,
    @JvmField val onChange: (Boolean) -> Unit,
    changed: Int
) : Function2<GapComposer, Int, Unit> {
    override fun invoke(
        composer: GapComposer,
        changed: Int
    ) {
        // The fixed value 113 goes through Updater.updateChangedFlags and becomes the changed
        // argument of the replayed call.
        val updateChangedFlags = Updater.updateChangedFlags(113)
        BikeSettingsSwitch(title, items, checked, enabled, visible, onChange, composer, updateChangedFlags)
    }

}
