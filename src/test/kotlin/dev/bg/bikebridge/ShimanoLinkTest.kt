package dev.bg.bikebridge

import android.content.Intent
import android.os.Looper
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.assertCountEquals
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextClearance
import androidx.compose.ui.test.performTextInput
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import dev.bg.bikebridge.ble.BleConstants.Characteristics.Shimano
import dev.bg.bikebridge.data.state.GattServiceState
import dev.bg.bikebridge.standin.BikeStandIn
import dev.bg.bikebridge.standin.shimano.ShimanoGatt
import dev.bg.bikebridge.util.Preferences
import java.time.Duration
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf

@RunWith(AndroidJUnit4::class)
class ShimanoLinkTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    private val shimano = ShimanoGatt("123456")
    private lateinit var bike: BikeStandIn
    private lateinit var scenario: ActivityScenario<MainActivity>

    @Before
    fun connect() {
        // Grants the Bluetooth and location permissions, turns both radios on, and binds
        // BluetoothGattService the way the system would, so the app starts past the permission
        // gate.
        Host.prepare()
        // Turns on the write path that settingsWritesChangeTheBikeAndComeBackAsState uses; close()
        // turns it off so later tests do not inherit it.
        Preferences._writeEnabledFlow.value = true
        bike = BikeStandIn("C0:FF:EE:00:10:98", "Stand-in bike", 1098, shimano)
        val context = ApplicationProvider.getApplicationContext<BikeBridge>()
        val intent = context.packageManager.getLaunchIntentForPackage(context.packageName)!!
        // FLAG_ACTIVITY_NEW_TASK is needed because the launch comes from the application context,
        // not from an activity.
        scenario = ActivityScenario.launch(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
        compose.onNodeWithText("Scan").performClick()
        compose.onNodeWithText("Stand-in bike").performClick()
    }

    @After
    fun close() {
        scenario.close()
        Preferences._writeEnabledFlow.value = false
    }

    /**
     * onActivity runs its block on the main thread, so the value is copied into a local variable
     * and returned afterwards; it throws if the activity is not bound to the service yet.
     */
    private fun state(): GattServiceState {
        var state: GattServiceState? = null
        scenario.onActivity { state = it.binder!!.state.value }
        return state!!
    }

    private fun waitFor(condition: (GattServiceState) -> Boolean) = compose.waitUntil(5_000) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
        condition(state())
    }

    /**
     * The dialog's field is the only node with a set-text action, so its appearance means the
     * dialog is open; the passkey is typed into it and OK is pressed.
     */
    private fun enterPasskey(passkey: String) {
        compose.waitUntil(5_000) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            compose.onAllNodes(hasSetTextAction()).fetchSemanticsNodes().isNotEmpty()
        }
        compose.onNode(hasSetTextAction()).performTextInput(passkey)
        compose.onNodeWithText("OK").performClick()
    }

    @Test
    fun theRightPasskeyAuthenticatesAndTelemetryReachesTheState() {
        enterPasskey("123456")
        // The trigger answers bring the bike's settings; the scrape brings its passkey.
        waitFor { it.shimanoState?.settings?.beep == Shimano.Beep.On.INSTANCE && it.shimanoState?.passkey == "123456" }
        // The charge text can only show after authentication, so it confirms the screen shows
        // telemetry.
        compose.onNodeWithText("Charge: 80%").assertExists()
        // Mode byte 2 maps to Trail, and speed bytes 0xA8 0x01 read little-endian give 0x01A8 =
        // 424 tenths, the 42.4 asserted below.
        bike.notify(Shimano.STATE, byteArrayOf(1, 2, 0xA8.toByte(), 1))
        waitFor { it.shimanoState?.mode == Shimano.Mode.Trail.INSTANCE }
        assertEquals(42.4f, state().shimanoState!!.speed, 0f)
        // After the right passkey, the app stores it in the passkey DAO under the bike's address.
        scenario.onActivity { runBlocking { assertEquals("123456", it.passkeyDao.getPasskey(bike.address)) } }
    }

    @Test
    fun aWrongPasskeyBringsTheDialogBack() {
        enterPasskey("111111")
        compose.waitUntil(5_000) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            // The retry dialog is recognised by its text field carrying the Error semantics
            // property, not by the field alone.
            compose.onAllNodes(hasSetTextAction() and SemanticsMatcher.keyIsDefined(SemanticsProperties.Error))
                .fetchSemanticsNodes().isNotEmpty()
        }
        // A failed passkey brings no settings, so the trigger answers come only after
        // authentication.
        assertNull(state().shimanoState?.settings)
        // The same link takes the second try.
        compose.onNode(hasSetTextAction()).performTextClearance()
        enterPasskey("123456")
        waitFor { it.shimanoState?.settings != null }
    }

    @Test
    fun abortClosesThePasskeyDialog() {
        compose.waitUntil(5_000) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            compose.onAllNodes(hasSetTextAction()).fetchSemanticsNodes().isNotEmpty()
        }
        // Aborting must close the dialog without connecting; both the title and the field must be
        // gone.
        compose.onNodeWithText("Abort").performClick()
        compose.onAllNodesWithText("Passkey").assertCountEquals(0)
        compose.onAllNodes(hasSetTextAction()).assertCountEquals(0)
    }

    @Test
    fun settingsWritesChangeTheBikeAndComeBackAsState() {
        enterPasskey("123456")
        waitFor { it.shimanoState?.settings?.displayLanguage == Shimano.DisplayLanguage.English.INSTANCE }
        scenario.onActivity {
            // Both writes go through the binder without waiting for each other; one waitFor below
            // checks that both results came back.
            it.binder!!.setShimanoDisplayLanguage(Shimano.DisplayLanguage.Dutch.INSTANCE)
            it.binder!!.writePasskey("654321")
        }
        waitFor {
            it.shimanoState?.settings?.displayLanguage == Shimano.DisplayLanguage.Dutch.INSTANCE &&
                it.shimanoState?.passkey == "654321"
        }
        assertEquals(3, shimano.settings[0x0520])
        // The new passkey is stored on the bike as raw bytes under the PASSKEY characteristic.
        assertEquals("654321", String(bike.values.getValue(Shimano.PASSKEY)))
    }
}
