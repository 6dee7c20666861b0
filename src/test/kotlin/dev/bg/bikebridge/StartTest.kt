/*
 * Launches the app from the package's launcher intent and checks that it resolves to MainActivity
 * and opens on the permission gate. No host preparation runs, so no permissions are granted and
 * the gate lists BLUETOOTH_SCAN with two Grant buttons.
 */
package dev.bg.bikebridge

import android.content.Intent
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.assertIsDisplayed
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith

@RunWith(AndroidJUnit4::class)
class StartTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    @Test
    fun launcherIntentShowsPermissionGate() {
        val context = ApplicationProvider.getApplicationContext<BikeBridge>()
        val launch = context.packageManager.getLaunchIntentForPackage(context.packageName)!!
        // The manifest's launcher entry must point at MainActivity, the activity the other tests
        // launch.
        assertEquals(MainActivity::class.java.name, launch.component?.className)
        ActivityScenario.launch<MainActivity>(launch.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)).use {
            compose.onNodeWithText("BLUETOOTH_SCAN").assertIsDisplayed()
            // Exactly two Grant buttons; PermissionsTest takes the first one as the Bluetooth
            // request.
            assertEquals(2, compose.onAllNodesWithText("Grant").fetchSemanticsNodes().size)
        }
    }
}
