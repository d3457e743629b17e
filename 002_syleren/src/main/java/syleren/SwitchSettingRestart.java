/*
 * Holds the arguments of one SwitchSetting call and repeats that call on the composer it is given.
 * The changed flags are passed with their lowest bit set, so 4 becomes 5 and 5 stays 5.
 */
package syleren;

/** Composes a switch row again with its last arguments. */
public final class SwitchSettingRestart implements cx {
    private final String title;
    private final String subtitle;
    private final boolean checked;
    private final yw onCheckedChange;
    private final int changed;

    public SwitchSettingRestart(String title, String subtitle, boolean checked, yw onCheckedChange, int changed) {
        this.title = title;
        this.subtitle = subtitle;
        this.checked = checked;
        this.onCheckedChange = onCheckedChange;
        this.changed = changed;
    }

    @Override
    public Object i(Object composer, Object unused) {
        ComposeUiUtils.SwitchSetting(title, subtitle, checked, onCheckedChange, (vx) composer, changed | 1);
        return null;
    }
}
