/*
 * Holds the preview settings and, given a composer, draws ThemePreview with them, passing 0 as its
 * change flags. The seven int settings share one array, and i must read them back by the same
 * indices the constructor wrote.
 */
package syleren;

/** Content of the preview card: the theme preview with the settings being edited. */
public final class PreviewCardContent implements cx {
    private final int[] values;
    private final boolean effect;
    private final boolean darkMode;

    public PreviewCardContent(int backgroundColor, int blur, int corner, boolean effect, int effectValue, int keyAlpha,
            int lightKeyColor, int darkKeyColor, boolean darkMode) {
        // The order is background, blur, corner, effect strength, key alpha, light key colour,
        // dark key colour.
        values = new int[]{backgroundColor, blur, corner, effectValue, keyAlpha, lightKeyColor, darkKeyColor};
        this.effect = effect;
        this.darkMode = darkMode;
    }

    @Override
    public Object i(Object composer, Object changed) {
        int[] v = values;
        ComposeUiUtils.ThemePreview(v[0], v[1], v[2], effect, v[3], v[4], v[5], v[6], darkMode, (vx) composer, 0);
        return null;
    }
}
