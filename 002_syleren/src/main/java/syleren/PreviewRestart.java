/*
 * Repeats the preview with its stored settings. Kind 0 calls PreviewSection and any other kind
 * calls ThemePreview, both with the same arguments and the stored change flags with bit 0 set.
 */
package syleren;

/** Composes the preview again with its last arguments: kind 0 the section, 1 the preview itself. */
public final class PreviewRestart implements cx {
    private final int[] values;
    private final boolean effect;
    private final boolean darkMode;
    private final int changed;
    private final int kind;

    public PreviewRestart(int backgroundColor, int blur, int corner, boolean effect, int effectValue, int keyAlpha,
            int lightKeyColor, int darkKeyColor, boolean darkMode, int changed, int kind) {
        // The order is background, blur, corner, effect strength, key alpha, light key colour,
        // dark key colour. i passes v[0] to v[6] in that order, so constructor and calls must stay
        // aligned.
        values = new int[]{backgroundColor, blur, corner, effectValue, keyAlpha, lightKeyColor, darkKeyColor};
        this.effect = effect;
        this.darkMode = darkMode;
        this.changed = changed;
        this.kind = kind;
    }

    @Override
    public Object i(Object composer, Object unused) {
        int[] v = values;
        if (kind == 0) {
            ComposeUiUtils.PreviewSection(v[0], v[1], v[2], effect, v[3], v[4], v[5], v[6], darkMode, (vx) composer,
                    changed | 1);
        } else {
            ComposeUiUtils.ThemePreview(v[0], v[1], v[2], effect, v[3], v[4], v[5], v[6], darkMode, (vx) composer,
                    changed | 1);
        }
        return null;
    }
}
