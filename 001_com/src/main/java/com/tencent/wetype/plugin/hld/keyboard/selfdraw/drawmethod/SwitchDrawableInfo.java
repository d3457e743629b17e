package com.tencent.wetype.plugin.hld.keyboard.selfdraw.drawmethod;

/**
 * Identifies a switch drawable by its keyboard type and dark-mode state.
 *
 * @param keyboardType The keyboard type constant.
 * @param isDarkMode Whether dark mode is enabled.
 */
public final class SwitchDrawableInfo {

    private final int keyboardType;
    private final boolean isDarkMode;

    public SwitchDrawableInfo(int keyboardType, boolean isDarkMode) {
        this.keyboardType = keyboardType;
        this.isDarkMode = isDarkMode;
    }

    public final int getKeyboardType() {
        return keyboardType;
    }

    public final boolean isDarkMode() {
        return isDarkMode;
    }

    /**
     * Equal only when both keyboardType and isDarkMode match.
     */
    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof SwitchDrawableInfo)) return false;
        SwitchDrawableInfo otherInfo = (SwitchDrawableInfo) other;
        if (keyboardType != otherInfo.keyboardType) return false;
        if (isDarkMode != otherInfo.isDarkMode) return false;
        return true;
    }

    @Override
    public int hashCode() {
        // Dark mode adds 1 to keyboardType × 31. For example, type 2 gives 62 in light mode and 63
        // in dark, so the two modes never collide for the same type.
        return (keyboardType * 31) + (isDarkMode ? 1 : 0);
    }

    @Override
    public String toString() {
        return "SwitchDrawableInfo(keyboardType=" + keyboardType + ", isDarkMode=" + isDarkMode + ")";
    }
}
