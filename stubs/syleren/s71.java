package syleren;

/** Stand-in for a minified Compose drag-start handler of a gesture state; no input reaches it. */
public final class s71 {
    public final z71 a;

    public s71(z71 state, Object continuation) {
        a = state;
    }
}
