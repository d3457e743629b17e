package syleren;

/** Stand-in for the Material rounded shape factory. */
public final class fu0 {
    public static eu0 a(float radius) {
        return new eu0(radius);
    }
}
