/*
 * Checks the bike screen in two ways. With write mode off, it must show the bike's details and no
 * Edit button. With write mode on, the custom write dialog must deliver a typed payload as the
 * expected bytes. openBike launches from the launcher intent, goes through Scan to the bike and
 * returns once its address is shown. customWrite switches write mode on, fills the dialog for the
 * first writable characteristic and idles the main looper so the write completes. The @Before
 * method clears the static write flow, so every test opens the bike with write mode off.
 */
package dev.bg.bikebridge

import android.bluetooth.BluetoothGattCharacteristic
import android.content.Intent
import android.os.Looper
import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import dev.bg.bikebridge.standin.BikeStandIn
import dev.bg.bikebridge.util.Preferences
import dev.bg.bikebridge.util.shortUuid
import java.time.Duration
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf

@RunWith(AndroidJUnit4::class)
class BikeScreenTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    @Before
    fun writeModeOff() {
        Preferences._writeEnabledFlow.value = false
    }

    /**
     * Returns only once the bike's address is displayed, so callers start on the open bike screen.
     */
    private fun openBike(bike: BikeStandIn): ActivityScenario<MainActivity> {
        val context = ApplicationProvider.getApplicationContext<BikeBridge>()
        val intent = context.packageManager.getLaunchIntentForPackage(context.packageName)!!
        val scenario = ActivityScenario.launch<MainActivity>(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
        compose.onNodeWithText("Scan").performClick()
        compose.onNodeWithText(bike.name).performClick()
        compose.onNodeWithText(bike.address).assertIsDisplayed()
        return scenario
    }

    /** Writes the payload through the custom write dialog to the first writable characteristic. */
    private fun customWrite(scenario: ActivityScenario<MainActivity>, payload: String): BluetoothGattCharacteristic {
        lateinit var characteristic: BluetoothGattCharacteristic
        // Taken from the binder's current state, so its UUID string matches an entry the dialog's
        // UUID list offers.
        scenario.onActivity { characteristic = it.binder!!.state.value.writableCharacteristics.first() }
        // Turned on only after the screen was opened with it off. The Edit button then appears as
        // the flow changes.
        Preferences._writeEnabledFlow.value = true
        compose.onNodeWithContentDescription("Edit").performClick()
        compose.onNodeWithText("UUID").performClick()
        compose.onNodeWithText(characteristic.uuid.toString()).performClick()
        compose.onNodeWithText("Payload").performTextInput(payload)
        compose.onNodeWithText("Write").performClick()
        // The write is queued. 100 ms of main-looper time lets it reach the bike before the caller
        // reads requests and values.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        compose.waitForIdle()
        return characteristic
    }

    /**
     * With write mode off the Edit button must be absent, while the name, firmware and charge of
     * the bike are shown.
     */
    @Test
    fun showsTheBikeAndNoWriteButtonWithWriteModeOff() {
        Host.prepare()
        val bike = BikeStandIn.forMaker(1098)
        openBike(bike).use {
            compose.onNodeWithText(bike.name).assertIsDisplayed()
            compose.onNodeWithText("Firmware: 1.0.0").assertIsDisplayed()
            compose.onNodeWithText("Charge: 80%").assertIsDisplayed()
            compose.onNodeWithContentDescription("Edit").assertDoesNotExist()
        }
    }

    @Test
    fun aHexPayloadReachesTheCharacteristicAsItsBytes() {
        Host.prepare()
        val bike = BikeStandIn.forMaker(1098)
        openBike(bike).use { scenario ->
            val characteristic = customWrite(scenario, "0x0A0BFF")
            assertEquals("write ${characteristic.shortUuid}", bike.requests.last())
            // The 0x prefix makes the payload hex: 0A, 0B, FF become three bytes. 0xFF is -1 as a
            // signed Kotlin Byte.
            assertArrayEquals(byteArrayOf(0x0A, 0x0B, -1), bike.values[characteristic.uuid])
        }
    }

    /**
     * Text without the 0x prefix is sent as its own bytes, e.g. "Hi 42" as five bytes.
     */
    @Test
    fun anAsciiPayloadIsSentAsItsBytes() {
        Host.prepare()
        val bike = BikeStandIn.forMaker(1098)
        openBike(bike).use { scenario ->
            val characteristic = customWrite(scenario, "Hi 42")
            assertArrayEquals("Hi 42".toByteArray(), bike.values[characteristic.uuid])
        }
    }
}
