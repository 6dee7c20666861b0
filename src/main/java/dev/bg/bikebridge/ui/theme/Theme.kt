/*
 * Chooses the Material 3 color scheme and applies it together with the shared Typography. On
 * Android 12 and above with dynamicColor on, the scheme comes from the system's dynamic colors.
 * Otherwise darkTheme picks one of two fixed schemes. Outside the layout preview, each successful
 * composition also sets the status bar color and its icon appearance.
 */
package dev.bg.bikebridge.ui.theme

import android.app.Activity
import android.os.Build
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.darkColorScheme
import androidx.compose.material3.dynamicDarkColorScheme
import androidx.compose.material3.dynamicLightColorScheme
import androidx.compose.material3.lightColorScheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.SideEffect
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalView
import androidx.core.view.WindowCompat

private val DarkColorScheme = darkColorScheme(
    primary = Color(ColorKt.Purple80.toULong()),
    secondary = Color(ColorKt.PurpleGrey80.toULong()),
    tertiary = Color(ColorKt.Pink80.toULong())
)

private val LightColorScheme = lightColorScheme(
    primary = Color(ColorKt.Purple40.toULong()),
    secondary = Color(ColorKt.PurpleGrey40.toULong()),
    tertiary = Color(ColorKt.Pink40.toULong())
)

@Composable
fun BikeBridgeTheme(
    darkTheme: Boolean = isSystemInDarkTheme(),
    // Dynamic color is available on Android 12+
    dynamicColor: Boolean = true,
    content: @Composable () -> Unit
) {
    // The first matching branch wins, so dynamic color overrides the fixed schemes on supported
    // versions. With dynamicColor false and darkTheme true, the result is DarkColorScheme on any
    // version.
    val colorScheme = when {
        dynamicColor && Build.VERSION.SDK_INT >= Build.VERSION_CODES.S -> {
            val context = LocalContext.current
            if (darkTheme) dynamicDarkColorScheme(context) else dynamicLightColorScheme(context)
        }

        darkTheme -> DarkColorScheme
        else -> LightColorScheme
    }
    val view = LocalView.current
    // The preview view's context is not an Activity, so the window change is skipped there.
    if (!view.isInEditMode) {
        // SideEffect runs after every successful composition, so the status bar follows changes to
        // the chosen scheme.
        SideEffect {
            // The status bar takes the primary color, and darkTheme selects light status bar icons.
            val window = (view.context as Activity).window
            window.statusBarColor = colorScheme.primary.toArgb()
            WindowCompat.getInsetsController(window, view).isAppearanceLightStatusBars = darkTheme
        }
    }

    MaterialTheme(
        colorScheme = colorScheme,
        typography = Typography,
        content = content
    )
}
