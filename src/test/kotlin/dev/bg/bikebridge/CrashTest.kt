/*
 * Tests the crash path. An uncaught exception must post an "exception" channel notification that
 * opens ExceptionActivity with the trace, and then hand the same throwable to the handler stored
 * in BikeBridge.defaultExceptionHandler. The second test opens ExceptionActivity directly with a
 * trace extra. It checks that Copy puts the trace on the clipboard and that Share, after its
 * storage permission request is answered as denied, starts a chooser carrying the trace as text.
 */
package dev.bg.bikebridge

import android.Manifest
import android.app.Activity
import android.app.NotificationManager
import android.content.ClipboardManager
import android.content.Intent
import android.content.pm.PackageManager
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf

@RunWith(AndroidJUnit4::class)
class CrashTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    private val app = ApplicationProvider.getApplicationContext<BikeBridge>()

    @Test
    fun uncaughtExceptionPostsNotificationThenHandsOn() {
        // sendNotification in ContextKt posts nothing without this permission, so it is granted
        // first.
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        var handedOn: Throwable? = null
        // The field is replaced through reflection with a handler that only records the throwable,
        // so the test can see what is handed on.
        BikeBridge::class.java.getField("defaultExceptionHandler").apply { isAccessible = true }
            .set(app, Thread.UncaughtExceptionHandler { _, e -> handedOn = e })
        val crash = IllegalStateException("boom")
        // Invokes the installed default handler directly on this thread instead of throwing, so
        // the test keeps running.
        Thread.getDefaultUncaughtExceptionHandler()!!.uncaughtException(Thread.currentThread(), crash)

        // single() also fails unless exactly one notification was posted.
        val notification = shadowOf(app.getSystemService(NotificationManager::class.java)!!).allNotifications.single()
        assertEquals("exception", notification.channelId)
        val opened = shadowOf(notification.contentIntent).savedIntent
        assertEquals(ExceptionActivity::class.java.name, opened.component?.className)
        // The stacktrace extra must contain the exception's class and message, e.g.
        // "IllegalStateException: boom".
        assert(opened.getStringExtra("stacktrace")!!.contains("IllegalStateException: boom"))
        // assertSame demands the very same throwable object, not just an equal one.
        assertSame(crash, handedOn)
    }

    @Test
    fun crashScreenShowsCopiesAndSharesTrace() {
        val intent = Intent(app, ExceptionActivity::class.java).putExtra("stacktrace", "java.lang.Error: trace")
        ActivityScenario.launch<ExceptionActivity>(intent).use { scenario ->
            compose.onNodeWithText("java.lang.Error: trace").assertExists()
            compose.onNodeWithText("Copy").performClick()
            compose.waitForIdle()
            val clip = app.getSystemService(ClipboardManager::class.java)!!.primaryClip!!
            assertEquals("java.lang.Error: trace", clip.getItemAt(0).text)

            compose.onNodeWithText("Share").performClick()
            scenario.onActivity { activity: Activity ->
                // On this SDK the storage permission is refused; sharing text needs none.
                val request = shadowOf(activity).lastRequestedPermission
                // The last permission request is answered as denied by hand. The chooser must
                // still start afterwards.
                activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                    intArrayOf(PackageManager.PERMISSION_DENIED))
            }
            compose.waitForIdle()
            val chooser = shadowOf(app).nextStartedActivity
            assertEquals(Intent.ACTION_CHOOSER, chooser.action)
            // The chooser wraps the share intent in EXTRA_INTENT, and that inner intent's
            // EXTRA_TEXT must be the trace.
            val shared = chooser.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
            assertEquals("java.lang.Error: trace", shared.getStringExtra(Intent.EXTRA_TEXT))
        }
    }
}
