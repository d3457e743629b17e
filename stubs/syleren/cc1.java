package syleren;

/** Stand-in for the thread-context element that opens a trace section; a is its saved state. */
public final class cc1 {
    public static final cc1 a = new cc1();
}
