/*
 * Holds the error red, parsed once from a hex string into a Compose color.
 */
package dev.bg.bikebridge.util;

import android.graphics.Color;

import androidx.compose.ui.graphics.ColorKt;

public abstract class Constants$Colors {
    public static final long ErrorRed = ColorKt.Color(Color.parseColor("#F6685E"));
}
