package syleren;

/** Stand-in for Compose's size modifiers (fillMaxWidth, fillMaxHeight, fillMaxSize, height, width, heightIn). */
public final class e01 {
    public static final gt a = new gt(0, 1.0F, 0.0F);
    public static final gt b = new gt(1, 1.0F, 0.0F);
    public static final gt c = new gt(2, 1.0F, 0.0F);

    public static ue0 b(ue0 modifier, float height) {
        return modifier.d(new gt(4, height, height));
    }

    public static ue0 g(ue0 modifier, float width) {
        return modifier.d(new gt(3, width, width));
    }

    public static ue0 a(ue0 modifier, float min, float max) {
        return modifier.d(new gt(5, min, max));
    }
}
