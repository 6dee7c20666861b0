/*
 * Connects to a bike built with a BoschBike and checks both the screen and the requests that
 * BoschBike records. connect bonds the device before launch and opens it through Scan. It then
 * advances the main looper for the given span, so long stretches of the connection run in
 * simulated time. The bosch field belongs to each test instance and is passed into the bike, so
 * each test reads only its own connection's requests.
 */
package dev.bg.bikebridge

import android.bluetooth.BluetoothDevice
import android.content.Intent
import android.os.Looper
import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.hasScrollAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.performScrollToNode
import androidx.test.core.app.ActivityScenario
import androidx.test.espresso.Espresso
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import dev.bg.bikebridge.standin.BikeStandIn
import dev.bg.bikebridge.standin.bosch.BoschBike
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf

@RunWith(AndroidJUnit4::class)
class BoschBikeTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    private val bosch = BoschBike()

    /** Connects to a Bosch bike paired before, from the launcher, and lets the registration run for [run]. */
    private fun connect(run: Duration): ActivityScenario<MainActivity> {
        Host.prepare()
        val bike = BikeStandIn("C0:FF:EE:00:06:78", "Stand-in bike", 678, bosch)
        // Set before launch, so the connection starts from an already bonded device.
        shadowOf(bike.device).setBondState(BluetoothDevice.BOND_BONDED)
        val context = ApplicationProvider.getApplicationContext<BikeBridge>()
        val intent = context.packageManager.getLaunchIntentForPackage(context.packageName)!!
        val scenario = ActivityScenario.launch<MainActivity>(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
        compose.onNodeWithText("Scan").performClick()
        compose.onNodeWithText("Stand-in bike").performClick()
        compose.onNodeWithText(bike.address).assertIsDisplayed()
        // Advances simulated time on the main looper by run, so 40 s or 17 minutes of connection
        // pass without real waiting.
        shadowOf(Looper.getMainLooper()).idleFor(run)
        return scenario
    }

    /**
     * performScrollToNode brings each item into view before it is checked or clicked. The TOUR+
     * item opens a dialog that must list TURBO, and the battery item opens one that shows the
     * charge.
     */
    @Test
    fun bikeItemsAndDialogsShowTheBikesValues() {
        connect(Duration.ofSeconds(40)).use { scenario ->
            compose.onNodeWithText("Bosch").assertIsDisplayed()
            val list = compose.onNode(hasScrollAction())
            list.performScrollToNode(hasText("25.0 km/h"))
            list.performScrollToNode(hasText("Total distance: 1234.567 km"))
            list.performScrollToNode(hasText("TOUR+"))
            compose.onNodeWithText("TOUR+").performClick()
            compose.onNodeWithText("TURBO").assertIsDisplayed()
            // Closes the mode dialog so the list can be scrolled to the battery item.
            Espresso.pressBack()
            list.performScrollToNode(hasText("Battery details"))
            compose.onNodeWithText("Battery details").performClick()
            compose.onNodeWithText("Charge").assertIsDisplayed()
            compose.onNodeWithText("77%").assertIsDisplayed()
        }
    }

    @Test
    fun keepAliveStaysAnRpcAsItsCounterGrows() {
        // The counter starts at 65 (0x41); its 16th value, 80, would put 5 in the type nibble.
        connect(Duration.ofMinutes(17)).use {
            // Keeps requests to 0x2106 and takes the high nibble of the second value. For example,
            // 0x41 gives 4, while 0x50 (80) would give 5.
            val types = bosch.requests.filter { it.first == 0x2106 }.map { it.second ushr 4 }
            // Requiring at least 5 + 16 RPCs makes the run pass the 16th counter value. The
            // message reports the actual count on failure.
            assertTrue("${types.size} RPCs to 0x2106", types.size >= 5 + 16)
            // Comparing with a whole list of 4s shows every type value at once when any of them
            // differs.
            assertEquals(List(types.size) { 4 }, types)
        }
    }
}
