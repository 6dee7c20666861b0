/*
 * Forwards one Int to a composable chosen by classId. Ids 0 and 1 pass it as the first argument of
 * RadarAnimation or AnimatedBattery. Every other id passes value or 1 through
 * Updater.updateChangedFlags to SramAutoShift. The second invoke argument is never read.
 */
package dev.bg.bikebridge.ui.components

import androidx.compose.runtime.GapComposer
import androidx.compose.runtime.Updater

/**
 * Ids 2, 3 and 4 and every other value behave the same, so only ids 0 and 1 differ.
 */
class RadarLambda6(val value: Int, val classId: Int) : Function2<Any?, Any?, Any?> {

    // The second argument is not used.
    constructor(value: Int, ignored: Int, classId: Int) : this(value, classId)

    override fun invoke(p1: Any?, p2: Any?): Any? {
        val unit = Unit
        when (classId) {
            0 -> {
                val composer = p1 as GapComposer
                // value reaches RadarAnimation unchanged, while the flags come from the constant
                // 1; AnimatedBattery in id 1 is called the same way.
                dev.bg.bikebridge.ui.components.RadarAnimation(value, composer, Updater.updateChangedFlags(1))
                return unit
            }
            1 -> {
                val composer = p1 as GapComposer
                dev.bg.bikebridge.ui.screens.bike.components.AnimatedBattery(value, composer, Updater.updateChangedFlags(1))
                return unit
            }
            2 -> {
                val composer = p1 as GapComposer
                // value or 1 forces the lowest bit on before updateChangedFlags, so value 6
                // becomes 7 and value 7 stays 7.
                dev.bg.bikebridge.ui.screens.bike.components.sram.SramAutoShift(Updater.updateChangedFlags(value or 1), composer)
                return unit
            }
            3 -> {
                val composer = p1 as GapComposer
                dev.bg.bikebridge.ui.screens.bike.components.sram.SramAutoShift(Updater.updateChangedFlags(value or 1), composer)
                return unit
            }
            4 -> {
                val composer = p1 as GapComposer
                dev.bg.bikebridge.ui.screens.bike.components.sram.SramAutoShift(Updater.updateChangedFlags(value or 1), composer)
                return unit
            }
            else -> {
                val composer = p1 as GapComposer
                dev.bg.bikebridge.ui.screens.bike.components.sram.SramAutoShift(Updater.updateChangedFlags(value or 1), composer)
                return unit
            }
        }
    }
}
