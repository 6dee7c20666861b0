/*
 * Holds the high, medium and low indicator colors, each parsed once from a hex string when the
 * class loads.
 */
package dev.bg.bikebridge.util;

import android.graphics.Color;

import androidx.compose.ui.graphics.ColorKt;

public abstract class Constants$IndicatorColors {
    public static final long High = ColorKt.Color(Color.parseColor("#CDFAD5"));
    public static final long Low = ColorKt.Color(Color.parseColor("#FF8080"));
    public static final long Medium = ColorKt.Color(Color.parseColor("#FFCF96"));
}
