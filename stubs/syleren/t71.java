package syleren;

/** Stand-in for a minified Compose drag handler of a gesture state; no input reaches it. */
public final class t71 {
    public final z71 a;

    public t71(z71 state, Object continuation, int kind) {
        a = state;
    }
}
