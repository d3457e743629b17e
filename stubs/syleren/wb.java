package syleren;

/** Stand-in for Compose's Box: its measure policy (d) and an empty box (a). */
public final class wb {
    public static ud0 d(t1 alignment, boolean propagateMinConstraints) {
        return new ud0(alignment, propagateMinConstraints);
    }

    public static void a(ue0 modifier, vx composer, int changed) {
        composer.node(null, modifier, null);
    }
}
