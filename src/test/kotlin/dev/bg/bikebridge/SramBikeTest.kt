package dev.bg.bikebridge

import android.content.Intent
import android.os.Looper
import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import dev.bg.bikebridge.ble.BleConstants.Characteristics.SRAM
import dev.bg.bikebridge.data.GattServiceEventAction
import dev.bg.bikebridge.data.db.SramBondKey
import dev.bg.bikebridge.data.state.SramBondState
import dev.bg.bikebridge.service.BluetoothGattService
import dev.bg.bikebridge.standin.BikeStandIn
import dev.bg.bikebridge.standin.sram.SramBikeGatt
import dev.bg.bikebridge.util.bikes.sram.SramBond
import dev.bg.bikebridge.util.bikes.sram.SramUtil
import dev.bg.sram.SramPowertrain.ApolloAssistMode
import java.time.Duration
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf

@RunWith(AndroidJUnit4::class)
class SramBikeTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    private val sram = SramBikeGatt()

    private lateinit var bike: BikeStandIn

    /**
     * The caller must close the returned scenario, which each test does with use.
     */
    private fun launch(): ActivityScenario<MainActivity> {
        Host.prepare()
        bike = BikeStandIn(ADDRESS, "Stand-in bike", 2355, sram)
        val context = ApplicationProvider.getApplicationContext<BikeBridge>()
        val intent = context.packageManager.getLaunchIntentForPackage(context.packageName)!!
        return ActivityScenario.launch<MainActivity>(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
    }

    /**
     * onActivity runs on the main thread, so the service is taken out through a lateinit local; it
     * fails if the binder is not connected yet.
     */
    private fun ActivityScenario<MainActivity>.service(): BluetoothGattService {
        lateinit var service: BluetoothGattService
        onActivity { service = it.binder!!.service }
        return service
    }

    private fun connect() {
        compose.onNodeWithText("Scan").performClick()
        compose.onNodeWithText("Stand-in bike").performClick()
    }

    /** Lets the link and the op queue run (their delays included) until the condition holds. */
    private fun runUntil(condition: () -> Boolean) {
        repeat(100) {
            if (condition()) return
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            compose.waitForIdle()
        }
        assertTrue(condition())
    }

    private fun BluetoothGattService.bondState() = _state.value.sramState?.state

    @Test
    fun bondingStoresTheKeyAndTheNextConnectionGreetsWithIt() {
        launch().use { scenario ->
            val service = scenario.service()
            connect()
            // Without a stored key the app asks the user before bonding, so the dialog must appear
            // before OK can be tapped.
            runUntil { compose.onAllNodesWithText("Authorize bonding").fetchSemanticsNodes().isNotEmpty() }
            compose.onNodeWithText("Authorize bonding").assertIsDisplayed()
            compose.onNodeWithText("OK").performClick()
            runUntil { service.bondState() == SramBondState.Bonded }
            // The key is saved to the database after the bonded state is reached, so it is polled
            // separately.
            runUntil { runBlocking { service.sramDao.getKey(ADDRESS) } != null }
            assertArrayEquals(sram.peer.finalKey, runBlocking { service.sramDao.getKey(ADDRESS) })

            // The bond writes of the first connection are cleared, so that only those of the
            // reconnection are compared below.
            bike.dropLink()
            sram.bondWrites.clear()
            connect()
            runUntil { service.bondState() == SramBondState.Bonded }
            // With the key stored, the reconnection writes only the greeting: exactly one bond
            // write, equal to SramBond.GREETING.
            assertEquals(listOf(SramBond.GREETING.toList()), sram.bondWrites.map { it.toList() })
        }
    }

    @Test
    fun aValidationMessageUnderAnotherKeyFailsTheBond() {
        launch().use { scenario ->
            val service = scenario.service()
            // The bike was bonded again elsewhere: the key stored here is no longer its key.
            runBlocking { service.sramDao.insert(SramBondKey(ADDRESS, ByteArray(16))) }
            val events = mutableListOf<String>()
            // UNDISPATCHED runs the collector up to its first suspension right away, so it is
            // already collecting when connect() runs.
            val collector = MainScope().launch(start = CoroutineStart.UNDISPATCHED) {
                service._events.collect { events += (it as GattServiceEventAction).action }
            }
            connect()
            runUntil { service.bondState() == SramBondState.Failed }
            runUntil { "dev.bg.bikebridge.gatt.SRAM_BOND_FAILED" in events }
            // Cancelling stops the MainScope collector, which would otherwise outlive the test.
            collector.cancel()
        }
    }

    @Test
    fun anAssistModeWriteReachesTheBikeAndComesBackDecoded() {
        launch().use { scenario ->
            val service = scenario.service()
            runBlocking { service.sramDao.insert(SramBondKey(ADDRESS, sram.peer.finalKey)) }
            connect()
            runUntil { service._state.value.sramState?.powertrain?.mode == SramUtil.AssistMode.Range }
            scenario.onActivity { it.binder!!.setSramAssistMode(SramUtil.AssistMode.Rally) }
            runUntil { service._state.value.sramState?.powertrain?.mode == SramUtil.AssistMode.Rally }
            assertEquals(7, ApolloAssistMode.parseFrom(sram.apollo[SRAM.APOLLO_ASSIST_MODE_ID]).assistMode)
        }
    }

    private companion object {
        const val ADDRESS = "C0:FF:EE:00:23:55"
    }
}
