package syleren;

/** Stand-in for Compose's SemanticsActions: i is SetProgress. */
public final class gy0 {
    public static final ry0 i = new ry0("SetProgress");
}
