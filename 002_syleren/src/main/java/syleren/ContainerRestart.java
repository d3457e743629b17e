/*
 * Repeats one container call with the stored modifier, content and flags, the flags with bit 0
 * set. The untyped second field is cast at call time, to or0 for kind 1 and to ud otherwise.
 */
package syleren;

/** Composes a container again with its last arguments: kind 1 the labels container, 2 the card. */
public final class ContainerRestart implements cx {
    private final ue0 modifier;
    private final Object second;
    private final ah content;
    private final int changed;
    private final int kind;

    public ContainerRestart(ue0 modifier, Object second, ah content, int changed, int kind) {
        this.modifier = modifier;
        this.second = second;
        this.content = content;
        this.changed = changed;
        this.kind = kind;
    }

    @Override
    public Object i(Object composer, Object unused) {
        // Any kind other than 1, not just 2, takes the ColorChip branch, so second must match the
        // kind given.
        if (kind == 1) {
            ComposeUiUtils.LabelsContainer(modifier, (or0) second, content, (vx) composer, changed | 1);
        } else {
            ComposeUiUtils.ColorChip(modifier, (ud) second, content, (vx) composer, changed | 1);
        }
        return null;
    }
}
