/*
 * Shows one of two settings tiles inside an AnimatedVisibility, picked by classId. 0 shows battery
 * health under the details title; any other value shows charge under the range extender title.
 * Both branches build their click action from the controller, remember it and hand it to
 * SettingsTile.
 */
package dev.bg.bikebridge.ui.screens.bike.components

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.GapComposer
import androidx.core.os.HandlerCompat
import androidx.navigation.`NavController$$ExternalSyntheticLambda0`
import androidx.navigation.NavHostController
import dev.bg.bikebridge.R
import dev.bg.bikebridge.data.state.SramBatteryStatus
import dev.bg.bikebridge.ui.components.SettingsTile

// classId 0 shows the battery details tile, any other value the range extender tile
class BatteryInfoTileLambda(@JvmField val status: SramBatteryStatus?, @JvmField val controller: NavHostController, @JvmField val classId: Int) : Function3<AnimatedVisibilityScope, GapComposer, Int, Unit> {
    override fun invoke(p1: AnimatedVisibilityScope, p2: GapComposer, p3: Int) {
        // Sentinel that rememberedValue returns when nothing has been stored in this slot yet.
        val empty = Composer.Companion.Empty
        when (classId) {
            0 -> {
                // The body runs only when shouldExecute allows it; otherwise skipToGroupEnd reuses
                // the previous output.
                if (p2.shouldExecute(p3 and 1, (p3 and 0x11) != 16)) {
                    // With no status nothing is drawn, but an empty replace group keeps the group
                    // structure matched to the other branch.
                    if (status == null) {
                        p2.startReplaceGroup(-1884725534)
                        p2.end(false)
                    } else {
                        p2.startReplaceGroup(-1884725533)
                        val stringResource = HandlerCompat.stringResource(R.string.battery_details, p2)
                        val stringResource2 = HandlerCompat.stringResource(R.string.battery_health, arrayOf<Any?>(status.health), p2)
                        // The click action is rebuilt only when the controller instance changed or
                        // no value was stored, so recompositions with the same controller keep the
                        // same lambda.
                        val changed = p2.changedInstance(controller)
                        var tile = p2.rememberedValue()
                        if (changed || tile === empty) {
                            tile = `NavController$$ExternalSyntheticLambda0`(controller, 8)
                            p2.updateRememberedValue(tile)
                        }
                        @Suppress("UNCHECKED_CAST")
                        SettingsTile(stringResource, stringResource2, tile as Function0<Unit>, p2, 0, 0)
                        p2.end(false)
                    }
                } else p2.skipToGroupEnd()
            }
            else -> {
                if (p2.shouldExecute(p3 and 1, (p3 and 0x11) != 16)) {
                    if (status == null) {
                        p2.startReplaceGroup(953835186)
                        p2.end(false)
                    } else {
                        p2.startReplaceGroup(953835187)
                        val stringResource3 = HandlerCompat.stringResource(R.string.range_extender, p2)
                        val stringResource4 = HandlerCompat.stringResource(R.string.battery_charge, arrayOf<Any?>(status.charge), p2)
                        val changed = p2.changedInstance(controller)
                        var tile = p2.rememberedValue()
                        // Follows the same remember rule as the first branch, with a different
                        // action argument.
                        if (changed || tile === empty) {
                            tile = `NavController$$ExternalSyntheticLambda0`(controller, 6)
                            p2.updateRememberedValue(tile)
                        }
                        @Suppress("UNCHECKED_CAST")
                        SettingsTile(stringResource3, stringResource4, tile as Function0<Unit>, p2, 0, 0)
                        p2.end(false)
                    }
                } else p2.skipToGroupEnd()
            }
        }
    }
}
