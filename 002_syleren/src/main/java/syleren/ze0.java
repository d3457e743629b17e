package syleren;

/** The hook module's status: whether its hook runs in the keyboard app, and when that was seen. */
public final class ze0 {
    public final boolean a;
    public final long d;

    public ze0(boolean active, long checkedAt) {
        a = active;
        d = checkedAt;
    }
}
