/*
 * Three small Compose pieces for the bike screen: a battery gauge drawn on a Canvas whose fill
 * animates toward a charge level, a card showing a label above a value, and a dialog listing a
 * payload. They share no state, and each is driven only by its parameters. The dialog is composed
 * only while the caller passes showDialog as true, and the caller's onDismiss must clear that
 * flag.
 */
package dev.bg.bikebridge.ui.screens.bike.components

import androidx.compose.animation.core.Animatable
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.ElevatedCard
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

@Composable
fun AnimatedBattery(level: Int) {
    // The Animatable starts at 0 and is remembered across recompositions, so the first display
    // fills up from empty and later changes animate from the current fraction.
    val animatedLevel = remember { Animatable(0f) }

    // Keyed on level, so a new level restarts the effect and cancels any running animation; 75
    // targets 0.75, and the fraction is not clamped, so 150 would target 1.5.
    LaunchedEffect(level) {
        animatedLevel.animateTo(level / 100f)
    }

    Canvas(
        modifier = Modifier.size(40.dp, 20.dp)
    ) {
        // Geometry is in pixels from a 2dp stroke: the outline spans the width minus two strokes,
        // and the fill spans the width minus four strokes times the animated fraction, so a 40dp
        // canvas gets 32dp of fill at 1.0 and 16dp at 0.5.
        val strokeWidth = 2.dp.toPx()
        // Battery outline
        drawRoundRect(
            color = Color.Gray,
            size = Size(size.width - strokeWidth * 2, size.height),
            cornerRadius = CornerRadius(strokeWidth * 2),
            style = Stroke(width = strokeWidth)
        )
        // Fill proportional to the animated charge level
        drawRect(
            color = Color.Green,
            topLeft = Offset(strokeWidth, strokeWidth),
            size = Size((size.width - strokeWidth * 4) * animatedLevel.value, size.height - strokeWidth * 2)
        )
    }
}

@Composable
fun HudCard(label: String, value: String, modifier: Modifier) {
    ElevatedCard(
        modifier = modifier,
        elevation = CardDefaults.elevatedCardElevation(defaultElevation = 62.dp)
    ) {
        Column(modifier = Modifier.padding(12.dp)) {
            Text(text = label)
            Text(text = value)
        }
    }
}

@Composable
fun TriggerPayloadDialog(showDialog: Boolean, selectedPayload: List<Any?>, onDismiss: () -> Unit) {
    if (showDialog) {
        // Both the OK button and a dismiss request call onDismiss. The payload's entries are
        // joined one per line, and a null entry shows as the text null.
        AlertDialog(
            onDismissRequest = onDismiss,
            confirmButton = {
                TextButton(onClick = onDismiss) {
                    Text(text = stringResource(android.R.string.ok))
                }
            },
            title = {
                Text(text = "Trigger payload")
            },
            text = {
                Text(text = selectedPayload.joinToString(separator = "\n"))
            },
        )
    }
}
