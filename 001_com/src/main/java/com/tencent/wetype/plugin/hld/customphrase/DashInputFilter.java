package com.tencent.wetype.plugin.hld.customphrase;

import android.text.InputFilter;
import android.text.Spanned;

import com.tencent.wetype.plugin.hld.utils.DpUtil;
import com.tencent.wetype.plugin.hld.utils.KeyboardLayoutHelper;

public final class DashInputFilter {
    /**
     * One filter instance is shared by every caller of getFilter.
     */
    private static final InputFilter FILTER = (source, start, end, dest, dstart, dend) -> filterInput(source, start, end, dest, dstart, dend);

    private static final CharSequence filterInput(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        // Only source and a 45dp text size are used. The start, end, dest and dstart/dend arguments
        // are ignored, so the whole source is filtered each time.
        return KeyboardLayoutHelper.INSTANCE.formatText(source, DpUtil.dp(45));
    }

    public static final InputFilter getFilter() {
        return FILTER;
    }
}
