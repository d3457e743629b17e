package syleren;

/** Stand-in for a minified Compose drag-end handler of a gesture state; no input reaches it. */
public final class gk {
    public final z71 a;

    public gk(z71 state, int kind) {
        a = state;
    }
}
