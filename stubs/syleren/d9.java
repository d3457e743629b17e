package syleren;

/** Stand-in for Compose's Arrangement.spacedBy: a spacing with an alignment. */
public final class d9 extends b9 {
    public final z8 b;

    public d9(float spacing, z8 alignment) {
        super(spacing);
        b = alignment;
    }
}
