package syleren;

/** Stand-in for a minified Compose gesture state: whether it is enabled (k) and its key (x). */
public final class z71 {
    public Object x;
    public boolean a;

    public boolean k() {
        return a;
    }
}
