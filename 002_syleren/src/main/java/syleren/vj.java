package syleren;

import android.view.View;

/**
 * Kind 2: the status bar's icons follow the theme (dark icons on a light theme); kind 3: a
 * switch's click hands on the opposite of its checked value.
 */
public final class vj implements nw {
    private final Object target;
    private final boolean value;
    private final int kind;

    public vj(Object target, boolean value, int kind) {
        this.target = target;
        this.value = value;
        this.kind = kind;
    }

    @Override
    public Object a() {
        if (kind == 3) {
            return ((yw) target).k(!value);
        }
        View view = (View) target;
        int flags = view.getSystemUiVisibility();
        view.setSystemUiVisibility(value ? flags & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
                : flags | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        return null;
    }
}
