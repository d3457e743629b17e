package syleren;

import java.util.Map;

/**
 * The hook module's theme settings: background colours for light and dark mode, blur, corner
 * radius, background effect and its strength, key opacity, toolbar opacity, key text size in
 * percent, key gap and side padding in dp, key text opacity, key colours by name, and whether the
 * floating keyboard takes them too.
 */
public final class ThemeSettings {
    public final int lightColor;
    public final int darkColor;
    public final int blur;
    public final int corner;
    public final boolean effect;
    public final int effectStrength;
    public final int keyAlpha;
    public final int toolbarAlpha;
    public final float textSize;
    public final int keyGap;
    public final int sidePadding;
    public final int keyTextAlpha;
    public final Map<String, Integer> keyColors;
    public final boolean floating;

    public ThemeSettings(int lightColor, int darkColor, int blur, int corner, boolean effect, int effectStrength,
            int keyAlpha, int toolbarAlpha, float textSize, int keyGap, int sidePadding, int keyTextAlpha,
            Map<String, Integer> keyColors, boolean floating) {
        this.lightColor = lightColor;
        this.darkColor = darkColor;
        this.blur = blur;
        this.corner = corner;
        this.effect = effect;
        this.effectStrength = effectStrength;
        this.keyAlpha = keyAlpha;
        this.toolbarAlpha = toolbarAlpha;
        this.textSize = textSize;
        this.keyGap = keyGap;
        this.sidePadding = sidePadding;
        this.keyTextAlpha = keyTextAlpha;
        this.keyColors = keyColors;
        this.floating = floating;
    }

    @Override
    public String toString() {
        StringBuilder colors = new StringBuilder();
        for (Map.Entry<String, Integer> color : keyColors.entrySet()) {
            colors.append(colors.length() == 0 ? "" : ", ").append(color.getKey()).append('=')
                    .append(ComposeUiUtils.toHexArgb(color.getValue()));
        }
        return "light background " + ComposeUiUtils.toHexArgb(lightColor) + ", dark background "
                + ComposeUiUtils.toHexArgb(darkColor) + ", blur " + blur + ", corner " + corner + ", effect " + effect
                + " (" + effectStrength + "), key opacity " + keyAlpha + ", toolbar opacity " + toolbarAlpha
                + ", key text size " + textSize + "%, key gap " + keyGap + " dp, side padding " + sidePadding
                + " dp, key text opacity " + keyTextAlpha + ", floating keyboard " + floating + ", key colours {"
                + colors + "}";
    }
}
