package syleren;

/** Stand-in for Compose's AnimationVector2D. */
public final class d8 {
    public final float a;
    public final float b;

    public d8(float v1, float v2) {
        a = v1;
        b = v2;
    }
}
