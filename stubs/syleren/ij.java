package syleren;

/** Stand-in for Material's LocalContentColor. */
public final class ij {
    public static final ri a = new ri(() -> new gf(gf.c));
}
