package syleren;

/** Stand-in for Compose's AnimationVector1D. */
public final class c8 {
    public final float a;

    public c8(float v1) {
        a = v1;
    }
}
