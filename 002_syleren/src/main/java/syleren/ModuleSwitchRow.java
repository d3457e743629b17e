package syleren;

import com.xposed.wetypehook.R;

/**
 * The module panel's switch: a toggle sets the switch state, notes that the user asked for it and
 * hands the change on.
 */
public final class ModuleSwitchRow implements cx {
    private final nw onChange;
    private final zu requester;
    private final yg0 toggledState;
    private final yg0 enabledState;

    public ModuleSwitchRow(boolean enabled, nw onChange, zu requester, yg0 toggledState, yg0 enabledState) {
        this.onChange = onChange;
        this.requester = requester;
        this.toggledState = toggledState;
        this.enabledState = enabledState;
    }

    @Override
    public Object i(Object composer, Object unused) {
        vx c = (vx) composer;
        ComposeUiUtils.SwitchSetting(fv.N(R.string.settings_module_switch_title, c),
                fv.N(R.string.settings_module_switch_subtitle, c), ComposeUiUtils.getBooleanValue(enabledState),
                on -> {
                    enabledState.setValue(on);
                    toggledState.setValue(Boolean.TRUE);
                    requester.a();
                    return onChange.a();
                }, c, 0);
        return null;
    }
}
