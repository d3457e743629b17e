package syleren;

/** Stand-in for Compose's SemanticsConfiguration: its properties (d). */
public final class hy0 {
    public final ao0 d = new ao0();
}
