/*
 * Composes one text line whose string resource is picked by the enabled flag, passed through
 * padAll with 16.
 */
package syleren;

import com.xposed.wetypehook.R;

/** The module panel's status card: whether the module is on. */
public final class ModuleStatusCard implements cx {
    private final boolean enabled;

    public ModuleStatusCard(boolean enabled) {
        this.enabled = enabled;
    }

    @Override
    public Object i(Object composer, Object unused) {
        vx c = (vx) composer;
        String label = fv.N(enabled ? R.string.settings_module_active_tag : R.string.settings_module_inactive_tag, c);
        // Only the label, the padded modifier and the style read from the composer's k91.a value
        // carry values. Every other argument is a zero, null or false default.
        lr.d(label, ComposeUiUtils.padAll(re0.a, 16.0F), 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0,
                ((j91) c.j(k91.a)).c(), c, 0, 0, 0);
        return null;
    }
}
