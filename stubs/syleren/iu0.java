package syleren;

/** Stand-in for Compose's rowMeasurePolicy. */
public final class iu0 {
    public static ju0 a(b9 arrangement, cb alignment, vx composer, int changed) {
        // Makes a new policy on each call, while Compose remembers it across recompositions.
        return new ju0(arrangement, alignment);
    }
}
