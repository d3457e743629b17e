package syleren;

/** Stand-in for Compose's LocalContext (b) and LocalView (f); the composer provides both. */
public final class l3 {
    public static final v21 b = new v21(null);
    public static final v21 f = new v21(null);
}
