package syleren;

/** Stand-in for Compose's SemanticsPropertyKey. */
public final class ry0 {
    public final String a;

    public ry0(String name) {
        a = name;
    }
}
