package syleren;

/** Stand-in for the minified tab-row colours: surface, secondary text, outline and primary. */
public final class y41 {
    public final long a;
    public final long b;
    public final long c;
    public final long d;

    public y41(long surface, long secondaryText, long outline, long primary) {
        a = surface;
        b = secondaryText;
        c = outline;
        d = primary;
    }
}
