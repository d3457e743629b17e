/*
 * Repeats one ScrollContainer call with the stored modifier, alignment and content, passing the
 * stored change flags with bit 0 set. The second argument of i plays no part.
 */
package syleren;

/** Composes the scroll container again with its last arguments. */
public final class ScrollContainerRestart implements cx {
    private final ue0 modifier;
    private final t1 alignment;
    private final ah content;
    private final int changed;

    public ScrollContainerRestart(ue0 modifier, t1 alignment, ah content, int changed, int kind) {
        this.modifier = modifier;
        this.alignment = alignment;
        this.content = content;
        this.changed = changed;
    }

    @Override
    public Object i(Object composer, Object unused) {
        ComposeUiUtils.ScrollContainer(modifier, alignment, content, (vx) composer, changed | 1);
        return null;
    }
}
