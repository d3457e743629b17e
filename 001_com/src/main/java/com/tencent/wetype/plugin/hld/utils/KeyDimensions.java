/*
 * Converts keyboard sizing levels into pixel dimensions. Each public getter maps a level through a
 * private resolver to a dp value and converts it with DpUtil. Some resolvers use fixed tables and
 * others read AppConfig, and most fixed tables shrink when CandidateSettings reports floating
 * mode. The floating check runs on every call, so results follow the setting without caching, and
 * the mode argument changes the result only in getKeyPadding and getKeyGap.
 */
package com.tencent.wetype.plugin.hld.utils;

import keyboard.layout.AppConfig;

// Sizes are picked by level (0..5); floating mode uses more compact values where noted.
public final class KeyDimensions {

    /**
     * Ignores mode and returns the icon size, which is the AppConfig radius for the level minus 4
     * dp.
     */
    public static final float getKeyHeight(int level, int mode) {
        return DpUtil.dpToPxFloat(resolveKeyIconSize(level));
    }

    /**
     * Mode 0 and unknown modes use the key-height table, mode 2 uses the AppConfig text height
     * truncated to whole pixels, and mode 3 uses the key-width table. Example: level 1 with mode 3
     * gives 52 dp in pixels.
     */
    public static final int getKeyPadding(int level, int mode) {
        if (mode == 0) {
            return DpUtil.dpToPx(resolveKeyHeight(level));
        }
        if (mode == 2) {
            return (int) DpUtil.dpToPxFloat(resolveKeyTextHeight(level));
        }
        if (mode != 3) {
            return DpUtil.dpToPx(resolveKeyHeight(level));
        }
        return DpUtil.dpToPx(resolveKeyWidth(level));
    }

    private static final int resolveKeyHeight(int level) {
        int value;
        if (level != 0) {
            if (level != 1) {
                // Levels 0..5 map to 56, 60, 68, 76, 84 and 92 dp, and any other level uses 68.
                // Floating subtracts 6, so level 3 in floating mode gives 70.
                value = level != 2 ? level != 3 ? level != 4 ? level != 5 ? 68 : 92 : 84 : 76 : 68;
            } else {
                value = 60;
            }
        } else {
            value = 56;
        }
        return CandidateSettings.INSTANCE.isFloating() ? value - 6 : value;
    }

    private static final int resolveKeyWidth(int level) {
        int value;
        if (level != 0) {
            if (level != 1) {
                // Levels 0..5 give 48, 52, 60, 68, 76 and 84 dp, and other levels give 60;
                // floating mode does not change this value.
                value = level != 2 ? level != 3 ? level != 4 ? level != 5 ? 60 : 84 : 76 : 68 : 60;
            } else {
                value = 52;
            }
        } else {
            value = 48;
        }
        return value;
    }

    private static final int resolveKeyPadding(int level) {
        int value;
        if (level != 0) {
            if (level != 1) {
                // Levels 0..5 give 30, 34, 42, 50, 58 and 66 dp, and other levels give 42;
                // getKeyGap uses this for mode 3, and floating mode does not affect it.
                value = level != 2 ? level != 3 ? level != 4 ? level != 5 ? 42 : 66 : 58 : 50 : 42;
            } else {
                value = 34;
            }
        } else {
            value = 30;
        }
        return value;
    }

    /**
     * Mode 2 returns the level's corner radius in pixels truncated to int, mode 3 uses the padding
     * table, and mode 0 and all other modes use the gap table.
     */
    public static final int getKeyGap(int level, int mode) {
        if (mode == 0) {
            return DpUtil.dpToPx(resolveKeyGap(level));
        }
        if (mode != 2) {
            return mode != 3 ? DpUtil.dpToPx(resolveKeyGap(level)) : DpUtil.dpToPx(resolveKeyPadding(level));
        }
        return (int) getKeyRadius(level, mode);
    }

    private static final int resolveKeyGap(int level) {
        int value;
        if (level == 0) {
            value = 38;
        } else if (level != 1) {
            // Levels 0..5 give 38, 42, 50, 58, 66 and 74 dp, and other levels give 50, minus 6
            // when floating.
            value = level != 2 ? level != 3 ? level != 4 ? level != 5 ? 50 : 74 : 66 : 58 : 50;
        } else {
            value = 42;
        }
        return CandidateSettings.INSTANCE.isFloating() ? value - 6 : value;
    }

    public static final float getKeyTextHeight(int level, int mode) {
        if (mode != 0) {
            // Both branches compute the same value, so mode never changes the result.
            return (mode == 1 || mode != 2) ? DpUtil.dpToPxFloat(resolveKeyTextHeight(level)) : DpUtil.dpToPxFloat(resolveKeyTextHeight(level));
        }
        return DpUtil.dpToPxFloat(resolveKeyTextHeight(level));
    }

    private static final int resolveKeyTextHeight(int level) {
        if (level == 0) {
            // Unknown levels reuse the level-2 AppConfig value, here and in the icon-padding and
            // radius resolvers.
            return AppConfig.INSTANCE.getKeyTextHeightLevel0();
        }
        if (level == 1) {
            return AppConfig.INSTANCE.getKeyTextHeightLevel1();
        }
        if (level == 2) {
            return AppConfig.INSTANCE.getKeyTextHeightLevel2();
        }
        if (level == 3) {
            return AppConfig.INSTANCE.getKeyTextHeightLevel3();
        }
        if (level == 4) {
            return AppConfig.INSTANCE.getKeyTextHeightLevel4();
        }
        if (level != 5) {
            return AppConfig.INSTANCE.getKeyTextHeightLevel2();
        }
        return AppConfig.INSTANCE.getKeyTextHeightLevel5();
    }

    public static final float getKeyIconSize(int level, int mode) {
        return DpUtil.dpToPxFloat(resolveKeyIconSize(level));
    }

    private static final int resolveKeyIconSize(int level) {
        // Example: an AppConfig radius of 20 dp gives an icon size of 16 dp.
        return resolveKeyRadius(level) - 4;
    }

    public static final float getKeyIconPadding(int level, int mode) {
        if (mode != 0) {
            return (mode == 1 || mode != 2) ? DpUtil.dpToPxFloat(resolveKeyIconPadding(level)) : DpUtil.dpToPxFloat(resolveKeyIconPadding(level));
        }
        return DpUtil.dpToPxFloat(resolveKeyIconPadding(level));
    }

    private static final int resolveKeyIconPadding(int level) {
        if (level == 0) {
            return AppConfig.INSTANCE.getKeyIconPaddingLevel0();
        }
        if (level == 1) {
            return AppConfig.INSTANCE.getKeyIconPaddingLevel1();
        }
        if (level == 2) {
            return AppConfig.INSTANCE.getKeyIconPaddingLevel2();
        }
        if (level == 3) {
            return AppConfig.INSTANCE.getKeyIconPaddingLevel3();
        }
        if (level == 4) {
            return AppConfig.INSTANCE.getKeyIconPaddingLevel4();
        }
        if (level != 5) {
            return AppConfig.INSTANCE.getKeyIconPaddingLevel2();
        }
        return AppConfig.INSTANCE.getKeyIconPaddingLevel5();
    }

    public static final float getKeyRadius(int level, int mode) {
        if (mode != 0) {
            return (mode == 1 || mode != 2) ? DpUtil.dpToPxFloat(resolveKeyRadius(level)) : DpUtil.dpToPxFloat(resolveKeyRadius(level));
        }
        return DpUtil.dpToPxFloat(resolveKeyRadius(level));
    }

    private static final int resolveKeyRadius(int level) {
        if (level == 0) {
            return AppConfig.INSTANCE.getKeyRadiusLevel0();
        }
        if (level == 1) {
            return AppConfig.INSTANCE.getKeyRadiusLevel1();
        }
        if (level == 2) {
            return AppConfig.INSTANCE.getKeyRadiusLevel2();
        }
        if (level == 3) {
            return AppConfig.INSTANCE.getKeyRadiusLevel3();
        }
        if (level == 4) {
            return AppConfig.INSTANCE.getKeyRadiusLevel4();
        }
        if (level != 5) {
            return AppConfig.INSTANCE.getKeyRadiusLevel2();
        }
        return AppConfig.INSTANCE.getKeyRadiusLevel5();
    }

    public static final float getKeyStrokeWidth(int level, int mode) {
        return DpUtil.dpToPxFloat(resolveKeyStrokeWidth(level));
    }

    private static final int resolveKeyStrokeWidth(int level) {
        int value;
        if (level != 0) {
            if (level != 1) {
                // Levels 0..5 give 74, 82, 90, 98, 98 and 98 dp, so levels 3 to 5 share one value;
                // other levels give 90, minus 6 when floating.
                value = level != 2 ? level != 3 ? level != 4 ? level != 5 ? 90 : 98 : 98 : 98 : 90;
            } else {
                value = 82;
            }
        } else {
            value = 74;
        }
        return CandidateSettings.INSTANCE.isFloating() ? value - 6 : value;
    }

    private static final int resolveKeyMarginSmall(int level) {
        int value;
        if (level != 0) {
            // Level 0 gives 30, level 1 gives 32, and every other level, including negatives,
            // gives 34; floating subtracts only 2.
            value = level != 1 ? 34 : 32;
        } else {
            value = 30;
        }
        return CandidateSettings.INSTANCE.isFloating() ? value - 2 : value;
    }

    public static final float getKeyMarginSmall(int level, int mode) {
        return DpUtil.dpToPxFloat(resolveKeyMarginSmall(level));
    }

    private static final int resolveKeyMarginTiny(int level) {
        int value;
        if (level != 0) {
            // Level 0 gives 22, level 1 gives 23, and any other level gives 24; floating subtracts
            // 1.
            value = level != 1 ? 24 : 23;
        } else {
            value = 22;
        }
        return CandidateSettings.INSTANCE.isFloating() ? value - 1 : value;
    }

    public static final float getKeyMarginTiny(int level, int mode) {
        return DpUtil.dpToPxFloat(resolveKeyMarginTiny(level));
    }

    public static final float getKeyRowGap(int level, int mode) {
        return DpUtil.dpToPxFloat(resolveKeyRowGap(level));
    }

    private static final int resolveKeyRowGap(int level) {
        int value = 72;
        if (level != 0) {
            if (level != 1 && level != 2) {
                // Levels 1 and 2 and unknown levels keep the starting 72, levels 3, 4 and 5 give
                // 76, 80 and 84, and level 0 gives 68, minus 6 when floating.
                value = level != 3 ? level != 4 ? level != 5 ? 72 : 84 : 80 : 76;
            }
        } else {
            value = 68;
        }
        return CandidateSettings.INSTANCE.isFloating() ? value - 6 : value;
    }

    public static final float getKeyColumnGap(int level, int mode) {
        return DpUtil.dpToPxFloat(resolveKeyColumnGap(level));
    }

    private static final int resolveKeyColumnGap(int level) {
        int value = 48;
        if (level != 0) {
            if (level != 1 && level != 2) {
                // Same shape as the row gap: 44 for level 0, 48 for levels 1, 2 and unknown, and
                // 56, 64, 72 for levels 3 to 5, minus 6 when floating.
                value = level != 3 ? level != 4 ? level != 5 ? 48 : 72 : 64 : 56;
            }
        } else {
            value = 44;
        }
        return CandidateSettings.INSTANCE.isFloating() ? value - 6 : value;
    }
}
