/*
 * Contract for an adjustment controller with two range setters, each given a start point, a width
 * and height and a defaultMax, plus cancel, confirm and reset.
 */
package com.tencent.wetype.plugin.hld.adjust;

public interface AdjustController {
    void applyFirstRange(int startX, int startY, int width, int height, int defaultMax);

    void applySecondRange(int startX, int startY, int width, int height, int defaultMax);

    void cancel();

    void confirm();

    void reset();
}
