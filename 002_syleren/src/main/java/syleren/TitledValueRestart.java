/*
 * Repeats one ComposeUiUtils.TitledValue call with the stored title, value, max and callback and
 * the composer it is given; changed is passed with its lowest bit set, so 0 becomes 1.
 */
package syleren;

/** Composes a slider row again with its last arguments. */
public final class TitledValueRestart implements cx {
    private final String title;
    private final int value;
    private final int max;
    private final yw onValueChange;
    private final int changed;

    public TitledValueRestart(String title, int value, int max, yw onValueChange, int changed) {
        this.title = title;
        this.value = value;
        this.max = max;
        this.onValueChange = onValueChange;
        this.changed = changed;
    }

    @Override
    public Object i(Object composer, Object unused) {
        ComposeUiUtils.TitledValue(title, value, max, onValueChange, (vx) composer, changed | 1);
        return null;
    }
}
