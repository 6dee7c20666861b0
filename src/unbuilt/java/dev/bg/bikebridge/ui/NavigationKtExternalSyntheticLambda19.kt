/*
 * Emits one of several click-driven composables picked by classId, and every case uses the same
 * stored onClick. Cases 0, 4, 5, 6 and 7 draw a filled CardKt.Button, while case 3 and the default
 * draw a CardKt.OutlinedButton, each with a fixed content lambda from another file. Cases 1 and 2
 * call ExceptionActivityKt.CopyLog and SaveLog instead. The button cases read the second argument
 * as Int changed flags and can skip their work, but the log cases ignore that argument.
 */
package dev.bg.bikebridge.ui

import androidx.compose.material3.CardKt
import androidx.compose.runtime.GapComposer
import androidx.compose.runtime.Updater

import dev.bg.bikebridge.ExceptionActivityKt
import dev.bg.bikebridge.ui.components.BoltKt
import dev.bg.bikebridge.ui.screens.bike.BikeHudKt
import dev.bg.bikebridge.ui.screens.bike.components.HudCardKt
import dev.bg.bikebridge.ui.screens.settings.SettingsScreenKt

class NavigationKtExternalSyntheticLambda19(val classId: Int, val onClick: () -> Unit) : (Any?, Any?) -> Any {

    /**
     * Takes a changed value that it discards, and passes onClick and classId on to the primary
     * constructor in its own order.
     */
    constructor(onClick: () -> Unit, changed: Int, classId: Int) : this(classId, onClick)

    override fun invoke(p1: Any?, p2: Any?): Any {
        val unit = Unit
        return when (classId) {
            0 -> {
                val composer = p1 as GapComposer
                val changed = p2 as Int
                // When shouldExecute returns false, the else branch calls skipToGroupEnd so the
                // composer moves past this group without emitting the button again.
                if (composer.shouldExecute(changed and 1, (changed and 3) != 2)) {
                    CardKt.Button(onClick, null, false, null, null, null, null, null, NavigationKt.buttonContent,
                        composer, 805306368, 510)
                } else {
                    composer.skipToGroupEnd()
                }
                unit
            }
            1 -> {
                val composer = p1 as GapComposer
                // This case has no skip check: CopyLog is called every time, with flags built by
                // updateChangedFlags(1) rather than the incoming ones.
                ExceptionActivityKt.CopyLog(onClick, composer, Updater.updateChangedFlags(1))
                unit
            }
            2 -> {
                val composer = p1 as GapComposer
                ExceptionActivityKt.SaveLog(onClick, composer, Updater.updateChangedFlags(1))
                unit
            }
            3 -> {
                val composer = p1 as GapComposer
                val changed = p2 as Int
                if (composer.shouldExecute(changed and 1, (changed and 3) != 2)) {
                    val content = NavigationKt.outlinedButtonContent
                    // Same click handler as the filled buttons, but drawn as an outlined button
                    // with the navigation file's outlined content.
                    CardKt.OutlinedButton(onClick, null, false, null, null, null, null, content, composer, 805306368)
                } else {
                    composer.skipToGroupEnd()
                }
                unit
            }
            4 -> {
                val composer = p1 as GapComposer
                val changed = p2 as Int
                if (composer.shouldExecute(changed and 1, (changed and 3) != 2)) {
                    val content = BoltKt.boltButtonContent
                    // Cases 4 and 5 differ only in which of the two bolt content lambdas fills the
                    // button.
                    CardKt.Button(onClick, null, false, null, null, null, null, null, content, composer, 805306368, 510)
                } else {
                    composer.skipToGroupEnd()
                }
                unit
            }
            5 -> {
                val composer = p1 as GapComposer
                val changed = p2 as Int
                if (composer.shouldExecute(changed and 1, (changed and 3) != 2)) {
                    val content = BoltKt.boltButtonContent2
                    CardKt.Button(onClick, null, false, null, null, null, null, null, content, composer, 805306368, 510)
                } else {
                    composer.skipToGroupEnd()
                }
                unit
            }
            6 -> {
                val composer = p1 as GapComposer
                val changed = p2 as Int
                if (composer.shouldExecute(changed and 1, (changed and 3) != 2)) {
                    CardKt.Button(onClick, null, false, null, null, null, null, null, BikeHudKt.hudButtonContent,
                        composer, 805306368, 510)
                } else {
                    composer.skipToGroupEnd()
                }
                unit
            }
            7 -> {
                val composer = p1 as GapComposer
                val changed = p2 as Int
                if (composer.shouldExecute(changed and 1, (changed and 3) != 2)) {
                    CardKt.Button(onClick, null, false, null, null, null, null, null, HudCardKt.hudCardButtonContent,
                        composer, 805306368, 510)
                } else {
                    composer.skipToGroupEnd()
                }
                unit
            }
            else -> {
                // Every classId without its own case lands here, including values above 7 or below
                // 0, so an unexpected id still draws the settings outlined button instead of
                // failing.
                val composer = p1 as GapComposer
                val changed = p2 as Int
                if (composer.shouldExecute(changed and 1, (changed and 3) != 2)) {
                    val content = SettingsScreenKt.settingsButtonContent
                    CardKt.OutlinedButton(onClick, null, false, null, null, null, null, content, composer, 805306368)
                } else {
                    composer.skipToGroupEnd()
                }
                unit
            }
        }
    }
}
