/*
 * Repeats one ConditionalContent call with the stored state and content, passing the stored change
 * flags with bit 0 set. The second argument of i is ignored.
 */
package syleren;

/** Composes the gesture-conditional content again with its last arguments. */
public final class ConditionalContentRestart implements cx {
    private final z71 state;
    private final ah content;
    private final int changed;

    public ConditionalContentRestart(z71 state, ah content, int changed, int kind) {
        this.state = state;
        this.content = content;
        this.changed = changed;
    }

    @Override
    public Object i(Object composer, Object unused) {
        ComposeUiUtils.ConditionalContent(state, content, (vx) composer, changed | 1);
        return null;
    }
}
