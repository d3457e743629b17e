package com.tencent.wetype.plugin.hld.toolbar;

import com.tencent.wetype.plugin.hld.model.Section;
import com.tencent.wetype.plugin.hld.utils.CandidateSettings;
import com.tencent.wetype.plugin.hld.utils.DpUtil;
import keyboard.layout.AppConfig;

/**
 * 工具栏布局规则.
 */
public final class ToolbarLayout {

    /**
     * Returns how many toolbar items fit across the keyboard, capped at customizedCount when
     * customizedCount is positive. The space and width formulas must stay identical to
     * centeredOffset, or the item count and spacing will disagree.
     */
    public static int fitItemCount(int customizedCount) {
        CandidateSettings candidateSettings = CandidateSettings.INSTANCE;
        Section padding = candidateSettings.getKeyboardPadding(null);
        AppConfig appConfig = AppConfig.INSTANCE;

        // 额外空间 = 90dp + keyGap
        int extraSpace = DpUtil.dpToPx(90) + DpUtil.dpToPx(appConfig.getKeyGap());

        // 有效空间(可分配) = 屏幕宽 - 左右padding - 额外空间 - keyGap
        int effectiveSpace = candidateSettings.getScreenWidth(false) - padding.getLeftPadding() - padding.getRightPadding() - extraSpace - DpUtil.dpToPxRounded(appConfig.getKeyGap());

        // 最大: 每个item的宽度 = 90dp + keyGap
        int maxItemAllocated = DpUtil.dpToPxRounded(appConfig.getKeyGap()) + DpUtil.dpToPx(90);

        // 最小: 每个item的宽度 = 90dp + 26
        int minItemAllocated = DpUtil.dpToPxRounded(26) + DpUtil.dpToPx(90);

        int resultCount;
        // If every item fits at the widest slot (90dp plus keyGap), show them all.
        if (customizedCount > 0 && effectiveSpace >= maxItemAllocated * customizedCount) {
            // 情况1: 空间足够最大宽度
            resultCount = customizedCount;
        } else {
            // Otherwise, if the narrower slot (90dp plus 26dp) fits more items, allow one more.
            // For example, with 1150px of space, a 300px widest slot and a 280px narrow slot,
            // 1150/300 = 3 but 1150/280 = 4, so the result is 4. When customizedCount is positive,
            // the result stays below customizedCount + 1 because the widest-slot count is already
            // below customizedCount here.
            if (effectiveSpace / minItemAllocated > effectiveSpace / maxItemAllocated) {
                // 情况3: 增加1个
                resultCount = effectiveSpace / maxItemAllocated + 1;
            } else {
                // 情况2: 按最大宽度可容纳的个数
                resultCount = effectiveSpace / maxItemAllocated;
            }
        }
        return resultCount;
    }

    /**
     * Returns the blank space on each side of an item, in px. When all items fit at the widest
     * slot, this is half the rounded keyGap. Otherwise the space is split evenly across the fitted
     * count.
     */
    public static int centeredOffset(int customizedCount) {
        int offset = DpUtil.dpToPxRounded(AppConfig.INSTANCE.getKeyGap()) / 2;
        CandidateSettings candidateSettings = CandidateSettings.INSTANCE;
        Section padding = candidateSettings.getKeyboardPadding(null);
        AppConfig appConfig = AppConfig.INSTANCE;

        // 额外空间 = 90dp + keyGap
        int extraSpace = DpUtil.dpToPx(90) + DpUtil.dpToPx(appConfig.getKeyGap());

        // 有效空间(可分配) = 屏幕宽 - 左右padding - 额外空间 - keyGap
        int effectiveSpace = candidateSettings.getScreenWidth(false) - padding.getLeftPadding() - padding.getRightPadding() - extraSpace - DpUtil.dpToPxRounded(appConfig.getKeyGap());

        // 最大: 每个item的宽度 = 90dp + keyGap
        int maxItemAllocated = DpUtil.dpToPxRounded(appConfig.getKeyGap()) + DpUtil.dpToPx(90);

        // 最小: 每个item的宽度 = 90dp + 26
        int minItemAllocated = DpUtil.dpToPxRounded(26) + DpUtil.dpToPx(90);

        // Recomputes the same count as fitItemCount. Keep both branches in step.
        if (customizedCount <= 0 || effectiveSpace < maxItemAllocated * customizedCount) {
            // 可展示item个数
            int fitCount = effectiveSpace / maxItemAllocated;
            // For example, with 1150px of space and 90dp = 240px, fitCount goes to 4, and the
            // offset is (1150/4 - 240)/2 = (287 - 240)/2 = 23.
            if (effectiveSpace / minItemAllocated > fitCount) {
                // 按最小宽度能放下更多时，多放一个
                fitCount++;
            }

            // 平均分配后，item两侧的留白
            if (fitCount > 0) {
                offset = (effectiveSpace / fitCount - DpUtil.dpToPx(90)) / 2;
            }
        }
        return offset;
    }
}
