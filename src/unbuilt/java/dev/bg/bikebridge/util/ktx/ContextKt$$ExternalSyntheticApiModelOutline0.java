/*
 * Static helpers that create a Bitmap with a given config and color space, alpha enabled and no
 * display metrics, and set a StaticLayout builder's justification mode.
 */
package dev.bg.bikebridge.util.ktx;

import android.graphics.Bitmap;
import android.graphics.ColorSpace;
import android.text.StaticLayout;

public abstract class ContextKt$$ExternalSyntheticApiModelOutline0 {
    public static Bitmap m(int i, int i2, Bitmap.Config config, ColorSpace colorSpace) {
        return Bitmap.createBitmap(null, i, i2, config, true, colorSpace);
    }

    public static void m$1() {}

    public static void m(StaticLayout.Builder builder, int i) {
        builder.setJustificationMode(i);
    }
}
