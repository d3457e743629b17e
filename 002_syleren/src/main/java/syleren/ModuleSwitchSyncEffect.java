package syleren;

import android.view.HapticFeedbackConstants;

/**
 * Effect of the module panel when the module's state arrives: the switch follows it, with a
 * confirming vibration when the user's own toggle is what changed it.
 */
public final class ModuleSwitchSyncEffect implements cx {
    private final boolean enabled;
    private final yg0 enabledState;
    private final zu requester;
    private final hn haptics;

    public ModuleSwitchSyncEffect(boolean enabled, yg0 enabledState, zu requester, hn haptics, Object continuation) {
        this.enabled = enabled;
        this.enabledState = enabledState;
        this.requester = requester;
        this.haptics = haptics;
    }

    @Override
    public Object i(Object scope, Object continuation) {
        enabledState.setValue(enabled);
        if (requester.a) {
            requester.a = false;
            haptics.a(HapticFeedbackConstants.CONFIRM);
        }
        return null;
    }
}
