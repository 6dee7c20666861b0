/*
 * Picks one of many fixed composable bodies by the byte classId, so one Function2 class can serve
 * as each of many small content lambdas. The caller passes the composer and its Int changed flags.
 * Branches that show only an icon or a string-resource label read those flags to decide whether to
 * draw or skip. Branches that call a whole screen or card composable ignore the flags and call it
 * directly. Every branch returns Unit.
 */
package dev.bg.bikebridge.ui.components

import androidx.compose.material3.IconKt
import androidx.compose.material3.TextKt
import androidx.compose.runtime.GapComposer
import androidx.compose.runtime.Updater
import androidx.compose.ui.geometry.RectKt
import androidx.core.os.BundleKt
import dev.bg.bikebridge.R
import dev.bg.bikebridge.ui.screens.bike.BikeHudKt
import dev.bg.bikebridge.ui.screens.bike.components.bosch.BoschMileageKt
import dev.bg.bikebridge.ui.screens.bike.components.shimano.ShimanoDisplayContentsKt
import dev.bg.bikebridge.ui.screens.bike.components.shimano.ShimanoSettingsKt
import kotlin.math.MathKt

// Several composable lambdas sharing one class; classId selects the body.
class RadarLambda1(val classId: Byte) : Function2<Any?, Any?, Any?> {

    /**
     * Secondary constructor whose Int argument is discarded, so the object is the same as one
     * built from classId alone.
     */
    constructor(ignored: Int, classId: Byte) : this(classId)

    /**
     * p1 must be the composer and p2 the Int changed flags; the casts below throw
     * ClassCastException for any other types before any branch runs.
     */
    override operator fun invoke(p1: Any?, p2: Any?): Any? {
        val composer = p1 as GapComposer
        val changed = p2 as Int
        // Several ids give identical output. For example, 2 and 3 both call BikeScreen, and 9, 10
        // and 11 all call BoschBatteryStatus.
        return when (classId) {
            // Delegating branches build their flags from the constant 1 through updateChangedFlags
            // and pass them with the composer; the incoming changed value is not read here.
            0.toByte() -> { BoltKt.Radar(Updater.updateChangedFlags(1), composer); Unit }
            1.toByte() -> { BoltKt.LoadingPage(Updater.updateChangedFlags(1), composer); Unit }
            2.toByte() -> { BikeHudKt.BikeScreen(Updater.updateChangedFlags(1), composer); Unit }
            3.toByte() -> { BikeHudKt.BikeScreen(Updater.updateChangedFlags(1), composer); Unit }
            4.toByte() -> run {
                // This skip test is shared by every icon and label branch. The second argument is
                // false only when the low two bits of changed equal 2. For example, changed 2
                // gives false, while 0, 1 or 3 give true. The low bit is passed as the first
                // argument.
                if (composer.shouldExecute(changed and 1, (changed and 3) != 2)) {
                    // The R.string.edit text is resolved through the composer inside the executing
                    // branch, so it is looked up only when the icon is actually emitted.
                    IconKt.Icon_ww6aTOc_2(RectKt.getEdit(), BundleKt.stringResource(R.string.edit, composer), null, 0L, composer, 0, 12)
                } else {
                    // On the skip path the group's earlier content is kept; without this call the
                    // composer's group position would be out of step with what it recorded last
                    // time.
                    composer.skipToGroupEnd()
                }
                Unit
            }
            5.toByte() -> run {
                if (composer.shouldExecute(changed and 1, (changed and 3) != 2)) {
                    // Painter-based variant of the icon branch. The drawable is loaded through the
                    // composer only when the branch executes, and the trailing flag argument is 56
                    // rather than 0.
                    IconKt.Icon_ww6aTOc(MathKt.painterResource(R.drawable.baseline_fullscreen_24, composer), null, null, 0L, composer, 56, 12)
                } else {
                    composer.skipToGroupEnd()
                }
                Unit
            }
            6.toByte() -> run {
                if (composer.shouldExecute(changed and 1, (changed and 3) != 2)) {
                    // The label branches (6 to 8, 18 to 22, 28 and else) differ only in the string
                    // resource. Each passes it to the same Text overload with all other arguments
                    // fixed.
                    TextKt.Text_Nvy7gAk(BundleKt.stringResource(R.string.send_custom_payload, composer), null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 262142)
                } else {
                    composer.skipToGroupEnd()
                }
                Unit
            }
            7.toByte() -> run {
                if (composer.shouldExecute(changed and 1, (changed and 3) != 2)) {
                    TextKt.Text_Nvy7gAk(BundleKt.stringResource(R.string.uuid, composer), null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 262142)
                } else {
                    composer.skipToGroupEnd()
                }
                Unit
            }
            8.toByte() -> run {
                if (composer.shouldExecute(changed and 1, (changed and 3) != 2)) {
                    TextKt.Text_Nvy7gAk(BundleKt.stringResource(R.string.payload, composer), null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 262142)
                } else {
                    composer.skipToGroupEnd()
                }
                Unit
            }
            // Ids 9 to 17 cover three Bosch composables with three ids each, in the order battery
            // status, mileage, ride mode.
            9.toByte() -> { BoschMileageKt.BoschBatteryStatus(Updater.updateChangedFlags(1), composer); Unit }
            10.toByte() -> { BoschMileageKt.BoschBatteryStatus(Updater.updateChangedFlags(1), composer); Unit }
            11.toByte() -> { BoschMileageKt.BoschBatteryStatus(Updater.updateChangedFlags(1), composer); Unit }
            12.toByte() -> { BoschMileageKt.BoschMileage(Updater.updateChangedFlags(1), composer); Unit }
            13.toByte() -> { BoschMileageKt.BoschMileage(Updater.updateChangedFlags(1), composer); Unit }
            14.toByte() -> { BoschMileageKt.BoschMileage(Updater.updateChangedFlags(1), composer); Unit }
            15.toByte() -> { BoschMileageKt.BoschRideMode(Updater.updateChangedFlags(1), composer); Unit }
            16.toByte() -> { BoschMileageKt.BoschRideMode(Updater.updateChangedFlags(1), composer); Unit }
            17.toByte() -> { BoschMileageKt.BoschRideMode(Updater.updateChangedFlags(1), composer); Unit }
            18.toByte() -> run {
                if (composer.shouldExecute(changed and 1, (changed and 3) != 2)) {
                    TextKt.Text_Nvy7gAk(BundleKt.stringResource(R.string.battery_details, composer), null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 262142)
                } else {
                    composer.skipToGroupEnd()
                }
                Unit
            }
            19.toByte() -> run {
                if (composer.shouldExecute(changed and 1, (changed and 3) != 2)) {
                    TextKt.Text_Nvy7gAk(BundleKt.stringResource(R.string.mileage, composer), null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 262142)
                } else {
                    composer.skipToGroupEnd()
                }
                Unit
            }
            20.toByte() -> run {
                if (composer.shouldExecute(changed and 1, (changed and 3) != 2)) {
                    TextKt.Text_Nvy7gAk(BundleKt.stringResource(R.string.ride_mode, composer), null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 262142)
                } else {
                    composer.skipToGroupEnd()
                }
                Unit
            }
            21.toByte() -> run {
                if (composer.shouldExecute(changed and 1, (changed and 3) != 2)) {
                    TextKt.Text_Nvy7gAk(BundleKt.stringResource(R.string.display_contents, composer), null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 262142)
                } else {
                    composer.skipToGroupEnd()
                }
                Unit
            }
            22.toByte() -> run {
                if (composer.shouldExecute(changed and 1, (changed and 3) != 2)) {
                    TextKt.Text_Nvy7gAk(BundleKt.stringResource(R.string.settings, composer), null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 262142)
                } else {
                    composer.skipToGroupEnd()
                }
                Unit
            }
            // Ids 23 to 25 show the Shimano display contents, and ids 26 and 27 show the Shimano
            // settings.
            23.toByte() -> { ShimanoDisplayContentsKt.ShimanoDisplayContents(Updater.updateChangedFlags(1), composer); Unit }
            24.toByte() -> { ShimanoDisplayContentsKt.ShimanoDisplayContents(Updater.updateChangedFlags(1), composer); Unit }
            25.toByte() -> { ShimanoDisplayContentsKt.ShimanoDisplayContents(Updater.updateChangedFlags(1), composer); Unit }
            26.toByte() -> { ShimanoSettingsKt.ShimanoSettings(Updater.updateChangedFlags(1), composer); Unit }
            27.toByte() -> { ShimanoSettingsKt.ShimanoSettings(Updater.updateChangedFlags(1), composer); Unit }
            28.toByte() -> run {
                if (composer.shouldExecute(changed and 1, (changed and 3) != 2)) {
                    TextKt.Text_Nvy7gAk(BundleKt.stringResource(R.string.mode_configuration, composer), null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 262142)
                } else {
                    composer.skipToGroupEnd()
                }
                Unit
            }
            else -> {
                // Fallback for id 29 and for every other byte value, including negative ones, so
                // an unknown classId shows the auto_shift label instead of failing.
                if (composer.shouldExecute(changed and 1, (changed and 3) != 2)) {
                    TextKt.Text_Nvy7gAk(BundleKt.stringResource(R.string.auto_shift, composer), null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 262142)
                } else {
                    composer.skipToGroupEnd()
                }
                Unit
            }
        }
    }
}
