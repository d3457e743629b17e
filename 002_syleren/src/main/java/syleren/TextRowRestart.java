/*
 * Holds the arguments of one ComposeUiUtils.TextRow call and repeats that call with the composer
 * it is given, cast to vx. All eight values pass through unchanged except changed, which gets its
 * lowest bit set, so 2 becomes 3.
 */
package syleren;

/** Composes a tab again with its last arguments. */
public final class TextRowRestart implements cx {
    private final String text;
    private final boolean selected;
    private final nw onClick;
    private final eu0 shape;
    private final float width;
    private final long color;
    private final t1 alignment;
    private final int changed;

    public TextRowRestart(String text, boolean selected, nw onClick, eu0 shape, float width, long color, t1 alignment,
            int changed) {
        this.text = text;
        this.selected = selected;
        this.onClick = onClick;
        this.shape = shape;
        this.width = width;
        this.color = color;
        this.alignment = alignment;
        this.changed = changed;
    }

    @Override
    public Object i(Object composer, Object unused) {
        ComposeUiUtils.TextRow(text, selected, onClick, shape, width, color, alignment, (vx) composer, changed | 1);
        return null;
    }
}
