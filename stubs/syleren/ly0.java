package syleren;

/** Stand-in for Compose's SemanticsNode: its configuration (d). */
public final class ly0 {
    public final hy0 d;

    public ly0(hy0 config) {
        d = config;
    }
}
