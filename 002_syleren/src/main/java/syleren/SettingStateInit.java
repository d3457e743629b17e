package syleren;

/**
 * Makes the state of one stored setting for the settings screen; kind picks the setting: 0 light
 * and 4 dark background, 5 blur, 6 corner, 7 effect, 8 effect strength, 9 key opacity, 10 toolbar
 * opacity, 11 key text size, 12 key gap and 1 side padding (as text), 2 key text opacity,
 * 3 floating keyboard.
 */
public final class SettingStateInit implements nw {
    private final ThemeSettings settings;
    private final int kind;

    public SettingStateInit(ThemeSettings settings, int kind) {
        this.settings = settings;
        this.kind = kind;
    }

    @Override
    public Object a() {
        ThemeSettings s = settings;
        switch (kind) {
            case 0: return hs.N(s.lightColor);
            case 1: return hs.N(String.valueOf(s.sidePadding));
            case 2: return hs.N(s.keyTextAlpha);
            case 3: return hs.N(s.floating);
            case 4: return hs.N(s.darkColor);
            case 5: return hs.N(s.blur);
            case 6: return hs.N(s.corner);
            case 7: return hs.N(s.effect);
            case 8: return hs.N(s.effectStrength);
            case 9: return hs.N(s.keyAlpha);
            case 10: return hs.N(s.toolbarAlpha);
            case 11: return hs.N(Math.round(s.textSize));
            default: return hs.N(String.valueOf(s.keyGap));
        }
    }
}
