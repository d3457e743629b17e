/*
 * Builds a color with the given RGB and an alpha set from a 0..1 fraction, clamped to 0..255.
 */
package com.tencent.wetype.plugin.hld.utils;

import android.graphics.Color;

import androidx.core.math.MathUtils;

public final class ColorAlphaUtils {

    public static final int withAlphaFraction(int color, float alpha) {
        // Example: 0.5 gives 127 after truncation, and 1.2 gives 306, which is clamped to 255.
        int alphaValue = MathUtils.clamp((int) (alpha * ((float) 255)), 0, 255);
        return Color.argb(alphaValue, Color.red(color), Color.green(color), Color.blue(color));
    }
}
