package syleren;

import android.content.Context;

/** Composes a screen again with its last arguments: kind 0 the themed host, 1 the settings screen. */
public final class ScreenRestart implements cx {
    private final Context context;
    private final int changed;
    private final int kind;

    public ScreenRestart(Context context, int changed, int kind) {
        this.context = context;
        this.changed = changed;
        this.kind = kind;
    }

    @Override
    public Object i(Object composer, Object unused) {
        if (kind == 0) {
            ComposeUiUtils.EmojiPreviewHost(context, (vx) composer, changed | 1);
        } else {
            ComposeUiUtils.ThemeSettingsScreen(context, (vx) composer, changed | 1);
        }
        return null;
    }
}
