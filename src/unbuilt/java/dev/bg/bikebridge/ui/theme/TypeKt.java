/*
 * Supplies the app's Material Typography, where the one style given is 16sp normal-weight text
 * with 0.5sp letter spacing and 24sp line height. The trailing integer arguments are passed as
 * they are.
 */
package dev.bg.bikebridge.ui.theme;

import androidx.compose.material3.Typography;
import androidx.compose.ui.text.TextStyle;
import androidx.compose.ui.text.font.FontWeight;
import androidx.core.os.BundleKt;

public abstract class TypeKt {
    // Set of Material typography styles to start with
    public static final Typography Typography = new Typography(
            new TextStyle(
                    0L,
                    BundleKt.getSp(16), // fontSize
                    FontWeight.Normal,
                    BundleKt.getSp(0.5), // letterSpacing
                    0,
                    BundleKt.getSp(24), // lineHeight
                    16645977
            ),
            32255
    );
}
