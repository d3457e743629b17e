/*
 * Holds the floating keyboard's fixed pixel dimensions and one shared visibility flow. Every size
 * is converted from dp once, when the class loads, and the derived totals are computed from those
 * converted values.
 */
package com.tencent.wetype.plugin.hld.floating;

import com.tencent.wetype.plugin.hld.utils.DpUtil;

import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

public final class FloatingSizes {

    /**
     * Each dp value becomes pixels during static initialization, so a later change in display
     * density is not reflected here.
     */
    public static final int bubbleSize = DpUtil.dpToPx(64);
    public static final int bubbleGap = DpUtil.dpToPx(24);
    public static final int edgePadding = DpUtil.dpToPx(18);
    public static final int iconSize = DpUtil.dpToPx(48);
    public static final int closeSize = DpUtil.dpToPx(48);
    /**
     * Thickness of the drag handle along the top of the floating keyboard.
     */
    public static final int dragBarHeight = DpUtil.dpToPx(4);
    public static final int expandedWidth = DpUtil.dpToPx(100);
    public static final int expandedHeight = DpUtil.dpToPx(108);
    public static final int cornerRadius = DpUtil.dpToPx(12);
    public static final int shadowSize = DpUtil.dpToPx(10);
    /**
     * The margin is the same value as the shadow size, so changing shadowSize moves both.
     */
    public static final int shadowMargin = shadowSize;
    /**
     * This is two edge paddings, 36dp in all; the "+ 0" adds nothing.
     */
    public static final int totalPadding = edgePadding * 2 + 0;
    /**
     * In dp this is 64 + 18*2 + 24 = 124. It is summed after conversion, so rounding in each
     * dpToPx call can make it differ slightly from dpToPx(124).
     */
    public static final int totalWidth = bubbleSize + edgePadding * 2 + bubbleGap;
    /**
     * A unitless factor that is not converted from dp.
     */
    public static final float scaleRatio = 0.7f;

    /**
     * The field is static but not final, so it can be reassigned. Collectors only see updates if
     * they hold the same instance the getter returns at that moment. The flow starts at false.
     */
    public static MutableStateFlow<Boolean> visibleState = StateFlowKt.MutableStateFlow(false);

    public static final int getBubbleSize() {
        return bubbleSize;
    }

    public static final int getBubbleGap() {
        return bubbleGap;
    }

    public static final int getCloseSize() {
        return closeSize;
    }

    public static final int getCornerRadius() {
        return cornerRadius;
    }

    public static final int getExpandedWidth() {
        return expandedWidth;
    }

    public static final int getExpandedHeight() {
        return expandedHeight;
    }

    public static final int getEdgePadding() {
        return edgePadding;
    }

    public static final int getShadowSize() {
        return shadowSize;
    }

    public static final int getIconSize() {
        return iconSize;
    }

    public static final int getShadowMargin() {
        return shadowMargin;
    }

    public static final int getTotalPadding() {
        return totalPadding;
    }

    public static final int getTotalWidth() {
        return totalWidth;
    }

    public static final float getScaleRatio() {
        return scaleRatio;
    }

    public static final MutableStateFlow<Boolean> getVisibleState() {
        return visibleState;
    }
}
