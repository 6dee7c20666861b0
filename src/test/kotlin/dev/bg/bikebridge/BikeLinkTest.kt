/*
 * Drives MainActivity under Robolectric through scanning, opening a bike, queued writes and link
 * loss, using bikes built by BikeStandIn. It checks both what the Compose screen shows and the
 * request strings the bike records. Each test calls Host.prepare() before it builds bikes and
 * launches through launch(). Writes go through the binder inside scenario.onActivity. The main
 * looper is then idled, so the queued GATT work advances in simulated time before the asserts read
 * bike.requests. The auto-connect test sets the static auto-connect flow and resets it in finally,
 * so it cannot leak into later tests.
 */
package dev.bg.bikebridge

import android.content.Intent
import android.os.Looper
import java.time.Duration
import org.robolectric.Shadows.shadowOf
import androidx.compose.ui.test.assertCountEquals
import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import dev.bg.bikebridge.ble.BleConstants.Characteristics.Shimano
import dev.bg.bikebridge.standin.BikeStandIn
import dev.bg.bikebridge.util.Preferences
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith

@RunWith(AndroidJUnit4::class)
class BikeLinkTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    /**
     * Starts MainActivity the way the launcher does, from this package's launch intent.
     * FLAG_ACTIVITY_NEW_TASK is added because the intent is started from the application context
     * rather than from an activity.
     */
    private fun launch(): ActivityScenario<MainActivity> {
        val context = ApplicationProvider.getApplicationContext<BikeBridge>()
        val intent = context.packageManager.getLaunchIntentForPackage(context.packageName)!!
        return ActivityScenario.launch<MainActivity>(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
    }

    /**
     * Two advertisers exist, but after Scan only the forMaker bike may be listed, with the maker
     * label "Shimano". The one from otherAdvertiser must yield no "Other device" node at all.
     */
    @Test
    fun scanListsTheBikeAndDropsOtherAdvertisers() {
        Host.prepare()
        BikeStandIn.forMaker(1098)
        BikeStandIn.otherAdvertiser()
        launch().use {
            compose.onNodeWithText("Scan").performClick()
            compose.onNodeWithText("Stand-in bike").assertIsDisplayed()
            compose.onNodeWithText("Shimano").assertIsDisplayed()
            compose.onAllNodesWithText("Other device").assertCountEquals(0)
        }
    }

    /**
     * Opening the bike from the scan list shows its address, name and charge. After dropLink the
     * app has to leave the bike screen by itself and show Scan again.
     */
    @Test
    fun tappingTheBikeOpensItAndALostLinkReturnsToScan() {
        Host.prepare()
        val bike = BikeStandIn.forMaker(1098)
        launch().use {
            compose.onNodeWithText("Scan").performClick()
            compose.onNodeWithText("Stand-in bike").performClick()
            compose.onNodeWithText(bike.address).assertIsDisplayed()
            compose.onNodeWithText("Stand-in bike").assertIsDisplayed()
            compose.onNodeWithText("Charge: 80%").assertIsDisplayed()
            bike.dropLink()
            compose.onNodeWithText("Scan").assertIsDisplayed()
        }
    }

    /**
     * Three writes are queued in one main-thread call. The bike must receive them in call order,
     * and bike.overlapping must stay 0.
     */
    @Test
    fun theQueueRunsOneOperationAtATimeInOrder() {
        Host.prepare()
        val bike = BikeStandIn.forMaker(1098)
        launch().use { scenario ->
            compose.onNodeWithText("Scan").performClick()
            compose.onNodeWithText("Stand-in bike").performClick()
            compose.onNodeWithText(bike.address).assertIsDisplayed()
            // Each payload is its index as one byte. The asserted request strings name only the
            // operation and the short UUID, so the order check relies on the three UUIDs being
            // distinct.
            scenario.onActivity { activity ->
                listOf(Shimano.SETTINGS_COMMAND, Shimano.AUTH_CONTROL, Shimano.PASSKEY)
                    .forEachIndexed { i, uuid -> activity.binder!!.writeCharacteristic(uuid, byteArrayOf(i.toByte())) }
            }
            // Advances the main looper by 100 ms of simulated time, so the queued writes can run
            // before the requests are read.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            compose.waitForIdle()
            // takeLast skips the requests made before these writes, such as those from opening the
            // bike.
            assertEquals(listOf("write 0x2afa", "write 0x2af3", "write 0x2af8"), bike.requests.takeLast(3))
            assertEquals(0, bike.overlapping)
            // A write the bike refuses still ends its op, so the next one goes out.
            bike.writeStatus = 0x85
            scenario.onActivity { activity ->
                listOf(Shimano.SETTINGS_COMMAND, Shimano.AUTH_CONTROL)
                    .forEach { uuid -> activity.binder!!.writeCharacteristic(uuid, byteArrayOf(9)) }
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            compose.waitForIdle()
            // Both writes appear in order even though the bike answered each one with the status
            // set above.
            assertEquals(listOf("write 0x2afa", "write 0x2af3"), bike.requests.takeLast(2))
        }
    }

    /**
     * With auto connect on, a dropped link must end with service.bluetoothGatt holding a different
     * client object, and the old client must be closed.
     */
    @Test
    fun autoConnectReconnectsOnANewClientAndClosesTheOld() {
        val service = Host.prepare()
        Preferences._autoConnectFlow.value = true
        val bike = BikeStandIn.forMaker(1098)
        try {
            launch().use {
                compose.onNodeWithText("Scan").performClick()
                compose.onNodeWithText("Stand-in bike").performClick()
                compose.onNodeWithText(bike.address).assertIsDisplayed()
                // Kept so it can be compared by identity after the drop, because a reconnect that
                // reused this client would not pass.
                val old = service.bluetoothGatt!!
                bike.dropLink()
                // waitUntil polls this block for up to 5 s. Each poll idles the main looper by 20
                // ms, so queued reconnect work can run between checks.
                compose.waitUntil(5_000) {
                    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
                    service.bluetoothGatt.let { it != null && it != old }
                }
                assertTrue(shadowOf(old).isClosed)
            }
        } finally {
            Preferences._autoConnectFlow.value = false
        }
    }
}
