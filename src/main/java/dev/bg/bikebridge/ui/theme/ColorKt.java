/*
 * Defines six theme colors as packed Compose color longs, each built from a fully opaque ARGB hex
 * value, in pink, purple and purple-grey pairs suffixed 40 and 80.
 */
package dev.bg.bikebridge.ui.theme;

public abstract class ColorKt {
    public static final long Pink40 = androidx.compose.ui.graphics.ColorKt.Color(0xFF7D5260L);
    public static final long Pink80 = androidx.compose.ui.graphics.ColorKt.Color(0xFFEFB8C8L);
    public static final long Purple40 = androidx.compose.ui.graphics.ColorKt.Color(0xFF6650a4L);
    public static final long Purple80 = androidx.compose.ui.graphics.ColorKt.Color(0xFFD0BCFFL);
    public static final long PurpleGrey40 = androidx.compose.ui.graphics.ColorKt.Color(0xFF625b71L);
    public static final long PurpleGrey80 = androidx.compose.ui.graphics.ColorKt.Color(0xFFCCC2DCL);

}
