package syleren;

import java.util.Map;

/**
 * The hook module's theme settings: background colours for light (a) and dark (b) mode, blur (c),
 * corner radius (d), background effect (e) and its strength (f), key opacity (g), toolbar opacity
 * (h), key text size in percent (i), key gap (j) and side padding (k) in dp, key text opacity (l),
 * key colours by name (m), and whether the floating keyboard takes them too (n).
 */
public final class ue1 {
    public final int a;
    public final int b;
    public final int c;
    public final int d;
    public final boolean e;
    public final int f;
    public final int g;
    public final int h;
    public final float i;
    public final int j;
    public final int k;
    public final int l;
    public final Map<String, Integer> m;
    public final boolean n;

    public ue1(int lightColor, int darkColor, int blur, int corner, boolean effect, int effectStrength, int keyAlpha,
            int toolbarAlpha, float textSize, int keyGap, int sidePadding, int keyTextAlpha, Map<String, Integer> colors,
            boolean floating) {
        a = lightColor;
        b = darkColor;
        c = blur;
        d = corner;
        e = effect;
        f = effectStrength;
        g = keyAlpha;
        h = toolbarAlpha;
        i = textSize;
        j = keyGap;
        k = sidePadding;
        l = keyTextAlpha;
        m = colors;
        n = floating;
    }

    @Override
    public String toString() {
        StringBuilder colors = new StringBuilder();
        for (Map.Entry<String, Integer> color : m.entrySet()) {
            colors.append(colors.length() == 0 ? "" : ", ").append(color.getKey()).append('=')
                    .append(ComposeUiUtils.toHexArgb(color.getValue()));
        }
        return "light background " + ComposeUiUtils.toHexArgb(a) + ", dark background " + ComposeUiUtils.toHexArgb(b)
                + ", blur " + c + ", corner " + d + ", effect " + e + " (" + f + "), key opacity " + g
                + ", toolbar opacity " + h + ", key text size " + i + "%, key gap " + j + " dp, side padding " + k
                + " dp, key text opacity " + l + ", floating keyboard " + n + ", key colours {" + colors + "}";
    }
}
