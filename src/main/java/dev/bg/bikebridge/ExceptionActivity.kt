/*
 * Shows a crash report: it reads the stack trace text passed in the intent's "stacktrace" extra
 * and displays it full screen, with buttons to copy it, share it or close the screen. onCreate
 * reads the extra once and builds the Compose UI around that single string. Both the copy and
 * share actions run in a coroutine scope tied to the composition. Sharing always goes through a
 * permission request first, and the result callback decides whether the share chooser opens.
 */
package dev.bg.bikebridge

import android.Manifest
import android.content.ClipData
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.widget.Toast
import androidx.activity.ComponentActivity
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.compose.setContent
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.systemBars
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.foundation.text.selection.SelectionContainer
import androidx.compose.material3.Button
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalClipboard
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.toClipEntry
import androidx.compose.ui.res.stringResource
import dev.bg.bikebridge.ui.theme.BikeBridgeTheme
import kotlinx.coroutines.launch

/**
 * A crash reporter activity
 */
class ExceptionActivity : ComponentActivity() {
    /**
     * The opt-in is needed because TopAppBar is marked experimental in Material 3.
     */
    @OptIn(ExperimentalMaterial3Api::class)
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // getStringExtra returns null when the extra is absent, and Kotlin's toString on a null
        // receiver yields the text "null". As a result, the screen never receives a null string.
        val stacktrace = intent.getStringExtra("stacktrace").toString()
        setContent {
            BikeBridgeTheme {
                val context = LocalContext.current
                val clipboard = LocalClipboard.current
                // This scope is cancelled when the composition leaves. Any copy or share still
                // pending at that point is dropped.
                val scope = rememberCoroutineScope()

                // Up to Android 9 the share chooser opens only after WRITE_EXTERNAL_STORAGE is
                // granted, and a denial shows a toast. From Android 10 that permission is never
                // granted and sharing text needs none, so the chooser always opens.
                val launcher =
                    rememberLauncherForActivityResult(
                        ActivityResultContracts.RequestPermission()
                    ) { granted ->
                        if (granted || Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                            // The callback runs outside composition, so the chooser is started
                            // through the remembered scope rather than directly.
                            scope.launch {
                                context.startActivity(
                                    Intent.createChooser(
                                        Intent(Intent.ACTION_SEND)
                                            .setType("text/plain")
                                            .putExtra(Intent.EXTRA_TEXT, stacktrace),
                                        null
                                    )
                                )
                            }
                        } else {
                            Toast.makeText(context, "Cannot save logs", Toast.LENGTH_LONG).show()
                        }
                    }
                // The insets padding keeps the whole scaffold clear of the status and navigation
                // bars.
                Scaffold(
                    modifier = Modifier
                        .fillMaxSize()
                        .windowInsetsPadding(WindowInsets.systemBars),
                    topBar = {
                        TopAppBar(
                            title = {
                                Text(stringResource(R.string.exception_title))
                            },
                            actions = {
                                TextButton(onClick = { finish() }) {
                                    // Closes this activity with the platform's own "OK" label,
                                    // leaving no extra screen to dismiss.
                                    Text(stringResource(android.R.string.ok))
                                }
                            }
                        )
                    },
                ) {
                    // Applying the scaffold's content padding keeps the buttons and trace below
                    // the top bar instead of under it.
                    Column(
                        modifier = Modifier
                            .fillMaxSize()
                            .padding(it)
                    ) {
                        Row {
                            Button(
                                onClick = {
                                    scope.launch {
                                        // setClipEntry is a suspend function, which is why it runs
                                        // inside scope.launch. The clip carries the full trace as
                                        // plain text labelled "stacktrace".
                                        clipboard.setClipEntry(
                                            ClipData.newPlainText("stacktrace", stacktrace)
                                                .toClipEntry()
                                        )
                                    }
                                }
                            ) {
                                Text(stringResource(android.R.string.copy))
                            }
                            // The request is made on every Android version. On Android 10 and
                            // later the callback ignores the denied result, so the request serves
                            // only as the route into the share chooser.
                            Button(
                                onClick = {
                                    launcher.launch(
                                        Manifest.permission.WRITE_EXTERNAL_STORAGE
                                    )
                                }
                            ) {
                                Text(stringResource(R.string.share_button_desc))
                            }
                        }
                        // Wrapping the trace in a selection container lets the user select and
                        // copy only part of it, in addition to the full-copy button.
                        SelectionContainer(modifier = Modifier.fillMaxSize()) {
                            Column {
                                Text(stacktrace)
                            }
                        }
                    }
                }
            }
        }
    }
}
