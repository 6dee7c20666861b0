/*
 * Lists the distance ridden in each assist mode, followed by the odometer total. Mode names and
 * per-mode mileage are separate lists paired by position. A mode whose mileage entry is missing
 * still shows its name, without a distance. Mileage and odometer values are divided by 1000 before
 * being formatted as kilometres.
 */
package dev.bg.bikebridge.ui.screens.bike.components.bosch

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import dev.bg.bikebridge.R
import dev.bg.bikebridge.data.state.BoschState

@Composable
internal fun BoschMileageContent(state: BoschState) {
    // Per-mode mileage breakdown; modes without a name are skipped.
    state.assistNamesShort.forEachIndexed {
            index, name ->
        if (name.isEmpty()) return@forEachIndexed
        Column(
            modifier = Modifier.fillMaxWidth().padding(vertical = 4.dp),
            verticalArrangement = Arrangement.spacedBy(2.dp),
            horizontalAlignment = Alignment.Start
        ) {
            // Falls back to the theme's onSurface colour when modeColor returns null for this
            // name.
            Text(
                text = name, fontSize = 18.sp, fontWeight = FontWeight.SemiBold,
                color = modeColor(
                    name
                )
                    ?: MaterialTheme.colorScheme.onSurface
            )
            // getOrNull copes with a mileage list shorter than the name list; with three names and
            // two entries, the third mode shows only its name.
            state.assistModeMileage.getOrNull(
                index
            )
                ?.let { mileage ->
                    Text(
                        text = stringResource(
                            R.string.distance_km,
                            mileage / 1_000f
                        ),
                        fontSize = 14.sp,
                        color = MaterialTheme.colorScheme.secondary,
                    )
                }
        }
    }

    // Divided as a Double rather than a Float, so 123456 is passed as 123.456; the total is
    // omitted when the odometer is null.
    state.odometer?.let {
        Text(
            text = stringResource(
                R.string.total_distance_km,
                it / 1_000.0
            ),
            fontSize = 18.sp,
            fontWeight = FontWeight.SemiBold
        )
    }
}
