package syleren;

/** Stand-in for Compose's box measure policy: its alignment and whether it propagates minimums. */
public final class ud0 {
    public final t1 a;
    public final boolean b;

    public ud0(t1 alignment, boolean propagateMinConstraints) {
        a = alignment;
        b = propagateMinConstraints;
    }
}
