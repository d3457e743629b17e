package syleren;

/** Stand-in for a minified Compose holder of the nx default. */
public final class bk {
    public static final nx b = new nx();
}
