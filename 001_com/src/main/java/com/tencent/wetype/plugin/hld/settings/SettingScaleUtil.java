/*
 * Derives a scale ratio for setting-keyboard sizes from the Setting keyboard area height and the
 * floating state, then applies it to sizes. Both scale methods read CandidateSettings on every
 * call, and the size helpers pass through keyWidthFor or DpUtil before scaling.
 */
package com.tencent.wetype.plugin.hld.settings;

import com.tencent.wetype.plugin.inspiration.keyboard.KeyboardType;
import com.tencent.wetype.plugin.hld.utils.CandidateSettings;
import com.tencent.wetype.plugin.hld.utils.DpUtil;

import display.DensityUtil;
import util.MathUtils;

public final class SettingScaleUtil {
    public static final float getKeyboardScale() {
        CandidateSettings candidateSettings = CandidateSettings.INSTANCE;
        float floatingFactor = candidateSettings.isFloating() ? 0.81f : 1.0f;
        // Example: height 400 and scaleByWidth(504) of 500 give 0.8 when docked; floating divides
        // by 405 instead, giving about 0.988.
        return MathUtils.min((float) (candidateSettings.getKeyboardAreaHeight(KeyboardType.Setting) / (candidateSettings.scaleByWidth(504) * floatingFactor)), 1.0f);
    }

    public static final double getKeyboardScaleRatio() {
        float floatingFactor;
        if (CandidateSettings.INSTANCE.isFloating()) {
            floatingFactor = 0.81f;
        } else {
            floatingFactor = 1.0f;
        }
        float keyboardScale = getKeyboardScale();
        // The result equals min(height / scaleByWidth(504), floatingFactor): the factor cancels
        // unless the scale was capped, so the floating example gives 0.988 * 0.81, about 0.8.
        if (keyboardScale >= 1.0f) {
            return floatingFactor;
        }
        return keyboardScale * floatingFactor;
    }

    public static final int getScaledSize(int size) {
        return roundScaledSize(CandidateSettings.INSTANCE.keyWidthFor(size));
    }

    public static final int roundScaledSize(int size) {
        return DensityUtil.round(DpUtil.INSTANCE.pxToDp(size) * getKeyboardScaleRatio());
    }

    public static final int scaleInt(int value, double ratio) {
        // The cast truncates toward zero, so 10 * 0.99 gives 9.
        return (int) (value * ratio);
    }

    public static final int scaleWithRatio(int size, double ratio) {
        return (int) (CandidateSettings.INSTANCE.keyWidthFor(size) * ratio);
    }
}
