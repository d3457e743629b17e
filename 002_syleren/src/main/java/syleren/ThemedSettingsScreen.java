package syleren;

import android.content.Context;

/** The settings screen in its theme: status-bar icons for the theme, then the screen. */
public final class ThemedSettingsScreen implements cx {
    private final Context context;
    private final boolean dark;

    public ThemedSettingsScreen(Context context, boolean dark) {
        this.context = context;
        this.dark = dark;
    }

    @Override
    public Object i(Object composer, Object unused) {
        ComposeUiUtils.DarkThemeSync(dark, (vx) composer, 0);
        ComposeUiUtils.ThemeSettingsScreen(context, (vx) composer, 0);
        return null;
    }
}
