package syleren;

/**
 * Stand-in for Material's ColorScheme: primary (a), secondary text (c), surface (e), and the
 * outline variant (V), outline (O) and background (E) as states of Color.
 */
public final class pf {
    private final long primary;
    private final long secondaryText;
    private final long surface;
    public final yg0 V;
    public final yg0 O;
    public final yg0 E;

    public pf(long primary, long secondaryText, long surface, long outlineVariant, long outline, long background) {
        this.primary = primary;
        this.secondaryText = secondaryText;
        this.surface = surface;
        V = hs.N(new gf(outlineVariant));
        O = hs.N(new gf(outline));
        E = hs.N(new gf(background));
    }

    public long a() {
        return primary;
    }

    public long c() {
        return secondaryText;
    }

    public long e() {
        return surface;
    }
}
