package dev.bg.bikebridge.ui.screens.bike.components.bosch

import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import dev.bg.bikebridge.R
import dev.bg.bikebridge.data.state.BoschState

/**
 * Ride-mode (mode selector) dialog body: one column per non-empty mode name, holding the name and,
 * where one lines up, its range.
 */
@Composable
internal fun BoschRideModeContent(
    names: List<String>,
    state: BoschState,
    highlight: Color,
    ranges: List<Int>,
    rangesUnavailable: Boolean,
) {
    // With offset 1, mode i shows ranges[i - 1] and mode 0 shows none.
    val rangeOffset = if (rangesUnavailable) 1 else 0
    // The index counts every name, empty ones included, so it stays aligned with assistModeId and
    // the ranges list.
    names.forEachIndexed { index, name ->
        if (name.isEmpty()) return@forEachIndexed
        // Highlight the currently active assist mode
        val selectedBorder = if (index == state.assistModeId) {
            Modifier.border(2.dp, highlight, RoundedCornerShape(12.dp))
        } else {
            Modifier
        }
        Column(
            modifier = Modifier.fillMaxWidth().then(selectedBorder).padding(horizontal = 12.dp, vertical = 8.dp),
            verticalArrangement = Arrangement.spacedBy(2.dp),
            horizontalAlignment = Alignment.Start
        ) {
            Text(
                text = name, fontSize = 18.sp, fontWeight = FontWeight.SemiBold,
                color = modeColor(name) ?: MaterialTheme.colorScheme.onSurface
            )
            ranges.getOrNull(index - rangeOffset)?.let { range ->
                Text(
                    text = stringResource(R.string.mode_range_km, range),
                    fontSize = 14.sp,
                    color = MaterialTheme.colorScheme.secondary,
                )
            }
        }
    }
}

// Accent colour for a known assist mode, or null for any other mode
fun modeColor(name: String): Color? = when {
    "TURBO" in name.uppercase() -> Color(0xFFE20015)
    "EMTB" in name.uppercase() -> Color(0xFF9643ED)
    "TOUR" in name.uppercase() -> Color(0xFF007AA0)
    "ECO" in name.uppercase() -> Color(0xFF4F7D15)
    else -> null
}
