/*
 * Repeats one call with the stored enabled flag and onChange callback. Kind 0 goes to
 * ThemeSwitcher and any other kind to PreviewPanel, and either call gets the change flags with bit
 * 0 set.
 */
package syleren;

/** Composes the module switch again with its last arguments: kind 0 its theme, 1 its panel. */
public final class ModuleSwitchRestart implements cx {
    private final boolean enabled;
    private final nw onChange;
    private final int changed;
    private final int kind;

    public ModuleSwitchRestart(boolean enabled, nw onChange, int changed, int kind) {
        this.enabled = enabled;
        this.onChange = onChange;
        this.changed = changed;
        this.kind = kind;
    }

    @Override
    public Object i(Object composer, Object unused) {
        if (kind == 0) {
            ComposeUiUtils.ThemeSwitcher(enabled, onChange, (vx) composer, changed | 1);
        } else {
            ComposeUiUtils.PreviewPanel(enabled, onChange, (vx) composer, changed | 1);
        }
        return null;
    }
}
