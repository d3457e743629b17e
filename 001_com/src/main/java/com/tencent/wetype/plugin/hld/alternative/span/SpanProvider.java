/*
 * Picks the span calculator for the alternative candidate list from the entry point, hardware
 * keyboard state, floating layout and keyboard type; the singleton holds no state.
 */
package com.tencent.wetype.plugin.hld.alternative.span;

import com.tencent.wetype.plugin.hld.candidate.CandidateWithExtra;
import com.tencent.wetype.plugin.hld.hardware.HardwareStateFlags;
import com.tencent.wetype.plugin.inspiration.keyboard.KeyboardType;
import com.tencent.wetype.plugin.hld.model.ImeKeyboardSwitch;
import com.tencent.wetype.plugin.hld.utils.KeyboardLayoutHelper;

public final class SpanProvider {

    public static final SpanProvider instance = new SpanProvider();

    private SpanProvider() {
    }

    public static AlternativeSpanCalculator<CandidateWithExtra> resolveSpan(KeyboardType keyboardType, int entryFrom) {
        boolean isNormalLayout = !KeyboardLayoutHelper.INSTANCE.isFloating();

        // An entryFrom of 2 forces the legacy calculator; -1 instead infers it from the current
        // hardware keyboard flag.
        boolean isSeniorHardRow = (entryFrom == 2) || (entryFrom == -1 && HardwareStateFlags.hardwareKeyboardState().getValue().booleanValue());

        if (isSeniorHardRow) {
            return AlternativeSpanSizeLegacyImp.INSTANCE;
        }
        // Non-floating layouts stop here, so the T9 choice is reached only when floating.
        if (isNormalLayout) {
            return AlternativeSpanSizeImp.INSTANCE;
        }

        // 只有在需要时才查询当前键盘类型
        boolean isS9Style = (entryFrom == 3) || (entryFrom == -1 && ImeKeyboardSwitch.INSTANCE.isChineseTypingKeyboard(keyboardType != null ? keyboardType.getValue() : ImeKeyboardSwitch.INSTANCE.currentKeyboardValue()));

        // E.g. floating, entryFrom -1, no hardware keyboard and a Chinese typing keyboard yields
        // AlternativeSpanSizeT9Imp; a null keyboardType falls back to the current keyboard value.
        return isS9Style ? AlternativeSpanSizeT9Imp.INSTANCE : AlternativeSpanSizeImp.INSTANCE;
    }
}
