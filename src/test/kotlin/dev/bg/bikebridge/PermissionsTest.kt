/*
 * Drives MainActivity under Robolectric from a phone with Bluetooth off, through the permission
 * gate and the Enable screen, to the scan screen. setRadios sets the adapter and location state
 * through Robolectric shadows. The test calls it before launch so the Enable screen appears, then
 * again, with a state-changed broadcast, so the screen goes away. Robolectric does not answer the
 * permission dialog, so the test grants the permissions on the shadow application and calls the
 * activity's result callback itself.
 */
package dev.bg.bikebridge

import android.Manifest
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothManager
import android.content.Intent
import android.content.pm.PackageManager
import android.location.LocationManager
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf

@RunWith(AndroidJUnit4::class)
class PermissionsTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    private val app = ApplicationProvider.getApplicationContext<BikeBridge>()

    /**
     * Sets both radios through their shadows; it does not notify the app, so after launch a change
     * is seen only if a matching broadcast follows, as it does after the second call.
     */
    private fun setRadios(bluetooth: Boolean, location: Boolean) {
        shadowOf(app.getSystemService(BluetoothManager::class.java)!!.adapter).setState(
            if (bluetooth) BluetoothAdapter.STATE_ON else BluetoothAdapter.STATE_OFF
        )
        shadowOf(app.getSystemService(LocationManager::class.java)!!).setLocationEnabled(location)
    }

    @Test
    fun gateRequestsPermissionsThenEnableScreenThenScan() {
        // Location on and Bluetooth off makes Bluetooth the only item the Enable screen should
        // list after the permissions are granted.
        setRadios(bluetooth = false, location = true)
        ActivityScenario.launch(MainActivity::class.java).use { scenario ->
            compose.onAllNodesWithText("Grant")[0].performClick()
            scenario.onActivity { activity ->
                val request = shadowOf(activity).lastRequestedPermission
                assertEquals(
                    listOf(Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT),
                    request.requestedPermissions.filter { it.startsWith("android.permission.BLUETOOTH_") && !it.endsWith("ADMIN") }
                )
                // Granting on the shadow first makes later permission checks report granted, so
                // they agree with the result passed to the callback on the next line.
                shadowOf(app).grantPermissions(*request.requestedPermissions)
                activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                    IntArray(request.requestedPermissions.size) { PackageManager.PERMISSION_GRANTED })
            }
            // Bluetooth is off: the Enable screen lists it, and its button asks the system to turn it on.
            compose.onNodeWithText("Bluetooth").assertExists()
            compose.onNodeWithText("Enable").performClick()
            // nextStartedActivity takes the intent the Enable button started, and its action must
            // be the system request to turn Bluetooth on.
            assertEquals(BluetoothAdapter.ACTION_REQUEST_ENABLE, shadowOf(app).nextStartedActivity.action)

            setRadios(bluetooth = true, location = true)
            // setPackage limits the broadcast to this app's receivers; EXTRA_STATE carries
            // STATE_ON to match the adapter state just set.
            app.sendBroadcast(Intent(BluetoothAdapter.ACTION_STATE_CHANGED).setPackage(app.packageName)
                .putExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.STATE_ON))
            // Lets the receiver's state change reach the composition before the Bluetooth row is
            // checked.
            compose.waitForIdle()
            compose.onNodeWithText("Bluetooth").assertDoesNotExist()
            // Scan keeps only the actions of the top bar; Settings opens the settings screen.
            compose.onNodeWithContentDescription("Settings").performClick()
            compose.onNodeWithText("Configuration").assertExists()
        }
    }
}
