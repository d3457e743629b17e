/*
 * Stores the arguments of one colour-row call and repeats it when given a composer. Kind 0 goes to
 * KeyColorInputSection, and every other kind, not only 1, goes to ColorSetting. Both calls get the
 * same title, subtitle, colour and callback, and the stored flags with bit 0 set.
 */
package syleren;

/** Composes a colour row again with its last arguments: kind 0 the key colour's, 1 the background's. */
public final class ColorRowRestart implements cx {
    private final String title;
    private final String subtitle;
    private final int color;
    private final yw onColorChange;
    private final int changed;
    private final int kind;

    public ColorRowRestart(String title, String subtitle, int color, yw onColorChange, int changed, int kind) {
        this.title = title;
        this.subtitle = subtitle;
        this.color = color;
        this.onColorChange = onColorChange;
        this.changed = changed;
        this.kind = kind;
    }

    @Override
    public Object i(Object composer, Object unused) {
        if (kind == 0) {
            ComposeUiUtils.KeyColorInputSection(title, subtitle, color, onColorChange, (vx) composer, changed | 1);
        } else {
            ComposeUiUtils.ColorSetting(title, subtitle, color, onColorChange, (vx) composer, changed | 1);
        }
        return null;
    }
}
