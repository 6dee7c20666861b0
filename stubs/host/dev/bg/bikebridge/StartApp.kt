// The start launcher (not a test): starts the app the way a user does, from the launcher intent, under Robolectric,
// waits for the first screen and leaves its text and a screenshot in target/start/. Run it with the README's command.
// With -Dmaker=<company id> a bike stand-in of that maker advertises (-Dother=true adds a device that is no bike), the
// phone has Bluetooth on and its permissions granted, and the user's first step, Scan, is pressed.
package dev.bg.bikebridge

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.isToggleable
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.isRoot
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import androidx.test.espresso.Espresso
import androidx.test.ext.junit.runners.AndroidJUnit4
import dev.bg.bikebridge.standin.BikeStandIn
import android.os.Looper
import java.io.File
import java.time.Duration
import org.robolectric.Shadows.shadowOf
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.GraphicsMode

@RunWith(AndroidJUnit4::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartApp {
    @get:Rule
    val compose = createEmptyComposeRule()

    @Test
    fun start() {
        val maker = System.getProperty("maker")?.toInt()
        if (maker != null) {
            Host.prepare()
            BikeStandIn.forMaker(maker)
            if (System.getProperty("other").toBoolean()) BikeStandIn.otherAdvertiser()
        }
        val context = ApplicationProvider.getApplicationContext<BikeBridge>()
        val launch = context.packageManager.getLaunchIntentForPackage(context.packageName)!!
        ActivityScenario.launch<MainActivity>(launch.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)).use {
            if (maker != null) compose.onNodeWithText("Scan").performClick()
            // The user's taps, in order (-Dtap=text,text): each clicks the node with that text or description,
            // then the app and the bike get five seconds.
            // A number waits that many seconds, "back" presses the system back button and "type:text" types
            // into the text field.
            System.getProperty("tap")?.split(',')?.map { it.trim() }?.filter { it.isNotEmpty() }?.forEach { label ->
                when {
                    label.toLongOrNull() != null -> {}
                    label == "back" -> Espresso.pressBack()
                    label.startsWith("type:") -> compose.onNode(hasSetTextAction()).performTextInput(label.removePrefix("type:"))
                    else -> tap(hasText(label) or hasContentDescription(label))
                }
                // The bike's answers run on the main looper, the screen's effects on the compose clock and the
                // database on its own threads, so time passes in small steps on all three.
                repeat((label.toLongOrNull() ?: 5).toInt() * 50) {
                    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
                    compose.mainClock.advanceTimeBy(20)
                    Thread.sleep(10)
                }
                compose.waitForIdle()
            }
            val out = File("target/start").apply { mkdirs() }
            var text = ""
            // The first screen is there once the root shows some text.
            compose.waitUntil(10_000) {
                text = buildString {
                    // Dialogs are roots of their own windows.
                    compose.onAllNodes(isRoot(), useUnmergedTree = true).fetchSemanticsNodes().forEach { root -> collect(root, this) }
                }
                text.isNotEmpty()
            }
            File(out, "screen.txt").writeText(text)
            println("=== screen text (target/start/screen.txt) ===\n$text")
            val image = runCatching {
                var bitmap: Bitmap? = null
                it.onActivity { activity ->
                    val view = activity.window.decorView
                    bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
                    view.draw(Canvas(bitmap!!))
                }
                bitmap!!
            }
            image.onSuccess { bitmap ->
                File(out, "screen.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
                println("=== screenshot: target/start/screen.png (${bitmap.width}x${bitmap.height}) ===")
            }.onFailure { println("=== no screenshot: ${it.message} ===") }
        }
    }

    /** Clicks the element, or for a switch's label the switch on its row. */
    private fun tap(matcher: SemanticsMatcher) {
        val clickable = compose.onAllNodes(matcher and hasClickAction())
        if (clickable.fetchSemanticsNodes().isNotEmpty()) return clickable[0].performClick().let {}
        val row = compose.onNode(matcher).fetchSemanticsNode().boundsInRoot
        compose.onNode(isToggleable() and SemanticsMatcher("on its row") {
            it.boundsInRoot.top < row.bottom && it.boundsInRoot.bottom > row.top
        }).performClick()
    }

    private fun collect(node: SemanticsNode, into: StringBuilder) {
        node.config.getOrNull(SemanticsProperties.Text)?.forEach { into.appendLine(it.text) }
        node.config.getOrNull(SemanticsProperties.ContentDescription)?.forEach { into.appendLine("[$it]") }
        node.children.forEach { collect(it, into) }
    }
}
