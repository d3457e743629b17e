package syleren;

/** Stand-in for Compose's LocalDensity (h) and LocalHapticFeedback (q); the composer provides both. */
public final class qi {
    public static final v21 h = new v21(null);
    public static final v21 q = new v21(null);
}
