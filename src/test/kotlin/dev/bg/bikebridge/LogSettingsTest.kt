/*
 * Exercises the settings switches and their effects. Logging and censoring decide what the log
 * screen lists, Save writes the log to a picked document, write mode needs a timed confirmation,
 * and auto scan lists bikes on return. setUp resets the static preference flows and the stored
 * "as" value. It also keeps the service from Host.prepare(), so tests can log through it.
 * switchBeside finds a switch by the vertical overlap of its bounds with the label's bounds. Each
 * test launches through launch(), which opens settings first, and leaves settings through the back
 * dispatcher.
 */
package dev.bg.bikebridge

import android.app.Activity
import android.content.Intent
import android.net.Uri
import androidx.compose.ui.test.assertIsEnabled
import androidx.compose.ui.test.assertIsNotEnabled
import androidx.compose.ui.test.assertIsOff
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.SemanticsNodeInteraction
import androidx.compose.ui.test.isToggleable
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import dev.bg.bikebridge.service.BluetoothGattService
import dev.bg.bikebridge.standin.BikeStandIn
import dev.bg.bikebridge.util.Preferences
import dev.bg.bikebridge.util.kv
import java.io.ByteArrayOutputStream
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf

@RunWith(AndroidJUnit4::class)
class LogSettingsTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    private val app = ApplicationProvider.getApplicationContext<BikeBridge>()
    private lateinit var service: BluetoothGattService

    @Before
    fun setUp() {
        // The preference flows and kv are static, so each test starts from logging, censoring and write mode off,
        // and from no stored auto scan.
        kv.encode("as", null as String?)
        Preferences._logEnabledFlow.value = false
        Preferences._censorLogFlow.value = false
        Preferences._writeEnabledFlow.value = false
        service = Host.prepare()
    }

    /**
     * Launches MainActivity directly rather than through the launcher intent, then opens settings
     * right away.
     */
    private fun launch() = ActivityScenario.launch(MainActivity::class.java)
        .also { compose.onNodeWithContentDescription("Settings").performClick() }

    // A settings switch is the toggle on the same row as its label.
    private fun switchBeside(label: String): SemanticsNodeInteraction {
        // Scrolling first makes sure the label is in view before its bounds are read.
        val text = compose.onNodeWithText(label).performScrollTo().fetchSemanticsNode().boundsInRoot
        return compose.onNode(isToggleable() and SemanticsMatcher("beside $label") {
            // Two ranges overlap when each starts before the other ends. For example, a label
            // spanning 100–140 and a toggle spanning 110–150 match.
            it.boundsInRoot.top < text.bottom && it.boundsInRoot.bottom > text.top
        })
    }

    /**
     * Presses back through the activity's dispatcher on the main thread instead of through a UI
     * node.
     */
    private fun ActivityScenario<MainActivity>.back() = onActivity { it.onBackPressedDispatcher.onBackPressed() }

    @Test
    fun loggingSwitchesDecideWhatTheLogScreenShows(): Unit = launch().use {
        // Logged while logging is still off, so it must be missing from the log screen later.
        service.log("while logging is off")
        switchBeside("Enable logging").performClick()
        switchBeside("Censor log").performClick()
        compose.waitForIdle()
        // With censoring on, this address must appear as XX:XX:XX:XX:XX:XX on the log screen.
        service.log("Connected to AA:BB:CC:DD:EE:FF")
        it.back()
        compose.onNodeWithContentDescription("Log").performClick()
        compose.onNodeWithText("Connected to XX:XX:XX:XX:XX:XX").assertExists()
        compose.onNodeWithText("while logging is off").assertDoesNotExist()
        // After Clear, the empty list shows "No messages".
        compose.onNodeWithText("Clear").performClick()
        compose.onNodeWithText("No messages").assertExists()
    }

    @Test
    fun saveWritesTheLogToTheChosenDocument(): Unit = launch().use { scenario ->
        switchBeside("Enable logging").performClick()
        compose.waitForIdle()
        service.log("one")
        service.log("two")
        scenario.back()
        compose.onNodeWithContentDescription("Log").performClick()
        compose.onNodeWithText("Save").performClick()
        // The picker is never shown. An output stream is registered for this content URI, and the
        // URI is returned as the picker's result.
        val document = Uri.parse("content://documents/log.txt")
        val written = ByteArrayOutputStream()
        shadowOf(app.contentResolver).registerOutputStream(document, written)
        scenario.onActivity {
            val request = shadowOf(it).nextStartedActivityForResult
            assertEquals(Intent.ACTION_CREATE_DOCUMENT, request.intent.action)
            assertEquals("log.txt", request.intent.getStringExtra(Intent.EXTRA_TITLE))
            // RESULT_OK with the URI as data makes the app write the log into the registered
            // stream.
            shadowOf(it).receiveResult(request.intent, Activity.RESULT_OK, Intent().setData(document))
        }
        compose.waitForIdle()
        // Lines are joined by a newline with none after the last, so "one" and "two" give
        // "one\ntwo".
        assertEquals("one\ntwo", written.toString())
    }

    @Test
    fun writeModeTurnsOnOnlyAfterTheWarningIsConfirmed(): Unit = launch().use {
        switchBeside("Write mode").performClick()
        compose.onNodeWithText("Wait for 10 seconds").assertIsNotEnabled()
        // With autoAdvance off, the countdown moves only when advanceTimeBy is called.
        compose.mainClock.autoAdvance = false
        compose.mainClock.advanceTimeBy(9_000)
        // At 9 s the button is still disabled, so clicking it must leave write mode off.
        compose.onNodeWithText("Wait for", substring = true).assertIsNotEnabled().performClick()
        assertFalse(Preferences.writeEnabledFlow.value)
        // At 10.5 s in total, the Confirm button must be enabled.
        compose.mainClock.advanceTimeBy(1_500)
        compose.onNodeWithText("Confirm").assertIsEnabled().performClick()
        // Time is advanced after the click, then both the flow and the stored "w" flag must read
        // true.
        compose.mainClock.advanceTimeBy(1_000)
        assertTrue(Preferences.writeEnabledFlow.value)
        assertTrue(kv.decodeBool("w", false))
    }

    @Test
    fun autoScanShowsOffUntilTappedThenScanScansOnEntry(): Unit = launch().use {
        // The bike exists before the toggle is tapped, so it can be listed once back on the main
        // screen.
        val bike = BikeStandIn.forMaker(678)
        // It starts off because setUp cleared the stored "as" value.
        switchBeside("Auto scan").assertIsOff().performClick()
        compose.waitForIdle()
        it.back()
        // There is no Scan click here: returning from settings with auto scan on is enough for the
        // bike to be listed.
        compose.onNodeWithText(bike.name).assertExists()
    }
}
