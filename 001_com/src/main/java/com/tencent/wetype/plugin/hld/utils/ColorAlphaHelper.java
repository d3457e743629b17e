/*
 * Rewrites the alpha byte of a packed ARGB int while leaving red, green and blue untouched.
 */
package com.tencent.wetype.plugin.hld.utils;

public final class ColorAlphaHelper {

    public static final ColorAlphaHelper INSTANCE = new ColorAlphaHelper();

    private ColorAlphaHelper() {
    }

    public static int withAlpha(int color, float alpha) {
        return withAlphaScaled(color, alpha, true);
    }

    // Replaces the alpha channel; unless absolute, the fraction scales the color's current alpha.
    public static int withAlphaScaled(int color, float alpha, boolean absolute) {
        int baseAlpha;
        if (absolute) {
            baseAlpha = 255;
        } else {
            baseAlpha = (color >> 24) & 255;
        }
        // Unclamped: only the low 8 bits of the truncated product reach the alpha byte. Example:
        // 0x80FF0000 with alpha 0.5, not absolute, gives 128 * 0.5 = 64, so the result is
        // 0x40FF0000.
        return (color & 16777215) | (((int) (((float) baseAlpha) * alpha)) << 24);
    }
}
