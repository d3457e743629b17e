package syleren;

/** Stand-in for a minified Compose pointer-input block of a gesture state; no input reaches it. */
public final class r71 {
    public final z71 a;

    public r71(z71 state, Object continuation, int kind) {
        a = state;
    }
}
