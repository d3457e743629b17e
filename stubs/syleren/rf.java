package syleren;

/** Stand-in for Compose's columnMeasurePolicy. */
public final class rf {
    public static tf a(b9 arrangement, bb alignment, vx composer, int changed) {
        // Makes a new policy on each call, while Compose remembers it.
        return new tf(arrangement, alignment);
    }
}
