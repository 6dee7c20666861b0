/*
 * Shows the bound service's log entries in a scrolling list and offers copy, save-to-file and
 * clear actions. The log comes from a mutable state flow on the service reached through the GATT
 * binder composition local, collected with lifecycle awareness so the list recomposes whenever
 * entries change. Copy and save both join the current entries with newline separators: copy sends
 * the text to the clipboard in a coroutine, and save goes through a system create-document picker.
 * Clear writes an empty list into the same flow, so the list falls back to its no-messages
 * placeholder.
 */
package dev.bg.bikebridge.ui.screens.log

import android.content.ClipData
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.text.selection.SelectionContainer
import androidx.compose.material3.AssistChipDefaults
import androidx.compose.material3.ElevatedAssistChip
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.platform.ClipEntry
import androidx.compose.ui.platform.LocalClipboard
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import dev.bg.bikebridge.LocalGattBinder
import dev.bg.bikebridge.R
import dev.bg.bikebridge.ui.components.MonospaceText
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

@Composable
fun LogScreen(
) {
    val context = LocalContext.current
    val binder = LocalGattBinder.current
    val clipboard = LocalClipboard.current
    val scope = rememberCoroutineScope()
    // Without a bound service there is no log to show, so the screen composes nothing, and the
    // launcher below is only registered once a binder exists.
    if (binder == null) return
    // The result is a State whose value is read inside the save callback, the list and the copy
    // handler, so each one sees the entries as they are at that moment rather than at composition
    // time.
    val logEntries = binder.service._logEntries.asStateFlow().collectAsStateWithLifecycle()

    val fileLauncher = rememberLauncherForActivityResult(
        contract = ActivityResultContracts.CreateDocument("text/plain"),
        onResult = { uri ->
            if (uri != null) {
                // openOutputStream may return null, in which case nothing is written; use closes
                // the writer and its stream even if write throws. For entries ["a", "b"] the file
                // holds "a\nb", with no trailing newline.
                context.contentResolver.openOutputStream(uri)?.bufferedWriter()?.use { writer ->
                    writer.write(logEntries.value.joinToString("\n"))
                }
            }
        },
    )

    Column(
        Modifier
            .fillMaxSize()
            .padding(horizontal = 16.dp)
            .padding(bottom = 16.dp),
        Arrangement.Top,
        Alignment.Start,
    ) {
        // Long log lines scroll sideways, the list itself scrolls vertically
        LazyColumn(Modifier
            .weight(1F)
            .horizontalScroll(rememberScrollState())) {
            // Reading the value once means the emptiness check and the items call work on the same
            // list.
            val logEntriesSnapshot = logEntries.value
            if (logEntriesSnapshot.isEmpty()) {
                item {
                    Row(
                        Modifier
                            .fillMaxWidth()
                            .padding(top = 16.dp),
                        horizontalArrangement = Arrangement.Center,
                    ) {
                        MonospaceText(stringResource(R.string.no_messages))
                    }
                }
            } else {
                // Each entry gets its own selection container, so text can be selected within one
                // line at a time.
                items(logEntriesSnapshot) { log ->
                    SelectionContainer {
                        MonospaceText(log)
                    }
                }
            }
        }
        Row(horizontalArrangement = Arrangement.spacedBy(8.dp), verticalAlignment = Alignment.Top) {
            ElevatedAssistChip(
                onClick = {
                    scope.launch {
                        // setClipEntry is a suspend function, which is why it runs in the
                        // remembered coroutine scope; "log" is the clip's label, and the text is
                        // joined the same way as the saved file.
                        clipboard.setClipEntry(
                            ClipEntry(ClipData.newPlainText("log", logEntries.value.joinToString("\n")))
                        )
                    }
                },
                label = {
                    MonospaceText(stringResource(R.string.copy))
                },
                leadingIcon = {
                    Icon(
                        ImageVector.vectorResource(R.drawable.ic_content_copy),
                        null,
                    )
                },
                colors = AssistChipDefaults.elevatedAssistChipColors(
                    leadingIconContentColor = MaterialTheme.colorScheme.onSurfaceVariant,
                ),
            )
            // The argument is only the suggested file name; the actual write happens in the
            // launcher's onResult above, and a cancelled picker delivers a null uri, so nothing is
            // written.
            ElevatedAssistChip(
                onClick = {
                    fileLauncher.launch("log.txt")
                },
                label = {
                    MonospaceText(stringResource(R.string.save))
                },
                leadingIcon = {
                    Icon(
                        ImageVector.vectorResource(R.drawable.ic_save),
                        null,
                    )
                },
                colors = AssistChipDefaults.elevatedAssistChipColors(
                    leadingIconContentColor = MaterialTheme.colorScheme.onSurfaceVariant,
                ),
            )
            // This replaces the service's list itself, so every collector of that flow sees the
            // log cleared, not just this screen.
            ElevatedAssistChip(
                onClick = {
                    binder.service._logEntries.update { emptyList() }
                },
                label = {
                    MonospaceText(stringResource(R.string.clear))
                },
                leadingIcon = {
                    Icon(
                        ImageVector.vectorResource(R.drawable.ic_delete),
                        null,
                    )
                },
                colors = AssistChipDefaults.elevatedAssistChipColors(
                    leadingIconContentColor = MaterialTheme.colorScheme.onSurfaceVariant,
                ),
            )
        }
    }
}
