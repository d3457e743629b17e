/*
 * Each call repeats DarkThemeSync with the stored dark flag and the stored change flags, the flags
 * with bit 0 set.
 */
package syleren;

/** Composes the status-bar sync again with its last arguments. */
public final class DarkThemeSyncRestart implements cx {
    private final int changed;
    private final boolean dark;

    public DarkThemeSyncRestart(int changed, int kind, boolean dark) {
        this.changed = changed;
        this.dark = dark;
    }

    @Override
    public Object i(Object composer, Object unused) {
        ComposeUiUtils.DarkThemeSync(dark, (vx) composer, changed | 1);
        return null;
    }
}
