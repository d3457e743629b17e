package syleren;

/** The module switch in its theme: status-bar icons for the theme, then the switch panel. */
public final class ThemedPreviewPanel implements cx {
    private final boolean dark;
    private final boolean enabled;
    private final nw onChange;

    public ThemedPreviewPanel(boolean dark, boolean enabled, nw onChange) {
        this.dark = dark;
        this.enabled = enabled;
        this.onChange = onChange;
    }

    @Override
    public Object i(Object composer, Object unused) {
        ComposeUiUtils.DarkThemeSync(dark, (vx) composer, 0);
        ComposeUiUtils.PreviewPanel(enabled, onChange, (vx) composer, 0);
        return null;
    }
}
